package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;

/**
 * An entity playing a spine skeleton. Its box is the skeleton's setup pose; the skeleton is drawn
 * upright under the worlds' y-down camera and scaled about the box's centre.
 */
public class SpineAnimationEntity extends AnimationEntity {

    private static SkeletonRenderer renderer;

    protected final SpineAnimationData data;
    protected final Skeleton skeleton;
    protected final AnimationState state;

    private final float boundsX;
    private final float boundsY;
    private String animationName;
    private boolean loop;
    private boolean playing;

    public SpineAnimationEntity(SpineAnimationData data) {
        this.data = data;
        skeleton = new Skeleton(data.skeletonData.skeletonData);
        skeleton.setFlipY(true);
        skeleton.updateWorldTransform();
        Vector2 offset = new Vector2();
        Vector2 size = new Vector2();
        skeleton.getBounds(offset, size, new FloatArray());
        // the box of the setup pose, from the root (y-down); a skeleton without images has none
        boolean empty = size.x < 0 || size.y < 0;
        boundsX = empty ? 0 : offset.x;
        boundsY = empty ? 0 : offset.y;
        width = empty ? 0 : size.x;
        height = empty ? 0 : size.y;
        state = new AnimationState(data.stateData);
        state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (!entry.getLoop()) {
                    playing = false;
                    if (animationListener != null) {
                        animationListener.onAnimationComplete(SpineAnimationEntity.this);
                    }
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                if (animationListener != null) {
                    animationListener.onEvent(SpineAnimationEntity.this, entry.getAnimation().getName(), event.getData().getName());
                }
            }
        });
    }

    public SpineAnimationEntity(float x, float y, SpineAnimationData data) {
        this(data);
        setPosition(x, y);
    }

    public SpineAnimationEntity(SpineSkeletonData data) {
        this(new SpineAnimationData(data));
    }

    /** A new entity of the other's skeleton at its position. */
    public SpineAnimationEntity(SpineAnimationEntity other) {
        this(other.getX(), other.getY(), other.data);
    }

    public SpineAnimationData getAnimationData() {
        return data;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    /** Sets the animation, from its start; it runs once played. */
    public void setAnimation(String name, boolean loop) {
        this.animationName = name;
        this.loop = loop;
        state.setAnimation(0, name, loop);
        state.apply(skeleton);
    }

    /** Sets the animation to play once. */
    public void setAnimation(String name) {
        setAnimation(name, false);
    }

    /** The skeleton's animation of that name, or null. */
    public Animation findAnimation(String name) {
        return data.skeletonData.skeletonData.findAnimation(name);
    }

    public Slot findSlot(String name) {
        return skeleton.findSlot(name);
    }

    /** Shows the attachment in the slot; null empties the slot. */
    public void setAttachment(String slot, String attachment) {
        skeleton.setAttachment(slot, attachment);
    }

    public void setSkin(String name) {
        skeleton.setSkin(name);
        skeleton.setSlotsToSetupPose();
    }

    public void setSpeed(float speed) {
        state.setTimeScale(speed);
    }

    @Override
    public void play() {
        playing = true;
    }

    /** Stops and goes back to the start of the animation. */
    @Override
    public void stop() {
        playing = false;
        if (animationName != null) {
            setAnimation(animationName, loop);
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public float getDuration() {
        AnimationState.TrackEntry entry = state.getCurrent(0);
        return entry == null ? 0 : entry.getAnimation().getDuration();
    }

    @Override
    public void update(float delta) {
        if (playing) {
            state.update(delta);
            state.apply(skeleton);
        }
    }

    @Override
    public void draw(Batch batch) {
        skeleton.getRootBone().setScale(getScale());
        skeleton.setPosition(getCenterX() - getScale() * (boundsX + getWidth() / 2),
                getCenterY() - getScale() * (boundsY + getHeight() / 2));
        skeleton.getColor().a = getAlpha();
        skeleton.updateWorldTransform();
        if (renderer == null) {
            renderer = new SkeletonRenderer();
        }
        if (batch instanceof PolygonSpriteBatch) {
            renderer.draw((PolygonSpriteBatch) batch, skeleton);
        } else {
            renderer.draw(batch, skeleton);
        }
    }
}
