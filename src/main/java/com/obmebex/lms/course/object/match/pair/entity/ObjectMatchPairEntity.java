/*
 * An item in a pair-matching game that the child matches to its partner either by tapping both or
 * by dragging one onto the other. Each item's user data holds its partner item, and the world's
 * shared itemList holds the pending tap selection as [first tapped, its partner]. Touch event 1
 * records the press point. On event 3 a short gesture is handled as a tap here, while a longer one
 * sets mIsMove so that onDrag checks the drop instead. A right match ends in combine, which moves
 * the item onto its target and reports the pair to the world; a wrong one shakes or reverts and
 * re-enables touch.
 */
package com.obmebex.lms.course.object.match.pair.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.match.pair.ObjectMatchPairGame;
import com.obmebex.lms.course.object.match.pair.ObjectMatchPairWorld;

public class ObjectMatchPairEntity extends DragAndDropEntityContainer<SpriteEntity> {

    /**
     * Used both as the delay before a tapped match combines and as the length of the move in
     * combine.
     */
    public final static float DURATION_SETTLE = 0.5f;

    public final static float DURATION_REVERT = 0.15f;

    /**
     * Gesture length above which a touch counts as a drag: a press at (0, 0) released at (20, 25)
     * is about 32 away, so it is a drag; released at (20, 20), about 28 away, it is a tap.
     */
    public final static float TEST_DISTANCE = 30;

    private Vector2 originPos = new Vector2();

    /**
     * Set once the gesture passes TEST_DISTANCE; cleared after each tap is handled and after each
     * drop in onDrag.
     */
    private boolean mIsMove;

    public boolean isSettle() {
        return mSettle;
    }

    /**
     * Becomes true in combine and is not cleared anywhere in this class.
     */
    private boolean mSettle;

    private SpriteEntity mEntity;

    private int mPairId;

    private ObjectMatchPairWorld mWorld;

    private Vector2 targetPos = new Vector2();

    /**
     * Takes the wrapped sprite's place in the world, so the game singleton's world has to exist
     * when an item is built.
     */
    public ObjectMatchPairEntity(SpriteEntity entity, int id) {
        super(entity);

        mPairId = id;

        mEntity = entity;

        mWorld = ObjectMatchPairGame.getInstance().getWorld();

        mWorld.removeEntity(entity);

        mWorld.addEntity(this);

    }

    @Override
    public SpriteEntity getEntity() {
        return mEntity;
    }

    @Override
    public void onTouch(int identifier, float x, float y) {
        if (identifier == 1) {
            mWorld.playSound("click_3");

            // Kept so that event 3 can measure how far the gesture went.
            originPos.set(x, y);

        }

        if (identifier == 3) {

            targetPos.set(x, y);

            if (Vector2.dst(originPos.x, originPos.y, targetPos.x, targetPos.y) > TEST_DISTANCE) {

                mIsMove = true;
            }

            if (!mIsMove) {
                // 点击行为

                if (mWorld.itemList.size() == 0) {
                    // First tap: the list becomes [this, partner] and the left light is placed on
                    // this item with visibility 0.
                    mWorld.itemList.add(this);
                    final ObjectMatchPairEntity first = (ObjectMatchPairEntity) getUserData();
                    mWorld.itemList.add(first);

                    mWorld.lightLeft.setCenter(mWorld.itemList.get(0).getCenter());
                    mWorld.lightLeft.setVisibility(0);
                } else {
                    // Second tap: entityA is the partner of the first-tapped item, so the tap is
                    // right only when this is that partner. entityB is captured as final because
                    // the list is cleared before the delayed combine runs.
                    ObjectMatchPairEntity entityA = mWorld.itemList.get(1);
                    final ObjectMatchPairEntity entityB = mWorld.itemList.get(0);

                    if (this.equals(entityA)) {
                        // 正确

                        mWorld.disableTouch();

                        mWorld.lightRight.setCenter(getCenter());
                        mWorld.lightRight.setVisibility(0);

                        // After DURATION_SETTLE both lights go back to visibility 1 and this item
                        // moves onto the first-tapped one; touch is not re-enabled on this path.
                        mWorld.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                mWorld.lightLeft.setVisibility(1);
                                mWorld.lightRight.setVisibility(1);

                                combine(entityB);
                            }

                        }, DURATION_SETTLE);

                    } else {
                        // 错误

                        mWorld.lightRight.setCenter(getCenter());
                        mWorld.lightRight.setVisibility(0);

                        mWorld.disableTouch();
                        // A wrong pair shakes both items, and touch comes back 0.1 s after this
                        // item's shake ends.
                        mWorld.itemList.get(0).addAction(new ShakeAction(1, 10).setDuration(0.3f).setRepeatCount(2));

                        addAction(new ShakeAction(1, 10).setDuration(0.3f).setRepeatCount(2).setCallback(new TweenCallback() {
                            @Override

                            public void onEvent(int type, BaseTween<?> source) {
                                mWorld.schedule(new Timer.Task() {

                                    @Override
                                    public void run() {

                                        mWorld.enableTouch();

                                        mWorld.lightLeft.setVisibility(1);
                                        mWorld.lightRight.setVisibility(1);
                                    }

                                }, 0.1f);

                            }
                        }));
                    }

                    // Both outcomes reset the selection, so the next tap starts a new pair.
                    mWorld.itemList.clear();
                }
                mIsMove = false;
            }
        }

        super.onTouch(identifier, x, y);
    }

    @Override
    public void onDrag(float startX, float startY, float touchX, float touchY, float prevX, float prevY) {

        // Acts only for a gesture already marked as a move, and disables touch before the result
        // animation starts.
        if (getTouchState() == 1 && mIsMove) {
            mWorld.disableTouch();

            ObjectMatchPairEntity container = (ObjectMatchPairEntity) getUserData();

            // The partner decides: it accepts only its own partner, and only while the two
            // overlap.
            if (container.accepts(this)) {

                mWorld.lightLeft.setVisibility(1);
                mWorld.lightRight.setVisibility(1);

                combine(container);
            } else {

                revertToOrigin();
            }

            mIsMove = false;

        }

    }

    /**
     * Marks the item settled and records a correct answer, then moves this item to the target's
     * position over DURATION_SETTLE. When the move ends, both items are set to visibility 1 and
     * the world gets the pair id and the target's center.
     */
    private void combine(final DragAndDropEntityContainer<SpriteEntity> target) {

        mSettle = true;

        mWorld.disableHint();
        mWorld.recordAnswer(true);

        mWorld.playSound("combine_1");

        moveTo(target.getPosition(), DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

                setVisibility(1);
                target.setVisibility(1);

                mWorld.moveCompletedItem(mPairId, target.getCenter());
            }
        });
    }

    /**
     * Records a wrong answer and returns the item via revert over DURATION_REVERT, re-enabling
     * touch only when that finishes.
     */
    private void revertToOrigin() {
        mWorld.recordAnswer(false);

        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });

    }


    /** Whether the other item, dropped onto this one, is its partner. */
    public boolean accepts(ObjectMatchPairEntity other) {
        // Compares by identity against this item's stored partner.
        return getUserData() == other && overlaps(other);
    }
}
