package com.obmebex.lms.english.android;

import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * The app starts with the splash, which hands over to the lesson screen; the first start asks
 * for the permissions once; the letter chosen last comes back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashThenLessonScreenAndTheLastLetterComesBack() throws Exception {
        UserDataManager.instance = null;
        App.start();
        GdxDevice.frames(1);
        assertEquals("UiSplashGame", App.screen());

        runUntil("UiLessonGame + UiDialogPermissionGame");
        GdxDevice.tap(600, 560);
        run(1);
        assertEquals("UiLessonGame", App.screen());
        assertEquals("a", UiLessonGame.getInstance().getWorld().currentLetter);

        GdxDevice.tap(1150, 750);
        run(1.5f);
        assertEquals("b", UiLessonGame.getInstance().getWorld().currentLetter);

        // a second start: the stored letter, and no permission dialog
        UserDataManager.instance = null;
        App.start();
        runUntil("UiLessonGame");
        run(0.3f);
        assertEquals("UiLessonGame", App.screen());
        assertEquals("b", UiLessonGame.getInstance().getWorld().currentLetter);
        assertTrue(GameManager.getInstance().getCurrentGame() == UiLessonGame.getInstance());
    }
}
