/*
 * Holds a fixed catalogue of pets as plain value objects: createAll builds the whole set on each
 * call, and callers read the public fields directly. Each entry pairs a display name and kind with
 * an image constant from KeyboardImageRes and two numeric stats.
 */
package mobile.pet.qt.model;

import app.pet.ids.KeyboardImageRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final, so an instance never changes after construction. No equals or hashCode is
 * defined, so two pets with identical values still compare by identity.
 */
public class HomePet {

    /**
     * In the built-in list, ids run from 1 to 33 with no gaps, so id minus one equals the entry's
     * position in the list createAll returns.
     */
    public final int id;
    public final String name;
    /**
     * Not unique: ids 27 and 31 share the same kind string, so this cannot serve as a key.
     */
    public final String type;
    /**
     * An int taken from KeyboardImageRes and stored as is, with no check that it is valid.
     */
    public final int imageRes;
    /**
     * Built-in values lie between 80 and 96, but nothing here enforces a range.
     */
    public final int favor;
    /**
     * Built-in values lie between 8120 and 23560.
     */
    public final int people;

    /**
     * Stores the arguments without validation, so a null name or type is kept as given.
     */
    public HomePet(int id, String name, String type, int imageRes, int favor, int people) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.imageRes = imageRes;
        this.favor = favor;
        this.people = people;
    }

    /**
     * Returns a new mutable ArrayList on every call, so a caller may sort or remove entries
     * without affecting later calls. Entries are added in id order.
     */
    public static List<HomePet> createAll() {
        List<HomePet> list = new ArrayList<>();
        list.add(new HomePet(1, "奶球", "小猫", KeyboardImageRes.pet_cat, 88, 21154));
        list.add(new HomePet(2, "栗子", "小狗", KeyboardImageRes.pet_dog, 92, 18620));
        list.add(new HomePet(3, "朵朵", "狐狸", KeyboardImageRes.pet_fox, 85, 15233));
        list.add(new HomePet(4, "安崽", "小熊", KeyboardImageRes.pet_bear, 90, 17480));
        list.add(new HomePet(5, "绵绵", "小羊", KeyboardImageRes.pet_sheep, 86, 12045));
        list.add(new HomePet(6, "火火", "小熊猫", KeyboardImageRes.pet_red_panda, 87, 13420));
        list.add(new HomePet(7, "浣浣", "浣熊", KeyboardImageRes.pet_raccoon, 84, 11028));
        list.add(new HomePet(8, "企企", "企鹅", KeyboardImageRes.pet_penguin, 91, 16750));
        list.add(new HomePet(9, "河河", "河马", KeyboardImageRes.pet_hippo, 82, 9860));
        list.add(new HomePet(10, "点点", "长颈鹿", KeyboardImageRes.pet_giraffe, 89, 14210));
        list.add(new HomePet(11, "花花", "奶牛", KeyboardImageRes.pet_cow, 85, 12560));
        list.add(new HomePet(12, "小狮", "狮子", KeyboardImageRes.pet_lion, 94, 20340));
        list.add(new HomePet(13, "竹竹", "考拉", KeyboardImageRes.pet_koala, 88, 15670));
        list.add(new HomePet(14, "果果", "松鼠", KeyboardImageRes.pet_squirrel, 86, 13990));
        list.add(new HomePet(15, "仓仓", "仓鼠", KeyboardImageRes.pet_hamster, 90, 18120));
        list.add(new HomePet(16, "刺刺", "刺猬", KeyboardImageRes.pet_hedgehog, 83, 10240));
        list.add(new HomePet(17, "獭獭", "水獭", KeyboardImageRes.pet_otter, 87, 12880));
        list.add(new HomePet(18, "臭臭", "鼬鼠", KeyboardImageRes.pet_weasel, 80, 8760));
        list.add(new HomePet(19, "鹿鹿", "小鹿", KeyboardImageRes.pet_deer, 91, 16330));
        list.add(new HomePet(20, "丫丫", "小鸭", KeyboardImageRes.pet_duck, 89, 14720));
        list.add(new HomePet(21, "嘟嘟", "巨嘴鸟", KeyboardImageRes.pet_toucan, 84, 9540));
        list.add(new HomePet(22, "甲甲", "犰狳", KeyboardImageRes.pet_armadillo, 81, 8120));
        list.add(new HomePet(23, "糯糯", "小兽", KeyboardImageRes.pet_beast, 88, 11850));
        list.add(new HomePet(24, "冰冰", "北极熊", KeyboardImageRes.pet_polar_bear, 92, 17560));
        list.add(new HomePet(25, "灰灰", "狼崽", KeyboardImageRes.pet_wolf, 90, 14980));
        list.add(new HomePet(26, "虎虎", "小虎", KeyboardImageRes.pet_tiger, 95, 22100));
        list.add(new HomePet(27, "绿芽", "精灵", KeyboardImageRes.pet_sprout_elf, 86, 13240));
        list.add(new HomePet(28, "龙龙", "小龙", KeyboardImageRes.pet_dragon, 93, 20880));
        list.add(new HomePet(29, "火羽", "凤凰", KeyboardImageRes.pet_phoenix, 94, 19450));
        list.add(new HomePet(30, "海海", "人鱼", KeyboardImageRes.pet_mermaid, 91, 16890));
        list.add(new HomePet(31, "叶叶", "精灵", KeyboardImageRes.pet_leaf_elf, 87, 14110));
        list.add(new HomePet(32, "九九", "怪物", KeyboardImageRes.pet_monster, 85, 12640));
        list.add(new HomePet(33, "独独", "独角兽", KeyboardImageRes.pet_unicorn, 96, 23560));
        return list;
    }

}
