/*
 * Sets up a six-card pair-matching round. onEnter replaces the scene sprites card_a through card_f
 * with flippable cards and gives each one a word from the game arguments through cardOrder. It
 * also places the lights and the curtain. onStart plays an intro sound, then turns every card face
 * down and enables touch. From that point the cards run the matching through flippedCard and
 * matchedCount, and onFinish reports progress.
 */
package com.obmebex.lms.course.object.memory.robot;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.memory.robot.entity.ObjectMemoryRobotEntity;

import java.util.Arrays;
import java.util.List;

public class ObjectMemoryRobotWorld extends BaseEnglishWorld {

    public static final int NUM_ANSWERS = 3; // 答案个数

    public static final int ZORDER_LETTER_NORMAL = 1;
    public static final int ZORDER_LETTER_TOP = 100;

    /**
     * Word index for each of the six cards in turn, so cards 0 and 3, 1 and 4, and 2 and 5 share a
     * word and form the three pairs; only cardWords[0..2] are read.
     */
    public List<Integer> cardOrder = Arrays.asList(0, 1, 2, 0, 1, 2);
    public String[] cardWords;
    public LevelListEntity[] lights;
    public SpineAnimationEntity robot;
    public ObjectMemoryRobotEntity[] cards;
    /**
     * The face-up card waiting for its partner in the current attempt; null when no card is
     * turned.
     */
    public ObjectMemoryRobotEntity flippedCard;
    /**
     * Pairs found so far; it is also the index of the next light to switch on.
     */
    public int matchedCount;

    /** Factor from design y to world y of the lights. */
    public float scaleFactor = 1;

    public ObjectMemoryRobotWorld (JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter () {
        super.onEnter();

        matchedCount = 0;

        cardWords = ObjectMemoryRobotGame.getInstance().getArguments();
        cards = new ObjectMemoryRobotEntity[]{
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_a")),
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_b")),
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_c")),
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_d")),
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_e")),
                new ObjectMemoryRobotEntity((SpriteEntity) findEntity("card_f"))};

        // 设置牌的顺序
        for (int i = 0; i < cardOrder.size(); i++) {
            // Example: for i = 4, cardOrder gives 1, so the card takes cardWords[1] and its face
            // image comes from the sprite named card_b.
            int cardIndex = cardOrder.get(i);
            String word = cardWords[cardIndex];
            cards[i].setValue(word);
            TextureRegion[] textures = new TextureRegion[2];
            textures[0] = asset.getTextureRegion("card_back");
            textures[1] = ((SpriteEntity) findEntity("card_" + ((char) ('a' + cardIndex)))).getSprite();
            cards[i].setTextures(textures);
            // Level 2 is the face, so all cards start face up and stay that way until onStart
            // turns them over.
            cards[i].setLevel(2);
            cards[i].reset();
        }

        addEntities(cards);

        lights = new LevelListEntity[]{(LevelListEntity) findEntity("light_a"), (LevelListEntity) findEntity("light_b"), (LevelListEntity) findEntity("light_c")};

        findEntity("curtain").setY(0);
        for (int i = 0; i < lights.length; i++) {
            // Removes the world's vertical offset and then scales, e.g. y 300 with offset 20 and
            // factor 1 becomes 280.
            lights[i].setY((lights[i].getY() - getOffsetY()) * scaleFactor);
        }

        robot = (SpineAnimationEntity) findEntity("robot");
    }

    @Override
    public void onIdle () {
        showClickHint(cards[0].getCenter());
    }

    @Override
    public void onStart () {
        playSound("i_a", new SoundListener() {

            @Override
            public void onComplete(Sound event) {
                // Cards are turned face down and touch is enabled only after the intro sound ends,
                // so no tap can land while the faces are still shown.
                for (int i = 0; i < cards.length; i++) {
                    cards[i].setLevel(1);
                }
                enableTouch();
            }
        });
    }

    @Override
    public void onFinish() {
        game.updateProgress();
    }
}
