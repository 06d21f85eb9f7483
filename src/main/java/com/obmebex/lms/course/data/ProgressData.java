/*
 * Holds a learner's per-game progress, per-lesson performance scores, intro flags and gift flags
 * in maps keyed by game id. Gift flags are keyed by game id and lesson id joined with a dash.
 * Getters return 0 or false for a missing key, and setters overwrite. getOverallProgress sums
 * every game's progress and divides by 2601. getLessonAverage takes the integer mean of one game's
 * lesson scores.
 */
package com.obmebex.lms.course.data;

import com.obmebex.gdx.proguard.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * 存取进度数据的类。实现 ProGuard 保留接口，不会被代码混淆。
 */
public class ProgressData implements Keep {

	/**
	 * 存储数据时使用的键。
	 */
	public static final String ID = "com.obmebex.lms.english.data.progress";

	 /**
	  * Key represents gameId, Value represents progress of the game.
      */
	protected HashMap<String, Integer> gameProgressMap = new HashMap<String, Integer>();

	/**
	 * 记录每个游戏中各课程单元的表现值。
	 */
	protected HashMap<String, HashMap<String, Integer>> lessonPerformanceMap =
            new HashMap<String, HashMap<String, Integer>>();

	/**
	 * Key is gameId; the value tells whether that game's intro has been shown.
	 */
	protected HashMap<String, Boolean> introStatusMap = new HashMap<String, Boolean>();

	/** Key is (gameId + "-" + "lessonId") */
	protected HashMap<String, Boolean> giftStatusMap = new HashMap<String, Boolean>();

	public int getGameProgress(String gameId) {
		if (gameProgressMap.containsKey(gameId)) {
			return gameProgressMap.get(gameId);
		} else {
			return 0;
		}
	}

	public boolean isGiftReceived(String gameId, String lessonId) {
		// For example, game g1 and lesson 3 give the key g1-3.
		String giftId = gameId + "-" + lessonId;
		if (giftStatusMap.containsKey(giftId)) {
			return giftStatusMap.get(giftId);
		} else {
			return false;
		}
	}

	public boolean isIntroShown(String gameId) {
		if (introStatusMap.containsKey(gameId)) {
			return introStatusMap.get(gameId);
		} else {
			return false;
		}
	}

	public void setGameProgress(String gameId, int progress) {
		gameProgressMap.put(gameId, progress);
	}

	public void setGiftReceived(String gameId, String lessonId, boolean received) {
		String giftId = gameId + "-" + lessonId;
		giftStatusMap.put(giftId, received);
	}

	public int getLessonAverage(String gameId) {
		int averageScore = 0;

		HashMap<String, Integer> lessonScoreMap = lessonPerformanceMap.get(gameId);
		if (null == lessonScoreMap || lessonScoreMap.isEmpty()) {
			return averageScore;
		}

		for (Integer score : lessonScoreMap.values()) {
			averageScore += score;
		}

		int lessonCount = lessonScoreMap.values().size();
		// The empty check above keeps the divisor non-zero, and integer division truncates, so
		// scores 70 and 85 give 155 / 2 = 77.
		averageScore /= lessonCount;

		return averageScore;
	}

	public void setIntroShown(String gameId, boolean shown) {
		introStatusMap.put(gameId, shown);
	}

	public int getLessonPerformance(String gameId, String lessonId) {
		HashMap<String, Integer> lessonScoreMap = lessonPerformanceMap.get(gameId);
		if (null != lessonScoreMap && lessonScoreMap.containsKey(lessonId)) {
			return lessonScoreMap.get(lessonId);
		}

		return 0;
	}

	public void setLessonPerformance(String gameId, String lessonId, Integer value) {
		HashMap<String, Integer> lessonScoreMap = lessonPerformanceMap.get(gameId);
		// The inner map is created when a game's first lesson score is stored.
		if (null == lessonScoreMap) {
			lessonScoreMap = new HashMap<String, Integer>();
			lessonPerformanceMap.put(gameId, lessonScoreMap);
		}
		lessonScoreMap.put(lessonId, value);
	}

	public float getOverallProgress() {
		int overallProgress = 0;

		for (Map.Entry<String, Integer> entry : gameProgressMap.entrySet()) {
			overallProgress += entry.getValue();
		}

		// Float division gives a fraction; for example, a summed progress of 2601 returns 1.0.
		return overallProgress / 2601f;
	}
}
