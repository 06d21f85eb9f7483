/*
 * Asset holder for the letter-trace scene that only passes the game through to BaseEnglishAsset.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class LetterTraceTheatreAsset extends BaseEnglishAsset {

    public LetterTraceTheatreAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
