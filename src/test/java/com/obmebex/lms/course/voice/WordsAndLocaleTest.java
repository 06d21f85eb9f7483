/*
 * Checks four pieces of text and locale handling: brace markup turning into a capital, the plural
 * used as a voice name, one sound name shared by a letter, its phoneme form and its capital, and
 * the language picked from the default locale. The language test changes the JVM-wide default
 * locale, so the field captures it when the test object is built and the @After method puts it
 * back for later tests.
 */
package com.obmebex.lms.course.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.engine.core.codec.WordDecoder;
import core.base.app.language.LanguageUtils;
import core.base.app.language.PhonicsUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * The word markup, the plural voice names, the phonics file names and the app's language.
 */
public class WordsAndLocaleTest {

    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void bracesMarkACapital() {
        // The braced letter is expected upper-cased with the braces gone, and a phrase without
        // braces is expected unchanged, space included.
        assertEquals("Ball", WordDecoder.decode("{b}all"));
        assertEquals("A", WordDecoder.decode("{a}"));
        assertEquals("ice cream", WordDecoder.decode("ice cream"));
    }

    @Test
    public void voiceNameIsThePlural() {
        VoiceNames names = VoiceNames.getInstance();
        assertEquals("cats", names.getSoundName("cat"));
        assertEquals("foxes", names.getSoundName("fox"));
        assertEquals("strawberries", names.getSoundName("strawberry"));
        // An irregular plural comes out as the word itself, next to the regular -s, -es and
        // y-to-ies forms above.
        assertEquals("sheep", names.getSoundName("sheep"));
    }

    @Test
    public void letterPhonemeAndCapitalShareThePhonicsFile() {
        assertEquals("a", PhonicsUtils.toSoundName("a"));
        assertEquals("a", PhonicsUtils.toSoundName("/a/"));
        assertEquals("a", PhonicsUtils.toSoundName("{a}"));
        // Empty input gives null, not an empty name.
        assertNull(PhonicsUtils.toSoundName(""));
    }

    @Test
    public void languageIsChineseOnAChineseDeviceAndEnglishElsewhere() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // assertSame requires the very Locale.CHINESE constant, so a zh_CN default must map to the
        // bare language locale, not to an equal copy.
        assertSame(Locale.CHINESE, LanguageUtils.getLocale());
        assertEquals("zh", LanguageUtils.getLanguageCode());
        Locale.setDefault(Locale.US);
        assertSame(Locale.ENGLISH, LanguageUtils.getLocale());
        assertEquals("en", LanguageUtils.getLanguageCode());
    }
}
