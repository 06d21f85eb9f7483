/*
 * Builds the asset list and fonts for a sentence-matching round. For every sentence passed as a
 * game argument, getAssetInfos collects an optional whole-sentence sound. For each
 * hyphen-separated word it also adds a voice clip and two text assets named from the word's mapped
 * file name. load then adds a TrueType font and renders a 64-pixel white bitmap font from it,
 * which the world later regenerates at smaller sizes so that long words fit.
 */
package com.obmebex.lms.course.sentence.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;
import com.obmebex.lms.course.word.WordFileNames;

import java.util.ArrayList;
import java.util.List;

public class SentenceMatchBlockAsset extends BaseEnglishAsset {

    /**
     * Only these glyphs are rendered into bitmapFont: unaccented Latin letters and the space.
     */
    public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";

    public Font font;
    public com.badlogic.gdx.graphics.g2d.BitmapFont bitmapFont;

    public SentenceMatchBlockAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assetInfos = new ArrayList<JadeAssetInfo>();
        // Each sentence's asset list is appended in argument order; with no arguments the result
        // is an empty array.
        for (int i = 0; i < getGame().getArguments().length; ++i) {
            assetInfos.addAll(createSentenceAssetInfos(getGame().getArguments()[i]));
        }

        return assetInfos.toArray(new JadeAssetInfo[assetInfos.size()]);
    }

    @Override
    public String getDirectory() {
        return buildPath(true);
    }

    private List<JadeAssetInfo> createSentenceAssetInfos(String sentence) {
        List<JadeAssetInfo> sentenceAssets = new ArrayList<JadeAssetInfo>();
        // the "?" row marker is not part of the file names
        String sentenceForFile = sentence.replace("-?-", "-");

        // the whole-sentence sound is optional
        if (exists(getDirectory() + "/" + sentenceForFile + ".mp3")) {
            sentenceAssets.add(JadeAssetInfos.sound(sentenceForFile + ".mp3"));
        }

        String[] words = sentenceForFile.split("-");
        for (String word : words) {
            sentenceAssets.add(CourseAssetInfos.createVoiceAudio(word));
            String translation = WordFileNames.getInstance().getFileName(word);
            // The same text file is registered twice, once under the "word" category and once
            // under "item".
            sentenceAssets.add(JadeAssetInfos.text(translation + ".txt", "word"));
            sentenceAssets.add(JadeAssetInfos.text(translation + ".txt", "item"));
        }

        return sentenceAssets;
    }

    @Override
    public void load() {
        super.load();

        font = loadFont("shared/font/century_gothic.ttf");
        bitmapFont = font.generate(FONT_CHARACTERS, 64, com.badlogic.gdx.graphics.Color.WHITE);
    }
}
