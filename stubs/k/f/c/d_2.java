/*
 * Stand-in for the HTTP library's progress callback.
 */
package k.f.c;

import k.f.f.c_2;

public interface d_2 {
    void e(c_2 progress);
}
