package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** Simply copies the points given to this class. */
public class IdentityPathSmoother implements PathSmoother {

	@Override
	public void smooth(Array<Vector2> input, Array<Vector2> output) {
		// The output holds the same Vector2 instances as the input, not copies.
		output.clear();
		output.addAll(input);
	}

}
