package com.obmebex.gdx.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DragListener;

import app.base.gdx.touch.click.ClickListener;
import common.base.engine.listener.EntityListener;
import core.base.app.entity.action.EntityAction;
import core.base.app.event.listener.EntityEventListener;
import core.base.engine.input.TouchListener;

/**
 * Base of every scene object: position, size, origin, scale, rotation, alpha, visibility and
 * z-order, drawn with a {@link Batch}.
 * <p>
 * World coordinates are y-down (the world camera is set with {@code setToOrtho(true, ..)}), so
 * the position is the top-left corner of the entity's box; texture regions handed to entities are
 * already flipped for that camera. Visibility 0 is shown, any other value hidden. The world draws
 * the shown entities in ascending z-order and hands touches to {@link #dispatchTouch(int, float, float)}
 * of the topmost shown, touchable entity that {@link #takesTouches()} and {@link #contains(float, float)} the point.
 * Touch event codes: 1 = down, 2 = move, 3 = up.
 */
public abstract class Entity {

    /** Touch event code: finger down. */
    public static final int TOUCH_DOWN = 1;

    /** Touch event code: finger moved. */
    public static final int TOUCH_MOVE = 2;

    /** Touch event code: finger up. */
    public static final int TOUCH_UP = 3;

    /** How far a finger may move between down and up for the touch to count as a click. */
    public static final float CLICK_SLOP = 20f;

    // top-left corner in world coordinates (y-down)
    protected Vector2 mPosition = new Vector2();

    // set when the size has to be measured again
    protected boolean sizeChanged;

    protected float width;

    protected float height;

    // origin of scale and rotation, relative to the position
    protected Vector2 origin = new Vector2();

    protected float scale = 1f;

    protected float rotation;

    protected float alpha = 1f;

    protected int visibility;

    protected int zOrder;

    protected int gravity;

    protected float marginTop;

    protected float marginBottom;

    protected int status;

    protected Object userData;

    protected Object tag;

    protected String name;

    protected Map<String, Object> properties;

    protected boolean enabled = true;

    protected boolean touchable = true;

    protected boolean active = true;

    protected JadeWorld world;

    // touch padding: left, top, right, bottom
    protected float padLeft, padTop, padRight, padBottom;

    protected final List<EntityListener> touchListeners = new ArrayList<EntityListener>();

    protected ClickListener clickListener;

    // touch area in world coordinates, when set
    protected Rectangle touchBounds;

    // where the current touch went down, where the entity was then, and whether it is still a click
    protected float touchStartX, touchStartY, dragStartX, dragStartY;

    protected boolean pressed;

    public Entity() {
    }

    /**
     * Draws the entity; the world calls it only while the entity is shown.
     */
    public void draw(Batch batch) {
    }

    /**
     * Per-frame update.
     */
    public void update(float delta) {
    }

    // ------------------------------------------------------------------ position and size

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    /**
     * Returns the live position vector; callers copy it before changing it.
     */
    public Vector2 getPosition() {
        return mPosition;
    }

    public float getX() {
        return mPosition.x;
    }

    public float getY() {
        return mPosition.y;
    }

    public void setX(float x) {
        mPosition.x = x;
    }

