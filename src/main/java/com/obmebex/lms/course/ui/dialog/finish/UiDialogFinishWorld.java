/*
 * End-of-lesson dialog. onLoad looks up the board, buttons, stars and ribbon, hides and disables
 * the buttons, and groups the board pieces into one set. onEnter plays a cheer and the ribbon,
 * then drops the board in after one second. When the drop lands, the dialog dims the screen, plays
 * as many stars as the current lesson's score earns, and keeps the best score. It then reveals and
 * enables the map, again and next buttons. render paints a black overlay beneath the dialog
 * whenever the dim value is above zero.
 */
package com.obmebex.lms.course.ui.dialog.finish;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundClip;
import core.base.app.service.Services;
import app.base.gdx.touch.click.ClickListener;
import shared.lib.gdx.tween.effect.DropEffect;
import core.base.app.entity.action.EntityAction;
import shared.lib.gdx.tween.value.FloatValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lms.course.BaseEnglishGame;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.data.UserDataManager;

public class UiDialogFinishWorld extends DialogWorld {

    /**
     * Seconds between onEnter starting the ribbon and the board drop.
     */
    public static final float DURATION_DROP_DELAY = 1.0f;
    /**
     * Peak alpha of the black overlay drawn by render; dim tweens from 0 up to this value over
     * DURATION_DIM seconds.
     */
    public static final float MAX_DIM = 0.6f;
    public static final float DURATION_DIM = 1.0f;

    /**
     * Overlay alpha read by render on every frame. It is recreated at 0 in onEnter, so render
     * relies on onEnter having run first.
     */
    public FloatValue dim;
    public float dimAmount;

    public SpineAnimationEntity yangyang;
    public SpineAnimationEntity ribbon;

    public ButtonEntity mapButton;
    public ButtonEntity againButton;
    public ButtonEntity nextButton;

    /**
     * The star_a, star_b and star_c animations in that order; star i plays only when the earned
     * star count is greater than i.
     */
    public SpineAnimationEntity[] stars;

    /**
     * Board, title, character, buttons and stars, moved as one unit so that the drop carries them
     * all together; the ribbon is not part of the set.
     */
    public EntitySet finishSet;

