package com.obmebex.lib.gdx.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The app's one activity: copies the build flavour's fields, then runs the launcher (the libGDX
 * ApplicationListener) that the app creates.
 */
public abstract class GdxAndroidActivity extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBuildConfigField();
        initialize(createGdxAndroidLauncher(), new AndroidApplicationConfiguration());
    }

    /** Copies the build flavour's fields into the shared config. */
    public abstract void setBuildConfigField();

    /** The launcher that starts the app's games. */
    public abstract GdxAndroidLauncher createGdxAndroidLauncher();
}
