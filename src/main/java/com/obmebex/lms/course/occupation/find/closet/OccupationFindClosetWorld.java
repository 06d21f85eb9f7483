/*
 * Runs a dress-up matching exercise. The game arguments name the occupations, and the first one is
 * the target whose head, top and bottom are stored as the answers. onEnter shifts the scenery by
 * the screen offset. It then builds a 3 by 3 grid of draggable items, each pairing a select sprite
 * with its display sprite for one occupation and one body part. Z orders put each item just above
 * its body layer. onStart plays the prompt in a locale-dependent form, and onFinish plays the
 * target's name with a speaking animation before updating progress.
 */
package com.obmebex.lms.course.occupation.find.closet;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.occupation.find.closet.entity.OccupationFindClosetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OccupationFindClosetWorld extends BaseEnglishWorld {

    /**
     * Layers run top 10, bottom 20 and head 30, and each item order is one above its layer.
     */
    public static final int Z_ORDER_TOP = 10;
    public static final int Z_ORDER_HEAD = 30;
    public static final int Z_ORDER_BOTTOM = 20;
    public static final int Z_ORDER_ITEM_TOP = 11;
    public static final int Z_ORDER_ITEM_HEAD = 31;
    public static final int Z_ORDER_ITEM_BOTTOM = 21;

    /**
     * Grid size; building it reads occupationNames[0] to [2], so at least three game arguments are
     * needed.
     */
    public static final int NUM_OCCUPATION = 3;
    public static final int NUM_ITEMS = 3;

    public SpriteEntity topSprite;
    public SpriteEntity bottomSprite;
    public SpineAnimationEntity headAnimation;

    public int selectedIndex;
    public String occupationName;

    public OccupationFindClosetEntity[][] itemEntities = new OccupationFindClosetEntity[NUM_OCCUPATION][NUM_ITEMS];
    public SpriteEntity[][] displaySprites = new SpriteEntity[NUM_OCCUPATION][NUM_ITEMS];
    public String[] occupationNames;
    /** The names of the pieces to find: the target occupation's head, top and bottom. */
    public final List<String> answers = new ArrayList<String>();

    public OccupationFindClosetWorld(JadeAsset asset) {
        super(asset);
    }

    private String getDisplayName(int occupationIndex, int partIndex) {
        // Occupation index 0 maps to prefix "a", 1 to "b" and 2 to "c". Part 0 is head, 1 is top
        // and any other index is bottom, so (1, 2) gives "b_display_bottom".
        String prefix = String.valueOf((char) ('a' + occupationIndex));
        String result = prefix + "_display_";
        if (partIndex == 0) {
            result += "head";
        } else if (partIndex == 1) {
            result += "top";
        } else {
            result += "bottom";
        }
        return result;
    }

    /**
     * Same naming scheme with "_select_", so (0, 0) gives "a_select_head".
     */
    private String getSelectName(int occupationIndex, int partIndex) {
        String prefix = String.valueOf((char) ('a' + occupationIndex));
        String result = prefix + "_select_";
        if (partIndex == 0) {
            result += "head";
        } else if (partIndex == 1) {
            result += "top";
        } else {
            result += "bottom";
        }
        return result;
    }

    @Override
    public void onEnter() {
        super.onEnter();

        selectedIndex = 0;
        // The first argument is the target. The whole argument array is kept so that grid row i
        // belongs to occupation i.
        occupationName = game.getArguments()[0];
        occupationNames = game.getArguments();

        // Answers take the form "<occupation>_head", "_top" and "_bottom", matching the part order
        // used by the grid.
        addAnswer(occupationName + "_head");
        addAnswer(occupationName + "_top");
        addAnswer(occupationName + "_bottom");

        // Moves the foreground right by the offset, and moves the cabinet and every select sprite
        // left by it.
        findEntity("foreground").setX(findEntity("foreground").getX() + getOffsetX());
        findEntity("cabinet").setX(findEntity("cabinet").getX() - getOffsetX());

        for (int i = 0; i < NUM_OCCUPATION; i++) {
            for (int j = 0; j < NUM_ITEMS; j++) {
                SpriteEntity sprite = (SpriteEntity)findEntity(getSelectName(i, j));
                sprite.setX(sprite.getX() - getOffsetX());
            }
        }

        for (int i = 0; i < NUM_OCCUPATION; i++) {
            for (int j = 0; j < NUM_ITEMS; j++) {
                displaySprites[i][j] = (SpriteEntity)findEntity(getDisplayName(i, j));
                displaySprites[i][j].setVisibility(1);
                // Each item wraps the moved select sprite, its display sprite, the row's
                // occupation name and the part index j.
                itemEntities[i][j] = new OccupationFindClosetEntity((SpriteEntity)findEntity(getSelectName(i, j)), displaySprites[i][j], occupationNames[i], j);

                itemEntities[i][j].setZOrder(getItemZOrder(j));
            }
        }

        topSprite = (SpriteEntity) findEntity("top");
        topSprite.setZOrder(Z_ORDER_TOP);

        bottomSprite = (SpriteEntity) findEntity("bottom");
        bottomSprite.setZOrder(Z_ORDER_BOTTOM);

        headAnimation = (SpineAnimationEntity)findEntity("head");
        headAnimation.setAnimation("idle", false);
        headAnimation.setZOrder(Z_ORDER_HEAD);

        // Items are added one part at a time, each call adding that part for all three
        // occupations.
        for (int i = 0; i < NUM_ITEMS; i++) {
            addEntities(new Entity[]{itemEntities[0][i], itemEntities[1][i], itemEntities[2][i]});
        }
    }

    /** Registers the name of a piece to find. */
    public void addAnswer(String name) {
        answers.add(name);
    }

    @Override
    public void onIdle() {
        // The idle hint drags from the first occupation's head item to its display position.
        playDragHint(itemEntities[0][0].getPosition(), itemEntities[0][0].getDisplay().getPosition());
    }

    @Override
    public void onStart() {
        // The English locale plays the prompt and the name; every other locale also plays "i_a_2"
        // after them.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", occupationName});
        } else {
            playSounds(new String[]{"i_a_1", occupationName, "i_a_2"});
        }

        enableTouch();
    }

    @Override
    public void onFinish() {
        // The speak animation loops while the name plays. When the sound completes, the head
        // returns to idle and progress updates half a second later.
        headAnimation.setAnimation("speak", true);
        headAnimation.play();
        playSound(occupationName, new SoundListener() {
            @Override
            public void onComplete(Sound type) {
                headAnimation.stop();
                headAnimation.setAnimation("idle", false);

                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.updateProgress();
                    }
                }, 0.5f);
            }
        });
    }

    /**
     * Maps 0 to head, 1 to top, and any other index, including a negative one, to the bottom
     * layer.
     */
    public int getLayerZOrder(int layerIndex) {
        if (layerIndex == 0) {
            return Z_ORDER_HEAD;
        } else if (layerIndex == 1) {
            return Z_ORDER_TOP;
        } else {
            return Z_ORDER_BOTTOM;
        }
    }

    /**
     * Same mapping for item orders, which sit one above the matching layer orders.
     */
    public int getItemZOrder(int layerIndex) {
        if (layerIndex == 0) {
            return Z_ORDER_ITEM_HEAD;
        } else if (layerIndex == 1) {
            return Z_ORDER_ITEM_TOP;
        } else {
            return Z_ORDER_ITEM_BOTTOM;
        }
    }
}
