/*
 * A drop target for a word block. It draws its "word" atlas region, with the formatted text
 * centred horizontally over it. Blocks find a frame by matching name and claim it through the
 * public isSettling flag.
 */
package com.obmebex.lms.course.sentence.match.block.entity;

import common.base.app.text.TextUtil;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockAsset;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockGame;

public class SentenceMatchBlockFrame extends SpriteEntity {

    private String mText;

    public boolean isSettling;

    private SentenceMatchBlockAsset mAsset;

    private String mName;

    public SentenceMatchBlockFrame(String text, String name, Vector2 position) {
        super(new SpriteEntity(position.x, position.y, SentenceMatchBlockGame.getInstance().getAsset().getAtlasRegion(SentenceMatchBlockGame.getInstance().getAsset().getDirectory() + "/" + name + ".txt", "word")));
        mAsset = SentenceMatchBlockGame.getInstance().getAsset();
        // The stored and returned text is the TextUtil-formatted version, not the raw constructor
        // argument.
        mText = TextUtil.format(text);
        mName = name;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // The text is measured on every draw to centre it. For a frame 200 wide and text 80 wide,
        // the text starts 60 units in from getX().
        GlyphLayout layout = new GlyphLayout();
        layout.setText(mAsset.bitmapFont, mText);
        // text centered horizontally above the frame
        mAsset.bitmapFont.draw(batch, mText, getX() + (getWidth() - layout.width) / 2, getY() + getHeight());
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getText() {
        return mText;
    }

}
