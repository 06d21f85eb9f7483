/*
 * Runs a round of a two-seat shooting game. Entering the world takes the first three game
 * arguments as items and draws a doubled background. Starting the game builds a "parent" container
 * from the left positions and a "child" container from the right ones, then plays a bilingual
 * prompt. The containers ask the world for the opposing plane and for whether either seat has
 * reached the winning score, which ends the game once.
 */
package com.obmebex.lms.course.family.select.shoot;

import common.engine.core.hint.BilingualHint;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;
import com.obmebex.lms.course.family.select.shoot.container.FamilySelectShootContainer;

import java.util.Arrays;

public class FamilySelectShootWorld extends FamilyGameBaseWorld {

    // 角色旋转角度
    private static final float ROTATION_RIGHT = 90;
    /**
     * Containers use rotation / 90 as a direction sign, which is +1 for the left seat and -1 for
     * the right.
     */
    private static final float ROTATION_LEFT = -90;

    // 目标位置数目，没有个数变化，只有位置变化
    private static final int POSITION_COUNT = 3;

    // 获胜的得分
    private static final int WIN_COUNT = 5;

    private FamilySelectShootContainer pContainer;

    private FamilySelectShootContainer cContainer;

    private String[] itemNames;

    /**
     * Makes the end-of-game step in initBackground run only once, and onEnter resets it.
     */
    private boolean finished;

    /*********************************************************************************
     *
     * Constructor
     *
     *********************************************************************************/
    public FamilySelectShootWorld(JadeAsset asset) {
        super(asset);
    }

    /*********************************************************************************
     *
     *
     * Initialize
     ********************************************************************************/
    private void initHints() {
        // Builds the right seat, whose plane sits at right_plane_pos and whose bullets are aimed
        // at the left plane's position.
        Vector2[] pos = new Vector2[POSITION_COUNT];
        for (int i = 0; i < POSITION_COUNT; i++) {
            pos[i] = findEntity("right_pos", i).getPosition();
        }
        Vector2 planePos = findEntity("right_plane_pos").getPosition();
        Vector2 bulletTarget = findEntity("left_plane_pos").getPosition();

        cContainer = new FamilySelectShootContainer("child", pos, planePos, bulletTarget, ROTATION_LEFT, itemNames);
    }

    /**
     * The left container is built before the right one, and both read itemNames, so
     * initChoiceButtons must already have run in onEnter.
     */
    private void loadSounds() {
        initSkipButton();
        initHints();
    }

    private void initSkipButton() {
        Vector2[] pos = new Vector2[POSITION_COUNT];
        for (int i = 0; i < POSITION_COUNT; i++) {
            pos[i] = findEntity("left_pos", i).getPosition();
        }
        Vector2 planePos = findEntity("left_plane_pos").getPosition();
        Vector2 bulletTarget = findEntity("right_plane_pos").getPosition();

        pContainer = new FamilySelectShootContainer("parent", pos, planePos, bulletTarget, ROTATION_RIGHT, itemNames);

    }

    private void initChoiceButtons() {
        // 拿到前n个元素
        this.itemNames = Arrays.copyOfRange(game.getArguments(), 0, POSITION_COUNT);
        finished = false;
    }

    /**
     * Adds the background skeleton twice at the world centre, the second copy turned 180 degrees,
     * and both copies loop their idle animation.
     */
    private void createBackButton() {
        // 背景
        SpineAnimationEntity moonSpine = new SpineAnimationEntity(asset.getSpineData("background"));
        moonSpine.setCenter(getWidth() / 2, getHeight() / 2);
        moonSpine.setAnimation("idle", true);
        moonSpine.play();
        addEntity((Entity) moonSpine);
        // 旋转180度的背景

        SpineAnimationEntity moonSpine180 = new SpineAnimationEntity(asset.getSpineData("background"));
        moonSpine180.setCenter(getWidth() / 2, getHeight() / 2);
        moonSpine180.setRotation(180);
        moonSpine180.setAnimation("idle", true);
        moonSpine180.play();
        addEntity((Entity) moonSpine180);

    }

    /*********************************************************************************
     *
     *
     * Super
     ********************************************************************************/
    @Override
    public void onEnter() {
        super.onEnter();
        initChoiceButtons();
        createBackButton();
    }

    @Override
    protected void onStartGame() {
        loadSounds();
        playVoice(new BilingualHint(
                asset.getSound("family.select.shoot"),
                asset.getSound("family.select.shoot_en")
        ));
    }

    /**
     * Returns true once either seat has 5 or more points, and a container checks it after each
     * hit.
     */
    public boolean initBgm() {
        return (pContainer.getScore() >= WIN_COUNT || cContainer.getScore() >= WIN_COUNT);
    }

    /**
     * Only the first call disables touch and plays the winning side's sound. The left seat is
     * checked first, so it counts as the winner if both qualify.
     */
    public void initBackground() {
        if (!finished) {
            disableTouch();
            if (pContainer.getScore() >= WIN_COUNT) {
                this.getSoundFor("parent");
            } else {
                this.getSoundFor("child");
            }
        }
        finished = true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    // 返回另一方的飞机
    public SpineAnimationEntity onChoiceSelected(String side) {
        if (side.equals("parent")) {
            return cContainer.getPlane();
        } else {
            return pContainer.getPlane();
        }
    }
}
