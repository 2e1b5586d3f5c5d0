/*
 * Robolectric tests of the keyboard skins screen. The list holds 20 skins, whose tiles show name,
 * use count and image, and each bundled skin is first cached as a PNG under the cache folder
 * "local_keyboards". A tap on a tile opens the preview. A tap on the container view saves the
 * cached PNG into a folder under the public Pictures directory, with toasts for success, a missing
 * cache file and a failed save. Without the storage permission, the save waits until the grant
 * result arrives.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.pet.main.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    private static final int LIST = R.id.keyboardRecyclerView;

    @Test
    public void theBundledSkinsAreCachedAsPngsAndListed() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_keyboards);
        // The keyboards list holds 20 skins.
        assertEquals(20, ((RecyclerView) activity.findViewById(LIST)).getAdapter().getItemCount());
        View tile = Launch.row(activity, LIST, 2, 0);
        assertEquals("可爱键盘皮肤 3", ((TextView) tile.findViewById(R.id.name)).getText().toString());
        assertEquals("456人用过", ((TextView) tile.findViewById(R.id.useCount)).getText().toString());
        // A length above zero shows that the PNG's bytes were written, not just that the file was
        // created. The tile at index 2 pairs with bztp3.png.
        assertTrue(new File(activity.getCacheDir(), "local_keyboards/bztp3.png").length() > 0);
        assertEquals(Launch.colourOf(activity, R.drawable.hs_picktime2), Launch.shownColour(tile.findViewById(R.id.image)));
    }

    @Test
    public void aTapOnATileOpensThePreviewThere() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_keyboards);
        Launch.row(activity, LIST, 2, 0).performClick();
        Launch.idle();
        // The tile tap, unlike the download control, must open the preview.
        Viewer.assertShows(activity, 2, R.drawable.hs_picktime2, R.drawable.hs_picktime3);
    }

    @Test
    public void theDownloadControlSavesTheSkinIntoPictures() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_keyboards);
        // With the permission granted up front, requestStoragePermission runs the save at once and
        // shows no rationale.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Launch.row(activity, LIST, 2, R.id.container).performClick();
        Launch.idle();
        assertEquals("已保存到相册：键盘皮肤", ShadowToast.getTextOfLatestToast());
        File cached = new File(activity.getCacheDir(), "local_keyboards/bztp3.png");
        // The saved file must be a byte-for-byte copy of the cached PNG.
        assertArrayEquals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(saved("bztp3.png").toPath()));
        // The download control must save without opening the preview.
        assertFalse(Viewer.isOpen());

        // Deleting the cached PNG leaves the next save with no source file.
        assertTrue(cached.delete());
        Launch.row(activity, LIST, 2, R.id.container).performClick();
        Launch.idle();
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

        File folder = saved("");
        for (File file : folder.listFiles()) file.delete();
        // A directory can be deleted only when it is empty, hence the loop before it. A plain file
        // with the folder's name then leaves the save unable to write its target, which drives the
        // failure toast.
        assertTrue(folder.delete() && folder.createNewFile());
        Launch.row(activity, LIST, 0, R.id.container).performClick();
        Launch.idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionTheSaveWaitsForTheGrant() throws Exception {
        Activity activity = Launch.startAt(R.id.tab_keyboards);
        // No grant is set in this test, so the tap shows the rationale instead of saving.
        Launch.row(activity, LIST, 1, R.id.container).performClick();
        Launch.idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rationale_message_storage), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        // The request code is taken from the recorded request so that the answer is delivered with
        // the code MyPermissionsUtils expects.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertFalse(saved("bztp2.png").exists());

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant is set before the answer is delivered because onResult checks the permissions
        // again before running the save.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        // Calling the activity's callback directly delivers the answer, which MainActivity passes
        // on to MyPermissionsUtils.onResult.
        activity.onRequestPermissionsResult(request, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(saved("bztp2.png").exists());
    }

    private static File saved(String name) {
        // Saved skins go into the "键盘皮肤" folder under the public Pictures directory. Passing ""
        // gives that folder itself.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "键盘皮肤/" + name);
    }
}
