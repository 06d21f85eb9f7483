/*
 * Runs the maps from the app's start. mapStartsAnOpenCourse sets a1's progress to 2 and opens a1's
 * tile. It checks that no way point past index 2 is unlocked, taps the first unlocked one, and
 * expects a current game whose class name comes from the course at that index. startMapGoesBack
 * starts the start map directly and waits for it to hand control back to the lesson screen.
 */
package com.obmebex.lms.course.ui.map;

import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.runUntil;
import static com.obmebex.lms.course.CourseStart.tap;
import static com.obmebex.lms.course.CourseStart.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorGame;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorWorld;
import com.obmebex.lms.course.ui.map.start.UiMapStartGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maps, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void start() throws Exception {
        CourseStart.start();
    }

    /** The free lesson's map opens its way points up to the lesson's progress; a tap starts that course. */
    @Test
    public void mapStartsAnOpenCourse() throws Exception {
        // The progress is set before the tile is tapped, so the map already sees it when it opens.
        UserDataManager.getInstance().getProgressData().setGameProgress("a1", 2);
        tap(tile("a1"));
        runUntil("UiMapOutdoorGame");
        assertEquals("a1", UiMapOutdoorGame.getInstance().getArguments()[0]);
        UiMapOutdoorWorld map = UiMapOutdoorGame.getInstance().getWorld();
        int open = -1;
        for (int i = 0; i < map.wayPoints.length; i++) {
            if (i > 2) {
                assertFalse(map.wayPoints[i].isUnlocked());
            } else if (open < 0 && map.wayPoints[i].isUnlocked()) {
                open = i;
            }
        }
        run(1);
        // If none of way points 0 to 2 were unlocked, open would stay -1 and this index would
        // throw.
        tap(map.wayPoints[open]);
        run(3);
        String key = CourseManager.getInstance().getCourses().get(open).getName();
        StringBuilder game = new StringBuilder();
        // Each dot-separated part is capitalised and the parts are joined. A name such as
        // "object.find.block" gives ObjectFindBlock, so ObjectFindBlockGame is expected. An empty
        // part between two dots would make charAt(0) throw.
        for (String part : key.split("\\.")) {
            game.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        assertEquals(game + "Game", GameManager.getInstance().getCurrentGame().getClass().getSimpleName());
    }

    /** The start map plays its introduction, then goes back. */
    @Test
    public void startMapGoesBack() throws Exception {
        GameManager.getInstance().startGame(UiMapStartGame.getInstance());
        runUntil("UiMapStartGame");
        // The second wait only passes once the start map has finished its introduction and the
        // lesson screen is current again.
        runUntil("UiLessonGame");
    }
}
