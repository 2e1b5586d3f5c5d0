/*
 * Runs an action once the app holds the permissions that it needs. When they are held the action
 * runs at once; otherwise a dialog shows the rationale, its OK asks for the grant (the overlay
 * permission through its settings screen, the others at run time), and the action waits until the
 * activity hands the answer on through onResult. It runs only if the grant came.
 */
package application.base.common.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

public final class MyPermissionsUtils {

    private static final int REQUEST_CODE = 1001;

    private static Runnable pendingAction;
    private static String[] pendingPermissions;

    public static void requestStoragePermission(Activity activity, String rationale, Runnable action) {
        requestPermissions(activity, rationale, action, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermissions(Activity activity, String rationale, Runnable action, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            action.run();
            return;
        }
        pendingAction = action;
        pendingPermissions = permissions;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, permissions))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> pendingAction = null)
                .show();
    }

    /**
     * The activity calls this from onRequestPermissionsResult and onActivityResult.
     */
    public static void onResult(Activity activity, int requestCode) {
        Runnable action = pendingAction;
        if (requestCode != REQUEST_CODE || action == null) return;
        pendingAction = null;
        if (hasPermissions(activity, pendingPermissions)) {
            action.run();
        }
    }

    private static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean held = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!held) return false;
        }
        return true;
    }

    private static void ask(Activity activity, String[] permissions) {
        if (Arrays.asList(permissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
        } else {
            activity.requestPermissions(permissions, REQUEST_CODE);
        }
    }
}
