/*
 * Holds two color resource ids as constants, assigned in a static initializer.
 */
package app.pet.ids;

public final class ColorIds {
    public static final int primary;
    public static final int secondary;

    static {
        primary = 2131034318;
        secondary = 2131034321;
    }
}
