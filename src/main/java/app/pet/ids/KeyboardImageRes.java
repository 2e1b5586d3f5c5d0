/*
 * Holds the keyboard preview placeholder and the pets' images, assigned from R in a static
 * initializer.
 */
package app.pet.ids;

import app.pet.main.R;

/**
 * Each field is a blank final that the static block below gives its value exactly once. The
 * compiler rejects a field that is left unassigned or assigned twice, so a new image needs both a
 * declaration here and a line in that block.
 */
public final class KeyboardImageRes {
    public static final int placeholder;
    /**
     * There are 33 pet images, from pet_cat to pet_unicorn, the same count as the 33 rows that
     * HomeTest expects in the pets list.
     */
    public static final int pet_cat;
    public static final int pet_dog;
    public static final int pet_fox;
    public static final int pet_bear;
    public static final int pet_sheep;
    public static final int pet_red_panda;
    public static final int pet_raccoon;
    public static final int pet_penguin;
    public static final int pet_hippo;
    public static final int pet_giraffe;
    public static final int pet_cow;
    public static final int pet_lion;
    public static final int pet_koala;
    public static final int pet_squirrel;
    public static final int pet_hamster;
    public static final int pet_hedgehog;
    public static final int pet_otter;
    public static final int pet_weasel;
    public static final int pet_deer;
    public static final int pet_duck;
    public static final int pet_toucan;
    public static final int pet_armadillo;
    public static final int pet_beast;
    public static final int pet_polar_bear;
    public static final int pet_wolf;
    public static final int pet_tiger;
    public static final int pet_sprout_elf;
    public static final int pet_dragon;
    public static final int pet_phoenix;
    public static final int pet_mermaid;
    public static final int pet_leaf_elf;
    public static final int pet_monster;
    public static final int pet_unicorn;

    static {
        // Because the values are assigned here and not at the declarations, these fields are not
        // constant variables, even when the R field is one. Code that uses them reads the value
        // when this class initializes, and they cannot serve as switch case labels.
        placeholder = R.drawable.keyboard_placeholder;
        // HomeTest expects this image on the first pet row, "奶球", and in the floating window that
        // a tap on that row summons.
        pet_cat = R.drawable.pet_cat;
        // This is the image that HomeTest expects on the second row, "栗子", and in the window after
        // the second summon.
        pet_dog = R.drawable.pet_dog;
        pet_fox = R.drawable.pet_fox;
        pet_bear = R.drawable.pet_bear;
        pet_sheep = R.drawable.pet_sheep;
        pet_red_panda = R.drawable.pet_red_panda;
        pet_raccoon = R.drawable.pet_raccoon;
        pet_penguin = R.drawable.pet_penguin;
        pet_hippo = R.drawable.pet_hippo;
        pet_giraffe = R.drawable.pet_giraffe;
        pet_cow = R.drawable.pet_cow;
        pet_lion = R.drawable.pet_lion;
        pet_koala = R.drawable.pet_koala;
        pet_squirrel = R.drawable.pet_squirrel;
        pet_hamster = R.drawable.pet_hamster;
        pet_hedgehog = R.drawable.pet_hedgehog;
        pet_otter = R.drawable.pet_otter;
        pet_weasel = R.drawable.pet_weasel;
        pet_deer = R.drawable.pet_deer;
        pet_duck = R.drawable.pet_duck;
        pet_toucan = R.drawable.pet_toucan;
        pet_armadillo = R.drawable.pet_armadillo;
        pet_beast = R.drawable.pet_beast;
        pet_polar_bear = R.drawable.pet_polar_bear;
        pet_wolf = R.drawable.pet_wolf;
        pet_tiger = R.drawable.pet_tiger;
        pet_sprout_elf = R.drawable.pet_sprout_elf;
        pet_dragon = R.drawable.pet_dragon;
        pet_phoenix = R.drawable.pet_phoenix;
        pet_mermaid = R.drawable.pet_mermaid;
        pet_leaf_elf = R.drawable.pet_leaf_elf;
        pet_monster = R.drawable.pet_monster;
        pet_unicorn = R.drawable.pet_unicorn;
    }
}