    public UiDialogFinishWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    /**
     * Slides the board set in from below and, once it lands, runs the scoring and reveal sequence.
     * It is called once per enter, from the timer that onEnter schedules.
     */
    private void dropBoard() {
        finishSet.setVisibility(0);
        // The set starts one full height below zero, and endY keeps its laid-out position as the
        // target. Example: a height of 500 and a laid-out y of 150 give startY −500 and a drop
        // distance of 650.
        float startY = finishSet.getHeight() * -1f;
        float endY = finishSet.getY();
        finishSet.setY(startY);
        EntityAction tweenDrop = new DropEffect(endY - startY, 30, 0.15f).setDuration(0.75f);
        // Everything below runs in the drop's completion callback, so the dim, stars, score and
        // buttons all wait for the board to land.
        finishSet.runAction(tweenDrop).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(dim, 1, DURATION_DIM).target(MAX_DIM).start(getTweenManager());
                // The dialog scores whichever lesson game is current. If there is none, the dim
                // still runs, but no stars, score or buttons follow, and touch is not re-enabled
                // here.
                BaseEnglishGame game = (BaseEnglishGame) GameManager.getInstance().getCurrentGame();
                if (game != null) {
                    BaseEnglishWorld world = (BaseEnglishWorld) game.getWorld();
                    // The score comes from the world's correct and incorrect weights. starCount
                    // indexes stars, so it has to stay within the three entries.
                    float score = ScoreUtils.calculatePercentage(world.getCorrectWeight(), world.getIncorrectWeight());
                    int starCount = ScoreUtils.getStarRating(score);

                    for (int i = 0; i < starCount; i++) {
                        stars[i].setAnimation("animation", false);
                        // Half-second stagger, so three stars start at 0, 0.5 and 1.0 s.
                        stars[i].setStartDelay(i * 0.5f);
                        stars[i].play();
                    }
                    // One chime per star: the first comes 0.25 s after the first star starts, the
                    // rest follow 0.5 s apart to match the stagger, and starCount − 1 is passed as
                    // the repeat count.
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            playSound("star_5");
                        }
                    }, 0.25f, 0.5f, starCount - 1);
                    String tag = game.getLevelCode();
                    String number = String.valueOf(game.getLevel());

                    ProgressData progress = UserDataManager.getInstance().getProgressData();
                    // Stored performance is an int, so the score is truncated before the
                    // comparison. For example, 87.9 becomes 87 and replaces only a stored value
                    // below 87. Progress is saved even when nothing changed.
                    int previousScore = progress.getLessonPerformance(tag, number);
                    if ((int) score > previousScore) {
                        progress.setLessonPerformance(game.getLevelCode(), number, (int) score);
                    }
                    UserDataManager.getInstance().saveProgressData();

                    // Fires with the last chime. For 3 stars that is 2 × 0.5 + 0.25 = 1.25 s, the
                    // same moment as the third chime (0.25 + 2 × 0.5).
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // Next gets visibility state 0, the state the board takes when it
                            // drops in, only when the course has another game and the app variant
                            // name does not start with "family". Otherwise it gets state 1, the
                            // state set at load.
                            if (CourseManager.getInstance().hasNext() && !Services.app.getInfo().getVariant().startsWith("family")) {
                                nextButton.setVisibility(0);
                            } else {
                                nextButton.setVisibility(1);
                            }

                            // The three buttons tween together after a 0.2 s delay. They stay
                            // disabled until the whole timeline completes, even though touch is
                            // enabled just below.
                            Timeline timeline = Timeline.createParallel();
                            timeline.push(Tween.to(mapButton, 8, 0.2f).target(1f));
                            timeline.push(Tween.to(againButton, 8, 0.2f).target(1f));
                            timeline.push(Tween.to(nextButton, 8, 0.2f).target(1f));
                            timeline.delay(0.2f).start(getTweenManager());
                            timeline.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    mapButton.setEnabled(true);
                                    againButton.setEnabled(true);
                                    nextButton.setEnabled(true);
                                }
                            });
                            enableTouch();
                        }
                    }, (starCount - 1) * 0.5f + 0.25f);
                }
            }
        });

    }

    @Override
    public void onLoad() {
        super.onLoad();
        preloadSound("button_2");
        preloadSound("star_5");
        mapButton = (ButtonEntity) findEntity("button_map");
        // Each button starts at alpha 0 and disabled. Only the timeline callback in dropBoard
        // enables them, so they cannot be clicked during the drop or the star sequence.
        mapButton.setAlpha(0);
        mapButton.setEnabled(false);
        mapButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("button_2");
                // Every button dismisses this dialog before acting: returning to the map,
                // restarting, or starting the next game.
                game.dismiss();
                GameManager.getInstance().returnToMap();
            }
        });

        againButton = (ButtonEntity) findEntity("button_again");
        againButton.setAlpha(0);
        againButton.setEnabled(false);
        againButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("button_2");
                game.dismiss();
                // The current game may be gone by now, in which case restart is skipped.
                if (GameManager.getInstance().getCurrentGame() != null) {
                    GameManager.getInstance().getCurrentGame().restart();
                }
            }
        });

        nextButton = (ButtonEntity) findEntity("button_next");
        nextButton.setAlpha(0);
        nextButton.setEnabled(false);
        nextButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("button_2");
                game.dismiss();
                // The next game is requested directly from CourseManager. The button is in
                // visibility state 0 only when hasNext was true at reveal time.
                GameManager.getInstance().startGame(CourseManager.getInstance().nextGame());
            }
        });

        // Order matters: star_a is index 0, so it plays first and plays for any nonzero count.
        stars = new SpineAnimationEntity[] { (SpineAnimationEntity) findEntity("star_a"), (SpineAnimationEntity) findEntity("star_b"), (SpineAnimationEntity) findEntity("star_c") };
        yangyang = (SpineAnimationEntity) findEntity("yangyang");
        ribbon = (SpineAnimationEntity) findEntity("ribbon");
        // The ribbon is pinned to the world's vertical offset and sits outside finishSet, so the
        // drop never moves it.
        ribbon.setY(getOffsetY());

        finishSet = new EntitySet(findEntity("board"), findEntity("finish"), yangyang, mapButton, againButton, nextButton);
        for (int i = 0; i < stars.length; i++) {
            finishSet.add(stars[i]);
        }
        // The set stays in state 1 from load until dropBoard switches it to 0.
        finishSet.setVisibility(1);

    }

    @Override
    public void onEnter() {
        // Reset on every enter, so a reopened dialog starts undimmed and render skips the overlay
        // until the drop lands.
        dim = new FloatValue(0);
        playVoice(asset.getSoundAt(asset.soundPath + "/instruction/yay.ogg"));


        ribbon.setAnimation("animation", false);
        ribbon.play();
        // The ribbon plays first; the board drop waits DURATION_DROP_DELAY seconds after it
        // starts.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                dropBoard();
            }
        }, DURATION_DROP_DELAY);

    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // dim the screen behind the dialog
        if (dim.value > 0) {
            // The sprite batch is ended because libGDX's ShapeRenderer and SpriteBatch cannot draw
            // at the same time. batch.begin afterwards restores the batch for super.render.
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            // Standard alpha blending lets dim's alpha show the scene through the black rectangle.
            // Blending is switched off again once the rectangle is drawn.
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            ShapeRenderer shapeRenderer = getShapeRenderer();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(new Color(0, 0, 0, dim.value));
            // Covers the whole world area and is drawn before super.render, so the dialog's
            // entities appear above the dim.
            shapeRenderer.rect(0, 0, getWidth(), getHeight());
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }
        super.render(batch);
    }
}
