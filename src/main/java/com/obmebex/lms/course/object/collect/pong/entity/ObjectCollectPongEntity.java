/*
 * A ball sprite that moves by a velocity vector and spins while the world is running. launchRandom
 * and launchFromBar both set a velocity of length BALL_SPEED at an angle from ANGLE_MIN to
 * ANGLE_MAX degrees. Its y part is always negative, and its x part is positive below 90 degrees
 * and negative above it. resetOnBar parks the ball on the paddle with no motion. The move methods
 * flip the sign of one velocity component and keep its size.
 */
package com.obmebex.lms.course.object.collect.pong.entity;

import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongGame;
import com.obmebex.lms.course.object.collect.pong.ObjectCollectPongWorld;

public class ObjectCollectPongEntity extends SpriteEntity {

    private ObjectCollectPongWorld mWorld;

    public Vector2 velocity;

    public float ball_angle;

    public float rotationSpeed;

    public final static float BALL_SPEED = 500;
    public final static int ANGLE_MIN = 45;
    public final static int ANGLE_MAX = 135;
    public final static float MAX_SPEED_CHANGE = 300f;

    public ObjectCollectPongEntity(SpriteEntity e) {
        super(e);
        mWorld = ObjectCollectPongGame.getInstance().getWorld();
        mWorld.removeEntity(e);
        mWorld.addEntity(this);
        velocity = new Vector2();
    }

    public void moveLeft() {
        // Keeps the horizontal speed and forces it negative. moveRight and moveDown do the same
        // for +x and +y.
        velocity.x = Math.abs(velocity.x) * -1;
    }

    public void moveRight() {
        velocity.x = Math.abs(velocity.x);
    }

    public void launchFromBar() {
        float angle;
        // Distance from the ball centre back to the paddle's right edge: 0 at the right edge and
        // the paddle width at the left edge.
        float xPosition = mWorld.paddle.getX() + mWorld.paddle.getWidth() - mWorld.ball.getCenterX();
        if (xPosition < 0) {
            angle = ANGLE_MIN;
        } else if (xPosition > mWorld.paddle.getWidth()) {
            angle = ANGLE_MAX;
        } else {
            // For a 200-wide paddle with the ball centre 50 from the right edge, percent is 0.25,
            // which gives an angle of 67.5 degrees and a velocity of about (191, -462).
            float percent = xPosition / mWorld.paddle.getWidth();
            angle = percent * (ANGLE_MAX - ANGLE_MIN) + ANGLE_MIN;
        }

        // Because the angle stays in 45..135, sin is at least about 0.707, so y always moves in
        // the negative direction at 354 to 500 units per second.
        velocity.y = (float) Math.sin(Math.toRadians(angle)) * -BALL_SPEED;
        velocity.x = (float) Math.cos(Math.toRadians(angle)) * BALL_SPEED;
        Gdx.app.log("ObjectCollectPongEntity", "velocity is: " + velocity.y);

    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void resetOnBar() {
        // Centres the ball horizontally on the paddle and half its own height off the paddle's y.
        setCenter(mWorld.paddle.getX() + mWorld.paddle.getWidth() / 2f, mWorld.paddle.getY() - getHeight() / 2f);
        velocity.x = 0;
        velocity.y = 0;
        rotationSpeed = 0;
    }

    public void launchRandom() {
        // The angle is an integer from Randoms between the two limits, so launch directions come
        // in whole degrees.
        ball_angle = Randoms.intBetween(ANGLE_MIN, ANGLE_MAX);
        velocity.x = (float) Math.cos(Math.toRadians(ball_angle)) * BALL_SPEED;
        velocity.y = (float) Math.sin(Math.toRadians(ball_angle)) * -BALL_SPEED;

        // 1440 degrees per second is four turns a second; resetOnBar sets it back to zero.
        rotationSpeed = 1440f;
    }

    @Override
    public void update(float delta) {
        if (mWorld.running) {
            setY(getY() + velocity.y * delta);
            setX(getX() + velocity.x * delta);
            // The modulo keeps the stored rotation below one full turn.
            setRotation((getRotation() + rotationSpeed * delta) % 360);
        }
        // The superclass update still runs when the world is paused, but position and rotation do
        // not change.
        super.update(delta);
    }

    public void limitSpeedChange(float speedChange) {
        if (Math.abs(speedChange) > MAX_SPEED_CHANGE) {
            if (speedChange > 0) {

            } else {

            }
        }

        velocity.x = velocity.x;
    }

    public void moveDown() {
        velocity.y = Math.abs(velocity.y);
    }

}
