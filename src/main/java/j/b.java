/*
 * Converts between strings and byte arrays, using the same charset constant h.c0.d_2.a in both
 * directions, so b reverses a.
 */
package j;

import java.nio.charset.Charset;

public final class b {
    public static final byte[] a(String asUtf8ToByteArray) {
        Charset charset = h.c0.d_2.a;
        byte[] bytes = asUtf8ToByteArray.getBytes(charset);
        return bytes;
    }

    public static final String b(byte[] bytes) {
        return new String(bytes, h.c0.d_2.a);
    }
}
