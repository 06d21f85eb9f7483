package com.obmebex.gdx.touch.drag;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

/**
 * Wraps one entity and makes it draggable. The container stands in for its entity (place, size,
 * look and draw order are the entity's): a touch down on it starts a drag, moves make it follow
 * the finger ({@link #onDrag}) and the up ends the drag ({@link #onDrop}); subclasses then move it
 * onto a target ({@link #moveTo}) or back to where the drag started ({@link #revert}).
 *
 * @param <T> the wrapped entity
 */
public class DragAndDropEntityContainer<T extends Entity> extends Entity implements DragListener {

    /** Drag state: no drag. */
    public static final int DRAG_STATE_IDLE = 0;

    /** Drag state: the finger holds the container. */
    public static final int DRAG_STATE_DRAGGING = 1;

    protected T entity;

    protected int dragState;

    protected int touchState;

    protected boolean draggable = true;

    protected Entity target;

    protected float snapDistance;

    protected final Vector2 originalPosition = new Vector2();

    protected final List<DragListener> dragListeners = new ArrayList<DragListener>();

    // the finger's last place during a touch
    protected final Vector2 dragPosition = new Vector2();

    /** The look of the container while it is dragged; none keeps the entity's look. */
    protected TextureRegion shadow;

    public DragAndDropEntityContainer(T entity) {
        this.entity = entity;
        originalPosition.set(entity.getX(), entity.getY());
    }

    public T getEntity() {
        return entity;
    }

    public int getDragState() {
        return dragState;
    }

