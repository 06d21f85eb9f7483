/*
 * Supplies the resource configuration for course content: letter keys, the bundles each key lives
 * in, versions taken from CourseConfig and LetterVersions, and per-level inclusion. The
 * constructor fills static fields, so getKeys returns null until an instance has been built, and
 * each new instance rewrites those fields.
 */
package com.obmebex.lms.course;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obmebex.lms.course.catalog.LetterVersions;

import core.base.common.resource.ResourceConfig;

public class CourseResourceConfig implements ResourceConfig {

    public static String assetBundleName;

    public static String[] letterKeys;
    public static String[] bundleNames;

    public CourseResourceConfig() {
        // With no running application (Gdx.app null) the non-iOS bundle name is chosen.
        if (Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.iOS) {
            assetBundleName = "all";
        } else {
            assetBundleName = "bundle";
        }

        bundleNames = new String[] {assetBundleName};

        // Twenty-six letter keys plus the bundle name itself as a 27th key.
        letterKeys = new String[] {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q",
                "r", "s", "t", "u", "v", "w", "x", "y", "z", assetBundleName};
    }

    @Override
    public String[] getKeys() {
        return letterKeys;
    }

    @Override
    public String getVersion() {
        return CourseConfig.version;
    }

    @Override
    public String getLanguage() {
        return CourseConfig.language;
    }

    @Override
    public String[] getBundles(String normalizedLetterKey) {
        // The bundle key maps to the root bundles; every other key, such as "a", is served from
        // the single asset bundle.
        if (normalizedLetterKey.equals(assetBundleName)) {
            return ResourceConfig.ROOT_BUNDLES;
        }
        return bundleNames;
    }

    @Override
    public String getKeyVersion(String normalizedLetterKey) {
        return LetterVersions.getVersion(normalizedLetterKey);
    }

    public boolean isNotRestricted(String id) {
        return !id.equals("z4") && !id.equals("z5") && !id.equals("z6");
    }

    @Override
    public boolean isLogEnabled(String gameType) {
        return CourseConfig.enableLogs;
    }

    @Override
    public boolean isAnalyticsEnabled(String gameType) {
        return CourseConfig.enableAnalytics;
    }

    @Override
    public boolean isLevelIncluded(String gameType, String id) {
        // Linear scan over CourseConfig.levelIds; gameType plays no part in the result.
        for (int i = 0; i < CourseConfig.levelIds.length; i++) {
            if (CourseConfig.levelIds[i].equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String resolveId(String id) {
        return id;
    }
}
