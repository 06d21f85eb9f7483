/*
 * Plays the start-map introduction. onEnter finds the "introduction" Spine entity, places it and
 * maps its named events to voice clips. onStart then plays background music and starts that
 * animation, so onEnter must run first. The "end" event calls GameManager back after a 0.2 second
 * delay.
 */
package com.obmebex.lms.course.ui.map.start;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

public class UiMapStartWorld extends BaseEnglishWorld {

    public SpineAnimationEntity introAnimation;

    public UiMapStartWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // An entity named "introduction" must exist in the loaded world and be a
        // SpineAnimationEntity, or this cast fails.
        introAnimation = (SpineAnimationEntity) findEntity("introduction");
        // The animation sits 1000 units below the world's top edge, e.g. a height of 1920 puts it
        // at y=920.
        introAnimation.setPosition(0,getHeight()-1000);
        introAnimation.setAnimation("animation",false);
        introAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onEvent(AnimationEntity animationEntity, String animationName, String eventName) {
                // Each event name maps to exactly one sound key. Names not listed here do nothing.
                if(eventName.equals("start")){
                    asset.getSound("intro_welcome").play();
                }else if(eventName.equals("today")){
                    asset.getSound("intro_today").play();
                }else if(eventName.equals("mommy")){
                    asset.getSound("intro_mommy").play();
                }else if(eventName.equals("baby")){
                    asset.getSound("intro_baby").play();
                }else if(eventName.equals("ok")){
                    asset.getSound("intro_ok").play();
                }else if(eventName.equals("end")){
                    // Leaving is deferred through the world's scheduler by 0.2 seconds rather than
                    // done inside the event callback.
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            GameManager.getInstance().back();
                        }
                    },0.2f);
                }
            }
        });

    }

    @Override
    public void onStart() {
        asset.getSound("bg_music").play();
        // introAnimation is set in onEnter, so this depends on onEnter having run.
        introAnimation.play();
    }

    /**
     * No work is needed on finish or idle, so both hooks are empty.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onIdle() {

    }

    /**
     * Only defers to the base world's rendering.
     */
    @Override
    public void render(Batch batch) {
        super.render(batch);
    }
}