    /**
     * @return 1 while the container is pressed, else 0
     */
    public int getTouchState() {
        return touchState;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** Forgets a touch or drag in progress (drag and touch state back to 0). */
    public void resetState() {
        dragState = DRAG_STATE_IDLE;
        touchState = 0;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Entity target) {
        this.target = target;
    }

    /** How many drop targets the container has (it holds one at most). */
    public int getTargetCount() {
        return target != null ? 1 : 0;
    }

    /** How near its target a dropped container counts as on it (e.g. the target's radius). */
    public void setSnapDistance(float snapDistance) {
        this.snapDistance = snapDistance;
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    /**
     * Where the container rests: where the last drag started (or the entity's first place), moved
     * along with the container while it rests.
     */
    public float getOriginalX() {
        return originalPosition.x;
    }

    public float getOriginalY() {
        return originalPosition.y;
    }

    public void setOriginalPosition(float x, float y) {
        originalPosition.set(x, y);
    }

    /**
     * The finger's last place during the current (or last) touch.
     */
    public Vector2 getDragPosition() {
        return dragPosition;
    }

    /**
     * Touch hook: a down starts the drag, an up ends it. Subclasses call super.
     */
    @Override
    public void onTouch(int event, float x, float y) {
        if (event == TOUCH_DOWN) {
            touchState = 1;
            originalPosition.set(getX(), getY());
            if (draggable) {
                dragState = DRAG_STATE_DRAGGING;
            }
        } else if (event == TOUCH_UP) {
            touchState = 0;
            dragState = DRAG_STATE_IDLE;
        }
    }

    /**
     * Called on each move of a drag: follows the finger.
     */
    @Override
    public void onDrag(float x, float y, float startX, float startY, float dx, float dy) {
        if (draggable && dragState == DRAG_STATE_DRAGGING) {
            setPosition(startX + dx, startY + dy);
        }
    }

    /**
     * Called when the finger is lifted, before the drag state goes back to idle.
     */
    @Override
    public void onDrop(float x, float y, float startX, float startY, float dx, float dy) {
    }

    @Override
    public void dispatchTouch(int event, float x, float y) {
        float startX = touchStartX, startY = touchStartY;
        dragPosition.set(x, y);
        super.dispatchTouch(event, x, y);
        for (DragListener l : new ArrayList<DragListener>(dragListeners)) {
            if (event == TOUCH_MOVE) {
                l.onDrag(this, x, y, dragStartX, dragStartY, x - startX, y - startY);
            } else if (event == TOUCH_UP) {
                l.onDrop(this, x, y, dragStartX, dragStartY, x - startX, y - startY);
            }
        }
    }

    /**
     * Moves the container to the position over the duration, then calls the callback.
     */
    public void moveTo(Vector2 position, float duration, TweenCallback callback) {
        Tween tween = Tween.to(this, 3, duration).target(position.x, position.y);
        if (callback != null) {
            tween.setCallback(callback);
        }
        start(tween);
    }

    /**
     * Moves the container back to where the last drag started.
     */
    public void revert(float duration, TweenCallback callback) {
        moveTo(originalPosition.cpy(), duration, callback);
    }

    public void revert(float duration) {
        revert(duration, null);
    }

    /**
     * Calls the callback after the delay (seconds).
     */
    public void runLater(float delay, TweenCallback callback) {
        start(Tween.call(callback).delay(delay));
    }

    private void start(BaseTween<?> tween) {
        if (getWorld() != null) {
            tween.start(getWorld().getTweenManager());
        } else {
            tween.start();
        }
    }

    /** Sets the look of the container while it is dragged. */
    public void setShadow(TextureRegion shadow) {
        this.shadow = shadow;
    }

    @Override
    public void draw(Batch batch) {
        if (shadow != null && dragState == DRAG_STATE_DRAGGING) {
            batch.draw(shadow, getX(), getY());
        } else {
            entity.draw(batch);
        }
    }

    @Override
    public void update(float delta) {
        entity.update(delta);
    }

    @Override
    public String getName() {
        return name != null ? name : entity.getName();
    }

    // the container stands in for its entity

    @Override
    public Vector2 getPosition() {
        return entity.getPosition();
    }

    @Override
    public float getX() {
        return entity.getX();
    }

    @Override
    public float getY() {
        return entity.getY();
    }

    /**
     * A move while the container rests (no finger holds it, no tween of its own moves it: a
     * shuffle, the shelf it stands on) takes the place it rests at along, see {@link #reset()}.
     */
    @Override
    public void setX(float x) {
        if (isResting()) {
            originalPosition.x += x - entity.getX();
        }
        entity.setX(x);
    }

    @Override
    public void setY(float y) {
        if (isResting()) {
            originalPosition.y += y - entity.getY();
        }
        entity.setY(y);
    }

    private boolean isResting() {
        if (dragState != DRAG_STATE_IDLE || getWorld() == null) {
            return dragState == DRAG_STATE_IDLE;
        }
        TweenManager tweens = getWorld().getTweenManager();
        return !tweens.containsTarget(this, 1) && !tweens.containsTarget(this, 2) && !tweens.containsTarget(this, 3);
    }

    /**
     * Puts the container back at the place it rests at (where the last drag started, moved along
     * since), with no touch or drag going on.
     */
    @Override
    public void reset() {
        resetState();
        entity.setPosition(originalPosition.x, originalPosition.y);
    }

    @Override
    public float getWidth() {
        return entity.getWidth();
    }

    @Override
    public float getHeight() {
        return entity.getHeight();
    }

    @Override
    public void setWidth(float width) {
        entity.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        entity.setHeight(height);
    }

    @Override
    public Shape2D getBoundingRectangle() {
        return entity.getBoundingRectangle();
    }

    @Override
    public Vector2 getOrigin() {
        return entity.getOrigin();
    }

    @Override
    public void setOrigin(float x, float y) {
        entity.setOrigin(x, y);
    }

    @Override
    public float getScale() {
        return entity.getScale();
    }

    @Override
    public void setScale(float scale) {
        entity.setScale(scale);
    }

    @Override
    public float getRotation() {
        return entity.getRotation();
    }

    @Override
    public void setRotation(float degrees) {
        entity.setRotation(degrees);
    }

    @Override
    public float getAlpha() {
        return entity.getAlpha();
    }

    @Override
    public void setAlpha(float alpha) {
        entity.setAlpha(alpha);
    }

    @Override
    public int getVisibility() {
        return entity.getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        entity.setVisibility(visibility);
    }

    @Override
    public int getZOrder() {
        return entity.getZOrder();
    }

    @Override
    public void setZOrder(int zOrder) {
        entity.setZOrder(zOrder);
    }
}
