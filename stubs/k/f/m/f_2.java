/*
 * Stand-in for the HTTP library's log: g writes a failed request's URL and its error to the
 * Android log.
 */
package k.f.m;

import android.util.Log;

public final class f_2 {
    public static void g(String url, Throwable error) {
        Log.e("k.f", url, error);
    }
}
