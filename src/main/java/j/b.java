/*
 * Converts between strings and byte arrays, using the same charset constant
 * kotlin.text.Charsets.UTF_8 in both directions, so b reverses a.
 */
package j;

import java.nio.charset.Charset;

public final class b {
    public static final byte[] a(String asUtf8ToByteArray) {
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = asUtf8ToByteArray.getBytes(charset);
        return bytes;
    }

    public static final String b(byte[] bytes) {
        return new String(bytes, kotlin.text.Charsets.UTF_8);
    }
}
