package com.obmebex.lib.gdx.core.progress;

/**
 * A source of the user's overall learning progress.
 */
public interface ProgressProvider {

    /** The overall progress, from 0 to 1. */
    float getProgress();
}
