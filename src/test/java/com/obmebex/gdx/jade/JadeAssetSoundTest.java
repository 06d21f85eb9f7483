/*
 * Checks how the asset looks up voice clips by a bare word under the game's module folder. A word
 * whose file exists gives a loaded clip, and later calls return that same object. A word with no
 * file gives an unloaded clip, which is also returned again until a file for the word appears;
 * after that, a new loaded clip replaces it. The .ogg path given to getSoundAt still yields a
 * loaded clip, although only the .mp3 file was written.
 */
package com.obmebex.gdx.jade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundClipTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sounds by name: a word finds its voice, the same clip each time (worlds compare clips by
 * identity); a name without a file still gives a clip, one that is not loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JadeAssetSoundTest {

    @Test
    public void nameFindsTheSameClipAndAMissingOneIsNotLoaded() {
        // Builds an Android activity first, so that Gdx.files and audio exist before any file is
        // written or clip is made.
        Robolectric.buildActivity(SoundClipTest.AudioActivity.class).setup();
        // The file is written empty, and the test still expects a loaded clip, so only the file's
        // presence under english/voice/en matters here.
        Gdx.files.local("english/voice/en/cat.mp3").writeString("", false);
        // The game supplies only the asset type and the module name, and the module name english
        // is the folder the word resolves under.
        JadeGame<JadeWorld, JadeAsset> game = new JadeGame<JadeWorld, JadeAsset>() {
            @Override
            public String getAssetType() {
                return "object.find.test";
            }

            @Override
            public String getModuleName() {
                return "english";
            }
        };
        JadeAsset asset = new JadeAsset(game, Files.FileType.Local);

        SoundClip cat = asset.getSound("cat");
        assertTrue(cat.isLoaded());
        assertSame(cat, asset.getSound("cat"));
        assertTrue(asset.getSoundAt("english/voice/en/cat.ogg").isLoaded());

        SoundClip dog = asset.getSound("dog");
        assertFalse(dog.isLoaded());
        assertSame(dog, asset.getSound("dog"));
        // Writing the missing file makes the next lookup give a new, loaded clip instead of the
        // cached unloaded one.
        Gdx.files.local("english/voice/en/dog.mp3").writeString("", false);
        assertNotSame(dog, asset.getSound("dog"));
        assertTrue(asset.getSound("dog").isLoaded());
    }
}
