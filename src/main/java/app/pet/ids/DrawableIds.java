/*
 * Holds the drawable ids PetAdapter uses for the favorite icon's on and off states.
 */
package app.pet.ids;

public final class DrawableIds {
    public static final int favOff;
    public static final int favOn;

    static {
        favOff = 2131165314;
        favOn = 2131165315;
    }
}
