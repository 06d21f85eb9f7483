package com.obmebex.gdx.proguard;

/**
 * Marks a class that goes through json, whose names ProGuard must keep.
 */
public interface Keep {
}
