/*
 * Moves a bird entity vertically under a constant acceleration each frame while the world is
 * playing, and tilts it to follow its vertical speed. flap and the bounce methods overwrite one
 * velocity component and play a sound. update then caps the velocity, applies it and rotates the
 * bird.
 */
package com.obmebex.lms.course.object.collect.bird.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdGame;
import com.obmebex.lms.course.object.collect.bird.ObjectCollectBirdWorld;

public class ObjectCollectBirdBird extends SpineAnimationEntity {

	public final static int BOUNCE_UP = 0;
	public final static int BOUNCE_LEFT = 1;
	public final static int BOUNCE_DOWN = 2;
	
    /**
     * Several velocity constants below equal whole numbers times SCALE, e.g. 1764.7058 ≈ 200 ×
     * SCALE and 617.64703 ≈ 70 × SCALE.
     */
    public static final float SCALE = 8.823529f;
    
    private ObjectCollectBirdWorld mWorld = ObjectCollectBirdGame.getInstance().getWorld();

    private Vector2 velocity;
    private Vector2 acceleration;

    public ObjectCollectBirdBird(SpineAnimationEntity e) {
        super(e);
        // The world gets this entity in place of the one it was built from.
        mWorld.addEntity(this);
        mWorld.removeEntity(e);

        velocity = new Vector2(200, 0);
        acceleration = new Vector2(1764.7058f, 4058.8235f);

        setTouchPadding(-10);
    }

    public void bounceDown() {
    		playHit();
        velocity.y = 88.23529f;
        mWorld.playSound("bounce", 1);
    }

	public void bounceLeft() {
		playHit();
		velocity.x = -400;
		mWorld.playSound("bounce", 1);
	}
	
    public void bounceUp() {
        velocity.y = -617.64703f;
        mWorld.playSound("bounce", 1);
    }
    
    public void flap() {
        velocity.y = -882.3529f;
        mWorld.playSound("flap", 1);
    }

    public Vector2 getVelocity() {
        return velocity;
    }
    
	public void playHit() {
		playAnimation("hit");
	}
    
    public boolean isFastFalling() {
    	return velocity.y > 970.5882f;
    }
    
    public boolean isFalling() {
    	return velocity.y > 617.64703f;
    }

    @Override
    public void update(float deltaTime) {
        if (mWorld.isPlaying) {
            // With deltaTime 0.016, each step adds about 28.2 to x and 64.9 to y; positive y
            // counts as falling, per isFalling.
            velocity.add(acceleration.cpy().scl(deltaTime));
            // Only falling speed and rightward speed are capped, so bounceLeft's -400 climbs back
            // to 200 in about (200 + 400) / 1764.7 ≈ 0.34 s.
            if (velocity.y > 1764.7058f) {
                velocity.y = 1764.7058f;
            }
    		if(velocity.x > 200){
    			velocity.x = 200;
    		}
            
            // Only the vertical component moves the entity here.
            setY(getY() + velocity.y * deltaTime);

            float degree = getRotation();
            // Rising tilts at 600 degrees per second down to -20; only falling faster than
            // 970.5882 tilts back at 480 per second up to 90, so in between the angle holds.
            if (velocity.y < 0) {
                degree -= 600 * deltaTime;
                if (degree < -20) degree = -20;
            }
           
            if (isFastFalling()) {
            	degree += 480 * deltaTime;
            	if (degree > 90) degree = 90;
            }
            
            setRotation(degree);
        }
        super.update(deltaTime);
    }
}
