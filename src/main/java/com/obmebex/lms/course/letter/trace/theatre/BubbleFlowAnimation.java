/*
 * Spawns bubbleCount sprites with randomly picked frames around the first point of a path. When
 * the path has more than one point, each sprite moves along every segment at constant speed in an
 * endlessly repeating sequence. start() builds the sprites, adds them to the GameWorld and runs
 * their timelines on its tween manager. stop() stops their effects and removes them, so it needs
 * start() to have run first.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;

public class BubbleFlowAnimation extends AnimatedEffect {

	private SpriteEntity[] bubbles;

	private GameWorld game;

	private TextureRegion[] regions;

	private Vector2[] path;

	private int bubbleCount;

	private float speed;

	private float radius;

	public BubbleFlowAnimation(GameWorld game, Vector2[] path,
			TextureRegion[] regions, int bubbleCount, float radius, float speed) {
		this.game = game;
		this.path = path;
		this.regions = regions;
		this.bubbleCount = bubbleCount;
		this.radius = radius;
		this.speed = speed;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onEnd() {

	}

	@Override
	public void start() {
		bubbles = new SpriteEntity[bubbleCount];
		for (int i = 0; i < bubbleCount; i++) {
			TextureRegion region = regions[Randoms.nextInt(regions.length)];
			// The two coordinates use separate random angles, so the offset falls inside a square
			// of side 2 × radius rather than on a circle; each bubble keeps this offset at every
			// path point.
			float x = (float) (radius * Math.cos(Randoms.range(0, (float) (Math.PI * 2))));
			float y = (float) (radius * Math.sin(Randoms.range(0, (float) (Math.PI * 2))));
			SpriteEntity bubble = new SpriteEntity(region);
			bubble.setZOrder(this.zOrder);
			game.addEntity(bubble);
			bubbles[i] = bubble;
			bubble.setPosition(path[0].cpy().add(x - region.getRegionWidth() / 2, y - region.getRegionHeight() / 2));
			if (path.length > 1) {
				float baseDelay = Randoms.range(0, this.jitter);
				Timeline t = Timeline.createSequence();
				for (int j = 1; j < path.length; j++) {
					// Segment duration is length over speed; for example, 200 units at speed 100
					// takes 2 s.
					float duration = path[j].cpy().sub(path[j - 1]).len() / this.speed;
					float targetX = path[j].x + x - region.getRegionWidth() / 2, targetY = path[j].y + y - region.getRegionHeight() / 2;
					t.push(Tween.to(bubble,
							3, duration)
							.target(targetX, targetY)
							.ease(Linear.INOUT));
				}
				// Loops forever with no pause between passes, starting after the shared delay plus
				// a per-bubble random value from 0 to jitter.
				t.repeat(-1, 0).delay(this.delay + baseDelay).start(game.getTweenManager());
			}
		}
	}

	@Override
	public void stop() {
		for (int i = 0; i < bubbleCount; i++) {
			bubbles[i].stopEffects();
			game.removeEntity(bubbles[i]);
		}
	}
}
