/*
 * Static setup steps for the launcher. One sets the subject to "english" and switches on the
 * course log and analytics flags. The other registers the lesson game as the home game.
 */
package com.obmebex.lms.english.android;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.lib.gdx.core.GameRegistry;
import com.obmebex.lms.course.CourseConfig;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;

public class AppSetup {

	static void configureEnglish() {
		GdxConfig.subject = "english";
		CourseConfig.enableLogs = true;
		CourseConfig.enableAnalytics = true;
	}

	static void initLessonGame() {
		GameRegistry.homeGame = UiLessonGame.getInstance();
	}
}
