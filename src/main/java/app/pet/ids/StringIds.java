/*
 * Holds two string resource ids as constants, assigned in a static initializer.
 */
package app.pet.ids;

public final class StringIds {
    public static final int first;
    public static final int second;

    static {
        first = 2131755073;
        second = 2131755166;
    }
}
