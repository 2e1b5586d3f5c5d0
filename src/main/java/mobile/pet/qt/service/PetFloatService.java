/*
 * Shows a summoned pet's image in a small window over other apps. start hands the image and the
 * name to the service; a later start shows the new pet in the same window. A tap on the window
 * removes it and stops the service.
 */
package mobile.pet.qt.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.ImageView;

public class PetFloatService extends Service {

    private static final String EXTRA_IMAGE = "imageRes";
    private static final String EXTRA_NAME = "name";

    private WindowManager windowManager;
    private ImageView petView;

    public static void start(Context context, int imageRes, String name) {
        context.startService(new Intent(context, PetFloatService.class)
                .putExtra(EXTRA_IMAGE, imageRes)
                .putExtra(EXTRA_NAME, name));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (petView == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            petView = new ImageView(this);
            petView.setOnClickListener(v -> {
                windowManager.removeView(petView);
                petView = null;
                stopSelf();
            });
            int size = (int) (96 * getResources().getDisplayMetrics().density);
            windowManager.addView(petView, new WindowManager.LayoutParams(size, size,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        }
        petView.setImageResource(intent.getIntExtra(EXTRA_IMAGE, 0));
        petView.setContentDescription(intent.getStringExtra(EXTRA_NAME));
        return START_NOT_STICKY;
    }
}
