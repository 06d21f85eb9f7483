/*
 * Supplies the single shared game object and preloads the layout of every sentence. getInstance
 * keeps the game behind a weak reference, so a new instance is built whenever the old one has been
 * collected; the world reads its fonts through this getter. preload needs the world's sentences to
 * be set already, and it leaves sentenceIndex equal to the sentence count.
 */
package com.obmebex.lms.course.sentence.match.block;

import com.obmebex.lms.course.BaseEnglishGame;

import engine.core.base.load.Preloadable;

import java.lang.ref.WeakReference;

public class SentenceMatchBlockGame extends BaseEnglishGame<SentenceMatchBlockWorld, SentenceMatchBlockAsset> implements Preloadable {

    private static WeakReference<SentenceMatchBlockGame> instance;

    public static SentenceMatchBlockGame getInstance() {
        SentenceMatchBlockGame game = (instance == null) ? null : instance.get();
        if (game == null) {
            game = new SentenceMatchBlockGame();
            instance = new WeakReference<SentenceMatchBlockGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getSubtype() {
        return "";
    }
    
    @Override
    public void preload() throws Exception {
        // runs loadSentence once for every sentence
        SentenceMatchBlockWorld world = getWorld();

        while (world.sentenceIndex < world.sentences.length ) {
            world.loadSentence();
            world.sentenceIndex++;
        }
    }
    
}
