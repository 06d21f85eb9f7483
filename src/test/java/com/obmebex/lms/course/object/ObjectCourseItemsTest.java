/*
 * Checks the item lists that five course games build from their word arguments. items() sets the
 * words on a game and reads back the infos of its current item, and names() cuts one block of
 * those infos into a list of names. Each test then checks that the block for each word holds that
 * word, with blocks in the order the words were given. The ispy board is also checked for its size
 * and for having no repeated name.
 */
package com.obmebex.lms.course.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.object.find.ispy.ObjectFindIspyGame;
import com.obmebex.lms.course.object.find.supermarket.ObjectFindSupermarketGame;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayGame;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekGame;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebGame;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The items the courses deal out from their catalogues: the rounds read them in blocks, one block
 * per word, and a block must hold its word's answer (and no other word's, where the game says so).
 */
public class ObjectCourseItemsTest {

    /**
     * setArguments must come before getItem, so that the item read back is the one built from
     * these words.
     */
    static JadeItemInfo[] items(JadeGame<?, ?> game, String... words) {
        game.setArguments(words);
        return game.getItem().getItemInfos();
    }

    /**
     * from is inclusive and to is exclusive, so names(infos, 4, 8) gives the names at indices 4 to
     * 7. Those are the second word's block in the peek test. to must not exceed infos.length, and
     * from must not exceed to, or the array size or the array access throws.
     */
    static List<String> names(JadeItemInfo[] infos, int from, int to) {
        String[] names = new String[to - from];
        for (int i = from; i < to; i++) {
            names[i - from] = infos[i].Name;
        }
        return Arrays.asList(names);
    }

    @Test
    public void ispyBoardHoldsTheThreePicturesOfTheWord() {
        JadeItemInfo[] infos = items(new ObjectFindIspyGame(), "ball");
        List<String> names = names(infos, 0, infos.length);
        assertTrue(names.containsAll(Arrays.asList("ball_1", "ball_2", "ball_3")));
        assertTrue(infos.length <= 20);
        // A HashSet of the names is as large as the array only when no name repeats.
        assertEquals(infos.length, new HashSet<String>(names).size());
    }

    @Test
    public void supermarketShelvesHoldTheAskedGoods() {
        JadeItemInfo[] infos = items(new ObjectFindSupermarketGame(), "apple", "banana", "bread", "milk", "egg", "cheese");
        assertEquals(10, infos.length);
        // The six goods must be among the ten shelf places, so the other four places may hold any
        // names.
        assertTrue(names(infos, 0, 10).containsAll(Arrays.asList("apple", "banana", "bread", "milk", "egg", "cheese")));
    }

    @Test
    public void xrayLevelsHoldSixGiftsWithTheirThing() {
        JadeItemInfo[] infos = items(new ObjectFindXrayGame(), "ball", "doll");
        assertEquals(12, infos.length);
        // Each word gets six gifts: the first word's thing lies in indices 0 to 5 and the second
        // word's in 6 to 11.
        assertTrue(names(infos, 0, 6).contains("ball"));
        assertTrue(names(infos, 6, 12).contains("doll"));
    }

    @Test
    public void peekAndWebRoundsHoldTheirAnswer() {
        JadeItemInfo[] peek = items(new ObjectGuessPeekGame(), "cat", "dog");
        // Peek deals four items per word and web deals three. Each block is checked only for its
        // own word, so the other names in a block are left free.
        assertTrue(names(peek, 0, 4).contains("cat") && names(peek, 4, 8).contains("dog"));
        JadeItemInfo[] web = items(new ObjectGuessWebGame(), "cat", "dog", "fish");
        assertTrue(names(web, 0, 3).contains("cat") && names(web, 3, 6).contains("dog") && names(web, 6, 9).contains("fish"));
    }
}
