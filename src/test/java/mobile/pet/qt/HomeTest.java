/*
 * Robolectric tests of the pets screen. The list holds 33 pets in two columns, with name, type,
 * favour, people count, image and favourite icon. The newest tab reorders the list, the favourites
 * tab filters it or shows an empty view, and the default tab restores it. Tapping the favourite
 * icon stores or removes the pet and swaps the icon. Tapping a pet, once the overlay permission is
 * held, runs PetFloatService, which keeps one window that shows the latest pet until it is tapped.
 * Without the permission, the pet waits for the grant from the overlay settings screen, and each
 * screen keeps one feed ad view.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

import app.pet.favorite.FavoritePets;
import app.pet.ids.DrawableIds;
import app.pet.ids.KeyboardImageRes;
import app.pet.main.R;
import mobile.pet.qt.service.PetFloatService;

/**
 * Native graphics make drawables really draw, so the colour comparisons below see actual pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private static final int LIST = R.id.fireRecyclerView;

    @Test
    public void thePetsShowInTwoColumnsWithTheirDetailsAndImages() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_pets);
        RecyclerView list = activity.findViewById(LIST);
        // The count of 33 matches the 33 pet images in KeyboardImageRes.
        assertEquals(33, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        View row = Launch.row(activity, LIST, 1, 0);
        assertEquals("栗子", text(row, R.id.name));
        assertEquals("小狗", text(row, R.id.type));
        assertEquals("♥ 好感度 92", text(row, R.id.favor));
        assertEquals("18620人", text(row, R.id.people));
        assertEquals(Launch.colourOf(activity, KeyboardImageRes.pet_dog),
                Launch.shownColour(row.findViewById(R.id.petImage)));
        // getDrawable returns a new Drawable on each call, so comparing ConstantState is what
        // shows that the icon comes from the favOff resource.
        assertSame(activity.getDrawable(DrawableIds.favOff).getConstantState(),
                ((ImageView) row.findViewById(R.id.fav)).getDrawable().getConstantState());
    }

    @Test
    public void theTabsReverseOrFilterTheListAndTakeTheSelectedColours() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_pets);
        TextView newest = activity.findViewById(R.id.tab_newest);
        View indicator = activity.findViewById(R.id.indicator);
        newest.performClick();
        Launch.idle();
        // The newest tab puts "独独" first, where the default order starts with "奶球".
        assertEquals("独独", text(Launch.row(activity, LIST, 0, 0), R.id.name));
        assertEquals(activity.getColor(R.color.white), newest.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray),
                ((TextView) activity.findViewById(R.id.tab_default)).getCurrentTextColor());
        // The indicator must have moved to lie strictly within the left and right edges of the
        // newest tab.
        assertTrue(indicator.getTranslationX() > newest.getLeft()
                && indicator.getTranslationX() + indicator.getWidth() < newest.getRight());

        activity.findViewById(R.id.tab_favorites).performClick();
        Launch.idle();
        assertTrue(activity.findViewById(R.id.empty_view).isShown());
        // An empty favourites list hides the list with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(LIST).getVisibility());

        activity.findViewById(R.id.tab_default).performClick();
        Launch.idle();
        assertEquals("奶球", text(Launch.row(activity, LIST, 0, 0), R.id.name));
    }

    @Test
    public void theFavouriteIconTogglesAStoredFavourite() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_pets);
        Launch.row(activity, LIST, 1, R.id.fav).performClick();
        Launch.idle();
        assertEquals("已收藏「栗子」", ShadowToast.getTextOfLatestToast());
        // The second pet, at index 1, is stored under id "2".
        assertEquals(Collections.singleton("2"), FavoritePets.getFavIds(activity));
        assertSame(activity.getDrawable(DrawableIds.favOn).getConstantState(),
                ((ImageView) Launch.row(activity, LIST, 1, R.id.fav)).getDrawable().getConstantState());

        activity.findViewById(R.id.tab_favorites).performClick();
        Launch.idle();
        RecyclerView list = activity.findViewById(LIST);
        assertEquals(1, list.getAdapter().getItemCount());
        Launch.row(activity, LIST, 0, R.id.fav).performClick();
        Launch.idle();
        assertEquals("已取消收藏「栗子」", ShadowToast.getTextOfLatestToast());
        // Removing a favourite while on the favourites tab drops its row at once and brings back
        // the empty view.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void aTappedPetAppearsOnTheDesktopUntilItIsTapped() throws Exception {
        // With the overlay permission already held, MyPermissionsUtils runs the summon at once and
        // shows no rationale.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Launch.startAt(R.id.tab_pets);
        Launch.row(activity, LIST, 0, 0).performClick();
        Launch.idle();
        assertEquals("已召唤「奶球」到桌面，点击可关闭", ShadowToast.getTextOfLatestToast());
        // Robolectric records a started service without running it, so the test builds the service
        // from the recorded intent and delivers onStartCommand itself with startId 1.
        ServiceController<PetFloatService> service = Robolectric.buildService(
                PetFloatService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        ImageView pet = petWindow(service.get());
        assertSame(activity.getDrawable(KeyboardImageRes.pet_cat).getConstantState(), pet.getDrawable().getConstantState());

        Launch.row(activity, LIST, 1, 0).performClick();
        Launch.idle();
        // withIntent reuses the same service instance. Because pet is still the same ImageView,
        // this shows that the second summon only swaps the image.
        service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        assertSame(activity.getDrawable(KeyboardImageRes.pet_dog).getConstantState(), pet.getDrawable().getConstantState());

        pet.performClick();
        // A tap removes the window view, after which petWindow finds no ImageView and returns
        // null.
        assertNull(petWindow(service.get()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withoutTheOverlayPermissionThePetWaitsForTheGrant() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Launch.startAt(R.id.tab_pets);
        Launch.row(activity, LIST, 0, 0).performClick();
        Launch.idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rationale_message_float_window),
                shadowOf(rationale).getMessage().toString());
        // No service may start before the grant.
        assertNull(shadowOf(activity).getNextStartedService());

        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        // Overlay access is asked for through its settings screen started for a result, so the
        // answer returns through onActivityResult.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The grant is set before the result is delivered because onResult checks canDrawOverlays
        // again before running the action.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(PetFloatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // A second null shows that the service started only once, since onResult clears the
        // waiting action.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void eachScreenHasAFeedAdSlot() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_pets);
        for (int tab : new int[]{R.id.tab_pets, R.id.tab_keyboards, R.id.tab_wallpapers}) {
            activity.findViewById(tab).performClick();
            Launch.idle();
            // After each tab switch, the new screen's ad slot holds exactly one view.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ImageView petWindow(PetFloatService service) {
        // The shadow records the views added to the service's window manager. The first ImageView
        // among them is the pet window.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(WindowManager.class));
        for (View view : windows.getViews()) {
            if (view instanceof ImageView) return (ImageView) view;
        }
        return null;
    }
}
