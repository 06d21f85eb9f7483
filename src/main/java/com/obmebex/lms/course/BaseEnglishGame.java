/*
 * Base game for English lessons, in which a level number and a level code identify the lesson and
 * any game event counts as lesson completion. The listener installed in the constructor records
 * the score, raises the unlocked level, saves and syncs progress, then shows the finish dialog.
 * updateProgress reports the percentage that ScoreUtils derives from the world's correct and
 * incorrect weights.
 */
package com.obmebex.lms.course;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.GameEvent;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.lib.gdx.core.rad.RadGame;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ProgressManager;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.ui.dialog.finish.UiDialogFinishGame;

/**
 * 基础课程
 */
public abstract class BaseEnglishGame<U extends BaseEnglishWorld, V extends BaseEnglishAsset> extends RadGame<U, V> {

    /** 锁屏时间 */
    public static final long DURATION_EVENT_LOCKDOWN = 5000;

    private int level;
    private String levelCode;
    private long lastEventTime;

    public BaseEnglishGame() {
        setMode(1);

        addEventListener(new GameEventListener() {
            @Override
            public void onGameEvent(GameEvent event, Object param) {
                // Events within 5000 ms of the last handled one are dropped, so one finish is not
                // recorded twice; lastEventTime starts at 0, so the first event passes.
                if (TimeUtils.timeSinceMillis(lastEventTime) > DURATION_EVENT_LOCKDOWN) {
                    lastEventTime = TimeUtils.millis();

                    ProgressData progress = ProgressManager.getInstance().getProgress();

                    // 修改课程进度
                    int score = param != null && param instanceof Integer ? (int) param : 100;
                    progress.setLessonPerformance(levelCode, String.valueOf(level), score);

                    // 更新课程进度
                    int approvedLevel = progress.getGameProgress(levelCode);
                    // Unlocked progress only rises: with level 3 and stored progress 2 it becomes
                    // 4, while a stored 6 stays 6.
                    int afterLevel = level + 1;
                    if (afterLevel > approvedLevel) {
                        approvedLevel = afterLevel;
                        if (afterLevel >= 17) {
                            String levelCodePrefix = levelCode.substring(0, 1);
                            int levelCodeLevel = Integer.parseInt(levelCode.substring(1));
                            if (levelCodeLevel >= 6) {
                                levelCodePrefix = String.valueOf((char) (levelCodePrefix.charAt(0) + 1));
                            }
                        }
                    }
                    progress.setGameProgress(levelCode, approvedLevel);

                    // Progress is saved locally before it is synced.
                    ProgressManager.getInstance().saveProgress();
                    ProgressManager.getInstance().syncProgress();
                    // 显示完成
                    UiDialogFinishGame.getInstance().show();
                }
            }
        });
    }

    @Override
    public void updateProgress() {
        super.reportProgress(Float.valueOf(ScoreUtils.calculatePercentage(((BaseEnglishWorld) getWorld()).getCorrectWeight(),
                ((BaseEnglishWorld) getWorld()).getIncorrectWeight())));
    }

    @Override
    public String getModuleName() {
        return "english";
    }

    public int getLevel() {
        return level;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String library) {
        this.levelCode = library;
    }

    public void setLevel(int level) {
        this.level = level;
    }


}
