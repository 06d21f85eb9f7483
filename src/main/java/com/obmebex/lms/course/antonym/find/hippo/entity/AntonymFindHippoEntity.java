/*
 * Wraps the hippo's spine entity to judge taps. A tap inside the left picture's bounding box
 * selects pair slot 1, and anywhere else selects slot 0. The chosen word is then compared with the
 * world's target word for the round, and the world shows the correct or the wrong feedback.
 */
package com.obmebex.lms.course.antonym.find.hippo.entity;

import core.base.app.event.GameEventListener;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.antonym.find.hippo.AntonymFindHippoGame;
import com.obmebex.lms.course.antonym.find.hippo.AntonymFindHippoWorld;

/**
 * 实体
 *
 */
public class AntonymFindHippoEntity extends SpineAnimationEntity implements GameEventListener {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Read through the game instance, so the game and its world must exist before the hippo is
     * wrapped.
     */
    private AntonymFindHippoWorld mWorld = AntonymFindHippoGame.getInstance().getWorld();

    public AntonymFindHippoEntity(SpineAnimationEntity e) {
        super(e);

        // The world ends up holding this wrapper instead of the original entity.
        mWorld.addEntity(this);
        mWorld.removeEntity(e);

    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        if (pointer == 1) {
            // 左侧图片对应下标1
            int selectIndex = hitTest("bb_left_pic", x, y) ? 1 : 0;

            if (mWorld.wordPairs[mWorld.currentIndex][selectIndex].equals(mWorld.words[mWorld.currentIndex])) {
                // 答对了
                mWorld.showCorrectAnswer(selectIndex);
            } else {
                // 答错了
                mWorld.showWrongAnswer();
            }
        }
    }

}
