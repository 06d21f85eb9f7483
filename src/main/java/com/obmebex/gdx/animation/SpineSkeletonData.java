/*
 * Wraps parsed spine skeleton data and loads it through libGDX's asset manager. The loader
 * declares the matching atlas as a dependency, so the manager has loaded it by the time load runs.
 * Load then reads the skeleton as json or binary against that atlas.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * A loaded spine skeleton: a ".skel" file with the atlas of the same name (".atlas").
 */
public class SpineSkeletonData {

    public final SkeletonData skeletonData;

    public SpineSkeletonData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    /**
     * Loads a skeleton for an {@link AssetManager}: binary, or json when the file is json text.
     */
    public static class Loader extends SynchronousAssetLoader<SpineSkeletonData, Loader.Parameters> {

        public Loader(FileHandleResolver resolver) {
            super(resolver);
        }

        /**
         * Replaces the last extension, so "hero.skel" becomes "hero.atlas". The file name must
         * contain a dot, or substring throws.
         */
        private static String atlasOf(String fileName) {
            return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
        }

        @Override
        public SpineSkeletonData load(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
            // This works only because getDependencies queued the atlas, since get throws for an
            // asset that is not loaded.
            TextureAtlas atlas = manager.get(atlasOf(fileName), TextureAtlas.class);
            // Looks at up to the first 16 bytes. After leading whitespace is trimmed, an opening
            // brace means json text, and anything else is read as binary.
            String start = new String(file.readBytes(), 0, Math.min(16, (int) file.length())).trim();
            SkeletonData data = start.startsWith("{")
                    ? new SkeletonJson(atlas).readSkeletonData(file)
                    : new SkeletonBinary(atlas).readSkeletonData(file);
            return new SpineSkeletonData(data);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
            Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
            dependencies.add(new AssetDescriptor<TextureAtlas>(atlasOf(fileName), TextureAtlas.class));
            return dependencies;
        }

        public static class Parameters extends AssetLoaderParameters<SpineSkeletonData> {
        }
    }
}
