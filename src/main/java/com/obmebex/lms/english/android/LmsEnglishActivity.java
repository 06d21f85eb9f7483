/*
 * Android activity that leaves setBuildConfigField empty and creates its launcher with request
 * code 0 and no extra parameters map.
 */
package com.obmebex.lms.english.android;

import com.obmebex.lib.gdx.android.GdxAndroidActivity;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;

public class LmsEnglishActivity extends GdxAndroidActivity {

    @Override
    public void setBuildConfigField() {
    }

    @Override
    public GdxAndroidLauncher createGdxAndroidLauncher() {
        return new LmsEnglishAndroidLauncher(this, 0, null);
    }

}
