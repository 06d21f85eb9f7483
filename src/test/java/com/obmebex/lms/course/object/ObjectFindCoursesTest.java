package com.obmebex.lms.course.object;

import static com.obmebex.lms.course.object.ObjectCourses.assertFinished;
import static com.obmebex.lms.course.object.ObjectCourses.centre;
import static com.obmebex.lms.course.object.ObjectCourses.drag;
import static com.obmebex.lms.course.object.ObjectCourses.open;
import static com.obmebex.lms.course.object.ObjectCourses.run;
import static com.obmebex.lms.course.object.ObjectCourses.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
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

/**
 * J5, the courses "finding objects II" of lesson a6 from the app's start: each opened as its map
 * opens it, played to its end through its entities with a wrong move on the way, and its end
 * checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectFindCoursesTest {

    static final String LESSON = "a6";

    @Before
    public void startToLessonScreen() throws Exception {
        ObjectCourses.startToLessonScreen();
    }

    @Test
    public void ispyFindsThePicturesOfTheWord() throws Exception {
        int level = open(LESSON, "object.find.ispy", "ObjectFindIspyGame");
        ObjectFindIspyWorld world = ObjectFindIspyGame.getInstance().getWorld();
        assertEquals("ball", world.targetName);

        SpriteEntity wrong = null;
        for (SpriteEntity item : world.itemEntities) {
            if (!((JadeItemInfo) item.getUserData()).Attributes[0].equals("ball")) {
                wrong = item;
                break;
            }
        }
        tap(wrong, 1.5f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertTrue("a wrong picture can be tapped again after its shake", wrong.isTouchable());

        for (SpriteEntity item : world.itemEntities.toArray(new SpriteEntity[0])) {
            if (((JadeItemInfo) item.getUserData()).Attributes[0].equals("ball")) {
                tap(item, 1.5f);
            }
        }
        assertEquals(3, world.currentIconIndex);
        assertEquals(2, world.iconEntities[2].getLevel());
        assertFinished(LESSON, "ObjectFindIspyGame", level, world);
    }

    @Test
    public void roomMatchesTheWordsToTheFilms() throws Exception {
        open(LESSON, "object.find.room", "ObjectFindRoomGame");
        ObjectFindRoomWorld world = ObjectFindRoomGame.getInstance().getWorld();
        run(1f);

        // an object of no film is not taken
        drag(world.objects[3], centre(world.films[0]), 1f);
        assertEquals(-1, world.findFilmIndex(world.objects[3]));
        assertEquals(0, world.matchCount);
        assertEquals(0, world.objects[3].getVisibility());

        // two rounds of the three words; each match marks its film
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < ObjectFindRoomWorld.NUM_FILMS; i++) {
                drag(world.objects[i], centre(world.films[i]), 1.5f);
                assertEquals(3, world.films[i].getLevel());
            }
            assertEquals(round + 1, world.round);
            run(2.5f);
        }
    }

    @Test
    public void scavengerOpensTheContainersOfTheItems() throws Exception {
        int level = open(LESSON, "object.find.scavenger", "ObjectFindScavengerGame");
        ObjectFindScavengerWorld world = ObjectFindScavengerGame.getInstance().getWorld();
        assertEquals(6, world.containerCount);

        // an empty container opens and closes again
        Entity empty = null;
        for (Entity container : world.containers) {
            if (((Entity) container.getUserData()).getUserData() == null) {
                empty = container;
            }
        }
        tap(empty, 2f);
        assertTrue(empty.isTouchable());
        assertEquals(0, world.foundCount);

        for (Entity container : world.containers) {
            if (((Entity) container.getUserData()).getUserData() != null) {
                tap(container, 3f);
            }
        }
        assertEquals(3, world.foundCount);
        assertFinished(LESSON, "ObjectFindScavengerGame", level, world);
    }

    @Test
    public void supermarketPutsTheAskedGoodsInTheCart() throws Exception {
        open(LESSON, "object.find.supermarket", "ObjectFindSupermarketGame");
        ObjectFindSupermarketWorld world = ObjectFindSupermarketGame.getInstance().getWorld();
        run(1f);

        drag(onShelf(world, false), new Vector2(600, 600), 1f);
        assertEquals(1f, world.getIncorrectWeight(), 0);
        assertEquals(0, world.itemIndex);

        // the asked goods go to the cart, its icon lights and the bubble asks for the next
        drag(onShelf(world, true), new Vector2(600, 600), 3f);
        assertEquals(1, world.itemIndex);
        assertEquals(2, world.icons[0].getLevel());
        assertEquals(1f, world.getCorrectWeight(), 0);
    }

    /** An item on a shelf in view: one the bubble asks for, or another one. */
    static ObjectFindSupermarketEntity onShelf(ObjectFindSupermarketWorld world, boolean asked) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            for (ObjectFindSupermarketEntity item : world.shelfItems) {
                if (item.getItemData().Name.equals(world.itemNames[world.itemIndex]) == asked
                        && item.getX() > 50 && item.getX() < 1000) {
                    return item;
                }
            }
            run(0.2f);
        }
        throw new AssertionError("no such item in view");
    }

    @Test
    public void xrayFindsTheThingInTheGifts() throws Exception {
        int level = open(LESSON, "object.find.xray", "ObjectFindXrayGame");
        ObjectFindXrayWorld world = ObjectFindXrayGame.getInstance().getWorld();
        for (int l = 0; l < world.levelCount; l++) {
            run(2.5f);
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
            assertNotNull(right);
            // a wrong gift under the x-ray lights the red lamp and is not taken
            jump(world.frame, centre(wrong));
            run(1f);
            assertTrue(world.entityList.contains(wrong));
            jump(world.frame, new Vector2(950, 150));
            jump(world.frame, centre(right));
            run(4f);
        }
        assertFinished(LESSON, "ObjectFindXrayGame", level, world);
    }

    /** Drags the entity by its middle to the point in one move of the finger. */
    static void jump(Entity entity, Vector2 to) throws InterruptedException {
        Vector2 at = centre(entity);
        stubs.device.GdxDevice.drag(at.x, at.y, to.x, to.y, 1);
        run(0.2f);
    }
}
