/*
 * Stand-in for the HTTP library's download parser: writes a Response body to a file, reports its
 * progress through the callback that b hands in, and returns the file's path.
 */
package k.f.j;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import k.f.f.c_2;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class d_2 implements b<String> {
    private final String path;
    private k.f.c.d_2 callback;

    public d_2(String path) {
        this.path = path;
    }

    public void b(k.f.c.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public String a(Response response) throws IOException {
        ResponseBody body = response.body();
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                if (callback != null) {
                    callback.e(new c_2(total > 0 ? (int) (done * 100 / total) : -1));
                }
            }
        }
        return path;
    }
}
