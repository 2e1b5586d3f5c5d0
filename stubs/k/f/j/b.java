/*
 * Stand-in for the HTTP library's parser: turns a Response into a value.
 */
package k.f.j;

import java.io.IOException;

import okhttp3.Response;

public interface b<T> {
    T a(Response response) throws IOException;
}
