/*
 * The start command (README): starts the app from its launch intent and writes its screen, the
 * consent dialog over the pets on a first start, to target/screen.png.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * NATIVE graphics mode is what makes draw() put real pixels into the bitmap that is written out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsWithTheConsentDialogAndWritesTheScreen() throws Exception {
        Activity activity = Launch.start();
        // Runs what the main looper has due, and the next frame, so whatever the start posted has
        // run before the dialog is checked.
        Launch.idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        View screen = activity.getWindow().getDecorView();
        View dialog = consent.getWindow().getDecorView();
        // The bitmap takes the activity window's size, so the dialog is drawn within it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The dialog has its own window, outside the activity's view tree, so it is drawn
        // separately, shifted to the centre: a 1080-pixel-wide screen and a 900-pixel dialog give
        // an x offset of 90.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // The path is relative to the working directory, and target must already exist; compress
        // returns false if writing fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
