/*
 * Checks which words the find-the-word blocks game puts on its blocks. The target word is set on
 * the game singleton, and an item built from that game creates the infos. Exactly half of the
 * first NUM_COLUMNS × NUM_ROWS entries must name the target, and fifty pickDistractor calls must
 * each return another word.
 */
package com.obmebex.lms.course.object.find.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.obmebex.gdx.jade.JadeItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The blocks' words: half of the first grid shows the word to find, and a refill past the queue
 * never shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObjectFindBlockItemTest {

    @Test
    public void halfTheGridIsTheWordAndRefillsAreOthers() {
        ObjectFindBlockGame game = ObjectFindBlockGame.getInstance();
        game.setArguments("apple");
        ObjectFindBlockItem item = new ObjectFindBlockItem(game);
        JadeItemInfo[] infos = item.createItemInfos();
        // Only the first cells entries are counted. Since cells / 2 is integer division, an odd
        // cell count would expect the smaller half, for example 7 of 15.
        int cells = ObjectFindBlockWorld.NUM_COLUMNS * ObjectFindBlockWorld.NUM_ROWS;
        int targets = 0;
        for (int i = 0; i < cells; i++) {
            targets += infos[i].Name.equals("apple") ? 1 : 0;
        }
        assertEquals(cells / 2, targets);
        for (int i = 0; i < 50; i++) {
            assertNotEquals("apple", item.pickDistractor("apple").Name);
        }
    }
}
