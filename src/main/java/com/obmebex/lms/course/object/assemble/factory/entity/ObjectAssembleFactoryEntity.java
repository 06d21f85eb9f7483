/*
 * A draggable part for the assembly game that wraps a sprite placed at a base point. On a drop in
 * drag state 1, it looks for the first free item slot it overlaps. On a hit, it marks that slot,
 * records a right answer and tweens onto the slot. On a miss, it records a wrong answer and tweens
 * back. Touch events and tween callbacks update the robotic arm's attachment, sounds and idle
 * timer on the shared world.
 */
package com.obmebex.lms.course.object.assemble.factory.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.assemble.factory.ObjectAssembleFactoryGame;
import com.obmebex.lms.course.object.assemble.factory.ObjectAssembleFactoryWorld;

public class ObjectAssembleFactoryEntity extends DragAndDropEntityContainer<SpriteEntity> {

    /**
     * Tween length for moving onto a slot. It is twice DURATION_REVERT, so a wrong drop snaps back
     * faster than a right one settles.
     */
    public static final float DURATION_SETTLE = 0.3f;

    public static final float DURATION_REVERT = 0.15f;

    private ObjectAssembleFactoryWorld mWorld;

    public ObjectAssembleFactoryEntity(Vector2 basePoint, TextureRegion sprite) {
        super(new SpriteEntity(basePoint.x, basePoint.y, sprite));

        setOriginalPosition(basePoint.x, basePoint.y);
        mWorld = ObjectAssembleFactoryGame.getInstance().getWorld();
    }

    /**
     * Wrong-drop path: the answer and sound fire at once, while the arm attachment is cleared and
     * the idle timer restarts only when the revert tween ends.
     */
    private void releaseAndRevert() {
        mWorld.recordAnswer(false);
        mWorld.playSound("release_1");

        // 恢复
        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> tween) {
                mWorld.roboticArm.setAttachment("machine_arm01", null);
                mWorld.resetIdleTimer();
            }
        });
    }

    @Override
    public void onTouch(int callbackType, float originalX, float originalY) {
        // Only touch type 1 plays the click and sets the arm attachment; super.onTouch still runs
        // for every type afterwards.
        if (callbackType == 1) {
            mWorld.playSound("click_3");
            mWorld.roboticArm.setAttachment("machine_arm01", "machine_arm01");
        }
        super.onTouch(callbackType, originalX, originalY);
    }

    @Override
    public void onDrop(float x0, float y0, float dx, float dy, float x1, float y1) {

        // Drops in any drag state other than 1 are ignored.
        switch (getDragState()) {
            case (1):
                boolean isCorrect = false;
                mWorld.resetHintAnimation();

                SpriteEntity target = null;
                for (int i = 0; i < mWorld.itemSprites.length; i++) {
                    // A slot qualifies only if it overlaps both the sprite's bounds and this
                    // container and its status is 0. Setting status 1 keeps later drops off it,
                    // and break keeps the first match.
                    if (mWorld.itemSprites[i].overlaps(getEntity().getBounds())
                            && mWorld.itemSprites[i].overlaps(this)
                            && mWorld.itemSprites[i].getStatus() == 0) {

                        isCorrect = true;
                        target = mWorld.itemSprites[i];
                        target.setTag(new Integer(i));
                        mWorld.itemSprites[i].setStatus(1); // 选中
                        break;
                    }
                }

                if (isCorrect) {
                    installPart(target);
                } else {
                    releaseAndRevert();
                }

                break;
        }
    }

    private void installPart(SpriteEntity target) {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("install_1");
        // The slot index stored as its tag is read back and captured for the callback. The
        // callback sets this part's visibility to 1 and that slot sprite's to 0, then calls
        // advanceItem.
        final int index = ((Integer) target.getTag()).intValue();

        // 放
        moveTo(target.getPosition(), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setVisibility(1);
                mWorld.itemSprites[index].setVisibility(0);
                mWorld.advanceItem();
            }
        });
    }
}
