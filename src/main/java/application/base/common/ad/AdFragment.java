/*
 * Base of the app's three screens: inflates getLayoutId(), then calls init(); find looks a view up
 * in that layout. showFeedAd puts a feed ad into a slot, and showVideoAd plays a rewarded video and
 * calls fragmentAdClose when it closes. The ads come from the ad network's stand-in in stubs/.
 */
package application.base.common.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adnetwork.AdNetwork;

public abstract class AdFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected View find(int id) {
        return rootView.findViewById(id);
    }

    protected void showFeedAd(ViewGroup container) {
        AdNetwork.showFeedAd(mActivity, container);
    }

    protected void showVideoAd() {
        AdNetwork.showRewardVideo(mActivity, this::fragmentAdClose);
    }

    /**
     * Called when the rewarded video closes.
     */
    protected void fragmentAdClose() {
    }
}
