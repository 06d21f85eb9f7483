/*
 * Turns a sprite into a drag-and-drop piece and settles each drop against its target. A drop in
 * drag state 1 turns off the world's touch input. If the target sprite overlaps this piece, the
 * answer is recorded as right and the piece tweens onto the target; otherwise it is recorded as
 * wrong and reverts. After a match, the world's shared wordProgress counter decides what follows:
 * at 3 or more the world starts a new puzzle, and below that touch is turned back on.
 */
package com.obmebex.lms.course.letter.puzzle.whale.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.letter.puzzle.whale.LetterPuzzleWhaleGame;
import com.obmebex.lms.course.letter.puzzle.whale.LetterPuzzleWhaleWorld;

public class LetterPuzzleWhaleEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.25f;
    public static final float DURATION_SELLTE = 0.3f;

    private LetterPuzzleWhaleWorld mWorld;

    public LetterPuzzleWhaleEntity(SpriteEntity entity) {
        super(entity);
        // The sprite leaves the world's entity list and this wrapper takes its place, so the world
        // holds the piece only as the container.
        LetterPuzzleWhaleGame.getInstance().getWorld().removeEntity(entity);
        LetterPuzzleWhaleGame.getInstance().getWorld().addEntity(this);

        mWorld = LetterPuzzleWhaleGame.getInstance().getWorld();
    }

    /** 恢复答案 */
    private void revertAnswer() {
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT);
        mWorld.enableTouch();
    }

    /** 完成匹配 */
    private void completeMatch() {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("puzzle_6");
        moveTo(((SpriteEntity)getTarget()).getPosition(), DURATION_SELLTE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // This runs only once the settle tween has finished, so touch stays off while the
                // piece moves onto the target.
                mWorld.wordProgress++;
                if (mWorld.wordProgress >= 3) {
                    mWorld.startPuzzle();
                } else {
                    mWorld.enableTouch();
                }
            }
        });
    }

    @Override
    public void onDrop(float screenX, float screenY, float startX, float startY, float stageX, float stageY) {
        if (getDragState() == 1) {
            mWorld.disableTouch();
            if (((SpriteEntity)getTarget()).overlaps(this)) {

                completeMatch();

            } else {

                revertAnswer();
            }
        }
    }

    @Override
    public void onTouch(int index, float stageX, float stageY) {
        if (index == 1 && getDragState() == 0) {
            mWorld.playSound("burst_1");
        }
        super.onTouch(index, stageX, stageY);
    }
}
