/*
 * Clips drawing to its layout rectangle and scrolls its children vertically as the finger moves,
 * clamped to the padded view. On touch down it finds the topmost visible, touchable leaf under the
 * finger, descending into nested layouts. It then forwards that down and each later event to the
 * leaf until the next down picks again.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.Entity;

import java.util.List;

/**
 * A view of its content clipped to the layout size; dragging up and down scrolls the content
 * within it, and a tap goes to the child under the finger.
 */
public class ScrollView extends VerticalLayout {

    private int padding;

    // the child that got the touch down
    private Entity touched;

    private float lastY;

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Shows the entity as the only content, at the top of the view.
     */
    public void setContent(Entity content) {
        removeAllChildren();
        add(content);
    }

    public void removeAllChildren() {
        entities.clear();
    }

    @Override
    protected void arrange() {
        for (Entity e : entities) {
            // Either the child's or the view's gravity 17 centres the child: a view 300 wide with
            // a child 100 wide puts it 100 in from the left.
            float x = e.getGravity() == 17 || getGravity() == 17 ? mPosition.x + (layoutWidth - e.getWidth()) / 2 : mPosition.x + padding;
            // Each child is placed at the padded top, so any arrange call, including a move of the
            // view, undoes earlier scrolling.
            e.setPosition(x, mPosition.y + padding);
        }
    }

    @Override
    public void setX(float x) {
        mPosition.x = x;
        arrange();
    }

    @Override
    public void setY(float y) {
        mPosition.y = y;
        arrange();
    }

    @Override
    public float getWidth() {
        return layoutWidth;
    }

    @Override
    public float getHeight() {
        return layoutHeight;
    }

    @Override
    public boolean contains(float x, float y) {
        // Edges count as inside.
        return x >= getX() && x <= getX() + layoutWidth && y >= getY() && y <= getY() + layoutHeight;
    }

    @Override
    public void dispatchTouch(int event, float x, float y) {
        if (event == TOUCH_DOWN) {
            lastY = y;
            touched = null;
            // Scans from the last child, which is drawn on top, and stops at the first hit.
            for (int i = entities.size() - 1; i >= 0 && touched == null; i--) {
                touched = hit(entities.get(i), x, y);
            }
        } else if (event == TOUCH_MOVE) {
            scroll(y - lastY);
            lastY = y;
        }
        super.dispatchTouch(event, x, y);
        if (touched != null) {
            touched.dispatchTouch(event, x, y);
        }
    }

    private static Entity hit(Entity e, float x, float y) {
        if (e instanceof VerticalLayout) {
            // the child drawn last (on top) first
            List<Entity> children = ((VerticalLayout) e).getEntities();
            for (int i = children.size() - 1; i >= 0; i--) {
                Entity h = hit(children.get(i), x, y);
                if (h != null) {
                    return h;
                }
            }
            return null;
        }
        // Visibility 0 is the drawn state, matching the draw loop in VerticalLayout.
        return e.getVisibility() == 0 && e.isTouchable() && e.contains(x, y) ? e : null;
    }

    /**
     * Moves the content by dy, kept within the view.
     */
    private void scroll(float dy) {
        for (Entity e : entities) {
            // Content taller than the view may rise until its bottom meets the padded bottom edge.
            // With y 0, height 400, padding 10 and content 600 tall, min is -210, so y stays
            // within -210 to 10. Content that fits gives min equal to the top, so it cannot
            // scroll.
            float min = Math.min(mPosition.y + padding, mPosition.y + layoutHeight - padding - e.getHeight());
            e.setY(Math.max(min, Math.min(mPosition.y + padding, e.getY() + dy)));
        }
    }

    @Override
    public void draw(Batch batch) {
        Rectangle scissors = new Rectangle();
        Rectangle area = new Rectangle(getX(), getY(), layoutWidth, layoutHeight);
        if (getWorld() != null) {
            // Without a world the scissor rectangle stays empty and no clipping is pushed.
            ScissorStack.calculateScissors(getWorld().getCamera(), batch.getTransformMatrix(), area, scissors);
        }
        // Flushing before the push keeps sprites already batched from being clipped, and flushing
        // after the children draw makes sure they are drawn while the clip is still active.
        batch.flush();
        boolean clipped = getWorld() != null && ScissorStack.pushScissors(scissors);
        super.draw(batch);
        batch.flush();
        if (clipped) {
            // Pops only when pushScissors actually pushed, which it does not do for an empty area.
            ScissorStack.popScissors();
        }
    }
}
