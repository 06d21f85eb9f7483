package com.obmebex.lib.gdx.core.dictionary;

import com.obmebex.lib.gdx.core.iap.IapUnit;

import core.base.common.resource.ResourceConfig;

/**
 * The lessons of a language the user has: free ones, and bought ones whose content is installed.
 */
public class Dictionary {

    private final ResourceConfig config;

    public Dictionary(ResourceConfig config) {
        this.config = config;
    }

    /** Whether the lesson lessonId (e.g. "a3") of the letter is available. */
    public boolean contains(String letter, String lessonId) {
        return new IapUnit(config.getLanguage(), letter, lessonId, null) {
            @Override
            public void onUnlocked(String category, String itemId) {
            }

            @Override
            public void onRequest() {
            }
        }.isAvailable();
    }
}
