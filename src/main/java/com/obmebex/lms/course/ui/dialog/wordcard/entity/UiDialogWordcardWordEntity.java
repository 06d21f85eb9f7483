/*
 * Draws one word card and plays the word's sound on click. The card is a picture-board frame
 * holding the word's picture above its formatted name. The constructor already adds the card to
 * the shared game's world, and the world then calls initContent and initInteraction in that order.
 * A locked card is dimmed to the world's disable alpha and made untouchable. Its click listener
 * and scale effect are still attached, but touch is off.
 */
package com.obmebex.lms.course.ui.dialog.wordcard.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardGame;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardWorld;

import common.base.app.text.TextUtil;
import core.base.engine.input.effect.ScaleTouchEffect;
import engine.core.base.touch.listener.ClickAdapter;
import core.base.engine.input.TouchListener;

public class UiDialogWordcardWordEntity extends FrameLayout {

    private UiDialogWordcardWorld mWorld;
    private String word;
    private boolean isLock;

    private static final float IMAGE_MARGIN_BOTTOM = 10f;
    private static final float TEXT_MARGIN_TOP = 55f;
    private static final int TEXT_SIZE = 18;

    public UiDialogWordcardWordEntity(TextureRegion textureRegion, String word, boolean lock) {
        super(new SpriteEntity(textureRegion));
        mWorld = UiDialogWordcardGame.getInstance().getWorld();
        mWorld.addEntity((Entity) this);
        this.word = word;
        isLock = lock;
    }

    private void lockEntity() {
        setAlpha(UiDialogWordcardWorld.DEFAULT_DISABLE_ALPHA);
        setTouchable(false);
    }

    /**
     * The sound is looked up with the bare word as its key, so each word needs a sound asset under
     * that exact name.
     */
    private void playWordSound() {
        mWorld.getAsset()
                .getSound(word)
                .play();
    }

    /**
     * The picture path joins the asset directory, "/", the word and ".png". A directory "d" and
     * the word "cat" give "d/cat.png".
     */
    public void initContent() {
        Entity image = new SpriteEntity(mWorld.getAsset()
                .getTextureRegion(mWorld.getAsset()
                        .getDirectory() + "/" + word + ".png"));
        image.setGravity(17);
        image.setMarginBottom(IMAGE_MARGIN_BOTTOM);
        // Centers the picture at half its own size, raised by IMAGE_MARGIN_BOTTOM so it sits above
        // the name.
        image.setCenter(image.getWidth() / 2, image.getHeight() / 2 + IMAGE_MARGIN_BOTTOM);
        add(image);

        // The font path must match the one UiDialogWordcardAsset loads, or the font will not be
        // among the dialog's loaded assets.
        TextEntity name = new TextEntity(TextUtil.format(word), TEXT_SIZE, Color.BLACK, mWorld.getAsset().loadFont("shared/font/source_sans_pro_regular.ttf"));
        name.setGravity(17);
        name.setMarginTop(TEXT_MARGIN_TOP);
        // Places the name below the frame's origin. A 20-high text gets a center y of -(55 - 10) =
        // -45.
        name.setCenter(name.getWidth() / 2, -(TEXT_MARGIN_TOP - name.getHeight() / 2));
        add(name);
    }

    /**
     * The lock check runs before the listeners are attached, so touchability is already off when a
     * locked card is first laid out.
     */
    public void initInteraction() {
        if (isLock) {
            lockEntity();
        }

        addTouchListener((TouchListener) new ClickAdapter() {
            @Override
            public void onClick(Entity entity) {
                playWordSound();
            }
        });
        addTouchListener(new ScaleTouchEffect(this, 0.8f, 0.2f));
    }
}
