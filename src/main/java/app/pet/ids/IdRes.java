/*
 * Holds the view ids that the adapters look up in their rows, assigned from R in a static
 * initializer.
 */
package app.pet.ids;

import app.pet.main.R;

public final class IdRes {
    public static final int image;
    public static final int name;
    public static final int useCount;
    public static final int container;
    public static final int type;
    public static final int favor;
    public static final int people;
    public static final int petImage;
    public static final int fav;

    static {
        image = R.id.image;
        name = R.id.name;
        useCount = R.id.useCount;
        container = R.id.container;
        type = R.id.type;
        favor = R.id.favor;
        people = R.id.people;
        petImage = R.id.petImage;
        fav = R.id.fav;
    }
}
