package com.obmebex.lib.gdx.core.rad;

import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.widget.ButtonEntity;

/**
 * The world of a course game. It has a back button at the top left (the "back" regions of the
 * module's interface atlas) that returns to the previous game.
 */
public abstract class RadWorld extends JadeWorld {

    private ButtonEntity backButton;
    private boolean ready;

    public RadWorld(JadeAsset asset, int width, int height) {
        super(asset, width, height);
    }

    @Override
    protected void updateBackButtons() {
        if (backButton != null) {
            getUiLayer().remove(backButton);
        }
        TextureRegion[] regions = getAsset().getFrames(getAsset().uiPath + "/static.txt/back");
        backButton = new ButtonEntity(regions);
        backButton.setName("back");
        backButton.setPosition(10, Gdx.app != null && Gdx.app.getType() == Application.ApplicationType.iOS ? 15 : 10);
        backButton.setTouchPadding(30);
        backButton.setPressEffect(0.85f, 0.2f);
        backButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        GameManager.getInstance().back();
                    }
                }, 0.2f);
            }
        });
        getUiLayer().add(backButton);
    }

    /** Marks the scene as built (the end of onEnter), so that onStart may start it. */
    public void finishEnter() {
        ready = true;
    }

    /** Whether the scene has been built. */
    public boolean isReady() {
        return ready;
    }
}
