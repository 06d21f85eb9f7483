/*
 * A paddle sprite that follows horizontal drags inside the pong world. A touch down (event 1)
 * records the finger x and the bar x. Each touch move (event 2) shifts the bar by the finger's
 * displacement and clamps it between the world margins. The same move also launches the ball if it
 * is not moving and kills any running world tween, so the drag decides the final position.
 */
package com.obmebex.lms.course.object.collect.pong.entity;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongGame;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongWorld;

public class ObjectCollectPongBar extends SpriteEntity implements GameEventListener {

    public float originClickX;

    public float originPositionX;

    public float relativePositionX;

    public ObjectCollectPongWorld mWorld;

    /**
     * Takes the place of the given sprite in the world's entity list, so the game singleton must
     * already hold a world when this runs.
     */
    public ObjectCollectPongBar(SpriteEntity e) {
        super(e);
        mWorld = ObjectCollectPongGame.getInstance().getWorld();
        mWorld.removeEntity(e);
        mWorld.addEntity(this);
    }

    @Override
    public void onTouch(int eventType, float x, float y) {
        if (eventType == 1) {
            Gdx.app.log("ObjectCollectPongBar", "it is touch down !");
            originClickX = x;
            originPositionX = getX();
        }
        if (eventType == 2) {

            Gdx.app.log("ObjectCollectPongBar", "it is touch move !");
            // Offset is measured from the touch-down point, not the previous move: down at x=100
            // with the bar at 200, then a move to x=130 gives 230.
            relativePositionX = x - originClickX;
            float newPositionX = originPositionX + relativePositionX;
            if (mWorld.ball.getVelocity().len() == 0) {

                mWorld.ball.launchRandom();
            }
            // With margin 20 and world width 800, a 120-wide bar is held between x=20 and x=660.
            if (newPositionX < mWorld.margin) {
                newPositionX = mWorld.margin;
            } else if (newPositionX + getWidth() > mWorld.getWidth() - mWorld.margin) { //防止移动到右边过界
                newPositionX = mWorld.getWidth() - mWorld.margin - getWidth();
            }
            //如果tween正在执行，停止当前动画
            if (mWorld.tween != null && !mWorld.tween.isFinished()) {
                mWorld.tween.kill();
            }
            setX(newPositionX);
        }
    }

}
