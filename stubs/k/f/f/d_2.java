/*
 * Stand-in for the HTTP library's last progress value, which carries the result: d() returns it.
 */
package k.f.f;

public class d_2<T> extends c_2 {
    private final T result;

    public d_2(T result) {
        super(100);
        this.result = result;
    }

    public T d() {
        return result;
    }
}
