/*
 * Runs the parental gate's screen: each entry asks a new sum of two random numbers and labels the
 * three answer images with candidate values. Any tap closes the dialog, and only the right value
 * runs the game's onPassed callback.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import app.base.gdx.touch.click.SingleClickListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.Fonts;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public class UiDialogParentalWorld extends DialogWorld {

    /** The sum asked for. */
    public int answer;

    public UiDialogParentalWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    /** Asks a + b and offers three neighbouring numbers; a tap closes the gate, the right one passes it. */
    @Override
    public void onEnter() {
        super.onEnter();

        // Both bounds are inclusive, so the sum ranges from 4 to 18.
        int a = MathUtils.random(2, 9);
        int b = MathUtils.random(2, 9);
        answer = a + b;
        TextEntity question = new TextEntity(a + " + " + b + " = ?", 60, Color.BLACK, Fonts.DEFAULT);
        question.setCenter(findEntity("question").getCenter());
        addEntity(question);

        // Slot 0 to 2 that holds the right value; e.g. answer 8 and right 1 give the labels 7, 8,
        // 9.
        int right = MathUtils.random(2);
        for (int i = 0; i < 3; i++) {
            final int value = answer + i - right;
            Entity choice = findEntity("answer", i);
            choice.setUserData(value);
            TextEntity label = new TextEntity(String.valueOf(value), 60, Color.BLACK, Fonts.DEFAULT);
            label.setCenter(choice.getCenter());
            label.setZOrder(choice.getZOrder() + 1);
            // Taps on the label fall through to the image under it, which owns the listener.
            label.setTouchable(false);
            addEntity(label);
            choice.addTouchListener(new SingleClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");
                    // Closes on every tap, right or wrong, before any callback runs.
                    close();
                    Runnable onPassed = ((UiDialogParentalGame) game).getOnPassed();
                    if (value == answer && onPassed != null) {
                        onPassed.run();
                    }
                }
            });
        }
    }
}
