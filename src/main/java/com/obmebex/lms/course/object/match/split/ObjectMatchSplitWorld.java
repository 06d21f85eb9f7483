/*
 * Lays out the split matching scene and runs its round: two background halves, each with a word's
 * foreground, border and glass light, plus six draggable items, three dropping onto each half.
 * onEnter must run first, since it fills every field that the other methods and
 * ObjectMatchSplitEntity read. The entities raise matchedCount and call onFinish once all six are
 * matched. onFinish then speaks the two words from the game arguments, plays each half's glass
 * light as its word starts, and reports progress when the sequence ends.
 */
package com.obmebex.lms.course.object.match.split;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundListener;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.match.split.entity.ObjectMatchSplitEntity;

public class ObjectMatchSplitWorld extends BaseEnglishWorld {

    /**
     * The first NUM_ITEMS / 2 items (3) drop onto the left background and the rest onto the right.
     */
    public static final int NUM_ITEMS = 6;

    /**
     * Dragged items rise to 10, above the display copies at 1, and the star at 11 draws over both.
     */
    public static final int Z_ORDER_ITEM_DISPLAY = 1;
    public static final int Z_ORDER_ITEM_SELECT = 10;
    public static final int Z_ORDER_STAR = 11;

    public static final int GLASS_LIGHT_WIDTH = 600;

    /**
     * Reset in onEnter and raised by each matched entity; reaching NUM_ITEMS ends the round
     * through onFinish.
     */
    public int matchedCount;

    public SpriteEntity leftBackground;
    public SpriteEntity rightBackground;
    public SpriteEntity leftForeground;
    public SpriteEntity rightForeground;
    public SpriteEntity leftBorder;
    public SpriteEntity rightBorder;
    public SpineAnimationEntity leftGlassLight;
    public SpineAnimationEntity rightGlassLight;

    // 可拖动的选项
    public ObjectMatchSplitEntity[] selectEntities = new ObjectMatchSplitEntity[NUM_ITEMS];

    // 匹配成功后显示的原型
    public SpriteEntity[] displayEntities = new SpriteEntity[NUM_ITEMS];

    public SpineAnimationEntity starEntity;

    public ObjectMatchSplitWorld(JadeAsset pAsset) {
        super(pAsset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        matchedCount = 0;

        leftBackground = (SpriteEntity) findEntity("bg_left");
        rightBackground = (SpriteEntity) findEntity("bg_right");

        // Both halves widen by getOffsetX(), and bgScale is the stretch factor: a width of 640
        // with an offset of 64 gives 704 / 640 = 1.1.
        float bgScale = (leftBackground.getWidth() + getOffsetX()) / leftBackground.getWidth();
        leftBackground.setWidth(leftBackground.getWidth() + getOffsetX());
        rightBackground.setWidth(rightBackground.getWidth() + getOffsetX());
        leftBackground.setX(0);
        rightBackground.setX(getWidth() - rightBackground.getWidth());

        leftForeground = (SpriteEntity) findEntity("fg_left");
        // The word stored here is what onFinish compares against to pick which glass light to
        // play.
        leftForeground.setUserData(game.getArguments()[0]);
        // Removes the offset and stretches the centre to match: a centre of 384 with offset 64 and
        // bgScale 1.1 lands at 352. The right side also adds its half's x as the origin.
        leftForeground.setCenterX((leftForeground.getCenterX() - getOffsetX()) * bgScale);

        rightForeground = (SpriteEntity) findEntity("fg_right");
        rightForeground.setUserData(game.getArguments()[1]);
        rightForeground.setCenterX(rightBackground.getX() + (rightForeground.getCenterX() - getOffsetX()) * bgScale);

        leftBorder = (SpriteEntity) findEntity("border_left");
        rightBorder = (SpriteEntity) findEntity("border_right");
        // Borders sit on the inner edges: the left one ends at the left half's right edge, and the
        // right one starts at the right half's x.
        leftBorder.setX(leftBackground.getWidth() - leftBorder.getWidth());
        rightBorder.setX(rightBackground.getX());

        leftGlassLight = (SpineAnimationEntity) findEntity("glass_light_left");
        leftGlassLight.setAnimation("animation");
        // Each light is shifted 300 (half of GLASS_LIGHT_WIDTH) from the inner edge toward its own
        // side.
        leftGlassLight.setX(leftBackground.getWidth() - GLASS_LIGHT_WIDTH / 2);

        rightGlassLight = (SpineAnimationEntity) findEntity("glass_light_right");
        rightGlassLight.setAnimation("animation");
        rightGlassLight.setX(rightBackground.getX() + GLASS_LIGHT_WIDTH / 2);

        for (int i = 0; i < NUM_ITEMS; i++) {
            displayEntities[i] = (SpriteEntity) findEntity("display", i);
            displayEntities[i].setVisibility(1);
            displayEntities[i].setZOrder(Z_ORDER_ITEM_DISPLAY);

            if (i < NUM_ITEMS / 2) {
                // The entity keeps a reference to the display sprite, so the recentring just below
                // still decides where it settles when matched.
                selectEntities[i] = new ObjectMatchSplitEntity((SpriteEntity) findEntity("select", i), displayEntities[i], leftBackground);
                displayEntities[i].setCenterX((displayEntities[i].getCenterX() - getOffsetX()) * bgScale);
            } else {
                selectEntities[i] = new ObjectMatchSplitEntity((SpriteEntity) findEntity("select", i), displayEntities[i], rightBackground);
                displayEntities[i].setCenterX(rightBackground.getX() + (displayEntities[i].getCenterX() - getOffsetX()) * bgScale);
            }
        }

        // 第一个词不是 "big" 时才排列选项
        if (!game.getArguments()[0].equals("big")) {
            arrangeEntities(selectEntities);
        }

        starEntity = (SpineAnimationEntity) findEntity("star");
        starEntity.setSkin("silver_star");
        starEntity.setZOrder(Z_ORDER_STAR);
        // One star entity is shared by every match; each match moves it and plays it again.
        starEntity.setVisibility(1);
    }

    @Override
    public void onIdle() {
        // The hint drags from the first item to the centre of its drop area, which is the left
        // background.
        playDragHint(selectEntities[0].getCenter(), selectEntities[0].getDropArea().getCenter());
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        // Entities stop this timer when a drag begins and restart it after a failed drop.
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        // Speaks word 0 after 1.5 s, then word 1 after another 0.5 s.
        SoundSequence sound = new SoundSequence(new SoundDelay(1.5f), asset.getSound(game.getArguments()[0]),
                new SoundDelay(0.5f), asset.getSound(game.getArguments()[1]));
        sound.setListener(new SoundListener() {

            @Override
            public void onComplete(Sound pSound) {
                // Progress is reported only when the whole sequence completes.
                game.updateProgress();
            }

            @Override
            public void onSoundStart(Sound pSound) {
                // Sounds are matched by reference against the foreground words set in onEnter, so
                // a light plays only when getSound returns the same object for that name.
                if (asset.getSound((String) leftForeground.getUserData()) == pSound) {
                    leftGlassLight.play();
                    playSound("ding_1");
                } else if (asset.getSound((String) rightForeground.getUserData()) == pSound) {
                    rightGlassLight.play();
                    playSound("ding_1");
                }
            }
        });
        sound.play();
    }

}
