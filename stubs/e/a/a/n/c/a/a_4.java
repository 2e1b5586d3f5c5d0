/*
 * Stand-in for the image-preview library's picture download: b fetches url into
 * Pictures/<the folder that e.a.a.a.M named>, named by index, and tells the user how it went.
 */
package e.a.a.n.c.a;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_4 {
    public static void b(Activity activity, int index, String url) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                e.a.a.a.m().getFolderName());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tell(activity, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    dir.mkdirs();
                    File file = new File(dir, index + ".jpg");
                    Files.copy(r.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    tell(activity, "已保存到 " + file.getPath());
                } catch (IOException e) {
                    tell(activity, "下载失败");
                }
            }
        });
    }

    private static void tell(Activity activity, String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
