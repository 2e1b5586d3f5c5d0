/*
 * Checks two public calls without the Robolectric runner: that KeyboardModel.createAll gives 71
 * skins with expected names, http URLs and use counts, and that j.b.a and j.b.b are expected to
 * map a string to its UTF-8 bytes and back.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import mobile.pet.qt.model.KeyboardModel;

public class PublicCallsTest {

    @Test
    public void createAllGivesTheRemoteSkinsWithCyclingTitlesAndCounts() {
        List<KeyboardModel> all = KeyboardModel.createAll();
        assertEquals(71, all.size());
        assertEquals("键盘皮肤可爱蛙蛙日", all.get(0).name);
        assertEquals("面肥—兔兔出游记", all.get(13).name);
        // Index 70, the last, carries the same name as index 0, so the names are expected to
        // repeat along the list.
        assertEquals("键盘皮肤清新绿意", all.get(59).name);
        assertEquals("键盘皮肤可爱蛙蛙日", all.get(70).name);
        for (KeyboardModel skin : all) {
            assertTrue(skin.url.startsWith("http"));
            assertTrue(skin.useCount >= 800 && skin.useCount <= 9798);
        }
    }

    @Test
    public void jbTurnsStringsIntoUtf8BytesAndBack() {
        // The CJK characters and the heart each take three bytes in UTF-8, so multi-byte sequences
        // are covered next to plain ASCII.
        String text = "键盘皮肤 ♥ ok";
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), j.b.a(text));
        assertEquals(text, j.b.b(j.b.a(text)));
    }
}
