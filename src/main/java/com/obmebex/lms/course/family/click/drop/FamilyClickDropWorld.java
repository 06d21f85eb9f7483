/*
 * Runs two drop rounds side by side: "parent" built from the three left_pos slots at rotation 90
 * and "child" from the three right_pos slots at -90. onEnter resets state and clears both rounds,
 * and onStartGame builds them and plays the bilingual hint. update does nothing until both rounds
 * exist. After that, each frame it judges every round that is not waiting from its three column
 * states, until endGame sets gameOver.
 */
package com.obmebex.lms.course.family.click.drop;

import common.engine.core.hint.BilingualHint;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.family.base.FamilyGameBaseWorld;
import com.obmebex.lms.course.family.click.drop.column.ItemColumn;
import com.obmebex.lms.course.family.click.drop.round.DropRound;

public class FamilyClickDropWorld extends FamilyGameBaseWorld {

    public final static int ITEM_NUM = 4;  // 图片的种类数目
    public final static int COLUMN_NUM = 3;  // 每侧容器的个数
    public final static int CONTAINER_MAX_SIZE = 3;  // 每个容器装载的最多东西数
    /**
     * Column states, read through ItemColumn.getState and compared in checkRound.
     */
    public final static int CONTAINER_NOT_FULL = 0;  // 未满
    public final static int CONTAINER_FULL = 1;      // 满
    public final static int CONTAINER_OVERFLOW = 2;  // 超
    public final static int MAX_SCORE = 10;

    private final static float PARENT_ROTATION = 90f;
    private final static float CHILD_ROTATION = -90f;

    /**
     * The game arguments, the same names the asset used to load each _item and _shadow image.
     */
    public String[] itemNames;  // 图片名统一使用item部分
    public Vector2 shadowOffset;  // 阴影与本身的距离

    private DropRound parentContainer;
    private DropRound childContainer;

    private boolean gameOver;

    // 最短判断时间
    private final static float MIN_CHECK_SECONDS = .5f;

    public FamilyClickDropWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    protected void onStartGame() {
        initBackground();

        // 初始化玩法引导
        BilingualHint gameTip = new BilingualHint(asset.getSound(AssetInfo.TYPE), asset.getSound(AssetInfo.TYPE +"_en"));
        playVoice(gameTip);
    }

    private void initHints() {
        Vector2[] positions = new Vector2[COLUMN_NUM];
        for (int i = 0; i < COLUMN_NUM; i++) {
            positions[i] = findEntity("left_pos", i).getCenter();
        }
        parentContainer = new DropRound("parent", PARENT_ROTATION, positions);
    }

    private void initBgm() {
        Vector2[] positions = new Vector2[COLUMN_NUM];
        for (int i = 0; i < COLUMN_NUM; i++) {
            positions[i] = findEntity("right_pos", i).getCenter();
        }
        childContainer = new DropRound("child", CHILD_ROTATION, positions);
    }

    private void initBackground() {
        initHints();
        initBgm();
    }

    private void resetState() {
        itemNames = game.getArguments();
        // shadowOffset is the position stored for shadow_offset_x in the layout table.
        shadowOffset = findEntity("shadow_offset_x").getPosition();
        gameOver = false;
        // With both rounds null, update skips all checks until onStartGame builds new ones.
        parentContainer = null;
        childContainer = null;
    }

    // 检查一侧容器的状态并给出结果
    private void checkRound(DropRound round) {
        ItemColumn[] columns = round.getColumns();
        if (columns == null) {
            return;
        }
        // A state of 3 in any column answers false at once, without the half-second wait.
        if (columns[0].getState() != 3 && columns[1].getState() != 3 && columns[2].getState() != 3) {
            if (TimeUtils.timeSinceMillis(round.getStartTime()) / 1000.0F <= MIN_CHECK_SECONDS) {
                return;
            }
            // All three CONTAINER_FULL answers true. With states limited to the three constants,
            // the next test holds exactly when some column is CONTAINER_OVERFLOW. For example,
            // FULL, NOT_FULL, OVERFLOW answers false, while FULL, NOT_FULL, FULL answers nothing
            // and is checked again next frame.
            if (columns[0].getState() == columns[1].getState()
                    && columns[1].getState() == columns[2].getState()
                    && columns[0].getState() == CONTAINER_FULL) {
                round.onAnswer(true);
            } else if ((columns[0].getState() != CONTAINER_NOT_FULL || columns[1].getState() == CONTAINER_OVERFLOW || columns[2].getState() == CONTAINER_OVERFLOW)
                    && (columns[1].getState() != CONTAINER_NOT_FULL || columns[0].getState() == CONTAINER_OVERFLOW || columns[2].getState() == CONTAINER_OVERFLOW)
                    && (columns[2].getState() != CONTAINER_NOT_FULL || columns[0].getState() == CONTAINER_OVERFLOW || columns[1].getState() == CONTAINER_OVERFLOW)) {
                round.onAnswer(false);
            }
            return;
        }
        round.onAnswer(false);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        resetState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (parentContainer != null && childContainer != null) {
            if (gameOver) {
                return;
            }
            // Rounds whose isWaiting is true are skipped for this frame.
            if (!parentContainer.isWaiting()) {
                checkRound(parentContainer);
            }
            if (!childContainer.isWaiting()) {
                checkRound(childContainer);
            }
        }
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    public void endGame(String text) {
        // gameOver stops update from judging either round again, and touch is turned off before
        // the text is passed to getSoundFor.
        gameOver = true;
        disableTouch();
        getSoundFor(text);
    }

}
