package com.obmebex.lms.course.data;

public class ScoreUtils {
	public static float calculatePercentage(float first, float second) {
		// If the second count is zero the result is 100. Otherwise it is first's share of the total,
		// so 3 and 1 give 75.
		if (second == 0) {
			return 100.0f;
		} else {
			return 100.0f * first / (first + second);
		}
	}
	
	public static int getStarRating(float percentage) {
		// Exactly 50 gives 1 star.
		if(percentage == 100.0f) {
			return 3;
		} else if (percentage > 50.0f) {
			return 2;
		} else {
			return 1;
		}
	}
}
