/*
 * Drag-and-drop wrapper around one animal animation. It takes the animation's place in the world
 * at the same Z order. When dropped, it slides onto its icon target, plays the animal's effect and
 * spoken text, lights the icon, fires the world's shared star, and advances the world's count. The
 * world and asset come from the game singleton, so it must be built while that game's world
 * exists.
 */
package com.obmebex.lms.course.animal.collect.jungle.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.animal.collect.jungle.AnimalCollectJungleAsset;
import com.obmebex.lms.course.animal.collect.jungle.AnimalCollectJungleGame;
import com.obmebex.lms.course.animal.collect.jungle.AnimalCollectJungleWorld;

public class AnimalCollectJungleEntity extends DragAndDropEntityContainer<FrameAnimationEntity> {

    /**
     * Field initializers run before the constructor body, so the singleton game must already hold
     * this world when the entity is created.
     */
    private AnimalCollectJungleWorld mWorld = AnimalCollectJungleGame.getInstance().getWorld();
    private AnimalCollectJungleAsset mAsset = AnimalCollectJungleGame.getInstance().getAsset();

    private String mAnimalName;
    private String mSoundEffectName;

    public static final float DURATION_SETTLE = 1.0f;

    public AnimalCollectJungleEntity(FrameAnimationEntity entity, String animalname, String soundEffectName) {
        super(entity);

        // Copies the Z order before the swap below, so the wrapper draws where the original
        // animation did.
        this.setZOrder(entity.getZOrder());

        this.mWorld.removeEntity(entity);
        this.mWorld.addEntity(this);

        this.mAnimalName = animalname;
        this.mSoundEffectName = soundEffectName;
    }

    private void playCollectAnimation() {

        mWorld.resetHintAnimation();//停止提示
        // Dragging is turned off first, so the animal can't be picked up again while moving or
        // after landing.
        setDraggable(false);

        // Top-left position that centres this entity on the icon; an icon centre of (400, 300)
        // with a 100x80 entity gives (350, 260).
        float x = ((LevelListEntity) this.getTarget()).getCenterX() - this.getWidth() / 2;
        float y = ((LevelListEntity) this.getTarget()).getCenterY() - this.getHeight() / 2;

        // The effect plays only if its sound is already loaded; otherwise the settle continues
        // silently.
        if (mWorld.getAsset().getSound(mSoundEffectName).isLoaded()) {
            mWorld.playSound(mSoundEffectName);
        }

        this.moveTo(new Vector2(x, y), DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

                setVisibility(1);
                // mAnimalName is a property key, so the spoken text is whatever the asset maps it
                // to.
                String soundText = mAsset.getProperty(mAnimalName);
                mWorld.playSounds(soundText);

                LevelListEntity icon = (LevelListEntity) getTarget();
                icon.setLevel(2);

                mWorld.star.setAnimation("explode", false);
                mWorld.star.setPosition(icon.getCenterX(), icon.getCenterY());
                mWorld.star.play();

                // With six already counted, the seventh settle sees 6 + 1 >= 7 and finishes the
                // world without incrementing.
                if (mWorld.collectedCount + 1 >= AnimalCollectJungleWorld.NUM_OBJECTS) {
                    mWorld.onFinish();
                } else {
                    mWorld.collectedCount++;
                }
            }
        });

    }

    @Override
    public void onDrop(float x1, float y1, float x2, float y2, float x, float y) {

        // The drop coordinates are ignored; each drop starts the collect animation.
        playCollectAnimation();

    }

}