    public void setY(float y) {
        mPosition.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Vector2 getCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

    public float getCenterX() {
        return getX() + getWidth() / 2;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2;
    }

    public void setCenter(float x, float y) {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setCenter(Vector2 center) {
        setCenter(center.x, center.y);
    }

    public void setCenterX(float x) {
        setX(x - getWidth() / 2);
    }

    public void setCenterY(float y) {
        setY(y - getHeight() / 2);
    }

    /**
     * The unscaled, unrotated box of the entity.
     */
    public Rectangle getBounds() {
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    // ------------------------------------------------------------------ transform and look

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setOrigin(float x, float y) {
        origin.set(x, y);
    }

    public void setOrigin(Vector2 origin) {
        setOrigin(origin.x, origin.y);
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * @param visibility 0 shown, any other value hidden
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Draw order: higher values are drawn later, i.e. on top.
     */
    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public int getZOrder() {
        return zOrder;
    }

    /** Layout gravity read by the layouts (Android Gravity values, 17 = center). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    // ------------------------------------------------------------------ state and data

    public void setStatus(int status) {
        this.status = status;
    }

    /** The names of the entity's sounds: its own name (the sound of that key, or that word). */
    public String[] getSounds() {
        return new String[]{getName()};
    }

    public int getStatus() {
        return status;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProperty(String key, Object value) {
        if (properties == null) {
            properties = new HashMap<String, Object>();
        }
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties == null ? null : properties.get(key);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }

    private static final Map<Class<?>, Boolean> TOUCH_HANDLING = new HashMap<Class<?>, Boolean>();

    /**
     * Whether the entity does anything with a touch: it has a touch or click listener, follows
     * drags, or its class handles touches itself. The world's hit test passes over the others, so
     * a picture drawn over a draggable entity (the whale puzzle's pieces over their bubbles)
     * leaves the touch to the entity beneath.
     */
    public boolean takesTouches() {
        if (!touchListeners.isEmpty() || clickListener != null || this instanceof DragListener) {
            return true;
        }
        Boolean handles = TOUCH_HANDLING.get(getClass());
        if (handles == null) {
            try {
                handles = getClass().getMethod("onTouch", int.class, float.class, float.class).getDeclaringClass() != Entity.class
                        || getClass().getMethod("dispatchTouch", int.class, float.class, float.class).getDeclaringClass() != Entity.class;
            } catch (NoSuchMethodException e) {
                handles = false;
            }
            TOUCH_HANDLING.put(getClass(), handles);
        }
        return handles;
    }

    /**
     * An inactive entity is not updated by its world.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public JadeWorld getWorld() {
        return world;
    }

    public void setWorld(JadeWorld world) {
        this.world = world;
    }

    /** Draws this entity over the others of its z-order (it goes to the end of its layer). */
    public void bringToFront() {
        world.removeEntity(this);
        world.addEntity(this);
    }

    // ------------------------------------------------------------------ hit tests

    /**
     * The entity's own collision and touch shape, for subclasses whose shape is not their box;
     * null (the default) means the box, turned and scaled about the origin.
     */
    public Shape2D getBoundingRectangle() {
        return null;
    }

    /**
     * Whether the two entities overlap (their collision shapes, else their boxes).
     */
    public boolean overlaps(Entity other) {
        Shape2D a = getBoundingRectangle() != null ? getBoundingRectangle() : getBounds();
        Shape2D b = other.getBoundingRectangle() != null ? other.getBoundingRectangle() : other.getBounds();
        if (a instanceof Circle) {
            return b instanceof Circle ? ((Circle) a).overlaps((Circle) b) : Intersector.overlaps((Circle) a, (Rectangle) b);
        }
        return b instanceof Circle ? Intersector.overlaps((Circle) b, (Rectangle) a) : ((Rectangle) a).overlaps((Rectangle) b);
    }

    public boolean overlaps(Rectangle rectangle) {
        return getBounds().overlaps(rectangle);
    }

    /**
     * Whether the world point lies on the entity, with its scale and rotation about the origin
     * and its touch padding.
     */
    public boolean contains(float x, float y) {
        if (touchBounds != null) {
            return touchBounds.contains(x, y);
        }
        if (getBoundingRectangle() != null) {
            return getBoundingRectangle().contains(x, y);
        }
        float ox = getX() + origin.x;
        float oy = getY() + origin.y;
        float dx = x - ox;
        float dy = y - oy;
        float cos = MathUtils.cosDeg(-getRotation());
        float sin = MathUtils.sinDeg(-getRotation());
        float s = getScale() == 0 ? Float.MIN_VALUE : getScale();
        float lx = (dx * cos - dy * sin) / s + origin.x;
        float ly = (dx * sin + dy * cos) / s + origin.y;
        return lx >= -padLeft && lx <= getWidth() + padRight && ly >= -padTop && ly <= getHeight() + padBottom;
    }

    /**
     * Fixes the touch area to the rectangle (world coordinates).
     */
    public void setTouchBounds(Rectangle touchBounds) {
        this.touchBounds = touchBounds;
    }

    public void setTouchPadding(float padding) {
        setTouchPadding(padding, padding, padding, padding);
    }

    public void setTouchPadding(float left, float top, float right, float bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    // ------------------------------------------------------------------ touch

    /**
     * Adds a touch listener (TouchListener, ClickListener, SingleClickListener, a scale touch effect ...).
     */
    public void addTouchListener(EntityListener listener) {
        touchListeners.add(listener);
    }

    /**
     * Replaces the click listener.
     */
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void clearClickListener() {
        clickListener = null;
    }

    /**
     * The entity's own touch hook (event 1 down, 2 move, 3 up, world coordinates).
     */
    public void onTouch(int event, float x, float y) {
    }

    /**
     * Entry of the world's input dispatch: tells the touch listeners, turns a down and an up on
     * the entity without a drag into a click, sends drags to an entity that is a DragListener,
     * then calls {@link #onTouch(int, float, float)}. Drag callbacks get the touch point, the
     * entity's position when the touch went down and the finger's movement since then.
     */
    public void dispatchTouch(int event, float x, float y) {
        List<EntityListener> listeners = new ArrayList<EntityListener>(touchListeners);
        if (clickListener != null) {
            listeners.add(clickListener);
        }
        if (event == TOUCH_DOWN) {
            touchStartX = x;
            touchStartY = y;
            dragStartX = getX();
            dragStartY = getY();
            pressed = true;
        } else if (event == TOUCH_MOVE && pressed && Vector2.dst(touchStartX, touchStartY, x, y) > CLICK_SLOP) {
            pressed = false;
        }
        for (EntityListener l : listeners) {
            if (l instanceof TouchListener) {
                TouchListener tl = (TouchListener) l;
                tl.onTouch(this, event, x, y);
                if (event == TOUCH_DOWN) {
                    tl.onTouchDown(this, 1, x, y);
                } else if (event == TOUCH_UP) {
                    tl.onTouchUp(this, 1, x, y);
                }
            }
        }
        if (this instanceof DragListener) {
            DragListener drag = (DragListener) this;
            if (event == TOUCH_MOVE) {
                drag.onDrag(x, y, dragStartX, dragStartY, x - touchStartX, y - touchStartY);
            } else if (event == TOUCH_UP) {
                drag.onDrop(x, y, dragStartX, dragStartY, x - touchStartX, y - touchStartY);
            }
        }
        onTouch(event, x, y);
        if (event == TOUCH_UP) {
            for (EntityListener l : listeners) {
                if (l instanceof EntityEventListener) {
                    ((EntityEventListener) l).onEvent(this);
                }
            }
            boolean click = pressed && isEnabled() && contains(x, y);
            pressed = false;
            if (click) {
                for (EntityListener l : listeners) {
                    if (l instanceof ClickListener && ((ClickListener) l).acceptClick()) {
                        ((ClickListener) l).onClick(this);
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ actions

    /**
     * Runs the action on this entity with the world's tween manager.
     */
    public void addAction(EntityAction action) {
        runAction(action);
    }

    /**
     * Runs the action on this entity and returns its tween.
     */
    public BaseTween<?> runAction(EntityAction action) {
        BaseTween<?> tween = action.build(this);
        addTween(tween);
        return tween;
    }

    /**
     * Starts the tween on the world's tween manager.
     */
    public void addTween(BaseTween<?> tween) {
        if (getWorld() != null) {
            tween.start(getWorld().getTweenManager());
        } else {
            tween.start();
        }
    }

    /**
     * Stops every tween on the entity (its actions among them).
     */
    public void stopEffects() {
        if (getWorld() != null) {
            getWorld().getTweenManager().killTarget(this);
        }
    }

    public void reset() {
    }

    public void dispose() {
    }
}
