package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** A simple input processor to respond to finger swipes. */
public class SwipeInputProcessor extends InputAdapter {

	// consider something like pixels/second
	public int minStartDistance = 10;
	public int minSampleDistance = 20;
	/**
	 * Only pointer 0 is tracked.
	 */
	private int activePointer = 0;

	// record last touch point
	private Vector2 lastPoint;
	// the actual data
	private RecentItemQueue<Vector2> rawPoints;
	private Array<Vector2> smoothedPoints;

	// Strategy for smoothing points
	private PathSmoother smoother;

	public SwipeInputProcessor(int maxPoints) {
		this.lastPoint = new Vector2();
		this.smoother = new ChaikinPathSmoother();
		this.rawPoints = new RecentItemQueue<Vector2>(maxPoints, Vector2.class);
		this.smoothedPoints = new Array<Vector2>(true, maxPoints, Vector2.class);
		updateSmoothing();
	}

	/** Gets the raw points */
	public Array<Vector2> getRawPoints() {
		return rawPoints;
	}

	/** Gets the smoothed points */
	public Array<Vector2> getSmoothedPoints() {
		return smoothedPoints;
	}

	/** Updates the smoothed points from the raw points. */
	public void updateSmoothing() {
		smoother.smooth(rawPoints, smoothedPoints);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer != activePointer) {
			return false;
		}

		rawPoints.clear();
		lastPoint = new Vector2(x, y);
		rawPoints.pushFront(lastPoint);
		updateSmoothing();
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		updateSmoothing();
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer != activePointer) {
			return false;
		}

		// test if we have moved far enough
		Vector2 point = new Vector2(x, y);
		System.out.println("point:" + lastPoint.x + "," + lastPoint.y);

		// Distance is measured from the last accepted point, so short moves add up until they pass
		// the threshold.
		float len = (float) Math.sqrt((point.x - lastPoint.x) * (point.x - lastPoint.x) + (point.y - lastPoint.y) * (point.y - lastPoint.y));
		// Example with start 10 and sample 20: a first move of 12 is accepted, while later moves
		// of 12 are ignored.
		if ((len < minSampleDistance) && (rawPoints.size > 1 || len < minStartDistance)) {
			return false;
		}

		// The newest point goes to index 0, so both the raw and smoothed paths run from newest to
		// oldest.
		rawPoints.pushFront(point);
		lastPoint = point;
		updateSmoothing();
		return true;
	}

}
