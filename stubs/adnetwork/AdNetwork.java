/*
 * Stand-in for the ad network behind AdFragment (ad services are not rebuilt here): no ad is
 * fetched, a feed slot gets a plain "广告" label, and a rewarded video closes at once and reports
 * that it closed.
 */
package adnetwork;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdNetwork {
    public static void showFeedAd(Activity activity, ViewGroup container) {
        TextView slot = new TextView(activity);
        slot.setText("广告");
        slot.setGravity(Gravity.CENTER);
        container.removeAllViews();
        container.addView(slot);
    }

    public static void showRewardVideo(Activity activity, Runnable onClose) {
        onClose.run();
    }
}
