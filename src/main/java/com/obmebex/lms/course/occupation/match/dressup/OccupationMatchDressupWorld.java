/*
 * Runs the dress-up match. On enter it builds a grid of draggable choices from the sprites named
 * select and item for each row and column, counts the choices in each round, and adds the head
 * piece in the cell after the last choice found. onStart plays the instructions, shows round 0 and
 * enables touch. The entities update matchedCount and call nextRound, and after NUM_ROUNDS rounds
 * onFinish plays the answer and reports progress.
 */
package com.obmebex.lms.course.occupation.match.dressup;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.language.LanguageUtils;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.occupation.match.dressup.entity.OccupationMatchDressupEntity;

import java.util.Locale;

public class OccupationMatchDressupWorld extends BaseEnglishWorld {

    public static final int NUM_ROUNDS = 3;
    public static final int NUM_CHOICES = 3;

    public int roundIndex;
    public int matchedCount;
    public String answer;
    public int[] choicesPerRound;

    public OccupationMatchDressupEntity[][] entities;
    public SpriteEntity wordEntity;

    public SpriteEntity bodyEntity;
    public SpineAnimationEntity headEntity;
    /** Z-order per unit of height: a choice lower on the screen is drawn over those above it. */
    public float depthFactor = 0.1f;

    public OccupationMatchDressupWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        roundIndex = 0;
        matchedCount = 0;
        // The first game argument is used both as a sound key and as the head-piece attachment
        // name.
        answer = game.getArguments()[0];

        // 身体
        bodyEntity = (SpriteEntity) findEntity("body");
        bodyEntity.setTouchable(true);
        // 头
        headEntity = (SpineAnimationEntity) findEntity("head");
        headEntity.setAnimation("shakehead01", true); // 摇头
        headEntity.setAttachment("head_piece", null); // 空头饰
        sortByZOrder();

        // 装饰品
        entities = new OccupationMatchDressupEntity[NUM_ROUNDS][NUM_CHOICES];
        choicesPerRound = new int[NUM_ROUNDS];
        // position of the last choice found, the head piece is placed right after it
        int lastRow = 0;
        int lastColumn = 0;
        for (int row = 0; row<NUM_ROUNDS;row++){
            // Counts the choices found in this row.
            int rows = 0;
            for (int column=0;column<NUM_CHOICES;column++){
                // A cell missing either sprite stays null. Since showRoundChoices indexes from 0
                // up to the count, the found choices must fill each row from column 0.
                if ( findEntity("select", row, column)==null|| findEntity("item", row, column) == null){
                    continue;
                }
                SpriteEntity item = (SpriteEntity) findEntity("item", row, column);
                entities[row][column] = new OccupationMatchDressupEntity((SpriteEntity) findEntity("select", row, column), item, false);
                entities[row][column].setVisibility(1);
                // Depth follows height: with y 500 and an offset of 100, the z-order is 400 × 0.1
                // = 40.
                entities[row][column].setZOrder((int) ((entities[row][column].getY() - getOffsetY()) * depthFactor));
                rows++;
                lastRow = row;
                lastColumn = column;
            }
            choicesPerRound[row] = rows;
        }
        // The two ints are concatenated with no separator, so row 1 and column 2 log as "12".
        Gdx.app.log("OccupationMatchDressupWorld","the number is: " + lastRow + lastColumn);
        // A last choice in column 2 wraps the head piece to column 0 of the next row, because
        // column -1 + 1 = 0; for example, (1,2) leads to (2,0).
        if (lastColumn == 2) {
            lastRow = lastRow + 1;
            lastColumn = -1;
        }
        entities[lastRow][lastColumn + 1] = new OccupationMatchDressupEntity((SpriteEntity) findEntity("select_head_piece"), (SpriteEntity) findEntity("item_head_piece"), true);
        entities[lastRow][lastColumn + 1].setVisibility(1);
        entities[lastRow][lastColumn + 1].setZOrder((int) ((entities[lastRow][lastColumn + 1].getY() - getOffsetY()) * depthFactor));
        // The head piece counts toward its row's total, so that round needs it matched before
        // advancing.
        choicesPerRound[lastRow] = choicesPerRound[lastRow]+1;

        // 文字
        wordEntity = (SpriteEntity) findEntity("word");
        wordEntity.setVisibility(1);
    }

    @Override
    public void onIdle() {
        // The hint always drags from cell [0][0] to its display, whatever the current round.
        playDragHint(
                entities[0][0].getCenter(),
                entities[0][0].getDisplayEntity().getCenter());
    }

    /**
     * Called by an entity once matchedCount reaches the round's total.
     */
    public void nextRound() {
        roundIndex++;
        matchedCount = 0;
        if (roundIndex >= NUM_ROUNDS) {
            onFinish();
        } else {
            showRoundChoices(roundIndex);
            enableTouch();
        }
    }

    @Override
    public void onStart() {
        // Only the English locale omits the trailing "i_a_2" clip.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", answer});
        } else {
            playSounds(new String[]{"i_a_1", answer, "i_a_2"});
        }

        showRoundChoices(roundIndex);

        headEntity.play();

        enableTouch();
    }

    public void showRoundChoices(int round) {
        // Reads the roundIndex field and sets visibility 0 on that round's found choices, undoing
        // the 1 set in onEnter.
        for (int i = 0; i < choicesPerRound[roundIndex]; i++) {
            entities[roundIndex][i].setVisibility(0);
        }
    }

    @Override
    public void onFinish() {
        // Touch stays off for good, and progress is reported only after the answer sound
        // completes.
        disableTouch();

        wordEntity.setVisibility(0);

        // 会说英文
        playSound(answer, new SoundListener() {
            @Override
            public void onComplete(Sound audioHandle) {
                game.updateProgress();
            }
        });
    }
}
