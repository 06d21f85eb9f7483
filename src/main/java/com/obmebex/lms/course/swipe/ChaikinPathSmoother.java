package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** Chaikin smoothing algorithm for a set of points. */
public class ChaikinPathSmoother implements PathSmoother {

	/** The data resolution where points start to be combined. */
	public static float tolerance = 35f;

	/** The number of times the curve is subdivided. */
	public static int iterations = 2;

	/**
	 * Reused between calls and sometimes used as the input itself, so one instance must not smooth
	 * two paths at once.
	 */
	private Array<Vector2> buffer = new Array<Vector2>(Vector2.class);

	@Override
	public void smooth(Array<Vector2> input, Array<Vector2> output) {
		output.clear();

		// Subdivision needs at least one segment, so two or fewer points are copied unchanged.
		if (input.size <= 2) {
			output.addAll(input);
			return;
		}

		// Points within 35 units of the last kept point are dropped. Squared distances avoid a
		// square root.
		if (tolerance > 0 && input.size > 3) {
			reduceByDistance(input, tolerance * tolerance, buffer);
			input = buffer;
		}

		// Each pass turns n points into 2n. With 2 passes, 5 points become 10, then 20.
		int count = iterations;
		if (count <= 0) {
			output.addAll(input);
		} else if (count == 1) {
			chaikinSubdivide(input, output);
		} else {
			// Each pass reads a copy of the previous output, because chaikinSubdivide clears its
			// output before reading its input.
			do {
				chaikinSubdivide(input, output);
				// result becomes processed next
				buffer.clear();
				buffer.addAll(output);
				input = buffer;
			} while (--count > 0);
		}
	}

	/** A single iteration of Chaikin's smoothing algorithm. */
	public static void chaikinSubdivide(Array<Vector2> input, Array<Vector2> output) {
		output.clear();
		output.ensureCapacity(input.size * 2); // worst-case
		Vector2 prev, next, q, r;

		// Endpoints are kept as they are. Each segment adds its 1/4 and 3/4 points; for example
		// (0,0)-(4,0) adds (1,0) and (3,0).
		output.add(input.get(0));

		for (int i = 0; i < input.size - 1; i++) {
			prev = input.get(i);
			next = input.get(i + 1);

			q = new Vector2(prev.x * 0.75f + next.x * 0.25f, prev.y * 0.75f + next.y * 0.25f);
			r = new Vector2(prev.x * 0.25f + next.x * 0.75f, prev.y * 0.25f + next.y * 0.75f);

			output.add(q);
			output.add(r);
		}

		output.add(input.get(input.size - 1));
	}

	/** Remove points that are too close together. */
	public static void reduceByDistance(Array<Vector2> input, float distSqrMin, Array<Vector2> output) {
		final int len = input.size;
		Vector2 next = new Vector2();
		// Needs at least one input point.
		Vector2 last = input.get(0);

		output.clear();
		output.add(last);

		for (int i = 1; i < len; i++) {
			next = input.get(i);
			// ensure these points are unique
			if (distanceSquared(next, last) > distSqrMin) {
				output.add(next);
				last = next;
			}
		}

		// add the very last point since we measure
		// based off variable 'last' rather than
		// off the previous point in the loop
		if (!last.equals(next)) {
			output.add(next);
		}
	}

	public static float distanceSquared(Vector2 from, Vector2 to) {
		float x = from.x - to.x;
		float y = from.y - to.y;
		return x * x + y * y;
	}

}
