/*
 * Runs a point-to-point tracing exercise over a picture. onEnter reads the object name from the
 * first game argument and loads that object's trace file, which can hold several paths. It also
 * creates the stroke drawer and derives the touch distances from the icon and mark sizes. onStart
 * plays the prompt and calls setupTrace for the path at traceIndex, which places the draggable
 * icon and the numbered marks. While the icon is dragged it calls checkPoint, isMovingAway,
 * isInsideTarget, stopPencil and cancelStroke, which share currentIndex (the last point reached),
 * nextIndex (the point aimed at) and bestDistance. advanceTrace either sets up the next path or
 * calls onFinish, which fades the picture in over the trace panel and then updates progress.
 */
package com.obmebex.lms.course.object.trace.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;
import com.obmebex.lib.gdx.core.trace.TraceUtils;
import com.obmebex.lib.gdx.core.trace.TraceData;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.trace.board.entity.ObjectTraceBoardActionEntity;

public class ObjectTraceBoardWorld extends BaseEnglishWorld {
	/**
	 * Interval between successive mark reveals, also passed as the delay of each reveal sound.
	 */
	public static final float DURATION_APPEAR_DELAY = 0.1f;
	public static final int TEXT_SIZE = 30;
	public static final float DURATION_FADE = 1.5f;

	/**
	 * Layering from back to front: picture, trace panel, drawn stroke, point marks, then the
	 * action icon on top.
	 */
	public static final int Z_ORDER_PICTURE = 11;
	public static final int Z_ORDER_TRACE = 12;
	public static final int Z_ORDER_SHAPE = 100;
	public static final int Z_ORDER_MARK = 102;
	public static final int Z_ORDER_ACTION_ICON = 103;

	public TextureRegion iconRegion;

	public ObjectTraceBoardActionEntity actionEntity;
	public EntitySet[] pointSets;
	public TextureRegion markRegion;
	public SpriteEntity tracePanel;
	public SpriteEntity picturePanel;
	public TraceData tracePath;
	public Vector2[] points;
	/**
	 * Number of marks the reveal timer has handled so far; mark 0 counts as already handled.
	 */
	public int appearCount;

	/**
	 * Index of the path being traced; it runs up to traceCount, the number of paths in the trace
	 * file.
	 */
	public int traceIndex;
	public int traceCount;
	public String objectName;
	/**
	 * A drag position within touchRadius of a point counts as reaching it. matchDistance, twice
	 * that value, is the tolerance passed to TraceUtils.isNearPath.
	 */
	public float touchRadius;
	public float matchDistance;

	public TraceDrawEntity traceDraw;

	public ObjectTraceBoardWorld(JadeAsset asset) {
		super(asset);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		objectName = game.getArguments()[0];

		// Builds "<asset directory>/trace_<object name>.txt" from the same first argument used for
		// objectName.
		String traceFilename = asset.getDirectory() + "/trace_" + game.getArguments()[0] + ".txt";
		traceFilename = asset.resolve(traceFilename);
		tracePath = new TraceData(traceFilename);
		traceIndex = 0;
		traceCount = tracePath.getCount();

		tracePanel = (SpriteEntity)findEntity("trace");
		tracePanel.setZOrder(Z_ORDER_TRACE);

		picturePanel = (SpriteEntity)findEntity("picture");
		// onFinish later switches the picture to visibility 0 at alpha 0 and fades it in, so in
		// this code 1 is the state in which the picture waits.
		picturePanel.setVisibility(1);
		picturePanel.setZOrder(Z_ORDER_PICTURE);

		iconRegion = asset.getTextureRegion("icon");
		markRegion = asset.getTextureRegion("mark");

		traceDraw = new TraceDrawEntity();
		// Stroke width is one third of markRegion.getRegionWidth().
		traceDraw.setLineWidth(markRegion.getRegionWidth() / 3);
		traceDraw.setZOrder(Z_ORDER_SHAPE);
		addEntity(traceDraw);

		// Both halves use integer division before the 0.75 factor. For example, a 64-pixel mark
		// and an 80-pixel icon give (32 + 40) * 0.75 = 54, so matchDistance is 108.
		touchRadius = (markRegion.getRegionWidth() / 2 + iconRegion.getRegionWidth() / 2) * 0.75f;
		matchDistance = touchRadius * 2;
	}

	private void setupTrace() {
		// Shifts every path point by the picture panel's origin, so the path lines up with the
		// picture. The shift changes the returned vectors themselves.
		points = tracePath.getPoints(traceIndex);
		for (int i = 0; i < points.length; i++) {
			points[i].add(picturePanel.getOrigin());
		}

		// The icon starts on point 0. Its constructor keeps this same Vector2 as the place it
		// returns to when a drag is cancelled.
		actionEntity = new ObjectTraceBoardActionEntity(points[0], iconRegion);
		actionEntity.setZOrder(Z_ORDER_ACTION_ICON);
		addEntity(actionEntity);

		// Each point gets a mark sprite and a white label showing its index, starting from "0".
		pointSets = new EntitySet[points.length];
		for (int i = 0; i < pointSets.length; i++) {
			final Entity sprite = new SpriteEntity(markRegion);
			sprite.setPosition(points[i].x, points[i].y);
			final Entity text = new TextEntity(String.valueOf(i), TEXT_SIZE, Color.WHITE, ObjectTraceBoardGame.getInstance().getAsset().font);
			text.setPosition(points[i].x, points[i].y);
			EntitySet item = new EntitySet(sprite, text);
			item.setZOrder(Z_ORDER_MARK);

			pointSets[i] = item;
			pointSets[i].setVisibility(1);

			addEntity(pointSets[i]);
		}

		// The timer reveals marks 1 onward, one per interval, and plays the appear sound with
		// each. With 4 points it switches marks 1, 2 and 3, and receives 2 as its last argument.
		// The check inside the task keeps appearCount within the array, even if the task runs
		// again after the last mark.
		appearCount = 1;
		if (appearCount < pointSets.length) {
			schedule(new Timer.Task() {
				@Override
				public void run() {
					if (appearCount < pointSets.length) {
						pointSets[appearCount].setVisibility(0);

						playSound("appear_2", DURATION_APPEAR_DELAY);
						appearCount++;
					}
				}
			}, 0, DURATION_APPEAR_DELAY, pointSets.length - 1 - appearCount);
		}

		pointSets[0].setVisibility(1);

		// Resets progress for the new path: point 0 is reached and point 1 is the target. A
		// bestDistance of Float.MAX_VALUE makes the first isMovingAway call record a real
		// distance.
		nextIndex = 1;
		currentIndex = 0;
		bestDistance = Float.MAX_VALUE;
		sortByZOrder();
	}

