/*
 * Test helper: reads the image viewer that a tap opened.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowDialog;

public final class Viewer {

    /**
     * The viewer counts as open only while the latest dialog is showing with a ViewPager as its
     * content.
     */
    public static boolean isOpen() {
        return pager() != null;
    }

    /** The viewer is open at the index with the first image, and moving on shows the next. */
    public static void assertShows(Activity activity, int index, int image, int nextImage) throws Exception {
        ViewPager pager = pager();
        assertEquals(index, pager.getCurrentItem());
        assertEquals(Launch.colourOf(activity, image), Launch.shownColour(page(pager)));
        // Without smooth scrolling, the pager jumps straight to the page, so after one idle its
        // scroll offset already sits on the new page.
        pager.setCurrentItem(index + 1, false);
        Launch.idle();
        assertEquals(Launch.colourOf(activity, nextImage), Launch.shownColour(page(pager)));
    }

    private static ViewPager pager() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 0 of the content frame is the view that was passed to setContentView.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The consent dialog's content is not a ViewPager, and a closed viewer fails isShowing, so
        // both give null.
        return dialog.isShowing() && content instanceof ViewPager ? (ViewPager) content : null;
    }

    private static ImageView page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Children are not kept in page order, so the shown page is found by position instead:
            // the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (ImageView) pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }
}
