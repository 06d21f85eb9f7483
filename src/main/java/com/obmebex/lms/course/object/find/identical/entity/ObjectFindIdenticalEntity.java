/*
 * A card on the board that drives the pairing logic through the world's shared fields. The first
 * touch records this card's name and slot in the world and moves circles[0] onto it. The second
 * touch moves circles[1] there, blocks input and compares the two. Equal names on different slots
 * count as a match: after half a second onMatch flies both cards to the current picture, then
 * advances currentIndex and either finishes or clears the board. Anything else runs onMismatch,
 * which shakes both cards and lets the player try again.
 */
package com.obmebex.lms.course.object.find.identical.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.event.GameEventListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.find.identical.ObjectFindIdenticalGame;
import com.obmebex.lms.course.object.find.identical.ObjectFindIdenticalWorld;

public class ObjectFindIdenticalEntity extends SpriteEntity implements GameEventListener {

    public static float DURATION_SETTLE = 1f;
    public static final float DURATION_ROTATION = 0.15f;
    public static final int Z_ORDER_CIRCLE = 100;

    private String mName;
    private int mIndex;

    private ObjectFindIdenticalWorld mWorld;

    /**
     * The world is fetched from the game singleton at construction, so cards must be created while
     * that game and its world exist; index is the board slot.
     */
    public ObjectFindIdenticalEntity(TextureRegion tr, String name, int index) {
        super(new SpriteEntity(tr));
        mName = name;
        mWorld = ObjectFindIdenticalGame.getInstance().getWorld();
        mIndex = index;
    }

    @Override
    public String getName() {
        return mName;
    }

    private void onMatch() {
        Gdx.app.log("objectFindIdenticalEntity", "it is match ! ");

        mWorld.circles[0].setVisibility(1);
        mWorld.circles[1].setVisibility(1);

        Vector2 targetPosition = new Vector2();
        // Centers the card on the current picture: with a center x of 200 and a width of 80, x
        // becomes 160.
        targetPosition.x = mWorld.pictures[mWorld.currentIndex].getCenterX() - getWidth() / 2.0f;
        targetPosition.y = mWorld.pictures[mWorld.currentIndex].getCenterY() - getHeight() / 2.0f;

        // Both moving cards are raised above the rest so they draw on top while travelling.
        setZOrder(ObjectFindIdenticalWorld.Z_ORDER_ANIMATION);
        mWorld.cards[mWorld.selectedIndex].setZOrder(ObjectFindIdenticalWorld.Z_ORDER_ANIMATION);
        mWorld.sortByZOrder();

        // both matching cards fly to the current answer slot while spinning and shrinking
        Timeline.createParallel().push(Tween.to(this, 1, DURATION_SETTLE).target(targetPosition.x).ease(Quad.INOUT))
            .push(Tween.to(this, 2, DURATION_SETTLE).target(targetPosition.y).ease(Quad.INOUT))
            .push(Tween.to(this, 4, DURATION_SETTLE).target(720))
            .push(Tween.to(this, 7, DURATION_SETTLE).target(0.7f))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 1, DURATION_SETTLE).target(targetPosition.x).ease(Quad.INOUT))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 2, DURATION_SETTLE).target(targetPosition.y).ease(Quad.INOUT))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 4, DURATION_SETTLE).target(720))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 7, DURATION_SETTLE).target(0.7f))
            .start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    mWorld.playSound("put_down_1");

                    mWorld.answers[mWorld.currentIndex].setVisibility(0);
                    setVisibility(1);

                    mWorld.cards[mWorld.selectedIndex].setVisibility(1);
                    // The selection is cleared only now, after cards[selectedIndex] was used
                    // above; clearing it earlier would index with -1.
                    mWorld.selectedName = null;
                    mWorld.selectedIndex = -1;

                    // Advancing here means clearRound and placeCards see the next target; reaching
                    // itemCount ends the activity instead.
                    mWorld.currentIndex++;

                    if (mWorld.currentIndex >= mWorld.itemCount) {
                        mWorld.onFinish();
                    }
                    else {

                        // After 0.7 s the prompt sound plays, and the board is cleared only when
                        // that sound completes.
                        mWorld.schedule(new Timer.Task() {

                            @Override
                            public void run() {
                                mWorld.playSound("i_a_2", new SoundListener() {
                                    @Override
                                    public void onComplete(Sound event) {

                                        mWorld.clearRound();
                                    }
                                });

                            }

                        }, 0.7f);
                    }

                }

            });

    }

    /**
     * Touch was disabled by the second tap; it comes back only through the callback of this card's
     * shake.
     */
    private void onMismatch() {
        Gdx.app.log("objectFindIdenticalEntity", "fail ! ");
        mWorld.playRetry();

        // both selected cards shake
        Timeline.createSequence().push(Tween.to(this, 4, ObjectFindIdenticalEntity.DURATION_ROTATION).target(-15))
            .push(Tween.to(this, 4, ObjectFindIdenticalEntity.DURATION_ROTATION * 2).target(15))
            .push(Tween.to(this, 4, ObjectFindIdenticalEntity.DURATION_ROTATION).target(0)).start(mWorld.getTweenManager())
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    mWorld.circles[0].setVisibility(1);
                    mWorld.circles[1].setVisibility(1);
                    mWorld.enableTouch();
                }
            });

        // This timeline reads selectedIndex while it is built, so it must come before the
        // selection is reset below.
        Timeline.createSequence()
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 4, ObjectFindIdenticalEntity.DURATION_ROTATION).target(-15))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 4, ObjectFindIdenticalEntity.DURATION_ROTATION * 2).target(15))
            .push(Tween.to(mWorld.cards[mWorld.selectedIndex], 4, ObjectFindIdenticalEntity.DURATION_ROTATION).target(0)).start(mWorld.getTweenManager());

        mWorld.selectedName = null;
        mWorld.selectedIndex = -1;
    }

    @Override
    public void onTouch(int action, float screenX, float screenY) {
        // Only action value 1 is handled; every other action just re-sorts.
        if (1 == action) {
            Gdx.app.log("objectFindIdenticalEntity", "it is touch down ! " + mName + describe());
            // A stored name means this is the second tap of a pair.
            if (mWorld.selectedName != null) {
                mWorld.disableTouch();
                mWorld.circles[1].setPosition(getPosition());
                mWorld.circles[1].setVisibility(0);
                mWorld.circles[1].setZOrder(Z_ORDER_CIRCLE);
                mWorld.playSound("click_3");

                if (mName.equals(mWorld.selectedName)) {
                    // Same name and same slot means the player tapped the first card again, which
                    // counts as a mismatch.
                    if (mWorld.selectedIndex != mIndex) {
                        mWorld.playSounds(getName());

                        // The name is spoken first and the match animation starts half a second
                        // later; touch stays disabled meanwhile, so the selection cannot change.
                        mWorld.schedule(new Timer.Task() {

                            @Override
                            public void run() {

                                onMatch();
                                mWorld.playSound("ding_1");

                            }

                        }, 0.5f);

                    }
                    else {
                        onMismatch();
                    }

                }
                else {
                    onMismatch();
                }

            }
            else {
                // First tap: remember this card and mark it with circles[0]; touch stays enabled
                // for the second tap.
                mWorld.selectedName = mName;
                mWorld.selectedIndex = mIndex;
                mWorld.circles[0].setPosition(getPosition());
                mWorld.circles[0].setVisibility(0);
                mWorld.circles[0].setZOrder(Z_ORDER_CIRCLE);

                mWorld.playSound("click_3");
            }

        }
        // Re-sorting after every touch applies the circle z order set above.
        mWorld.sortByZOrder();
    }

}
