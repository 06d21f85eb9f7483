package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.Timeline;
import com.esotericsoftware.spine.Animation.TranslateTimeline;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.obmebex.gdx.entity.Entity;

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
    private boolean autoPlay;
    private final java.util.Map<String, BoundingBox> boundingBoxes = new java.util.HashMap<String, BoundingBox>();
    private boolean premultipliedAlpha;
    private java.util.List<Entity> layers;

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
                    if (entry.getNext() == null) {
                        playing = false;
                    }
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
                if (eventListener != null) {
                    eventListener.onEvent(SpineAnimationEntity.this, entry.getAnimation().getName(), event.getData().getName());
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
        if (autoPlay) {
            play();
        }
    }

    /** Whether setting an animation also plays it; off by default. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Sets the animation to play once. */
    public void setAnimation(String name) {
        setAnimation(name, false);
    }

    /** Sets the animation and plays it. */
    public void playAnimation(String name, boolean loop) {
        setAnimation(name, loop);
        play();
    }

    /** Sets the animation and plays it once. */
    public void playAnimation(String name) {
        playAnimation(name, false);
    }

    /** Queues the animation to follow the one set, once that ends (or loops once). */
    public void addAnimation(String name, boolean loop) {
        state.addAnimation(0, name, loop, 0);
    }

    /** The skeleton's animation of that name, or null. */
    public Animation findAnimation(String name) {
        return data.skeletonData.skeletonData.findAnimation(name);
    }

    public Slot findSlot(String name) {
        return skeleton.findSlot(name);
    }

    /** The index of the slot in the skeleton's draw order (its setup order); -1 when none. */
    public int findSlotIndex(String name) {
        Slot slot = skeleton.findSlot(name);
        return slot == null ? -1 : slot.getData().getIndex();
    }

    /** The skeleton and animations this entity plays, to build another entity from. */
    public SpineAnimationData getSkeletonData() {
        return data;
    }

    /** Whether the point lies on the region attachment shown in the slot. */
    public boolean slotContains(Slot slot, float x, float y) {
        if (!(slot.getAttachment() instanceof RegionAttachment)) {
            return false;
        }
        pose();
        float[] vertices = new float[8];
        ((RegionAttachment) slot.getAttachment()).computeWorldVertices(slot.getBone(), vertices, 0, 2);
        return com.badlogic.gdx.math.Intersector.isPointInPolygon(vertices, 0, 8, x, y);
    }

    /**
     * Draws ranges of the skeleton's slots at z-orders of their own (each range as an entity of
     * the world), so that other entities can pass between them.
     */
    public void setRenderLayers(RenderLayer... renderLayers) {
        layers = new java.util.ArrayList<Entity>();
        for (final RenderLayer layer : renderLayers) {
            Entity entity = new Entity() {
                @Override
                public void draw(Batch batch) {
                    if (layers.contains(this) && SpineAnimationEntity.this.getVisibility() == 0) {
                        drawSlots(batch, layer.fromSlot, layer.toSlot);
                    }
                }
            };
            entity.setZOrder(layer.zOrder);
            entity.setTouchable(false);
            layers.add(entity);
            if (getWorld() != null) {
                getWorld().addEntity(entity);
            }
        }
    }

    /** A range of slots (in draw order, toSlot excluded) drawn at a z-order. */
    public static class RenderLayer {

        final int zOrder;
        final int fromSlot;
        final int toSlot;

        /** The slots from fromSlot to the last. */
        public RenderLayer(int zOrder, int fromSlot) {
            this(zOrder, fromSlot, Integer.MAX_VALUE);
        }

        public RenderLayer(int zOrder, int fromSlot, int toSlot) {
            this.zOrder = zOrder;
            this.fromSlot = fromSlot;
            this.toSlot = toSlot;
        }
    }

    /** Shows the attachment in the slot; null empties the slot. */
    public void setAttachment(String slot, String attachment) {
        skeleton.setAttachment(slot, attachment);
    }

    /** Mirrors the skeleton left to right. */
    public void setFlipX(boolean flip) {
        skeleton.setFlipX(flip);
    }

    /** Whether the point (world coordinates) lies in the bounding box attachment of that name. */
    public boolean hitTest(String box, float x, float y) {
        if (!getBoundingBox(box).isEnabled()) {
            return false;
        }
        pose();
        SkeletonBounds bounds = new SkeletonBounds();
        bounds.update(skeleton, false);
        for (int i = 0; i < bounds.getBoundingBoxes().size; i++) {
            BoundingBoxAttachment attachment = bounds.getBoundingBoxes().get(i);
            if (attachment.getName().equals(box) && bounds.containsPoint(bounds.getPolygons().get(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the skeleton's images have their colours multiplied by their alpha. */
    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        this.premultipliedAlpha = premultipliedAlpha;
    }

    /**
     * Shows the attachment in the slot with another picture, in the place and size of the
     * skeleton's attachment of that name.
     */
    public void setAttachment(String slot, String attachment, TextureRegion region) {
        Attachment current = skeleton.getAttachment(slot, attachment);
        RegionAttachment replacement = new RegionAttachment(attachment);
        if (current instanceof RegionAttachment) {
            RegionAttachment r = (RegionAttachment) current;
            replacement.setX(r.getX());
            replacement.setY(r.getY());
            replacement.setRotation(r.getRotation());
            replacement.setScaleX(r.getScaleX());
            replacement.setScaleY(r.getScaleY());
            replacement.setWidth(r.getWidth());
            replacement.setHeight(r.getHeight());
        } else {
            replacement.setWidth(region.getRegionWidth());
            replacement.setHeight(region.getRegionHeight());
        }
        // the skeleton is flipped for the y-down camera already: the picture goes in upright
        TextureRegion upright = new TextureRegion(region);
        if (upright.isFlipY()) {
            upright.flip(false, true);
        }
        replacement.setRegion(upright);
        replacement.updateOffset();
        skeleton.findSlot(slot).setAttachment(replacement);
    }

    public void setSkin(String name) {
        skeleton.setSkin(name);
        skeleton.setSlotsToSetupPose();
    }

    /**
     * Moves a bone in an animation: the key frame of that index of the bone's translation in the
     * animation takes the offset (x, y).
     */
    public void setBonePosition(String animation, String bone, int frameIndex, float x, float y) {
        int boneIndex = skeleton.findBone(bone).getData().getIndex();
        for (Timeline timeline : findAnimation(animation).getTimelines()) {
            if (timeline instanceof TranslateTimeline && ((TranslateTimeline) timeline).getBoneIndex() == boneIndex) {
                TranslateTimeline translate = (TranslateTimeline) timeline;
                translate.setFrame(frameIndex, translate.getFrames()[frameIndex * TranslateTimeline.ENTRIES], x, y);
            }
        }
    }

    /** Whether the animation set last starts again when it ends. */
    public void setLoop(boolean loop) {
        this.loop = loop;
        AnimationState.TrackEntry entry = state.getCurrent(0);
        if (entry != null) {
            entry.setLoop(loop);
        }
    }

    public void setSpeed(float speed) {
        state.setTimeScale(speed);
    }

    /** Holds the animation set last at its start for that many seconds once played. */
    public void setStartDelay(float seconds) {
        AnimationState.TrackEntry entry = state.getCurrent(0);
        if (entry != null) {
            entry.setDelay(seconds);
        }
    }

    /** Puts the origin (of rotation and scale) at the centre. */
    public void centerOrigin() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /** Plays the animation set last again and again (a count over 0), or once. */
    public void setRepeatCount(int count) {
        loop = count > 0;
        AnimationState.TrackEntry entry = state.getCurrent(0);
        if (entry != null) {
            entry.setLoop(loop);
        }
    }

    /** Moves the animation set last to that fraction (0 to 1) of its length. */
    public void setProgress(float progress) {
        AnimationState.TrackEntry entry = state.getCurrent(0);
        if (entry != null) {
            entry.setTrackTime(progress * entry.getAnimation().getDuration());
            state.apply(skeleton);
        }
    }

    @Override
    public void play() {
        playing = true;
    }

    /** Stops and goes back to the start of the animation. */
    @Override
    public void stop() {
        if (animationName != null) {
            setAnimation(animationName, loop);
        }
        playing = false;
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
        // with render layers, the layers draw the skeleton
        if (layers == null) {
            drawSlots(batch, 0, Integer.MAX_VALUE);
        }
    }

    private void drawSlots(Batch batch, int fromSlot, int toSlot) {
        pose();
        if (renderer == null) {
            renderer = new SkeletonRenderer();
        }
        renderer.setPremultipliedAlpha(premultipliedAlpha);
        com.badlogic.gdx.utils.Array<Slot> order = skeleton.getDrawOrder();
        com.badlogic.gdx.utils.Array<Slot> all = new com.badlogic.gdx.utils.Array<Slot>(order);
        order.clear();
        for (int i = Math.max(fromSlot, 0); i < Math.min(toSlot, all.size); i++) {
            order.add(all.get(i));
        }
        if (batch instanceof PolygonSpriteBatch) {
            renderer.draw((PolygonSpriteBatch) batch, skeleton);
        } else {
            renderer.draw(batch, skeleton);
        }
        order.clear();
        order.addAll(all);
    }

    /** Where the skeleton's root stands in the world (e.g. a character's feet). */
    public Vector2 getAnchor() {
        return new Vector2(getCenterX() - getScale() * (boundsX + getWidth() / 2),
                getCenterY() - getScale() * (boundsY + getHeight() / 2));
    }

    /** Puts the skeleton in the entity's place, scale and alpha. */
    private void pose() {
        skeleton.getRootBone().setScale(getScale());
        skeleton.setPosition(getCenterX() - getScale() * (boundsX + getWidth() / 2),
                getCenterY() - getScale() * (boundsY + getHeight() / 2));
        skeleton.getColor().a = getAlpha();
        skeleton.updateWorldTransform();
    }

    /** The switch of the bounding box attachment of that name: a disabled box is missed by {@link #hitTest}. */
    public BoundingBox getBoundingBox(String name) {
        BoundingBox box = boundingBoxes.get(name);
        if (box == null) {
            box = new BoundingBox();
            boundingBoxes.put(name, box);
        }
        return box;
    }

    /** Whether hit tests see a bounding box attachment. */
    public static class BoundingBox {

        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
