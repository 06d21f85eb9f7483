package com.obmebex.lib.gdx.core.progress;

import com.obmebex.lib.gdx.core.dictionary.Dictionary;

import core.base.common.resource.ResourceConfig;

/**
 * Which lessons of a language the user can learn: those of its {@link Dictionary}.
 */
public class LearningProgress {

    private final Dictionary dictionary;

    public LearningProgress(ResourceConfig config) {
        this.dictionary = new Dictionary(config);
    }

    /** Whether the lesson lessonId (e.g. "a3") of the letter is open to the user. */
    public boolean isLearned(String letter, String lessonId) {
        return dictionary.contains(letter, lessonId);
    }
}
