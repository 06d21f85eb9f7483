package com.obmebex.gdx.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.GdxDevice;

/**
 * Text from a TrueType font measures as its glyphs: one line grows with the text, a maximum width
 * wraps it onto more lines, and text with new characters gets their glyphs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextEntityTest {

    /** An empty libGDX application, for GL and the assets. */
    public static class TextActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new ApplicationAdapter() { }, new AndroidApplicationConfiguration());
        }
    }

    @Test
    public void measuresWrapsAndRegenerates() {
        Robolectric.buildActivity(TextActivity.class).setup();
        GdxDevice.startSurface();
        Font font = new Font("shared/font/century_gothic.ttf");

        TextEntity word = new TextEntity("apple", 40, Color.WHITE, font);
        float width = word.getWidth();
        float height = word.getHeight();
        assertTrue(width > 40 && width < 200);
        assertTrue(height > 20 && height < 60);

        TextEntity sentence = new TextEntity("apple apple", 40, Color.WHITE, font);
        assertTrue(sentence.getWidth() > 2 * width);
        sentence.setMaxWidth(width * 1.5f);
        assertTrue(sentence.getWidth() <= width * 1.5f);
        assertTrue(sentence.getHeight() > 1.8f * height);

        word.setText("\u03b1\u03b2\u03b3\u03b4\u03b5");
        assertTrue(word.getWidth() > 40);
        assertEquals(height, word.getHeight(), height / 2);
    }
}
