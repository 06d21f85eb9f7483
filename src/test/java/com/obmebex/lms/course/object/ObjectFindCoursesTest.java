package com.obmebex.lms.course.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.object.find.ispy.ObjectFindIspyGame;
import com.obmebex.lms.course.object.find.ispy.ObjectFindIspyWorld;
import com.obmebex.lms.course.object.find.room.ObjectFindRoomGame;
import com.obmebex.lms.course.object.find.room.ObjectFindRoomWorld;
import com.obmebex.lms.course.object.find.scavenger.ObjectFindScavengerGame;
import com.obmebex.lms.course.object.find.scavenger.ObjectFindScavengerWorld;
import com.obmebex.lms.course.object.find.supermarket.ObjectFindSupermarketGame;
import com.obmebex.lms.course.object.find.supermarket.ObjectFindSupermarketWorld;
import com.obmebex.lms.course.object.find.supermarket.entity.ObjectFindSupermarketEntity;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayGame;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * The courses "finding objects II" of lesson a6 (levels 5 to 9) from the app's start: each
 * opened as its map opens it, played to its end through its entities with a wrong move on the way,
 * and its end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectFindCoursesTest {

    static final String LESSON = "a6";

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
        // under load the permission dialog may still slide in when the start taps its button
        for (int i = 0; i < 5 && App.screen().endsWith("UiDialogPermissionGame"); i++) {
            GdxDevice.tap(600, 560);
            CourseStart.run(1);
        }
    }

    static boolean isTarget(SpriteEntity item, String target) {
        JadeItemInfo info = (JadeItemInfo) item.getUserData();
        return info.Attributes[0].equals(target) || info.Attributes[1].contains(target);
    }

    @Test
    public void ispy() {
        assertSame(ObjectFindIspyGame.getInstance(), CourseStart.open(LESSON, 5));
        ObjectFindIspyWorld world = ObjectFindIspyGame.getInstance().getWorld();
        for (SpriteEntity item : world.itemEntities) {
            if (!isTarget(item, world.targetName)) {
                CourseStart.tap(item);
                break;
            }
        }
        CourseStart.run(1.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        for (SpriteEntity item : world.itemEntities.toArray(new SpriteEntity[0])) {
            if (isTarget(item, world.targetName)) {
                CourseStart.tap(item);
                CourseStart.run(1.5f);
            }
        }
        assertEquals(ObjectFindIspyWorld.NUM_ANSWERS, world.currentIconIndex);
        // three right, one wrong
        assertEquals(75, CourseStart.finished(LESSON, 5));
    }

    @Test
    public void room() {
        CourseStart.open(LESSON, 6);
        ObjectFindRoomWorld world = ObjectFindRoomGame.getInstance().getWorld();
        CourseStart.run(1f);
        // an object of no film goes back, and so does one let go off its film
        CourseStart.drag(world.objects[3], world.films[0]);
        CourseStart.run(1f);
        CourseStart.tap(world.objects[0]);
        CourseStart.run(1f);
        assertEquals(0, world.matchCount);
        for (int round = 0; round < ObjectFindRoomWorld.NUM_REPEAT; round++) {
            // each round lays the objects out apart, none on a film
            for (int i = 0; i < ObjectFindRoomWorld.NUM_OBJECTS; i++) {
                for (int j = 0; j < i; j++) {
                    assertNotEquals(world.objects[j].getPosition(), world.objects[i].getPosition());
                }
            }
            for (int i = 0; i < ObjectFindRoomWorld.NUM_FILMS; i++) {
                CourseStart.drag(world.objects[i], world.films[i]);
                CourseStart.run(1.5f);
                assertEquals(3, world.films[i].getLevel());
            }
            assertEquals(round + 1, world.round);
            CourseStart.run(2f);
        }
        CourseStart.run(3f);
        assertEquals(100, CourseStart.finished(LESSON, 6));
    }

    @Test
    public void scavenger() {
        CourseStart.open(LESSON, 7);
        ObjectFindScavengerWorld world = ObjectFindScavengerGame.getInstance().getWorld();
        // an empty container opens and closes again
        for (Entity container : world.containers) {
            if (((Entity) container.getUserData()).getUserData() == null) {
                CourseStart.tap(container);
                CourseStart.run(2f);
                assertTrue(container.isTouchable());
                break;
            }
        }
        for (Entity container : world.containers) {
            if (((Entity) container.getUserData()).getUserData() != null) {
                CourseStart.tap(container);
                CourseStart.run(3f);
            }
        }
        assertEquals(world.itemNames.length, world.foundCount);
        assertEquals(100, CourseStart.finished(LESSON, 7));
    }

    @Test
    public void supermarket() {
        CourseStart.open(LESSON, 8);
        ObjectFindSupermarketWorld world = ObjectFindSupermarketGame.getInstance().getWorld();
        CourseStart.run(1f);
        ObjectFindSupermarketEntity wrong = toCart(world, false);
        CourseStart.run(1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        // the wrong item goes back onto its shelf and rests there: the place it is put back to
        // moves along with the shelf (it does not jump ahead of its shelf)
        assertTrue(world.shelfItems.contains(wrong));
        assertEquals(wrong.getOriginalX(), wrong.getX(), 1);
        for (int i = 0; i < ObjectFindSupermarketWorld.NUM_ANSWERS; i++) {
            toCart(world, true);
            CourseStart.run(3f);
            assertEquals(2, world.icons[i].getLevel());
        }
        // six right, one wrong
        assertEquals(85, CourseStart.finished(LESSON, 8));
    }

    /** Drags an item on a shelf in view to the cart: one the bubble asks for, or another one. */
    static ObjectFindSupermarketEntity toCart(ObjectFindSupermarketWorld world, boolean asked) {
        for (int tries = 0; tries < 100; tries++) {
            for (ObjectFindSupermarketEntity item : world.shelfItems) {
                if (item.getItemData().Name.equals(world.itemNames[world.itemIndex]) == asked
                        && item.getX() > 300 && item.getX() < 1000 && item.getVisibility() == 0) {
                    GdxDevice.drag(item.getCenterX(), item.getCenterY(), 600, 600, 4);
                    return item;
                }
            }
            CourseStart.run(0.2f);
        }
        throw new AssertionError("no such item in view");
    }

    @Test
    public void xray() {
        CourseStart.open(LESSON, 9);
        ObjectFindXrayWorld world = ObjectFindXrayGame.getInstance().getWorld();
        for (int l = 0; l < world.levelCount; l++) {
            CourseStart.run(2.5f);
            assertEquals(l, world.levelIndex);
            LevelListEntity right = null;
            LevelListEntity wrong = null;
            for (LevelListEntity gift : world.giftEntities) {
                if (gift.getTag().equals(world.levelNames[l])) {
                    right = gift;
                } else {
                    wrong = gift;
                }
            }
            // a wrong gift under the x-ray is not taken
            if (l == 0) {
                jump(world.frame, wrong);
                CourseStart.run(1f);
                assertTrue(world.entityList.contains(wrong));
                GdxDevice.drag(world.frame.getCenterX(), world.frame.getCenterY(), 950, 150, 1);
            }
            jump(world.frame, right);
            CourseStart.run(4f);
        }
        assertEquals(100, CourseStart.finished(LESSON, 9));
    }

    /** Drags the entity by its middle onto the other one in one move of the finger. */
    static void jump(Entity entity, Entity to) {
        GdxDevice.drag(entity.getCenterX(), entity.getCenterY(), to.getCenterX(), to.getCenterY(), 1);
        CourseStart.run(0.2f);
    }
}
