/*
 * Lets the tween engine read and write animated properties of Entity, Sprite, Vector2, FloatValue
 * and Countdown objects once register() has bound an accessor to each class. The engine calls
 * getValues to learn a target's current numbers and how many there are, then calls setValues on
 * each step with interpolated numbers, and the int type picks the property. The Entity, Sprite and
 * Vector2 accessors switch on the type; the FloatValue and Countdown accessors ignore it and move
 * their single value field. A type an accessor does not handle fills no values and writes nothing.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import app.engine.core.motion.value.Countdown;
import shared.lib.gdx.tween.value.FloatValue;

/**
 * The tween types of entities, sprites, vectors and float values, registered once at start with
 * {@link #register()}: 1 X (a float value's value), 2 Y, 3 XY, 4 rotation (a vector's angle),
 * 5 and 7 scale (a vector's length), 6 visibility (set only), 8 alpha, 9 width, 10 height.
 */
public final class TweenAccessors {

    public static final int X = 1;
    public static final int Y = 2;
    public static final int XY = 3;
    public static final int ROTATION = 4;
    public static final int SPRITE_SCALE = 5;
    public static final int VISIBILITY = 6;
    public static final int SCALE = 7;
    public static final int ALPHA = 8;
    public static final int WIDTH = 9;
    public static final int HEIGHT = 10;

    private TweenAccessors() {
    }

    /**
     * Must run before a tween starts on any of these classes. The engine keeps one accessor per
     * class, so calling this again replaces the earlier accessors.
     */
    public static void register() {
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(FloatValue.class, new FloatValueAccessor());
        Tween.registerAccessor(Countdown.class, new CountdownAccessor());
    }

    static class EntityAccessor implements TweenAccessor<Entity> {

        @Override
        public int getValues(Entity e, int type, float[] v) {
            // The returned count is how many slots of v were filled: two for XY, one for the other
            // known types, none for an unknown type.
            switch (type) {
                case X: v[0] = e.getX(); return 1;
                case Y: v[0] = e.getY(); return 1;
                case XY: v[0] = e.getX(); v[1] = e.getY(); return 2;
                case ROTATION: v[0] = e.getRotation(); return 1;
                case VISIBILITY: v[0] = e.getVisibility(); return 1;
                case SPRITE_SCALE:
                case SCALE: v[0] = e.getScale(); return 1;
                case ALPHA: v[0] = e.getAlpha(); return 1;
                case WIDTH: v[0] = e.getWidth(); return 1;
                case HEIGHT: v[0] = e.getHeight(); return 1;
                default: return 0;
            }
        }

        @Override
        public void setValues(Entity e, int type, float[] v) {
            switch (type) {
                case X: e.setX(v[0]); break;
                case Y: e.setY(v[0]); break;
                case XY: e.setPosition(v[0], v[1]); break;
                case ROTATION: e.setRotation(v[0]); break;
                // Visibility is tweened as a float and rounded back to an int, so a tween from 0
                // to 1 switches at the halfway point: 0.49 gives 0 and 0.5 gives 1.
                case VISIBILITY: e.setVisibility(Math.round(v[0])); break;
                // Both scale types drive the same uniform scale.
                case SPRITE_SCALE:
                case SCALE: e.setScale(v[0]); break;
                case ALPHA: e.setAlpha(v[0]); break;
                case WIDTH: e.setWidth(v[0]); break;
                case HEIGHT: e.setHeight(v[0]); break;
                default: break;
            }
        }
    }

    static class SpriteAccessor implements TweenAccessor<Sprite> {

        @Override
        public int getValues(Sprite s, int type, float[] v) {
            switch (type) {
                case X: v[0] = s.getX(); return 1;
                case Y: v[0] = s.getY(); return 1;
                case XY: v[0] = s.getX(); v[1] = s.getY(); return 2;
                case ROTATION: v[0] = s.getRotation(); return 1;
                case SPRITE_SCALE:
                // Only the x scale is read, but setScale writes both axes, so a sprite with
                // unequal axes gets its y scale set to the tweened x value on the first step.
                case SCALE: v[0] = s.getScaleX(); return 1;
                case ALPHA: v[0] = s.getColor().a; return 1;
                case WIDTH: v[0] = s.getWidth(); return 1;
                case HEIGHT: v[0] = s.getHeight(); return 1;
                default: return 0;
            }
        }

        @Override
        public void setValues(Sprite s, int type, float[] v) {
            switch (type) {
                case X: s.setX(v[0]); break;
                case Y: s.setY(v[0]); break;
                case XY: s.setPosition(v[0], v[1]); break;
                case ROTATION: s.setRotation(v[0]); break;
                case SPRITE_SCALE:
                case SCALE: s.setScale(v[0]); break;
                case ALPHA: s.setAlpha(v[0]); break;
                // setSize keeps the untouched dimension, so width and height can be tweened
                // separately.
                case WIDTH: s.setSize(v[0], s.getHeight()); break;
                case HEIGHT: s.setSize(s.getWidth(), v[0]); break;
                default: break;
            }
        }
    }

    static class Vector2Accessor implements TweenAccessor<Vector2> {

        @Override
        public int getValues(Vector2 p, int type, float[] v) {
            switch (type) {
                case X: v[0] = p.x; return 1;
                case Y: v[0] = p.y; return 1;
                case XY: v[0] = p.x; v[1] = p.y; return 2;
                // The angle is in degrees, as libGDX Vector2.angle() gives it.
                case ROTATION: v[0] = p.angle(); return 1;
                case SPRITE_SCALE:
                case SCALE: v[0] = p.len(); return 1;
                default: return 0;
            }
        }

        @Override
        public void setValues(Vector2 p, int type, float[] v) {
            switch (type) {
                case X: p.x = v[0]; break;
                case Y: p.y = v[0]; break;
                case XY: p.set(v[0], v[1]); break;
                // Rotating by the difference sets an absolute angle while keeping the length: a
                // vector at 90 degrees tweened to 120 is rotated by 30.
                case ROTATION: p.rotate(v[0] - p.angle()); break;
                case SPRITE_SCALE:
                // setLength keeps the direction; a zero vector stays zero because it has no
                // direction to scale.
                case SCALE: p.setLength(v[0]); break;
                default: break;
            }
        }
    }

    static class FloatValueAccessor implements TweenAccessor<FloatValue> {

        @Override
        public int getValues(FloatValue f, int type, float[] v) {
            // The type is ignored, so any type number animates the value; ProgressBar tweens its
            // fill with type 1.
            v[0] = f.value;
            return 1;
        }

        @Override
        public void setValues(FloatValue f, int type, float[] v) {
            f.value = v[0];
        }
    }

    static class CountdownAccessor implements TweenAccessor<Countdown> {

        @Override
        public int getValues(Countdown c, int type, float[] v) {
            v[0] = c.value;
            return 1;
        }

        @Override
        public void setValues(Countdown c, int type, float[] v) {
            c.value = v[0];
        }
    }
}
