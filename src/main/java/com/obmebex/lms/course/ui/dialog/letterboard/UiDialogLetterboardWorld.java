/*
 * Letterboard dialog world. onLoad wraps the "english" registry entry in a Dictionary, then builds
 * twenty-six letter entities from the "select" sprites, then adds a back button. Each letter is
 * told whether the dictionary holds none of its numbered entries. Entering enables touch. Leaving
 * disables touch and dismisses the dialog half a second later.
 */
package com.obmebex.lms.course.ui.dialog.letterboard;

import core.base.app.service.Services;
import core.base.engine.input.effect.ScaleTouchEffect;
import engine.core.base.touch.listener.ClickAdapter;
import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.dictionary.Dictionary;
import com.obmebex.lms.course.ui.dialog.letterboard.entity.UiDialogLetterboardEntity;

public class UiDialogLetterboardWorld extends DialogWorld {

    private static final int LETTER_COUNT = 26;
    /**
     * One slot per letter a to z; createLetters fills index i from the "select" entity at index i.
     */
    private UiDialogLetterboardEntity letters[] = new UiDialogLetterboardEntity[LETTER_COUNT];

    private Dictionary dictionary;

    public UiDialogLetterboardWorld (DialogAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    /**
     * Built from the first frame of the "back" frames in the dialog's directory. A click dismisses
     * the dialog at once, and the scale effect reacts to touches. The button is added to the
     * entity layer after the letters are created.
     */
    private void addBackButton () {
        TextureRegion[] frames = asset.getFrames(asset.getDirectory() + "/static.txt/back");
        Entity button = new ButtonEntity(frames[0]);
        button.setClickListener((ClickListener) new ClickAdapter() {
            @Override
            public void onClick (Entity entity) {
                game.dismiss();
            }
        });
        button.addTouchListener(new ScaleTouchEffect(button, 0.8f, 0.2f));
        getEntityLayer().add(button);
    }

    private void createLetters () {
        for (int i = 0; i < letters.length; i++) {
            SpriteEntity entity = (SpriteEntity)findEntity("select", i);
            // The index maps to a lowercase letter: 0 gives "a" and 25 gives "z".
            String letter = String.valueOf((char)('a' + i));
            letters[i] = new UiDialogLetterboardEntity(entity, letter, isLetterUnique(letter));
            letters[i].setupListeners();
        }
    }

    // false when the dictionary has any of the entries letter + "1" .. letter + "6"
    private boolean isLetterUnique (String letter) {
        // Stops at the first hit, so there are at most six lookups; for example, "b" checks "b1"
        // through "b6".
        for (int i = 0; i < 6; i++) {
            if (dictionary.contains(letter, letter + String.valueOf(i + 1))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoad () {
        super.onLoad();
        // Must come before createLetters, because isLetterUnique reads the dictionary.
        dictionary = new Dictionary(Services.registry.get("english"));
        loadDictionary();
        createLetters();
        addBackButton();
    }

    private void loadDictionary () {
    }

    private void startIntro () {
    }

    @Override
    public void onEnter () {
        enableTouch();
        startIntro();
    }

    @Override
    public void onExit () {
        disableTouch();
        // Touch is switched off immediately, so no more input arrives during the 0.5 s before the
        // dialog is dismissed.
        schedule(new Timer.Task() {
            @Override
            public void run () {
                game.dismiss();
            }
        }, 0.5f);
    }
}
