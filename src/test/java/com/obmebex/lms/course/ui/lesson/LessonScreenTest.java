package com.obmebex.lms.course.ui.lesson;

import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.dialog.letterboard.UiDialogLetterboardGame;
import com.obmebex.lms.course.ui.dialog.letterboard.entity.UiDialogLetterboardEntity;
import com.obmebex.lms.course.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.device.GdxDevice;

/**
 * The lesson screen from the app's start: six tiles a letter, sliding by button and swipe,
 * the letter's sound and shake, the letter board and the parental gate before the user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {

    UiLessonWorld world;

    /** Starts the app and agrees to the first start's permissions. */
    @Before
    public void startToLessonScreen() throws Exception {
        CourseStart.start();
        world = UiLessonGame.getInstance().getWorld();
    }

    /** The lesson ids of the tiles on screen; a tile still showing its lock is marked "(locked)". */
    private List<String> tiles() {
        List<String> ids = new ArrayList<String>();
        for (Entity entity : world.getEntityLayer().sorted()) {
            if (entity instanceof UiLessonEntity && entity.getX() >= 0 && entity.getX() < world.getWidth()) {
                boolean locked = ((UiLessonEntity) entity).getRegion().getTexture() == world.getAsset().getTextureRegion("icon_lock").getTexture();
                ids.add(((UiLessonEntity) entity).getLessonId() + (locked ? "(locked)" : ""));
            }
        }
        return ids;
    }

    @Test
    public void tilesSlidesAndTheLetter() throws Exception {
        run(0.1f);
        assertEquals("[a1, a2(locked), a3(locked), a4(locked), a5(locked), a6(locked)]", tiles().toString());

        GdxDevice.tap(1150, 750);
        run(1.5f);
        assertEquals("b", world.currentLetter);
        assertEquals("[b1(locked), b2(locked), b3(locked), b4(locked), b5(locked), b6(locked)]", tiles().toString());
        assertEquals("b", UserDataManager.getInstance().getSessionData().getLetter());

        GdxDevice.drag(300, 780, 900, 780, 10);
        run(1.5f);
        assertEquals("a", world.currentLetter);
        assertEquals("[a1, a2(locked), a3(locked), a4(locked), a5(locked), a6(locked)]", tiles().toString());
        // there is no letter before a: the left button keeps the page, and the screen takes input
        CourseStart.tap(world.leftButton);
        run(1.5f);
        assertEquals("a", world.currentLetter);
        GdxDevice.tap(1150, 750);
        run(1.5f);
        assertEquals("b", world.currentLetter);
        GdxDevice.drag(300, 780, 900, 780, 10);
        run(1.5f);

        Entity letter = world.findEntity("letter");
        GdxDevice.tap(letter.getCenterX(), letter.getCenterY());
        assertTrue(world.getAsset().getSound("a").isPlaying());
        assertTrue(world.getTweenManager().containsTarget(letter));
    }

    @Test
    public void letterBoardAndParentalGate() throws Exception {
        // the word list works on every letter's page: the one after a slide to b
        GdxDevice.tap(1150, 750);
        run(1.5f);
        GdxDevice.tap(1125, 89);
        runUntil("UiLessonGame + UiDialogLetterboardGame");
        // only the letter with a lesson to have (a1 is free) can be chosen
        List<Boolean> open = new ArrayList<Boolean>();
        for (Entity letter : UiDialogLetterboardGame.getInstance().getWorld().getEntityLayer().sorted()) {
            if (letter instanceof UiDialogLetterboardEntity) {
                open.add(letter.isTouchable());
            }
        }
        assertEquals(26, open.size());
        assertEquals(List.of(true, false, false), open.subList(0, 3));
        UiDialogLetterboardGame.getInstance().dismiss();
        runUntil("UiLessonGame");

        GdxDevice.tap(55, 65);
        runUntil("UiLessonGame + UiDialogParentalGame");
        tapAnswer(false);
        runUntil("UiLessonGame");
        run(0.6f);

        GdxDevice.tap(55, 65);
        runUntil("UiLessonGame + UiDialogParentalGame");
        tapAnswer(true);
        runUntil("UiLessonGame + UiDialogListcdkeyGame");
        UiDialogListcdkeyGame.getInstance().dismiss();
    }

    /** Taps the right answer of the parental gate, or a wrong one. */
    private void tapAnswer(boolean right) {
        for (int i = 0; i < 3; i++) {
            Entity choice = UiDialogParentalGame.getInstance().getWorld().findEntity("answer", i);
            if (choice.getUserData().equals(UiDialogParentalGame.getInstance().getWorld().answer) == right) {
                GdxDevice.tap(choice.getCenterX(), choice.getCenterY());
                return;
            }
        }
    }
}
