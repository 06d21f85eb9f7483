/*
 * Runs a two-player click-jump round, with a parent side on the left and a child side on the
 * right. onEnter takes the first three game arguments as words and starts the scene animations.
 * onStartGame builds one FamilyClickJumpLevel per side from the asset positions and plays the
 * bilingual hint. update ticks both levels every frame until a result exists, and onChoiceSelected
 * keeps the first side reported, stops ticking, disables touch and passes that side to getSoundFor
 * after half a second.
 */
package com.obmebex.lms.course.family.click.jump;

import common.engine.core.hint.BilingualHint;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;
import com.obmebex.lms.course.family.click.jump.level.FamilyClickJumpLevel;

import java.util.Arrays;

public class FamilyClickJumpWorld extends FamilyGameBaseWorld {

    public static final int BUTTON_NUM = 3;

    private static final float PARENT_ROTATION = 90f;
    private static final float CHILD_ROTATION = -90f;

    private FamilyClickJumpLevel parentSide;
    private FamilyClickJumpLevel childSide;

    private String[] words;
    private boolean finished;
    private String result;

    public FamilyClickJumpWorld(FamilyClickJumpAsset asset) {
        super(asset);
    }

    private void initBgm(){
        Vector2[] buttonPos = new Vector2[BUTTON_NUM];
        for (int i = 0; i < BUTTON_NUM; i++) {
            // Asset names number the buttons from 1, hence i + 1.
            buttonPos[i] = findEntity("right_button" + (i + 1)).getPosition();
        }
        // The start entity's centre, not its position, is passed as the level's offset.
        Vector2 rabbitOffset = findEntity("right_start").getCenter();
        childSide = new FamilyClickJumpLevel("child", words, buttonPos, rabbitOffset, CHILD_ROTATION);
    }

    private void initBackground() {
        initHints();
        initBgm();
    }

    private void initHints() {
        Vector2[] buttonPos = new Vector2[BUTTON_NUM];
        for (int i = 0; i < BUTTON_NUM; i++) {
            buttonPos[i] = findEntity("left_button" + (i + 1)).getPosition();
        }
        Vector2 rabbitOffset = findEntity("left_start").getCenter();
        parentSide = new FamilyClickJumpLevel("parent", words, buttonPos, rabbitOffset, PARENT_ROTATION);
    }

    private void loadSounds() {
        // If fewer than three arguments exist, copyOfRange pads words with null.
        words = Arrays.copyOfRange(game.getArguments(), 0, BUTTON_NUM);
        finished = false;
        result = null;
    }

    private void initSkipButton() {
        SpineAnimationEntity sceneLeft = (SpineAnimationEntity) findEntity("scene_left");
        sceneLeft.setAnimation("idle1", true);
        sceneLeft.addAnimation("idle2", true);
        sceneLeft.play();

        SpineAnimationEntity sceneRight = (SpineAnimationEntity) findEntity("scene_right");
        sceneRight.setAnimation("idle1", true);
        sceneRight.addAnimation("idle2", true);
        sceneRight.play();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        loadSounds();
        initSkipButton();
    }

    @Override
    protected void onStartGame() {
        // Levels exist only from here on; until then update returns early because a side is still
        // null.
        initBackground();

        playVoice(new BilingualHint(asset.getSound("family.click.jump"), asset.getSound("family.click.jump_en")));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        if (parentSide == null || childSide == null) {
            return;
        }
        if (!finished) {
            parentSide.tick(delta);
            childSide.tick(delta);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    public void onChoiceSelected(final String side) {
        // Only the first call counts; result stays set, so later calls do nothing.
        if (result == null) {
            result = side;
            finished = true;
            disableTouch();
            schedule(new Runnable() {
                @Override
                public void run() {
                    getSoundFor(result);
                }
            }, 0.5f);
        }
    }

}
