/*
 * Runs a sentence-building activity in which each game argument is a hyphen-separated sentence and
 * a "?" word marks where the first row ends. loadSentence splits the current sentence, fits the
 * font, and places one frame and one block per word in one or two centred rows. Half a second
 * later each block is tweened toward a shuffled away position, and touch is enabled.
 * playSentenceAudio plays the words in order, hopping each matching block, then any whole-sentence
 * recording. advanceSentence then slides everything off and reloads until the last sentence, where
 * onFinish reports progress. Shared fields such as sentences, words, entities and frames carry
 * state across these callbacks, so onEnter must run before loadSentence.
 */
package com.obmebex.lms.course.sentence.match.block;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;
import lib.game.core.util.Lists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockEntity;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockFrame;
import com.obmebex.lms.course.word.WordFileNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SentenceMatchBlockWorld extends BaseEnglishWorld {

    public static final int Z_ORDER_FRAME = 1;
    /**
     * onEnter looks up the markers away_a through away_j, and item i takes the i-th shuffled spot,
     * so a sentence can hold at most this many words.
     */
    public static final int NUM_AWAY_POSITIONS = 10;
    public static final int Z_ORDER_SELECT = 2;
    public static final int Z_ORDER_ITEM = 3;
    /**
     * fitFontToWords shrinks the font until the GlyphLayout width of the widest word is at most
     * this value.
     */
    public static final int MAX_TEXT_WIDTH = 210;

    /**
     * Pause after the fly-out starts before touch is enabled; it equals the 1-second tween length,
     * so touch returns as the blocks land.
     */
    public static final float DURATION_BREAK = 1f;
    /**
     * Length of each half of a hop; repeatYoyo(1) sends the block out and back, so a whole hop
     * takes 0.6 s.
     */
    public static final float DURATION_HOP = 0.3f;
    /**
     * Length of the slide-off, and also the pause between the end of the slide and the next
     * loadSentence.
     */
    public static final float DURATION_FINISH = 0.5f;

    public Vector2 initialPosition;
    /**
     * x is the spacing between neighbouring slots; y is the distance between the centres of the
     * two rows.
     */
    public Vector2 itemOffset;
    public List<Vector2> awayPositions;

    public String[] sentences;
    /**
     * After loadSentence this holds the words with the markers stripped, which fitFontToWords and
     * playSentenceAudio read.
     */
    public String[] words;
    public int wordIndex;
    public int sentenceIndex;
    public int firstRowCount;
    // index of the next item to hop while the sentence plays
    public int jumpIndex;

    /**
     * entities and frames are parallel arrays indexed by position in the sentence, and
     * loadSentence replaces them for every sentence.
     */
    public SentenceMatchBlockEntity[] entities;
    public SentenceMatchBlockFrame[] frames;

    public List<Vector2> itemPositions;

    static final String TAG4 = "SentenceMatchBlockWorld";

    public SentenceMatchBlockWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        sentenceIndex = 0;
        wordIndex = 0;
        sentences = game.getArguments();

        initialPosition = findEntity("item_initial").getPosition();
        itemOffset = findEntity("item_offset").getPosition();
        awayPositions = new ArrayList<Vector2>();
        for (int i = 0; i < NUM_AWAY_POSITIONS; ++i) {
            // The character arithmetic maps i = 0 to away_a and i = 9 to away_j.
            awayPositions.add(findEntity("away_" + (char) ('a' + i)).getPosition());
        }
        // The shuffle happens once per entry, so every sentence in this entry reuses the same
        // random order of away spots.
        Lists.shuffle(awayPositions);
    }

    @Override
    public void onIdle() {
        // The hint always points from the first block to the first frame, so loadSentence must
        // already have filled both arrays.
        playDragHint(entities[0].getCenter(), frames[0].getCenter());
    }

    public void loadSentence() {

        // Touch stays off until animateEntitiesIn re-enables it DURATION_BREAK after the blocks
        // start moving.
        disableTouch();
        wordIndex = 0;
        jumpIndex = 0;

        String sentence = sentences[sentenceIndex];
        words = sentence.split("-");
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG4, "the sentence is:   " + sentence);

        }

        // This must run on the raw split, because it counts the words before the "?" marker, which
        // the next steps remove.
        computeFirstRowCount();

        // Example: "I-am-?-a-boy" puts "?" at index 2, so firstRowCount is 2; after the replace
        // the sentence is "I-am-a-boy", and its four words are laid out two per row.
        sentence = sentences[sentenceIndex].replace("-?-", "-");
        // A marker at the start gives firstRowCount 0, so every item goes on the second row; a
        // marker at the end is only stripped.
        if (sentence.startsWith("?-")) {
            sentence = sentence.substring(2);
        }
        if (sentence.endsWith("-?")) {
            sentence = sentence.substring(0, sentence.length() - 2);
        }

        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG4, "the converted sentence is:   " + sentence);
        }
        words = sentence.split("-");
        for (int i = 0; i < words.length; ++i) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG4, "the word is: " + words[i]);
            }
        }
        int numItems = words.length;

        // The previous sentence's frames and blocks leave the world before the arrays are
        // overwritten; on the first call both arrays are null.
        if (frames != null) {
            for (int i = 0; i < frames.length; ++i) {
                removeEntity(frames[i]);
            }
        }
        if (entities != null) {
            for (int i = 0; i < entities.length; ++i) {
                removeEntity(entities[i]);
            }
        }

        // Must run after words holds the stripped words, since it measures exactly those strings.
        this.fitFontToWords();

        itemPositions = computeLayoutPositions(numItems);

        Random random = new Random();

        entities = new SentenceMatchBlockEntity[numItems];
        frames = new SentenceMatchBlockFrame[numItems];

        for (int i = 0; i < numItems; ++i) {
            String translation = WordFileNames.getInstance().getFileName(words[i]);

            Vector2 position = itemPositions.get(i);


            frames[i] = new SentenceMatchBlockFrame(words[i], translation, position);
            frames[i].setPosition(position);
            frames[i].setZOrder(Z_ORDER_FRAME);
            addEntity(frames[i]);

            // The last constructor argument is drawn from -45 to 44; frame and block start on the
            // same slot, with the frame drawn beneath (z-order 1 against 3).
            entities[i] = new SentenceMatchBlockEntity(words[i], translation, itemPositions.get(i), awayPositions.get(i), random.nextInt(90) - 45);
            entities[i].setPosition(position);
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG4, "the frame position is: " + frames[i].getPosition());
            }
            entities[i].setZOrder(Z_ORDER_ITEM);
            addEntity(entities[i]);
        }
        // Sorting once after all the additions applies the z-orders set above.
        sortByZOrder();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                animateEntitiesIn();
            }
        }, 0.5f);
    }

    public void animateEntitiesIn() {

        // The "block" sound plays at half volume while each block gets its own parallel timeline
        // of three 1-second tweens.
        asset.getSound("block").play(0.5f);
        for (int i = 0; i < entities.length; ++i) {
            Vector2 position = entities[i].getAwayPosition();
            Timeline.createParallel().push(Tween.to(entities[i], 3, 1f).target(position.x, position.y))
                    .push(Tween.to(entities[i], 4, 1f).target(entities[i].getOrgRotation() + 360f))
                    .push(Tween.to(entities[i], 7, 1f).target(0.9f))
                    .start(getTweenManager());
        }


        schedule(new Timer.Task() {

            @Override
            public void run() {
                enableTouch();
            }
        },  DURATION_BREAK);
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        // The first sentence is loaded as soon as the game starts; later sentences come from
        // advanceSentence.
        loadSentence();
    }

    public void fitFontToWords() {
        float scale = 1.0f;
        SentenceMatchBlockAsset asset = SentenceMatchBlockGame.getInstance().getAsset();
        // Each pass measures every word with the font that bitmapFont currently holds, which can
        // still be a smaller one left from an earlier sentence.
        while (true) {
            // Float.MIN_VALUE is the smallest positive float, so the first measured width always
            // replaces it.
            float maxWidth = Float.MIN_VALUE;
            for (int i = 0; i < words.length; ++i) {
                GlyphLayout textBounds = new GlyphLayout();
                textBounds.setText(asset.bitmapFont, words[i]);
                if (maxWidth < textBounds.width) {
                    maxWidth = textBounds.width;
                }
            }

            if (maxWidth > MAX_TEXT_WIDTH) {
                // Each retry lowers the scale by 0.1 and regenerates from the TrueType font: 64 ×
                // 0.9 truncates to size 57, 64 × 0.8 to 51, and so on.
                scale = (float) (scale-0.1);
                asset.bitmapFont = asset.font
                        .generate(SentenceMatchBlockAsset.FONT_CHARACTERS, (int) (64.0f * scale),
                                Color.WHITE);
            } else {
                return;
            }
        }
    }

    private List<Vector2> computeLayoutPositions(int numItems) {
        List<Vector2> itemPositions = new ArrayList<Vector2>();
        // up to five items without a "?" break go on one row
        if (numItems <= 5 && firstRowCount == 5) {
            // Centres a single row on initialPosition: with three items x starts at
            // initialPosition.x − itemOffset.x, giving slots at −1, 0 and +1 spacing.
            float x = initialPosition.x - (numItems - 1) * itemOffset.x / 2f;
            float y = initialPosition.y;
            for (int i = 0; i < numItems; ++i) {
                itemPositions.add(new Vector2(x + i * itemOffset.x, y));
            }
        }
        // otherwise split into two rows after firstRowCount items
        else {
            for (int i = 0; i < numItems; ++i) {
                // the first row
                if (i < firstRowCount) {
                    float x = initialPosition.x - (firstRowCount - 1) * itemOffset.x / 2f;
                    // The two rows sit half of itemOffset.y to either side of initialPosition.y.
                    float y = initialPosition.y - itemOffset.y / 2f;
                    itemPositions.add(new Vector2(x + i * itemOffset.x, y));
                }
                // the second row
                else {
                    // The count simplifies to numItems − firstRowCount − 1: with 7 items and
                    // firstRowCount 3, the four second-row items start 1.5 spacings left of
                    // centre.
                    float x = initialPosition.x - (numItems-5 + 5- firstRowCount -1 ) * itemOffset.x / 2f;
                    float y = initialPosition.y + itemOffset.y / 2f;
                    // For the first five second-row items, (i + 5 − firstRowCount) % 5 equals i −
                    // firstRowCount, so they take columns 0, 1, 2 and onward.
                    itemPositions.add(new Vector2(x + (i + 5 - firstRowCount) % 5 * itemOffset.x, y));
                }
            }
        }

        return itemPositions;
    }

    /**
     * The first row ends at the first "?" word; without one it holds five items.
     */
    public void computeFirstRowCount() {
        firstRowCount = 5;
        for (int i = 0; i < words.length; ++i) {
            if (words[i].equals("?")) {
                firstRowCount = i;
                break;
            }
        }
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG4, "the number of the first row is: " + firstRowCount);
        }
    }


    /**
     * Word clips are found by the word text and queued in sentence order; each clip start fires
     * onSoundStart once.
     */
    public void playSentenceAudio() {
        SoundSequence sounds = new SoundSequence();
        for (int i = 0; i < words.length; ++i) {
            sounds.add(asset.getSound(words[i]));
        }

        playVoiceWithListener(sounds, new SoundListener() {
            @Override
            public void onStopped(Sound event) {
            }

            @Override
            public void onSoundStart(Sound event) {
                // hop the item whose word is playing, in sentence order
                for (int i = 0; i < entities.length; ++i) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(TAG4, "the item number is : " + entities[i].getUserData());
                    }
                    // Blocks with the same word share one sound, so the userData check against
                    // jumpIndex keeps both from hopping on the same clip.
                    if (asset.getSound(entities[i].getText()) == event && ((int) entities[i].getUserData() == jumpIndex)) {
                        playSound("jump_2");
                        Tween.to(entities[i], 2, DURATION_HOP).target(
                                entities[i].getY() - entities[i].getHeight() / 3f)
                                .repeatYoyo(1, 0f)
                                .start(getTweenManager());
                    }
                }


                // Incremented on every clip start, matched or not, so jumpIndex follows the
                // position of the playing clip.
                jumpIndex++;
            }

            @Override
            public void onComplete(Sound event) {
                String sentence = sentences[sentenceIndex];
                sentence = sentence.replace("*","_");
                // Example: "*" becomes "_", and "I-am-?-a-boy" becomes "I-am-a-boy"; the regex
                // also drops a leading "?-" or a trailing "-?".
                String sentenceForFile = sentence.replace("-?-", "-").replaceAll("^\\?-|-\\?$", "");
                if (GdxConfig.DEBUG) {
                    Gdx.app.log(TAG4, "the new Sentence is: " + sentenceForFile);
                }
                SoundClip sentenceSound = asset.getSound(sentenceForFile);

                // The recording prefixed with the language code plays 0.5 s after the plain one,
                // and only when the plain one is loaded.
                SoundClip audioSentenceSound = asset.getSound(LanguageUtils.getLanguageCode() + "_" + sentenceForFile);

                if (sentenceSound.isLoaded()) {
                    SoundSequence mixSound;
                    if (audioSentenceSound.isLoaded()){
                        mixSound = new SoundSequence(sentenceSound,new SoundDelay(0.5f),audioSentenceSound);

                    }else {
                        mixSound = new SoundSequence(sentenceSound);
                    }

                    playVoiceWithListener(mixSound, new SoundListener() {
                        @Override
                        public void onComplete(Sound event) {
                            advanceSentence();
                        }
                    });
                } else {
                    advanceSentence();
                }
            }
        });
    }

    public void advanceSentence() {
        sentenceIndex++;
        // After the last sentence, onFinish runs and nothing is reloaded.
        if (sentenceIndex >= sentences.length) {
            onFinish();
        } else {
            Timeline timeline = Timeline.createParallel();
            for (int i = 0; i < entities.length; ++i) {
                // even and odd items slide off opposite edges of the view
                if (i % 2 == 0) {
                    // Even items move down by frame y + height + line height, which leaves the
                    // frame at y = −(height + lineHeight); the block moves by the same amount, so
                    // the pair stays aligned.
                    float offset = frames[i].getY()+ frames[i].getHeight()+SentenceMatchBlockGame.getInstance().getAsset().bitmapFont.getLineHeight();

                    timeline.push(Tween.to(entities[i], 2, DURATION_FINISH).target(
                            entities[i].getY() - offset));
                    timeline.push(Tween.to(frames[i], 2, DURATION_FINISH).target(
                            frames[i].getY() - offset));
                } else {
                    // Odd items move up until the frame's y equals the world height.
                    float offset = getHeight() - frames[i].getY();
                    timeline.push(Tween.to(entities[i], 2, DURATION_FINISH).target(
                            entities[i].getY() + offset));
                    timeline.push(Tween.to(frames[i], 2, DURATION_FINISH).target(
                            frames[i].getY() + offset));
                }
            }
            timeline.start(getTweenManager());
            // The callback fires when the parallel timeline completes, then waits DURATION_FINISH
            // before building the next sentence.
            timeline.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> source) {
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            loadSentence();
                        }
                    }, DURATION_FINISH);
                }
            });
        }
    }

    /** Waits for the next block to be placed: the idle hint runs again. */
    public void nextWord() {
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        // Called from advanceSentence once sentenceIndex passes the last sentence.
        game.updateProgress();
    }
}
