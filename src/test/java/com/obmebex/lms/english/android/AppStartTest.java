package com.obmebex.lms.english.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * J1: the app starts with the splash, which hands over to the lesson screen; the first start asks
 * for the permissions once; the letter chosen last comes back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the app for about that many seconds of real time (libGDX timers and tweens) and looper time (sounds). */
    static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    /** Runs the app until the screen shows what is asked and takes input, for at most 5 seconds. */
    static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 150 && (!App.screen().equals(screen) || GameManager.getInstance().isBusy()); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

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
