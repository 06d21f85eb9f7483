package com.obmebex.lms.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotGame;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotWorld;
import com.obmebex.lms.course.letter.match.box.LetterMatchBoxGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The rules of the course base: answers weigh into the score, the unlocked level only rises, and
 * an idle world gives a hint after its trigger time, and a touch holds the next one off and hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBaseTest {

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    @Test
    public void weightsMakeTheScoreAndTheUnlockedLevelOnlyRises() {
        ProgressData progress = UserDataManager.getInstance().getProgressData();
        progress.setGameProgress("a1", 5);

        CourseStart.open("a1", 3);
        BaseEnglishWorld world = LetterMatchBoxGame.getInstance().getWorld();
        world.recordAnswer(true);
        world.recordAnswer(true);
        world.recordAnswer(false, 0.5f);
        LetterMatchBoxGame.getInstance().updateProgress();
        assertEquals(80, progress.getLessonPerformance("a1", "3"));
        assertEquals(5, progress.getGameProgress("a1"));

        // the same course again, after the game's lockdown of repeated events, with less unlocked
        progress.setGameProgress("a1", 2);
        CourseStart.run(5.2f);
        world.recordAnswer(true);
        LetterMatchBoxGame.getInstance().updateProgress();
        assertEquals(85, progress.getLessonPerformance("a1", "3"));
        assertEquals(4, progress.getGameProgress("a1"));
        // only wrong answers score nothing; no answers at all score full marks
        assertEquals(0f, ScoreUtils.calculatePercentage(0, 3), 0);
        assertEquals(100f, ScoreUtils.calculatePercentage(0, 0), 0);
    }

    @Test
    public void idleWorldHintsAfterItsTriggerTime() {
        CourseStart.open("a1", 0);
        LetterFindRobotWorld world = LetterFindRobotGame.getInstance().getWorld();
        CourseStart.run(1.5f);
        assertNull(world.lastHintTime);
        assertEquals(1, world.hintAnimation.getVisibility());
        for (int i = 0; i < 30 && world.lastHintTime == null; i++) {
            CourseStart.run(0.1f);
        }
        assertNotNull(world.lastHintTime);
        assertEquals(0, world.hintAnimation.getVisibility());
        // a touch holds the next hint off for the trigger time and hides the one shown
        Long hintTime = world.lastHintTime;
        CourseStart.run(0.5f);
        GdxDevice.tap(20, 780);
        CourseStart.run(4.8f);
        assertEquals(hintTime, world.lastHintTime);
        assertEquals(1, world.hintAnimation.getVisibility());
    }
}
