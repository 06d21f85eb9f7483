package com.obmebex.lms.course.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;
import com.obmebex.lms.course.family.click.drop.FamilyClickDropGame;
import com.obmebex.lms.course.family.click.drop.column.ItemColumn;
import com.obmebex.lms.course.family.click.drop.round.DropRound;
import com.obmebex.lms.course.family.click.jump.FamilyClickJumpGame;
import com.obmebex.lms.course.family.click.jump.level.FamilyClickJumpLevel;
import com.obmebex.lms.course.family.select.shoot.FamilySelectShootGame;
import com.obmebex.lms.course.family.select.shoot.container.FamilySelectShootContainer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.GdxDevice;

/**
 * The family games of lesson a4 (two players, one on each side of the screen), each opened as the
 * map opens it: both players ready, one side played to its win with a wrong answer on the way, and
 * the end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCoursesTest {

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    /** A tap on the middle of the entity's picture (turned about its origin). */
    static void tap(Entity e) {
        Vector2 at = CourseStart.centre(e);
        GdxDevice.tap(at.x, at.y);
        CourseStart.run(0.1f);
    }

    /** Both players skip the intro and tap their start buttons; the start animation plays. */
    static FamilyGameBaseWorld bothReady() throws Exception {
        FamilyGameBaseWorld world = (FamilyGameBaseWorld) GameManager.getInstance().getCurrentGame().getWorld();
        tap(world.findEntity("skip"));
        tap(field(world, "parentButton", Entity.class));
        tap(field(world, "childButton", Entity.class));
        CourseStart.run(1.5f);
        assertTrue(field(world, "isReady", Boolean.class));
        return world;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // the field is the superclass's
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Waits for the winner's fireworks and the finish dialog; checks the saved score and the unlocked level. */
    static void finished(int level) {
        assertEquals(100, CourseStart.finished("a4", level));
    }

    @Test
    public void dropFillsTheColumnsToTheirShadows() throws Exception {
        CourseStart.open("a4", 0);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof FamilyClickDropGame);
        DropRound parent = field(bothReady(), "parentContainer", DropRound.class);
        // one item more than the shadows of a column is a wrong round: no point, a new round
        ItemColumn[] columns = parent.getColumns();
        for (int i = 0; i < 6 && columns[0].getState() != 2; i++) {
            tap(columns[0].getPlaceholder());
        }
        CourseStart.run(1.2f);
        assertEquals(0, parent.getScore());
        for (int round = 1; round <= 10; round++) {
            for (ItemColumn column : parent.getColumns()) {
                for (int i = 0; i < 6 && column.getState() == 0; i++) {
                    tap(column.getPlaceholder());
                }
            }
            CourseStart.run(1.2f);
            assertEquals(round, parent.getScore());
        }
        finished(0);
    }

    @Test
    public void jumpLandsOnTheBlocksOfTheTappedPictures() throws Exception {
        CourseStart.open("a4", 1);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof FamilyClickJumpGame);
        FamilyClickJumpLevel child = field(bothReady(), "childSide", FamilyClickJumpLevel.class);
        // a picture other than the first block's: the boy falls and starts again
        String first = child.getBlocks()[0].getName();
        for (SpineAnimationEntity button : child.getButtons()) {
            if (!button.getName().equals(first)) {
                tap(button);
                break;
            }
        }
        CourseStart.run(3f);
        assertEquals(-1, (int) field(child, "currentIndex", Integer.class));
        for (int i = 0; i < child.getBlocks().length; i++) {
            for (SpineAnimationEntity button : child.getButtons()) {
                if (button.getName().equals(child.getBlocks()[i].getName())) {
                    tap(button);
                    break;
                }
            }
            CourseStart.run(0.5f);
            assertEquals(i, (int) field(child, "currentIndex", Integer.class));
        }
        finished(1);
    }

    @Test
    public void shootLoadsTheMatchingItemAndHitsTheOtherPlane() throws Exception {
        CourseStart.open("a4", 2);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof FamilySelectShootGame);
        FamilySelectShootContainer parent = field(bothReady(), "pContainer", FamilySelectShootContainer.class);
        // a board other than the plane's item only wobbles
        for (Entity board : parent.getBoards()) {
            if (!board.getName().equals(parent.getPlane().getName())) {
                tap(board);
                break;
            }
        }
        CourseStart.run(1f);
        assertEquals(0, parent.getScore());
        for (int hit = 1; hit <= 5; hit++) {
            for (Entity board : parent.getBoards()) {
                if (board.getName().equals(parent.getPlane().getName())) {
                    tap(board);
                    break;
                }
            }
            CourseStart.run(2f);
            assertEquals(hit, parent.getScore());
        }
        finished(2);
    }
}
