/*
 * A Spine picture that replaces the layout's picture entity and turns single taps on its numbered
 * bounding boxes into placed count sprites. Each hit adds a sprite, speaks the next count, raises
 * the world's countPlaced, and disables that box, so each marker counts only once.
 */
package com.obmebex.lms.course.math.count.picture.entity;

import core.base.app.event.GameEventListener;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.math.count.picture.MathCountPictureGame;
import com.obmebex.lms.course.math.count.picture.MathCountPictureWorld;

public class MathCountPictureEntity extends SpineAnimationEntity implements GameEventListener {

    private MathCountPictureWorld mWorld;
    private int mNumItems;

    public MathCountPictureEntity(SpineAnimationEntity entity, int numItems) {
        super(entity.getX(), entity.getY(), entity.getAnimationData());
        mWorld = MathCountPictureGame.getInstance().getWorld();
        // The template is taken out of the world here, and the world adds this entity in its
        // place.
        mWorld.removeEntity(entity);
        mNumItems = numItems;
    }

    @Override
    public void onTouch(int clickCount, float x, float y) {
        switch(clickCount) {
        case 1:
            // Markers are tested in order and the loop stops at the first hit, so one tap places
            // at most one sprite.
            for (int i = 0; i < mNumItems; i ++) {
                String marker = "bb_" + (i + 1);    // markers are 1 based
                if (hitTest(marker, x, y)) {
                    mWorld.addCountSprite(i);   // items are 0 based
                    // The count is read before the increment, so the first tap says "1".
                    mWorld.playSounds(String.valueOf(mWorld.countPlaced + 1));
                    mWorld.countPlaced ++;
                    getBoundingBox(marker).setEnabled(false);
                    break;
                }
            }
            break;
        default:
            break;
        }
    }
}
