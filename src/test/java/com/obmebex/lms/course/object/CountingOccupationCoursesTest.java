/*
 * Plays lesson a5 levels 0 to 4: two counting collections, picture counting, the closet and the
 * dress-up. All of them use the static helpers of CourseStart. Each test first checks the content
 * the level is set up with (five fries or stars, answer 5, the doctor). It then plays, in most
 * tests after one wrong move, and compares the value of finished with score(world). The expected
 * score is therefore computed from the world's own state after play, not written as a fixed
 * number.
 */
package com.obmebex.lms.course.object;

import static com.obmebex.lms.course.CourseStart.centre;
import static com.obmebex.lms.course.CourseStart.drag;
import static com.obmebex.lms.course.CourseStart.finished;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.score;
import static com.obmebex.lms.course.CourseStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.math.collect.fry.MathCollectFryWorld;
import com.obmebex.lms.course.math.collect.star.MathCollectStarWorld;
import com.obmebex.lms.course.math.count.picture.MathCountPictureWorld;
import com.obmebex.lms.course.occupation.find.closet.OccupationFindClosetWorld;
import com.obmebex.lms.course.occupation.find.closet.entity.OccupationFindClosetEntity;
import com.obmebex.lms.course.occupation.match.dressup.OccupationMatchDressupWorld;
import com.obmebex.lms.course.occupation.match.dressup.entity.OccupationMatchDressupEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The counting and occupation courses of lesson a5 from the app's start: each opened
 * as its map opens it, played to its end through its entities with a wrong move on the way where
 * the course has one, and its end checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class CountingOccupationCoursesTest {

    /**
     * Shared by all tests, so every level number here is a level of this one lesson.
     */
    static final String LESSON = "a5";

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    @Test
    public void fryPutsEachFryInTheNextPlaceOfTheBoxes() throws Exception {
        MathCollectFryWorld world = (MathCollectFryWorld) open(LESSON, 0).getWorld();
        assertEquals(5, world.fryCount);
        for (int i = 0; i < world.fryCount; i++) {
            // Every fry is dropped on the same point, (600, 400). The world must still put the
            // i-th fry in the i-th place, which the check on targetSprites[i] confirms.
            drag(world.fryEntities[i], new Vector2(600, 400));
            run(1.5f);
            assertEquals(i + 1, world.collectedCount);
            assertEquals(0, world.targetSprites[i].getVisibility());
        }
        // score(world) is read after play, so the test accepts any count of wrong moves, as long
        // as the saved score agrees with the world.
        assertEquals(score(world), finished(LESSON, 0));
    }

    @Test
    public void starFillsTheBottleAndCounts() throws Exception {
        MathCollectStarWorld world = (MathCollectStarWorld) open(LESSON, 1).getWorld();
        assertEquals(5, world.starCount);
        for (int i = 0; i < world.starCount; i++) {
            // Each star gets 2.5 seconds, enough for the count and the numberList level to reach i
            // + 1.
            drag(world.starEntities[i], new Vector2(600, 400));
            run(2.5f);
            assertEquals(i + 1, world.checkedCount);
            assertEquals(i + 1, world.numberList.getLevel());
        }
        assertEquals(score(world), finished(LESSON, 1));
    }

    @Test
    public void pictureTakesTheNumberOfItsThings() throws Exception {
        MathCountPictureWorld world = (MathCountPictureWorld) open(LESSON, 2).getWorld();
        assertEquals(5, world.answer);
        // tapping a thing of the picture puts its number on it
        Vector2 thing = world.findEntity("count_a").getPosition().cpy().add(45, 45);
        stubs.device.GdxDevice.tap(thing.x, thing.y);
        run(0.5f);
        assertEquals(1, world.countPlaced);

        EntitySet right = null;
        // A single pass over the sets. It remembers the set whose user data equals the answer, and
        // taps the first other set only while the incorrect weight is still 0, so exactly one
        // wrong tap is made.
        for (EntitySet choice : world.entitySets) {
            if ((int) choice.getUserData() == world.answer) {
                right = choice;
            } else if (world.getIncorrectWeight() == 0) {
                tap(choice);
                run(1f);
            }
        }
        assertEquals(1f, world.getIncorrectWeight(), 0);
        tap(right);
        run(2f);
        assertEquals(score(world), finished(LESSON, 2));
    }

    @Test
    public void closetDressesTheChildForTheOccupation() throws Exception {
        OccupationFindClosetWorld world = (OccupationFindClosetWorld) open(LESSON, 3).getWorld();
        assertEquals("doctor", world.occupationName);
        // a piece of another occupation goes back to the closet
        OccupationFindClosetEntity wrong = world.itemEntities[1][1];
        Vector2 place = wrong.getPosition().cpy();
        drag(wrong, centre(wrong.getDisplay()));
        // After 3 seconds the piece must be back at its copied place, with selectedIndex still 0.
        run(3f);
        assertEquals(place, wrong.getPosition());
        assertEquals(0, world.selectedIndex);
        assertEquals(1f, world.getIncorrectWeight(), 0);

        // Row 0's pieces go in part order, and selectedIndex must follow each placement.
        for (int part = 0; part < OccupationFindClosetWorld.NUM_ITEMS; part++) {
            OccupationFindClosetEntity piece = world.itemEntities[0][part];
            drag(piece, centre(piece.getDisplay()));
            run(1.5f);
            assertEquals(part + 1, world.selectedIndex);
        }
        run(2f);
        assertEquals(score(world), finished(LESSON, 3));
    }

    @Test
    public void dressupPutsEachPieceOnTheBody() throws Exception {
        OccupationMatchDressupWorld world = (OccupationMatchDressupWorld) open(LESSON, 4).getWorld();
        run(1f);
        // a piece dropped away from its place goes back
        OccupationMatchDressupEntity first = world.entities[0][0];
        Vector2 place = first.getPosition().cpy();
        // (1100, 100) is away from the piece's display, so the drop is wrong.
        drag(first, new Vector2(1100, 100));
        run(1f);
        assertEquals(place, first.getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int round = 0; round < OccupationMatchDressupWorld.NUM_ROUNDS; round++) {
            assertEquals(round, world.roundIndex);
            // choicesPerRound sets how many pieces each round has, so rounds can differ in length.
            for (int i = 0; i < world.choicesPerRound[round]; i++) {
                OccupationMatchDressupEntity piece = world.entities[round][i];
                drag(piece, centre(piece.getDisplayEntity()));
                run(1f);
            }
        }
        // This checks with at least and not with an exact value, so the index only has to reach
        // NUM_ROUNDS.
        assertTrue(world.roundIndex >= OccupationMatchDressupWorld.NUM_ROUNDS);
        run(1f);
        assertEquals(score(world), finished(LESSON, 4));
    }
}
