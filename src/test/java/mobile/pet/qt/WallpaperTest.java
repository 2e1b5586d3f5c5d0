/*
 * Checks the wallpaper tab through the UI, after the consent is agreed. The grid lists 20
 * wallpapers in three columns, a PNG is written to the cache, and the second cell shows bztp22's
 * colour. A tap on the fifth cell opens the viewer at that wallpaper, and the next page shows the
 * next one.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.pet.main.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private static final int LIST = R.id.wallpaperRecyclerView;

    @Test
    public void theWallpapersAreCachedAsPngsAndShownInThreeColumns() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_wallpapers);
        RecyclerView list = activity.findViewById(LIST);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // length() is 0 for a missing file, so this checks that the file exists and is not empty.
        assertTrue(new File(activity.getCacheDir(), "local_wallpapers/bztp40.png").length() > 0);
        // An id of 0 makes Launch.row return the cell's root view, which must itself be the
        // ImageView that shownColour reads.
        assertEquals(Launch.colourOf(activity, R.mipmap.bztp22), Launch.shownColour(Launch.row(activity, LIST, 1, 0)));
    }

    @Test
    public void aTapOpensThePreviewAtThatWallpaper() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_wallpapers);
        Launch.row(activity, LIST, 4, 0).performClick();
        Launch.idle();
        // Position 1 shows bztp22 and position 4 shows bztp25, so the expected picture is bztp(21
        // + position), and index 5 is bztp26.
        Viewer.assertShows(activity, 4, R.mipmap.bztp25, R.mipmap.bztp26);
    }
}
