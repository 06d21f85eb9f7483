/*
 * Wraps a scene object's frame animation in a draggable container that checks its own drops. A
 * drop that overlaps the object's matching film starts a sequence: the object moves to the film's
 * centre, settles, hides, and marks the film at level 3. It then counts the match in the world
 * and, on every third match, moves the world to the next round or finishes it. Any other drop
 * sends the object back with a shake. During both the move and the return, touch stays off and
 * comes back on only when the animation ends.
 */
package com.obmebex.lms.course.object.find.room.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.event.GameEventListener;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.find.room.ObjectFindRoomGame;
import com.obmebex.lms.course.object.find.room.ObjectFindRoomWorld;

public class ObjectFindRoomEntity extends DragAndDropEntityContainer<FrameAnimationEntity>
        implements DragListener, GameEventListener {

    /**
     * Durations are in seconds.
     */
    public static final float DURATION_REVERT = 0.35f;
    public static final float DURACTION_MATCH = 0.5f;
    public static final float DURATION_SETTLE = 0.5f;

    private String mValue;
    private ObjectFindRoomWorld mWorld;

    public ObjectFindRoomEntity(FrameAnimationEntity entity, String value) {
        super(entity);

        // The world gets this container in place of the raw entity, so drawing and dragging go
        // through the wrapper.
        mWorld = ObjectFindRoomGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity((Entity) this);

        mValue = value;
    }

    private void revertDrop(float x, float y) {
        mWorld.disableTouch();

        revert(DURATION_REVERT);

        // Each of the two shakes lasts half the revert time, 0.175 seconds, so both end as the
        // object arrives back.
        addAction(new ShakeAction(1, 5.0f).setDuration(DURATION_REVERT / 2).setRepeatCount(2));

        // Touch returns only after the revert time, so no new drag can start while the object is
        // still moving back.
        getWorld().schedule(new Timer.Task() {
            @Override
            public void run() {
                getWorld().enableTouch();
            }
        }, DURATION_REVERT);

    }

    // 物品匹配到胶卷后的处理
    private void onMatch(final int index) {
        // A match clears any running hint, and dragging and touch stay off until the settle
        // animation ends.
        mWorld.resetHintAnimation();

        setDraggable(false);
        mWorld.disableTouch();

        final LevelListEntity film = mWorld.films[index];
        String answer = mWorld.answers[index];
        mWorld.playSounds(answer);
        mWorld.playSound("click_3");

        // 物品移动到胶卷中心
        Timeline timeline = Timeline
                .createParallel()
                .push(Tween
                        .to(this, 3, DURACTION_MATCH)
                        .target(film.getX() + film.getWidth() / 2 - getWidth() / 2,
                                film.getY() + film.getHeight() / 2 - getHeight() / 2))
                .start(getWorld().getTweenManager());

        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    mWorld.getAsset().getSound("match").play();

                    Timeline.createParallel().push(Tween.from(ObjectFindRoomEntity.this, 4, DURATION_SETTLE)
                            .target(-360f)).start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Hiding the object keeps onIdle from hinting it again and leaves the
                            // film showing the match.
                            setVisibility(1);
                            film.setLevel(3);

                            // In round 2 the films start hidden, so a match is what reveals its
                            // film.
                            if (mWorld.round == 2) {
                                film.setVisibility(0);
                            }

                            mWorld.enableTouch();
                            mWorld.matchCount++;
                            // 3个图片被标记为匹配
                            if (mWorld.matchCount >= ObjectFindRoomWorld.NUM_FILMS) {
                                // The round advances as soon as the third match lands. The next
                                // step waits one second, so praise or the finish plays after the
                                // last match sound.
                                mWorld.round++;

                                getWorld().schedule(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        // With NUM_REPEAT at 3, rounds 0, 1 and 2 are played
                                        // before finishLevel runs.
                                        if (mWorld.round >= ObjectFindRoomWorld.NUM_REPEAT) {
                                            // 完成游戏
                                            mWorld.finishLevel();
                                        } else {
                                            // 换一轮
                                            mWorld.playPraiseAgain();
                                            mWorld.startRound();
                                        }
                                    }
                                }, 1);
                            }

                        }
                    });

                }
            }
        });
    }

    @Override
    public void reset() {
        super.reset();
        // Visibility 0 shows the object again after a match hid it.
        setVisibility(0);
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

	@Override
	public void onDrop(float sX, float sY, float eX, float eY, float oX, float oY) {
		// 拖动结束
		if (getTouchState() == 1) {
			// A drop counts only on the one film that carries this object's name; other films
			// reject it even when it overlaps them.
			int index = mWorld.findFilmIndex(this);
	
	        // A drop off the object's matching film (or an object with none, -1) sends it back
	        // with a shake.
	        if (index != -1 && mWorld.films[index].overlaps(this)) {
	            onMatch(index);
	        } else {
	            revertDrop(eX, eY);
	        }
		}
	}
}
