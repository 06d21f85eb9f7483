package com.obmebex.lms.course.math.count.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;

/**
 * The three numbers offered for a picture: the count of its things is always among them, the
 * others are different numbers near it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MathCountPictureChoicesTest {

    @Test
    public void theCountIsAlwaysOfferedWithTwoNearOthers() {
        MathCountPictureGame game = MathCountPictureGame.getInstance();
        game.setArguments("apple", "5");
        for (int i = 0; i < 50; i++) {
            game.initialize();
            assertEquals(MathCountPictureWorld.NUM_CHOICES, new HashSet<Integer>(game.getChoices()).size());
            assertTrue(game.getChoices().contains(5));
            for (int choice : game.getChoices()) {
                assertTrue(choice >= 5 - MathCountPictureWorld.CHOICE_RANGE && choice <= 5 + MathCountPictureWorld.CHOICE_RANGE && choice > 0);
            }
        }
    }
}
