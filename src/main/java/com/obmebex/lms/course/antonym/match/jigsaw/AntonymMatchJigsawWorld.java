/*
 * Builds NUM_PUZZLES drag-and-drop pieces from the game arguments, each with a target sprite and
 * an opposite-word sprite. It starts with the intro sound and touch enabled. The pieces settle
 * themselves and count their matches in matchedCount, and the one that reaches 4 calls onFinish
 * here.
 */
package com.obmebex.lms.course.antonym.match.jigsaw;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.antonym.match.jigsaw.entity.AntonymMatchJigsawEntity;

/**
 * 课件逻辑控制
 *
 */
public class AntonymMatchJigsawWorld extends BaseEnglishWorld {

    public static final int NUM_PUZZLES = 4;

    public String[] words;
    public AntonymMatchJigsawEntity[] entities;

    /**
     * Raised by each piece as it settles; reset to 0 on enter.
     */
    public int matchedCount;

    /** The world's width over the design width: the pieces' columns spread over the whole width. */
    public float scale = getWidth() / GdxConfig.width;

    public AntonymMatchJigsawWorld(JadeAsset asset) {
        super(asset);

    }

    @Override
    public void onEnter() {
        super.onEnter();

        matchedCount = 0;

        words = game.getArguments();

        entities = new AntonymMatchJigsawEntity[NUM_PUZZLES];   // 此处不应该用hardcode
        for (int i = 0; i < entities.length; i++) {
            // Needs at least 2 * NUM_PUZZLES arguments. Piece i gets words[2i+1] as its word and
            // words[2i] as its opposite, so {big, small, ...} gives piece 0 the word small and the
            // opposite big.
            entities[i] = new AntonymMatchJigsawEntity((SpriteEntity) findEntity("select", i),
                    (SpriteEntity) findEntity("right", i),
                    words[i * 2 + 1],
                    (SpriteEntity) findEntity("left", i),
                    words[i * 2]);
            // Subtracts the offset, then scales: x 500, offset 100 and scale 1.5 give 600.
            entities[i].setX((entities[i].getX() - getOffsetX()) * scale);
        }
    }

    @Override
    public void onIdle() {
        // The hint always drags from the first piece to its own target.
        playDragHint(entities[0].getCenter(), entities[0].getTargetEntity().getCenter());
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});

        enableTouch();
    }

    @Override
    public void onFinish() {
        disableTouch();
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.updateProgress();
            }

        }, 0.5f);
    }
}
