/*
 * Asset holder for the whale puzzle; it only passes the game to BaseEnglishAsset.
 */
package com.obmebex.lms.course.letter.puzzle.whale;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class LetterPuzzleWhaleAsset extends BaseEnglishAsset {

    public LetterPuzzleWhaleAsset (JadeGame<?, ?> game) {
        super(game);
    }
}
