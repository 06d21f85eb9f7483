/*
 * Draws a text string with a BitmapFont and reports its size from a cached GlyphLayout that is
 * rebuilt lazily. Every setter sets dirty and sizeChanged, and getWidth and getHeight call
 * updateLayout, which rebuilds the layout only while dirty. When maxWidth and maxLines are both
 * positive, updateLayout also cuts the text into visibleText so that it fits the line limit. The
 * draw method reads these cached fields, and it swaps the batch transform matrix when the entity
 * is rotated or scaled.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;

/**
 * BitmapFont 实体
 */
public class BitmapTextEntity extends Entity {

    // 文字
    protected String text;

    // 字体
    protected transient BitmapFont font;

    // 布局
    protected transient GlyphLayout layout;

    // 布局是否已变, 需要重新计算
    protected transient boolean dirty;

    // 最大行数
    protected int maxLines;

    // 最大宽度 (文字将在此宽度内换行)
    protected float maxWidth;

    // 实际绘制的文字, 文字超出最大行数时有用
    protected String visibleText;

    // 水平对齐
    protected int horizontalAlign = Align.left;

    // 上填充
    protected transient float paddingTop;

    // 左填充
    protected transient float paddingLeft;

    // 下填充
    protected transient float paddingBottom;

    // 右填充
    protected transient float paddingRight;

    public BitmapTextEntity() {
    }

    /**
     * Starts dirty so that the first size query builds the layout.
     */
    public BitmapTextEntity(String text, BitmapFont font) {
        this.text = text;
        this.font = font;

        this.dirty = true;
        this.sizeChanged = true;
    }

    /**
     * The font is produced by base.generate from the same text, size and color.
     */
    public BitmapTextEntity(String text, int size, Color color, Font base) {
        this(text, base.generate(text, size, color));
    }

    public BitmapTextEntity(BitmapFont font) {
        this("", font);
    }

    /**
     * 获得宽度
     * 
     * @return 最长一行的宽度, 包括左右填充
     */
    @Override
    public synchronized float getWidth() {
        // The layout is rebuilt first if a setter has changed anything, and the returned width
        // already includes paddingLeft and paddingRight.
        this.updateLayout();
        return layout.width;
    }

    /**
     * 获得高度
     * 
     * @return 所有行的高度, 包括上下填充
     */
    @Override
    public synchronized float getHeight() {
        this.updateLayout();
        return layout.height;
    }

    @Override
    public synchronized void draw(Batch batch) {
        if (this.font == null || this.text == null || this.text.equals("")) {
            return;
        }

        float drawn_x = this.getX() + this.paddingLeft;
        float drawn_y = this.getY() + this.paddingTop;

        // This writes the alpha into the font's own Color object, so the change stays on the font
        // after this call.
        this.font.getColor().a = this.getAlpha();

        try {
            if (this.getRotation() == 0 && this.getScale() == 1) {
                if (maxWidth > 0) {
                    // visibleText is the truncated text that updateLayout stores when maxLines
                    // limits the number of lines.
                    String drawn_text = maxLines > 0 ? visibleText : text;
                    font.draw(batch, drawn_text, drawn_x, drawn_y, maxWidth, horizontalAlign, true);
                } else {
                    font.draw(batch, text, drawn_x, drawn_y);
                }
            } else {
                // The original matrix is copied so it can be put back after drawing, and the new
                // matrix is built from a separate copy.
                Matrix4 orgMatrix = batch.getTransformMatrix().cpy();
                Matrix4 newMatrix = batch.getTransformMatrix().cpy();

                // The matrix is moved to position plus origin, then scaled and rotated there, and
                // the text is drawn at minus origin. This makes the origin the pivot for both
                // scaling and rotation.
                newMatrix.trn(this.getOrigin().x + drawn_x, this.getOrigin().y + drawn_y, 0);
                newMatrix.scl(this.getScale());
                newMatrix.rotate(new Vector3(0, 0, 1), this.getRotation());

                batch.setTransformMatrix(newMatrix);

                if (maxWidth > 0) {
                    String drawn_text = maxLines > 0 ? visibleText : text;
                    font.draw(batch, drawn_text, this.getOrigin().x * -1, this.getOrigin().y * -1, maxWidth, horizontalAlign, true);
                } else {
                    font.draw(batch, text, this.getOrigin().x * -1, this.getOrigin().y * -1);
                }

                // Restoring the matrix keeps the rotation and scale from affecting later draws on
                // the same batch.
                batch.setTransformMatrix(orgMatrix);
            }
        } catch (Throwable t) {
            // Drawing errors are swallowed here and printed only in debug mode.
            if (GdxConfig.DEBUG) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void update(float delta) {
        // do nothing
    }

    public synchronized String getText() {
        return text;
    }

    public synchronized void setText(String text) {
        this.text = text;
        this.dirty = true;
        this.sizeChanged = true;
    }

    public synchronized int getHorizontalAlign() {
        return horizontalAlign;
    }

    public synchronized void setHorizontalAlign(int horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
        this.dirty = true;
        this.sizeChanged = true;
    }

    public synchronized BitmapFont getFont() {
        return font;
    }

    public synchronized void setFont(BitmapFont font) {
        this.font = font;
        this.dirty = true;
        this.sizeChanged = true;
    }

    public synchronized float getMaxWidth() {
        return maxWidth;
    }

    public synchronized void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        this.dirty = true;
        this.sizeChanged = true;
    }

    public synchronized void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        this.dirty = true;
        this.sizeChanged = true;
    }

