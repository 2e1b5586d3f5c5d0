/*
 * Test helper: starts the app the way the system does, from the package's launch intent, and
 * drives it the way a user does.
 */
package mobile.pet.qt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.pet.main.R;

public final class Launch {

    public static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the intent names, as the system does. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the app, agrees to the consent dialog and opens the screen behind the given tab. */
    public static Activity startAt(int tab) throws Exception {
        Activity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        activity.findViewById(tab).performClick();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs what the main looper has due, and the next frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The view with the given id in the row at the position, once the row is laid out. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T row(Activity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle();
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return (T) (id == 0 ? row : row.findViewById(id));
    }

    /** The centre pixel of the image once it has loaded; with a one-colour picture, its colour. */
    public static int shownColour(ImageView image) throws InterruptedException {
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    public static int colourOf(Activity activity, int imageRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageRes);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
