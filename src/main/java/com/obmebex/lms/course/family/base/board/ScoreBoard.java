/*
 * Keeps one player's score and owns that side's ScoreEntity digit display, whose place and
 * rotation depend on the side string. The effect helpers use the same world and its tween manager
 * to add star bursts and rotation tweens to any entity. remove takes the display out of the world
 * and also drops its digit sprites, which the world holds as separate entities.
 */
package com.obmebex.lms.course.family.base.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.util.Randoms;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.course.family.base.FamilyGameBaseGame;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;
import com.obmebex.lms.course.family.base.entity.ScoreEntity;

public class ScoreBoard {

    /**
     * Distance in world units from the edges to the display's center, e.g. x = 150 and y = world
     * height - 150 for "parent".
     */
    private final static float SCORE_OFFSET = 150;  // 确定数字的位置

	/**
	 * Bounds of the random speed, in degrees per second, that spinOnce divides its swing angle by.
	 */
	private final static float MIN_SPIN_SPEED = 10;
	private final static float MAX_SPIN_SPEED = 20;

	protected FamilyGameBaseWorld world;

	protected int score;
    protected String side;
	protected ScoreEntity scoreEntity;

    public ScoreBoard(FamilyGameBaseWorld world, String side) {
        this.world = world;
		this.side = side;  // parent or child
        setupScore();
    }

    /**
     * Any side string other than "parent" gets the opposite corner, at width - 150 and 150, with
     * the rotations mirrored.
     */
    protected void setupScore() {
        score = 0;
        // 分数初始化
        if (side.equals("parent")) {  // 上方
            scoreEntity = new ScoreEntity((FamilyGameBaseGame)world.getGame(), 90, new Vector2(SCORE_OFFSET, world.getHeight() - SCORE_OFFSET));
            scoreEntity.setRotation(-90f);
        }
        else {  // 下方
            scoreEntity = new ScoreEntity((FamilyGameBaseGame)world.getGame(), -90, new Vector2(world.getWidth() - SCORE_OFFSET, SCORE_OFFSET));
            scoreEntity.setRotation(90f);
        }
        world.addEntity(scoreEntity);
    }

    public int getScore() {
        return score;
    }

    protected void playStarEffect(Entity entity) {
        SpineAnimationEntity star = new SpineAnimationEntity(world.getAsset().getSkeletonData("star"));
        star.setSkin("silver_star");
        star.setZOrder(50);
        star.setScale(.5f);
        world.addEntity(star);

        // Spine entities are placed by their anchor position and other entities by their center,
        // so the burst lands on the visible middle.
        if(entity instanceof SpineAnimationEntity) {
            // 播放固定锚点的动图该方法有效
            star.setPosition(entity.getPosition());
        }
        else
        {
            // 播放的普通动图用此方法
            star.setPosition(entity.getCenter());
        }

        star.setAnimation("explode");
        // The star disposes itself and leaves the world once "explode" finishes, so each call
        // cleans up its own effect.
        star.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                star.dispose();
                world.removeEntity(star);
            }
        });
        star.play();
    }

    protected void spinOnce(final Entity entity) {
        float startAngle = entity.getRotation();
        float diffAngle = Randoms.intBetween(90, -90);
        // direction holds the tween duration in seconds: a swing of 60 degrees at a speed of 15
        // gives 4 seconds.
        float direction = Math.abs(diffAngle / Randoms.range(MIN_SPIN_SPEED, MAX_SPIN_SPEED));

        // repeatYoyo swings back to the start angle and out again up to 10000 times with no pause.
        Tween.to(entity, 4, direction)
                .target(startAngle + diffAngle)
                .repeatYoyo(10000, 0)
                .start(world.getTweenManager());
    }

    protected void spinContinuously(final Entity entity) {
        // Taking the angle modulo 360 keeps it from growing each turn: 725 becomes 5 and the tween
        // runs to 365. Java keeps the sign, so -30 stays -30.
        float startAngle = entity.getRotation() % 360;
        entity.setRotation(startAngle);
        Tween.to(entity, 4, 18f)
                .target(startAngle + 360f)
                .ease(Linear.INOUT)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> aTween) {
                        spinContinuously(entity);
                    }
                })
                .start(world.getTweenManager());
    }

    protected void remove() {
        world.removeEntity(scoreEntity);
        // The digit sprites were added to the world one by one, so removing the placeholder alone
        // would leave them on screen.
        scoreEntity.removeCharacters();
    }
}
