/*
 * Android application class that hands the shared base its course settings. These are the
 * analytics keys copied from CourseConfig, the build channel, the course language, the App launch
 * type, the activity class and a fixed version name.
 */
package com.obmebex.lms.english.android;

import com.obmebex.lib.gdx.android.GdxAndroidApplication;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.AnalyticsKeys;
import com.obmebex.lms.course.CourseConfig;

public class LmsEnglishApplication extends GdxAndroidApplication {

	@Override
	public void initAnalyticsKeys() {
		AnalyticsKeys.gaTrackingId = CourseConfig.gaTrackingId;
		AnalyticsKeys.umengKey = CourseConfig.umengKey;
		AnalyticsKeys.umengSecret = CourseConfig.umengSecret;
		AnalyticsKeys.pushKey = CourseConfig.pushKey;
	}

	@Override
	public String getChannel() {
		return BuildConfig.CHANNEL;
	}

	@Override
	public String getLanguage() {
		return CourseConfig.language;
	}

	@Override
	public LaunchType getLaunchType() {
		return LaunchType.App;
	}

	@Override
	public Class getActivityClass() {
		return LmsEnglishActivity.class;
	}

	@Override
	public String getVersionName() {
		// This literal matches BuildConfig.VERSION_NAME only while both are kept equal by hand.
		return "2.8.2.300";
	}
}