	public int currentIndex;
	public int nextIndex;
	public float bestDistance;

	/**
	 * A one-point path counts as complete at once. Otherwise the path is complete once checkPoint
	 * has made the last point current.
	 */
	public boolean isComplete() {
		if (points.length == 1) { // single point test
			return true;
		}

		return (currentIndex == pointSets.length - 1);
	}

	/**
	 * Ends the looping pencil sound and keeps the segment drawn so far.
	 */
	public void stopPencil() {
		stopSound("pencil_1");
		traceDraw.commitStroke();
	}

	/**
	 * Records a correct answer and removes the icon and marks 1 onward; the loop starts at 1, so
	 * mark 0 of the finished path stays in the world. The method then either rebuilds for the next
	 * path or finishes after the last one.
	 */
	public void advanceTrace() {
		recordAnswer(true);
		removeEntity(actionEntity);
		for (int index = 1; index < pointSets.length; ++index) {
			removeEntity(pointSets[index]);
		}

		traceIndex++;
		if (traceIndex >= traceCount) {
			onFinish();
		} else {
			setupTrace();
		}
	}

	/**
	 * Records a wrong answer and drops the stroke segment that was not committed. It rewinds the
	 * target to the point after the last one reached and sets later marks back to visibility 0.
	 * For example, if point 2 of 5 was reached, nextIndex becomes 3 and marks 3 and 4 are
	 * switched.
	 */
	public void cancelStroke() {
		recordAnswer(false);
		traceDraw.discardStroke();
		stopSound("pencil_1");
		nextIndex = currentIndex + 1;
		for (int index = nextIndex; index < pointSets.length; ++index) {
			pointSets[index].setVisibility(0);
		}
	}

	@Override
	public void onStart() {
		// Plays the prompt clip and the object's name, builds the first path, and only then allows
		// touches.
		playSounds(new String[]{"i_a_1", objectName});
		setupTrace();
		enableTouch();
	}

	@Override
	public void onIdle() {

	}

	/**
	 * Only the current target point can be reached, so points must be hit in order. Reaching it
	 * marks it and commits the stroke, then starts a new stroke at the icon. It also stores a copy
	 * of the icon position as the icon's new draw start, so a later cancel returns the icon there.
	 */
	public void checkPoint(ObjectTraceBoardActionEntity actionEntity) {
		if (nextIndex < pointSets.length) {
			if (actionEntity.getPosition().cpy().sub(points[nextIndex]).len() < touchRadius) {
				pointSets[nextIndex].setVisibility(1);
				currentIndex = nextIndex;
				traceDraw.commitStroke();

				traceDraw.getStrokeStart().set(actionEntity.getPosition());
				actionEntity.setDrawStart(actionEntity.getPosition().cpy());

				// nextIndex never moves past the last point. With 3 points, reaching point 2 sets
				// currentIndex to 2 while nextIndex stays 2, which makes isComplete true.
				if ((nextIndex + 1) < pointSets.length) {
					++nextIndex;
				}
			}
		}
	}

	/**
	 * Keeps the smallest distance seen to the target point and returns true the first time the
	 * icon gets farther than that minimum. bestDistance is reset only in setupTrace.
	 */
	public boolean isMovingAway(ObjectTraceBoardActionEntity actionEntity) {
		float distance = actionEntity.getPosition().cpy().sub(points[nextIndex]).len();
		if (distance > bestDistance) {
			return true;
		}

		bestDistance = distance;
		return false;
	}

	/**
	 * The nearness test uses the path up to nextIndex and the wider matchDistance tolerance.
	 */
	public boolean isInsideTarget(Entity actionEntity) {
		return TraceUtils.isNearPath(points, nextIndex, actionEntity.getPosition(), matchDistance);
	}

	@Override
	public void onFinish() {
		disableTouch();
		playSound("star_3");

		// The picture is set to alpha 0 before it is switched to visibility 0, so it fades in
		// rather than appearing at once. Both tweens run in parallel over DURATION_FADE.
		picturePanel.setAlpha(0);
		picturePanel.setVisibility(0);
		Timeline timeline = Timeline.createParallel().push(Tween.to(picturePanel, 8, DURATION_FADE).target(1))
				.push(Tween.to(tracePanel, 8, DURATION_FADE).target(0))
				.start(getTweenManager());

		asset.getSound(objectName).play();

		// The callback is attached after the timeline has started. With the tween engine's default
		// trigger it runs when the timeline completes, and progress is updated half a second
		// later.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				schedule(new Timer.Task() {
					@Override
					public void run() {
						game.updateProgress();
					}
				}, 0.5f);
			}
		});
	}
}
