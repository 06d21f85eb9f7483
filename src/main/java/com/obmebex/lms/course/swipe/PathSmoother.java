package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** Used to smooth out a path. */
public interface PathSmoother {

	/** Takes in a set of samples and returns a smoothed version of the points. */
	public void smooth(Array<Vector2> inputPoints, Array<Vector2> outputPoints);
}