    /**
     * Returns null if the index is outside the text or the layout has no runs.
     */
    public synchronized Rectangle getCharBounds(int index) {
        Rectangle bounds = null;

        if (index >= 0 && index < text.length()) {
            GlyphLayout lastLayout = new GlyphLayout();
            GlyphLayout currentLayout = new GlyphLayout();

            // The left edge of the character comes from the right edge of the last run of
            // text[0..index] minus the width of that character laid out alone. Example: if the
            // last run has x 0 and width 30 and the character is 10 wide, the left edge is
            // position x plus 20.
            String currentText = text.substring(index, index + 1);
            currentLayout.setText(font, currentText, Color.CLEAR, maxWidth, horizontalAlign, true);

            String lastText = text.substring(0, index + 1);
            lastLayout.setText(font, lastText, Color.CLEAR, maxWidth, horizontalAlign, true);

            if (lastLayout.runs.size > 0) {
                GlyphLayout.GlyphRun lastRun = lastLayout.runs.get(lastLayout.runs.size - 1);
                // The height is cap height minus ascent minus descent.
                float height = font.getCapHeight() + -1 * font.getAscent() + -1 * font.getDescent();
                bounds = new Rectangle(mPosition.x + lastRun.x + lastRun.width - currentLayout.width, mPosition.y + lastRun.y + -1 * font.getAscent(), currentLayout.width, height);
            }
        }

        return bounds;
    }

    protected synchronized void updateLayout() {
        // Without a font, dirty stays true so a later call can retry once a font is set.
        if (!this.dirty || this.font == null) {
            return;
        }

        layout = new GlyphLayout();


        // Empty or null text leaves a fresh empty layout, so the size is 0 and the padding is not
        // added.
        if (this.text == null || this.text.equals("")) {
            this.dirty = false;
            return;
        }

        try {
            if (maxWidth > 0) {
                layout.setText(font, text, Color.CLEAR, maxWidth, horizontalAlign, true);
                visibleText = text;
                // Example: maxLines 2 and line height 20 give a limit of 40. The loop drops
                // characters from the end until the wrapped height is at most 40, and it can go as
                // far as the empty string.
                if (maxLines > 0 && layout.height > maxLines * font.getLineHeight()) {
                    GlyphLayout tempLayout = new GlyphLayout();

                    // 逐字缩短文字, 直到不超过最大行数
                    for (int i = text.length(); i >= 0; i--) {
                        visibleText = text.substring(0, i);
                        tempLayout.setText(font, visibleText, Color.CLEAR, maxWidth, horizontalAlign, true);

                        if (tempLayout.height <= maxLines * font.getLineHeight()) {
                            break;
                        }
                    }

                    // Only the height is taken from the truncated layout, so the width stays that
                    // of the full text.
                    layout.height = tempLayout.height;
                }
            } else {
                layout.setText(font, text);
            }

            // Padding is added only after the text is measured, so it does not affect wrapping at
            // maxWidth.
            layout.width += this.paddingLeft + this.paddingRight;
            layout.height += this.paddingTop + this.paddingBottom;

            // If an exception is thrown, this line is skipped and the layout stays dirty, so the
            // next size query tries again.
            this.dirty = false;
        } catch (Throwable t) {
            if (GdxConfig.DEBUG) {
                t.printStackTrace();
            }
        }
    }

    /**
     * All four sides get the same value, and the entity is marked so that the next size query
     * includes the new padding.
     */
    public void setPaddingAll(float padding) {
        this.paddingRight = this.paddingBottom = this.paddingLeft = this.paddingTop = padding;
        this.dirty = true;
        this.sizeChanged = true;
    }

    public void setPadding(float top, float left, float bottom, float right) {
        this.paddingTop = top;
        this.paddingLeft = left;
        this.paddingBottom = bottom;
        this.paddingRight = right;
        this.dirty = true;
        this.sizeChanged = true;
    }

}
