package com.obmebex.lib.gdx.android;

import android.app.Application;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.lib.gdx.core.LaunchType;

/**
 * The app's Application: fills the analytics keys and the channel before any activity starts.
 */
public abstract class GdxAndroidApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initAnalyticsKeys();
        GdxConfig.channel = getChannel();
    }

    public abstract void initAnalyticsKeys();

    public abstract String getChannel();

    public abstract String getLanguage();

    public abstract LaunchType getLaunchType();

    public abstract Class getActivityClass();

    public abstract String getVersionName();
}
