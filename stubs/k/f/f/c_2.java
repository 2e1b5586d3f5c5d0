/*
 * Stand-in for the HTTP library's progress value (no registry here serves that library): how much
 * of a download has arrived, in percent, or -1 when the length is unknown.
 */
package k.f.f;

public class c_2 {
    public final int progress;

    public c_2(int progress) {
        this.progress = progress;
    }
}
