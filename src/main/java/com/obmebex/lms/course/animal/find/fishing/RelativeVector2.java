/*
 * Vector2 subclass that presents another vector's offset from an origin. Length and angle are read
 * from position minus origin. rotate and setLength change that offset and write the result back
 * into position, returning position rather than this. Because both vectors are shared references,
 * every change lands in the wrapped vector itself.
 */
package com.obmebex.lms.course.animal.find.fishing;

import com.badlogic.gdx.math.Vector2;

public class RelativeVector2 extends Vector2 {

    private static final long serialVersionUID = 1L;

    // 实际的位置
    public Vector2 position;
    // 计算倍数用的基础位置
    public Vector2 origin;

    public RelativeVector2(Vector2 position, Vector2 lineCorner) {
        this.position = position;
        this.origin = lineCorner;
    }

    @Override
    public float len() {
        return position.cpy().sub(origin).len();
    }

    @Override
    public float angle() {
        return position.cpy().sub(origin).angle();
    }

    @Override
    public Vector2 rotate(float v) {
        Vector2 rotate = position.cpy().sub(origin);
        rotate.rotate(v);
        // 只更新实际位置
        position.x = origin.x + rotate.x;
        position.y = origin.y + rotate.y;
        return position;
    }

    @Override
    public Vector2 setLength(float length) {
        // Keeps the current angle and sets the distance; an offset of (3, 4) set to length 10
        // becomes (6, 8) from the origin.
        float angle = position.cpy().sub(origin).angleRad();
        position.x = origin.x + (float) Math.cos(angle) * length;
        position.y = origin.y + (float) Math.sin(angle) * length;
        return position;
    }
}
