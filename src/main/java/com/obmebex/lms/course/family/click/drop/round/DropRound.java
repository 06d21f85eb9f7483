/*
 * Runs one player's side of the drop game on top of ScoreBoard: it draws a word from a random pool
 * and builds three ItemColumns whose shadows are textured for that word. onAnswer adds a point and
 * plays sounds for a correct answer or a buzz for a wrong one. It then either ends the game at ten
 * points or clears the columns and, after 0.3 seconds, draws the next word and rebuilds them.
 * waiting is true during that gap, and startTime is reset at construction and by each column tap.
 */
package com.obmebex.lms.course.family.click.drop.round;

import core.base.app.util.Randoms;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.family.base.FamilyGameBaseGame;
import com.obmebex.lms.course.family.base.board.ScoreBoard;
import com.obmebex.lms.course.family.base.entity.ScoreEntity;
import com.obmebex.lms.course.family.click.drop.FamilyClickDropGame;
import com.obmebex.lms.course.family.click.drop.FamilyClickDropWorld;
import com.obmebex.lms.course.family.click.drop.column.ItemColumn;

import java.util.Arrays;

public class DropRound extends ScoreBoard {

    /**
     * Typed reference to the drop world, used alongside the inherited world field.
     */
    private FamilyClickDropWorld world2;

    private Randoms.Pool<String> wordBag;
    private String currentWord;
    private Vector2[] columnPositions;
    private float direction;
    private boolean waiting;

    private int[] itemCounts;
    private ItemColumn[] columns;
    private long startTime;

    public DropRound(String side, float direction, Vector2[] columnPositions) {
        super(FamilyClickDropGame.getInstance().getWorld(), side);
        world2 = FamilyClickDropGame.getInstance().getWorld();
        this.direction = direction;
        this.columnPositions = columnPositions;
        // The pool gets its own copy of the world's item names.
        wordBag = Randoms.createPool(Arrays.copyOf(world2.itemNames, world2.itemNames.length));
        currentWord = wordBag.next();
        waiting = false;
        startTime = TimeUtils.millis();
        initColumns();
    }

    private void initColumns() {
        // Each column's capacity is random; the middle column (i == 1) uses an upper bound of 3
        // instead of 4.
        itemCounts = new int[3];
        for (int i = 0; i < itemCounts.length; i++) {
            if (i == 1) {
                itemCounts[i] = Randoms.nextInt(1, 3, true);
            } else {
                itemCounts[i] = Randoms.nextInt(1, 4, true);
            }
        }

        columns = new ItemColumn[3];
        for (int i = 0; i < columns.length; i++) {
            int capacity = itemCounts[i];
            // One shadow per capacity slot, so a column's shadow count always equals its capacity.
            SpriteEntity[] shadows = new SpriteEntity[capacity];
            for (int j = 0; j < capacity; j++) {
                shadows[j] = new SpriteEntity(world2.getAsset().getTextureRegion(currentWord + "_shadow"));
            }
            Vector2 origin = columnPositions[i];
            ItemColumn column = new ItemColumn(this, shadows, origin, direction, capacity);
            columns[i] = column;
        }
    }

    private void nextRound() {
        // Old columns are cleared at once, but the new word and columns only appear when the
        // scheduled task runs, with waiting set until then.
        waiting = true;
        for (ItemColumn column : columns) {
            column.clear();
        }
        world2.schedule(new Runnable() {
            @Override
            public void run() {
                currentWord = wordBag.next();
                waiting = false;
                initColumns();
            }
        }, 0.3f);
    }

    public String getCurrentWord() {
        return currentWord;
    }

    public long getStartTime() {
        return startTime;
    }

    public ItemColumn[] getColumns() {
        return columns;
    }

    public boolean isWaiting() {
        return waiting;
    }

    /**
     * The parent's score sits 100 left of centre turned -90 degrees, and the child's sits 100
     * right of centre turned 90.
     */
    @Override
    protected void setupScore() {
        score = 0;
        if (side.equals("parent")) {
            scoreEntity = new ScoreEntity((FamilyGameBaseGame) world.getGame(), 90, new Vector2(world.getWidth() / 2 - 100, world.getHeight() / 2));
            scoreEntity.setRotation(-90);
        } else {
            scoreEntity = new ScoreEntity((FamilyGameBaseGame) world.getGame(), -90, new Vector2(world.getWidth() / 2 + 100, world.getHeight() / 2));
            scoreEntity.setRotation(90);
        }
        world.addEntity(scoreEntity);
    }

    public void onAnswer(boolean isCorrect) {
        if (isCorrect) {
            // A wrong answer costs no points; the tenth correct answer ends the game for this side
            // instead of starting another round.
            scoreEntity.setScore(++score);
            world2.playSounds(currentWord);
            world2.playSound("correct");
            if (score >= 10) {
                world2.endGame(side);
            } else {
                nextRound();
            }
        } else {
            world2.playSound("wrong_s");
            nextRound();
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
