/*
 * Plays lesson a2's courses with the static CourseStart helpers: world opens a level and casts its
 * world to the expected class, each test drives that world's public entities with drags, taps and
 * pauses, and assertFinished then checks the saved result and the world's counts of right and
 * wrong answers. Every test but the jungle makes one wrong move before the right ones, which is
 * why the expected wrong count is 1 there and 0 for the jungle. The tests read public fields of
 * each world, such as targets, orders and answer counts, so those must keep the meaning they have
 * here.
 */
package com.obmebex.lms.course.animal;

import static com.obmebex.lms.course.CourseStart.drag;
import static com.obmebex.lms.course.CourseStart.open;
import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.action.find.shelf.ActionFindShelfWorld;
import com.obmebex.lms.course.action.find.zoo.ActionFindZooWorld;
import com.obmebex.lms.course.action.find.zoo.entity.ActionFindZooAnimal;
import com.obmebex.lms.course.action.patch.theatre.ActionPatchTheatreWorld;
import com.obmebex.lms.course.ambulance.find.zoo.AmbulanceFindZooWorld;
import com.obmebex.lms.course.animal.collect.jungle.AnimalCollectJungleWorld;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingWorld;
import com.obmebex.lms.course.animal.find.fishing.entity.AnimalFindFishingEntity;
import com.obmebex.lms.course.animal.find.post.AnimalFindPostWorld;
import com.obmebex.lms.course.animal.match.home.AnimalMatchHomeWorld;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The animal and action courses of lesson a2 from the app's start: each opened as its map
 * opens it, played to its end through its entities with a wrong answer on the way, and its end
 * checked (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class AnimalCoursesTest {

    /**
     * Every course here is in lesson a2; world and assertFinished both read it.
     */
    static final String LESSON = "a2";

    @Before
    public void startApp() throws Exception {
        CourseStart.start();
    }

    /** The world of the course of that level of the lesson, opened from its map. */
    static <W> W world(int level, Class<W> type) {
        // type.cast throws ClassCastException if the level opens a different course, so level
        // numbers and world classes must agree.
        return type.cast(open(LESSON, level).getWorld());
    }

    /** The answers were counted, the score is saved, the next level open and the dialog up. */
    static void assertFinished(int level, int correct, int wrong) {
        // The saved result is only required to be above zero here, not an exact score.
        assertTrue(CourseStart.finished(LESSON, level) > 0);
        // The counts come from whatever game is current after finishing; the cast requires its
        // world to be a BaseEnglishWorld.
        BaseEnglishWorld world = (BaseEnglishWorld) GameManager.getInstance().getCurrentGame().getWorld();
        // A delta of 0 means the weights must match exactly: for the shelf, 3 right and 1 wrong.
        assertEquals(correct, world.getCorrectWeight(), 0);
        assertEquals(wrong, world.getIncorrectWeight(), 0);
    }

    @Test
    public void shelfFindsTheActorsDoingTheAction() throws Exception {
        ActionFindShelfWorld world = world(0, ActionFindShelfWorld.class);
        run(2.5f);
        for (Entity actor : world.actors) {
            // An actor's user data names what it is doing; the first actor that is not crying is
            // tapped once, as the wrong answer.
            if (!"crying".equals(actor.getUserData())) {
                tap(actor);
                break;
            }
        }
        run(1f);
        // Then every crying actor is tapped, a second apart; with 3 right expected, three actors
        // must be crying.
        for (Entity actor : world.actors) {
            if ("crying".equals(actor.getUserData())) {
                tap(actor);
                run(1f);
            }
        }
        assertFinished(0, 3, 1);
    }

    @Test
    public void zooFindsTheAnimalDoingEachAction() throws Exception {
        ActionFindZooWorld world = world(1, ActionFindZooWorld.class);
        for (ActionFindZooAnimal animal : world.animals) {
            // Any animal other than the current target is tapped once as the wrong answer.
            if (animal != world.target) {
                tap(animal);
                break;
            }
        }
        run(1f);
        for (int round = 0; round < 3; round++) {
            // words holds the rounds in play order; world.target is read again each round, so the
            // tap goes to that round's animal.
            assertEquals(world.words[round], world.currentWord);
            tap(world.target);
            run(3.5f);
        }
        assertFinished(1, 3, 1);
    }

    @Test
    public void theatrePatchesThePiecesIntoTheAction() throws Exception {
        ActionPatchTheatreWorld world = world(2, ActionPatchTheatreWorld.class);
        // The first piece's x is kept to check that the wrong drop onto shadow 2 sends it back.
        float x = world.entities[0].getX();
        drag(world.entities[0], world.shadows[2]);
        run(0.5f);
        assertEquals(x, world.entities[0].getX(), 0);
        // Piece i belongs on shadow i, for the three pieces.
        for (int i = 0; i < 3; i++) {
            drag(world.entities[i], world.shadows[i]);
            run(0.6f);
        }
        assertFinished(2, 3, 1);
    }

    @Test
    public void ambulanceTakesTheHurtAnimalEachRound() throws Exception {
        AmbulanceFindZooWorld world = world(3, AmbulanceFindZooWorld.class);
        // Four rounds, each after 4.5 seconds; animalOrder gives the index in animals of that
        // round's hurt animal.
        for (int round = 0; round < 4; round++) {
            run(4.5f);
            Entity hurt = world.animals[world.animalOrder.get(round)];
            if (round == 0) {
                // In round 0 the animal of round 1 is dragged first as the wrong answer.
                Entity well = world.animals[world.animalOrder.get(1)];
                drag(well, world.ambulanceOpen);
                run(1f);
            }
            drag(hurt, world.ambulanceOpen);
            // A long wait after each right drop, before the next round's 4.5 seconds.
            run(5.5f);
        }
        assertFinished(3, 4, 1);
    }

    @Test
    public void fishingCatchesTheNamedAnimalFourTimes() throws Exception {
        AnimalFindFishingWorld world = world(5, AnimalFindFishingWorld.class);
        // the hook goes where the finger taps: another animal is a miss
        AnimalFindFishingEntity other = null;
        // Polls up to 300 steps of 0.1 seconds (30 seconds) until some fish other than the target
        // is on screen; if several are, the last one in fishes is kept.
        for (int i = 0; i < 300 && other == null; i++) {
            run(0.1f);
            for (AnimalFindFishingEntity fish : world.fishes) {
                if (fish != world.targetFish && onScreen(fish)) {
                    other = fish;
                }
            }
        }
        tap(other);
        run(1.5f);
        // The miss must count exactly one wrong answer.
        assertEquals(1, world.getIncorrectWeight(), 0);
        // the named animal swims on while the hook goes down: a late hook is a miss too
        for (int i = 0; i < 900 && world.getCorrectWeight() < AnimalFindFishingWorld.NUM_ANSWERS; i++) {
            run(0.1f);
            // The target is tapped only while on screen, then 3 seconds pass; the loop ends once
            // NUM_ANSWERS are counted or after 900 steps.
            if (onScreen(world.targetFish)) {
                tap(world.targetFish);
                run(3f);
            }
        }
        // Here the saved result must equal CourseStart.score(world) exactly, not just be above
        // zero.
        assertEquals(CourseStart.score(world), CourseStart.finished(LESSON, 5));
        assertEquals(4, world.getCorrectWeight(), 0);
    }

    private static boolean onScreen(Entity fish) {
        // On screen means visibility 0 and the fish wholly between x 100 and 1100; a fish at x
        // 1000 with width 150 reaches 1150 and is not counted.
        return fish.getVisibility() == 0 && fish.getX() > 100 && fish.getX() + fish.getWidth() < 1100;
    }

    @Test
    public void jungleCollectsItsSevenAnimals() throws Exception {
        AnimalCollectJungleWorld world = world(4, AnimalCollectJungleWorld.class);
        // Level 4's world is checked to be the jungle before collecting.
        assertEquals("jungle", world.levelName);
        for (int i = 0; i < AnimalCollectJungleWorld.NUM_OBJECTS; i++) {
            tap(world.entities[i]);
            run(1.5f);
            // After each tap the icon with the same index must be at level 2.
            assertEquals(2, world.icons[i].getLevel());
        }
        // the jungle has no wrong answer: every animal found is collected
        assertFinished(4, 0, 0);
    }

    @Test
    public void postTakesEachLetterToItsAnimalsMailbox() throws Exception {
        AnimalFindPostWorld world = world(6, AnimalFindPostWorld.class);
        for (int i = 0; i < 3; i++) {
            run(0.5f);
            // Each round's letter is matched against the mailboxes' user data.
            String letter = world.letters[i];
            for (Entity mailbox : world.mailboxes) {
                // Only in round 0, the hand goes first to the first mailbox whose letter differs,
                // as the wrong drop.
                if (i == 0 && !letter.equals(mailbox.getUserData())) {
                    drag(world.hand, mailbox);
                    run(1f);
                    break;
                }
            }
            // No break here: the hand is dragged to every matching mailbox, so two mailboxes with
            // the same letter both get a drag.
            for (Entity mailbox : world.mailboxes) {
                if (letter.equals(mailbox.getUserData())) {
                    drag(world.hand, mailbox);
                }
            }
            run(2f);
        }
        assertFinished(6, 3, 1);
    }

    @Test
    public void homeTakesEachBabyToItsMother() throws Exception {
        AnimalMatchHomeWorld world = world(7, AnimalMatchHomeWorld.class);
        // Baby 0 of row 0 dropped on mother 1 is the wrong move; 12 right answers are expected
        // over the 4 by 3 babies.
        drag(world.babies[0][0], world.mommies[1]);
        run(1f);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                // a drag the loaded device lost is made again
                for (int k = 0; k < 3 && world.getCorrectWeight() < i * 3 + j + 1; k++) {
                    // The loop retries up to three times until the right count reaches i * 3 + j +
                    // 1, e.g. 6 for i 1, j 2; findEntity gives the house of row i.
                    drag(world.babies[i][j], world.findEntity("house", i));
                    run(2f);
                }
            }
        }
        assertFinished(7, 12, 1);
    }

    @Test
    public void babyFindsWhatEachBabyWants() throws Exception {
        BabyFindZooWorld world = world(8, BabyFindZooWorld.class);
        for (int i = 0; i < 5; i++) {
            run(1.5f);
            // The wanted item is the entity attached to the speech bubble, read again each round.
            Entity wanted = (Entity) world.bubbleItem.getAttachedEntity();
            if (i == 0) {
                // The wrong item is the first choice, or the second one when the first is the
                // wanted item.
                Entity other = world.choiceEntities[0] != wanted ? world.choiceEntities[0] : world.choiceEntities[1];
                drag(other, world.currentAnimal);
                run(1f);
            }
            drag(wanted, world.currentAnimal);
            run(3.5f);
        }
        assertFinished(8, 5, 1);
    }
}
