/*
 * Makes each puzzle piece a sprite that is drawn with the asset's shader and turns 90 degrees per
 * tap. A tap locks the piece and starts a tween toward the next angle, and the tween callback
 * unlocks it. A piece that lands on 360 leaves the world and adds to the world's solvedCount, and
 * the last one triggers onFinish.
 */
package com.obmebex.lms.course.object.puzzle.rotate.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.puzzle.rotate.ObjectPuzzleRotateAsset;
import com.obmebex.lms.course.object.puzzle.rotate.ObjectPuzzleRotateGame;
import com.obmebex.lms.course.object.puzzle.rotate.ObjectPuzzleRotateWorld;

public class ObjectPuzzleRotateEntity extends SpriteEntity implements GameEventListener {

    /** 旋转90度, 时间 */
    public static final float DURATION_ROTATE = 0.25f;

    private ObjectPuzzleRotateWorld mWorld;
    private ObjectPuzzleRotateAsset mAsset;

    public ObjectPuzzleRotateEntity(SpriteEntity sprite) {
        super(sprite);

        mWorld = ObjectPuzzleRotateGame.getInstance().getWorld();
        mAsset = ObjectPuzzleRotateGame.getInstance().getAsset();
    }

    @Override
    public void draw(Batch batch) {
        // The shader is set only for this sprite's draw and reset to null afterwards, so later
        // sprites use the batch default.
        batch.setShader(mAsset.shader);
        super.draw(batch);
        batch.setShader(null);
    }

    @Override
    public void onTouch(int eventId, float x, float y) {
        if (eventId == 1) {
            mWorld.disableHint();
            // The sound is chosen from the angle the tap is heading to: from 270 the piece reaches
            // 360 and plays the ding, from 90 or 180 a click.
            if (getRotation() + 90 == 360) {
                mWorld.playSound("ding_2");
            } else {
                mWorld.playSound("click_2");
            }
            // Touch stays off until the tween ends, so a second tap cannot start an overlapping
            // turn.
            setTouchable(false);
            BaseTween rotateTween = Tween.to(this, 4, DURATION_ROTATE)
                    .target(getRotation() + 90);
            addTween(rotateTween);
            rotateTween.setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    setTouchable(true);
                    if (getRotation() == 360) {
                        mWorld.removeEntity(ObjectPuzzleRotateEntity.this);
                        mWorld.solvedCount++;
                        if (mWorld.solvedCount >= ObjectPuzzleRotateWorld.NUM_ITEMS) {
                            mWorld.onFinish();
                        }
                    }
                }
            });
        }
    }

}
