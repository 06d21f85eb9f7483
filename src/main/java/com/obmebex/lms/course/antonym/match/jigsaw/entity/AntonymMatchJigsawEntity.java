/*
 * Implements one draggable piece that wraps the select sprite and is dropped onto its target
 * sprite. A hit starts a chain: it pulses the opposite sprite and speaks the opposite word, then
 * pulses itself and speaks its own word. All pieces share the world's matchedCount, and the piece
 * that brings it to 4 calls onFinish. A miss records a wrong answer and slides the piece back.
 */
package com.obmebex.lms.course.antonym.match.jigsaw.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.antonym.match.jigsaw.AntonymMatchJigsawGame;
import com.obmebex.lms.course.antonym.match.jigsaw.AntonymMatchJigsawWorld;

/**
 * 实体
 *
 */
public class AntonymMatchJigsawEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.15f;
    public static final float DURATION_SETTLE = 0.2f;
    public static final float DURATION_SCALE = 0.25f;
    public static final float DURATION_DELAY = 0.25f;

    private AntonymMatchJigsawWorld mWorld = AntonymMatchJigsawGame.getInstance().getWorld();

    private SpriteEntity mTarget;
    private SpriteEntity mOppositeEntity;
    private String mWord;
    private String mOpposite;

    /**
     * The world gets this container in place of both the select and the target sprite, and the
     * snap distance is the target's radius.
     */
    public AntonymMatchJigsawEntity(SpriteEntity e, SpriteEntity target, String word, SpriteEntity oppositeEntity, String opposite) {
        super(e);

        mWorld.removeEntity(e);
        mWorld.removeEntity(target);

        mWorld.addEntity(this);

        setSnapDistance(target.getRadius());

        mTarget = target;
        mOppositeEntity = oppositeEntity;
        mWord = word;
        mOpposite = opposite;
    }

    /**
     * The miss is recorded before the piece animates back over DURATION_REVERT.
     */
    private void revertPiece() {
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT);
    }

    private void settlePiece() {
        // Made untouchable first, so a settled piece cannot be dragged again.
        setTouchable(false);
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("puzzle_2");

        // Order: move over DURATION_SETTLE, wait DURATION_DELAY, then pulse the opposite sprite
        // while its word plays. When that sound completes, this piece pulses and plays its own
        // word.
        moveTo(this.mTarget.getPosition(),
                DURATION_SETTLE,
                new TweenCallback() {
                    @Override
                    public void onEvent(int count, BaseTween<?> source) {

                        mWorld.schedule(new Timer.Task() {

                            @Override
                            public void run() {
                                // The origin is set at the middle of the right edge, so the
                                // opposite sprite scales about that point to 1.2 and back once.
                                mOppositeEntity.setOrigin(mOppositeEntity.getWidth(), mOppositeEntity.getHeight() / 2);
                                Tween.to(mOppositeEntity, 7, DURATION_SCALE).target(1.2f)
                                        .repeatYoyo(1, 0f)
                                        .start(mWorld.getTweenManager());

                                mWorld.playSound(mOpposite, new SoundListener() {
                                    @Override
                                    public void onComplete(Sound event) {
                                        // This piece scales about the middle of its left edge,
                                        // with the same 1.2 yoyo.
                                        setOrigin(0, getHeight() / 2);
                                        Tween.to(AntonymMatchJigsawEntity.this, 7, DURATION_SCALE).target(1.2f)
                                                .repeatYoyo(1, 0f)
                                                .start(mWorld.getTweenManager());

                                        // Captured now because another piece may settle while the
                                        // word plays. The third piece to settle gets 3 and does
                                        // nothing; the fourth gets 4 and finishes.
                                        final int matched = ++mWorld.matchedCount;
                                        mWorld.playSound(mWord, new SoundListener() {

                                            @Override
                                            public void onComplete(Sound event) {
                                                // Count and word are logged without a separator, for
                                                // example 4small.
                                                Gdx.app.log("AntonymMatchJigsawEntity", "the result is :" + mWorld.matchedCount + mWord);
                                                if (matched >= 4) {
                                                    mWorld.onFinish();
                                                }
                                            }

                                        });
                                    }
                                });
                            }

                        }, DURATION_DELAY);
                    }
                });
    }

    public SpriteEntity getTargetEntity() {
        return mTarget;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        if (pointer == 1) {
            mWorld.playSound("click_3");
        }

        // The base call sits outside the pointer check, so every touch reaches the drag handling.
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float x, float y, float trgX, float trgY, float startX, float startY) {
        // Only a drop in touch state 1 is judged, and a hit needs the target to overlap this
        // piece.
        if (this.getTouchState() == 1) {
            if (this.mTarget.overlaps(this)) {
                settlePiece();
            } else {
                revertPiece();
            }
        }
    }

}
