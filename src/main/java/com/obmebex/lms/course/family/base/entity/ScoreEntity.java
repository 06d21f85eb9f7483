/*
 * Shows a score of up to two digits as a pair of digit sprites over a 150 by 250 placeholder
 * centered at a given point. The constructor loads the ten textures score_number_0 to
 * score_number_9 and adds both sprites to the world itself. setScore splits the value into tens
 * and units, moves the sprites, swaps their textures and gives a short sideways nudge to each
 * digit that changed. The rotation passed in sets the sprites' angle and the sign of both the
 * nudge and the stacking offset.
 */
package com.obmebex.lms.course.family.base.entity;

import app.base.gdx.motion.entity.core.EntityMotion;
import engine.kit.base.motion.core.MotionGroup;
import engine.kit.base.motion.core.MotionSequence;
import app.base.gdx.motion.entity.move.MoveMotion;

import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.family.base.FamilyGameBaseAsset;
import com.obmebex.lms.course.family.base.FamilyGameBaseGame;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;

/**
 * 分数的显示
 */
public class ScoreEntity extends PlaceholderEntity {

    private FamilyGameBaseGame game;
    private FamilyGameBaseWorld world;
    private FamilyGameBaseAsset asset;

    /**
     * Tens and units of the value being shown, as set by setDigits.
     */
    private int[] mPHNumArray = new int[2];
    /**
     * Digits from the previous setScore, starting at 0 and 0, so only changed digits animate.
     */
    private int[] mCachedNumber = new int[2];
    private TextureRegion[] regions;
    private SpriteEntity[] characters;
    private float rotation;
    private int score;

    private static final float REGION_WIDTH = 150f;
    private static final float REGION_HEIGHT = 150f;
    private static final int NUM_REGION = 10;
    private static final int NUM_CHARACTER = 2;

    public ScoreEntity(FamilyGameBaseGame game, float rotation, Vector2 position) {
        this.game = game;
        this.world = (FamilyGameBaseWorld)game.getWorld();
        this.asset = (FamilyGameBaseAsset)game.getAsset();
        this.rotation = rotation;
        score = 0;

        // all region
        regions = new TextureRegion[NUM_REGION];
        for(int i = 0 ; i < NUM_REGION ; i++) {
            regions[i] = asset.getTextureRegion("score_number_" + i);
        }

        setWidth(REGION_WIDTH);
        setHeight(250f);
        setCenter(position);

        // character number entity
        characters = new SpriteEntity[NUM_CHARACTER];
        for (int i = 0; i < NUM_CHARACTER; i++) {
            SpriteEntity character = new SpriteEntity(regions[0]);
            character.setRotation(rotation);
            world.addEntity(character);
            characters[i] = character;
        }

        characters[0].setVisibility(1);
        characters[1].setVisibility(0);

        // Only the second sprite is centered here; the first keeps its default position until
        // setScore places it.
        characters[1].setCenter(position.x, position.y);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }

    /**
     * Two moves in sequence: along x by offset times rotation/90 (+20 for rotation 90, -20 for
     * -90) with Cubic.OUT over a quarter of duration, then back to the x and y read now with
     * Cubic.IN over another quarter; for 0.2 seconds each leg takes 0.05.
     */
    private EntityMotion createTween(Entity sprite, float offset, float duration) {
        MotionGroup<MotionSequence> timeline = new MotionSequence();
        EntityMotion firstPartTween = new MoveMotion(sprite)
                .to(sprite.getX() + rotation / 90.0f * offset, sprite.getY());

        return timeline
                .push(((MoveMotion) firstPartTween.setDuration(duration / 4)).ease(Cubic.OUT))
                .push(((MoveMotion) new MoveMotion(sprite)
                        .to(sprite.getX(), sprite.getY())
                        .setDuration(duration / 4)).ease(Cubic.IN));
    }

    private void setDigits(int number) {
        // Values above 99 show as 99; for 47 the tens digit is 4 and the units 47 - 40 = 7.
        if(number > 99) {
            number = 99;
        }
        mPHNumArray[0] = number / 10;
        mPHNumArray[1] = number - mPHNumArray[0] * 10;
    }

    public void setScore(int score) {
        this.score = score;
        // The digit count of the decimal form picks the layout: one digit recenters the second
        // sprite, more digits stack the two along y.
        int len = String.valueOf(score).length();
        if(len == 1)
        {
            characters[0].setVisibility(1);
            characters[1].setVisibility(0);
            characters[1].setCenter(getCenterX(), getCenterY());
        }
        else
        {
            characters[0].setVisibility(0);
            characters[1].setVisibility(0);
            // Offsets are 50 times rotation/90, so with rotation 90 the tens sprite sits at
            // centerY - 50 and the units at centerY + 50; -90 swaps them.
            characters[0].setCenter(getCenterX(), getCenterY() - rotation / 90.0f * 50);
            characters[1].setCenter(getCenterX(), getCenterY() + rotation / 90.0f * 50);
        }

        setDigits(score);
        for (int i = 0; i < NUM_CHARACTER; i++) {

            // first set the image
            TextureRegion imageRegion = regions[mPHNumArray[i]];
            characters[i].setRegion(imageRegion);

            // check number is change or not
            if (mCachedNumber[i] != mPHNumArray[i]) {
                EntityMotion tween = createTween(characters[i], 20, 0.2f);
                tween.start();
            }

            mCachedNumber[i] = mPHNumArray[i];
        }
    }

    // 用于动画的移除
    public void removeCharacters() {
        // Only the digit sprites leave here; the placeholder itself is removed by whoever added
        // it.
        for (SpriteEntity sprite : characters)
        {
            world.removeEntity(sprite);
        }
    }
}
