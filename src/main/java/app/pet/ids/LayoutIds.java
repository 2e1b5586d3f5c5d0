/*
 * Holds the row layouts of the three adapters, assigned from R in a static initializer.
 */
package app.pet.ids;

import app.pet.main.R;

public final class LayoutIds {
    public static final int imageItem;
    public static final int keyboardItem;
    public static final int petItem;

    static {
        imageItem = R.layout.item_image;
        keyboardItem = R.layout.item_keyboard;
        petItem = R.layout.item_pet;
    }
}
