/*
 * Runs a letter-tracing lesson over the letters named in the game arguments. Control passes from
 * onStart to loadLetter, which loads the letter's assets and trace data, then to startStroke.
 * startStroke places a pulsing start indicator and an end marker and starts bubbles flowing along
 * the stroke. isColorMatch and isStrokeComplete judge the dragged indicator; resetStroke or
 * onStrokeFinished follow. After the last stroke, finishLetter and playIntro replay the drawing
 * and play the star and the lights. advanceLetter then flies the drawing onto a board and either
 * loads the next letter or ends the game after NUM_ITEMS letters.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundClip;
import common.base.core.effect.basic.PulseEffect;
import core.base.app.graphics.PixelUtils;
import app.engine.core.codec.WordDecoder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.trace.TraceData;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.letter.trace.theatre.entity.LetterTraceTheatreActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 演播室 - 描划
 */
public class LetterTraceTheatreWorld extends BaseEnglishWorld {

    static final String TAG2 = "LetterTraceTheatreWorld";

    public SoundClip letterSprite;

	public TraceData traceData;

	public List<TraceDrawEntity> drawnStrokes;

	public Vector2[] pathPoints;

	public int letterIndex;

	public SpriteEntity[] lights;

	public SpriteEntity[] boards;

	public int strokeIndex;

	public int strokeCount;

	public int letterCount;

	public String letter;

	public LetterTraceTheatreActionEntity traceAction;

	public BubbleFlowAnimation bubbleFlow;

	public TextureRegion[] bubbleRegions;

	/**
	 * Closest distance reached to each path point, and to the end marker, during the current
	 * attempt; startStroke and resetStroke reset these to Float.MAX_VALUE.
	 */
	public float[] minDistances;
	public float minEndDistance;

	public TextureRegion sourceRegion;

	public TextureRegion destinationRegion;

	public Vector2 letterCenter;

	public LevelListEntity[] strokes;

	/**
	 * currentDraw holds the stroke being traced; on success its paths move into completedDraw,
	 * which builds up the whole letter and is later replayed and flown to a board.
	 */
	public TraceDrawEntity currentDraw;

	public TraceDrawEntity completedDraw;

	public char letterChar;

	public SpriteEntity endSprite;

	public SpineAnimationEntity starAnimation;

	public static final float BOARD_SCALE = 0.11f;

	public static final int ZORDER_STROKE_NORMAL = 1;

	public static final int ZORDER_STROKE_TOP = 10;

	public static final int ZORDER_LIGHT = 11;

	public static final int ZORDER_BUBBLE = 20;

	public static final int ZORDER_SHAPE_PREVIOUS = 19;

	public static final int ZORDER_SHAPE_CURRENT = 100;

	public static final int ZORDER_STAR = 101;

	public static final int ZORDER_INDICATOR = 102;

	public static final int EXACT_MATCH_DISTANCE = 15;

	public static final int MAX_MATCH_DISTANCE = 60;

	public static final int NUM_LIGHTS = 4;

	public static final float DURATION_REDRAW = 2.0f;
	public static final float DURATION_REDRAW_DELAY = 0.5f;
	public static final float DURATION_LIGHT_GAP = 0.4f;
	public static final float DURATION_FLY = 1.0f;

	public static final float SPEED_FLOW = 100;

	public static final int NUM_FLOW_OBJECTS = 20;

	public static final int MAX_NUM_STROKES = 4;
	public static final int NUM_ITEMS = 4;

	public LetterTraceTheatreWorld(JadeAsset asset) {
		super(asset);
	}

	// 字母 a-h 以字母位置为基准，其他字母以世界偏移为基准
	public void adjustPoint(Vector2 point, char letter) {
		if ((letter >= 'a' && letter <= 'h') || (letter >= 'A' && letter <= 'H')) {
			point.add(letterCenter);
		} else {
			point.x += getOffsetX();
			point.y += getOffsetY();
		}
	}

	private void setupScene() {
		findEntity("curtain_left").setX(0);
		findEntity("curtain_right").setX(findEntity("curtain_right").getX() + getOffsetX());

		lights = new SpriteEntity[NUM_LIGHTS];
		lights[0] = (SpriteEntity) findEntity("light_red");
		lights[1] = (SpriteEntity) findEntity("light_yellow");
		lights[2] = (SpriteEntity) findEntity("light_blue");
		lights[3] = (SpriteEntity) findEntity("light_orange");
		for (int i = 0; i < lights.length; i++) {
			lights[i].setZOrder(ZORDER_LIGHT);
			lights[i].setVisibility(1);
		}

		boards = new SpriteEntity[NUM_ITEMS];
		for (int i = 0; i < boards.length; i++) {
			boards[i] = (SpriteEntity) findEntity("board", i);
		}

		// set regions
		bubbleRegions = asset.getFrames("bubble");
		sourceRegion = asset.getTextureRegion("source");
		destinationRegion = asset.getTextureRegion("destination");

		starAnimation = (SpineAnimationEntity) findEntity("star");
		starAnimation.setSkin("silver_star");
		starAnimation.setZOrder(ZORDER_STAR);
		starAnimation.setVisibility(1);

		// adjustPoint reads letterCenter, and setupScene runs again after each letter's entities
		// are created, so it follows the current letter entity.
		letterCenter = findEntity("letter").getPosition();
	}

	private void playIntro() {
		// The stroke guides are removed before completedDraw replays the letter over
		// DURATION_REDRAW; the task below fires after 2.0 + 0.5 = 2.5 s.
		for (int i = 0; i < strokes.length; i++) {
			removeEntity(strokes[i]);
		}
		playSound("pencil_1", null, true);
		completedDraw.replay(DURATION_REDRAW);
		schedule(new Timer.Task() {
			@Override
			public void run() {
				stopSound("pencil_1");
				playSound("ding_1");
				// The star plays its shine animation once at visibility 0 and returns to
				// visibility 1 when the animation completes.
				starAnimation.setVisibility(0);
				starAnimation.setAnimation("shine", false);
				starAnimation.play();
				starAnimation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationComplete(AnimationEntity entity) {
						starAnimation.setVisibility(1);
					}
				});
				// Lights are set to 0 and back to 1, one after another, with each step 0.2 s
				// apart; the eight steps plus the initial 0.2 s delay take 1.8 s.
				Timeline lightOpacity = Timeline.createSequence();
				for (int i = 0; i < lights.length; i++) {
					lightOpacity.push(Tween.set(lights[i], 6).target(0f).delay(DURATION_LIGHT_GAP * 0.5f));
					lightOpacity.push(Tween.set(lights[i], 6).target(1f).delay(DURATION_LIGHT_GAP * 0.5f));
				}
				lightOpacity.delay(DURATION_LIGHT_GAP * 0.5f).start(getTweenManager());
				schedule(new Timer.Task() {
					@Override
					public void run() {
						asset.getSound("light_1").play();
					}
				}, DURATION_LIGHT_GAP, DURATION_LIGHT_GAP, 3);
				// The callback is attached after start but before the timeline can complete; it
				// restores every light and hands on to advanceLetter.
				lightOpacity.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int event, BaseTween<?> tween) {
						for (int i = 0; i < lights.length; i++) {
							lights[i].setVisibility(1);
						}
						advanceLetter();
					}
				});
			}
		}, DURATION_REDRAW + DURATION_REDRAW_DELAY);
	}

	private void startStroke() {
		pathPoints = traceData.getPoints(strokeIndex);
		for (int i = 0; i < pathPoints.length; i++) {
			adjustPoint(pathPoints[i], letterChar);
		}
		Vector2 firstPoint = pathPoints[0];
		Vector2 lastPoint = pathPoints[pathPoints.length - 1];
		// The indicator is created on the first stroke, or after onStrokeFinished dropped it;
		// otherwise it is only moved to the new start point.
		if (traceAction == null) {
			traceAction = new LetterTraceTheatreActionEntity(firstPoint, sourceRegion);
			traceAction.setZOrder(ZORDER_INDICATOR);
			addEntity(traceAction);
			traceAction.addAction(new PulseEffect(0.85f).setDuration(1f).setRepeatCount(-1).setRepeatMode(1));
		} else {
			traceAction.setStrokeStart(firstPoint);
		}
		endSprite = new SpriteEntity(destinationRegion);
		endSprite.setPosition(lastPoint);
		endSprite.setZOrder(ZORDER_STAR);
		addEntity(endSprite);
		strokes[strokeIndex].setLevel(2);
		for (int i = 0; i < strokes.length; i++) {
			if (i == strokeIndex) {
				strokes[i].setZOrder(ZORDER_STROKE_TOP);
			} else {
				strokes[i].setZOrder(ZORDER_STROKE_NORMAL);
			}
		}
		// The previous flow is stopped first so its sprites leave the world before the new bubbles
		// spawn along this stroke.
		if (bubbleFlow != null) {
			bubbleFlow.stop();
		}
		bubbleFlow = new BubbleFlowAnimation(this, pathPoints, bubbleRegions, NUM_FLOW_OBJECTS, 10.0f, SPEED_FLOW);
		bubbleFlow.setZOrder(ZORDER_BUBBLE).setJitter(5)
				.start();
		playSound("bubble_2", null, true);
		// Every entry starts at Float.MAX_VALUE so the first measurement replaces it; touch is
		// enabled only once all stroke state is ready.
		minDistances = new float[pathPoints.length];
		for (int i = 0; i < minDistances.length; i++) {
			minDistances[i] = Float.MAX_VALUE;
		}
		minEndDistance = Float.MAX_VALUE;
		enableTouch();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		setupScene();
		letterIndex = 0;
		strokeIndex = 0;
		letterCount = game.getArguments().length;
		drawnStrokes = new ArrayList<TraceDrawEntity>();
	}

	public void finishLetter() {
		schedule(new Timer.Task() {
			@Override
			public void run() {
				playIntro();
			}
		}, DURATION_REDRAW_DELAY);
		asset.getSound(letter).play();
	}

	public void loadLetter() {
		if (letterIndex == 0) {
			playSounds(new String[] { "i_a" });
		} else if (letterIndex > 0) {
			playPraiseAgain();
		}
		letter = game.getArguments()[letterIndex];
		// letterChar is the first character of the decoded letter name and decides, through
		// adjustPoint, where trace points are placed.
		letterChar = WordDecoder.decode(letter).charAt(0);
		if (GdxConfig.DEBUG) {
			Gdx.app.log(TAG2, letter);
		}
		asset.load(new String[] {letter }, new JadeAsset.LoadListener() {
			@Override
			public void onLoaded() {
				// createEntities runs while the arguments hold only the current letter; the full
				// list is restored at once because loadLetter indexes it by letterIndex.
				String[] originalData = game.getArguments();
				game.setArguments(new String[] { letter });
				createEntities();

				game.setArguments(originalData);

				setupScene();
				letterSprite = asset.getSound(letter);

				// init data
				String letterTraceFilename = asset.getDirectory() + "/trace_" + letter + ".txt";
				String traceDataContent = asset.resolve(letterTraceFilename);
				traceData = new TraceData(traceDataContent);
				strokeCount = traceData.getCount();

				completedDraw = new TraceDrawEntity();
				completedDraw.setZOrder(ZORDER_SHAPE_PREVIOUS);
				addEntity(completedDraw);
				currentDraw = new TraceDrawEntity();
				currentDraw.setZOrder(ZORDER_SHAPE_CURRENT);
				addEntity(currentDraw);

				// hide all strokes
				for(int i = 0; i < MAX_NUM_STROKES; i++) {
					if (findEntity("stroke", i) != null) {
						findEntity("stroke", i).setVisibility(1);
					} else {
						break;
					}
				}
				// The guides this letter needs are found by name from stroke_a; with three strokes
				// that is stroke_a to stroke_c, each set to visibility 0.
				strokes = new LevelListEntity[strokeCount];
				for (int i = 0; i < strokes.length; i++) {
					strokes[i] = (LevelListEntity)findEntity("stroke_" + (char)('a' + i));
					strokes[i].setVisibility(0);
				}

				// ramp to first stroke
				strokeIndex = 0;
				startStroke();
			}

			@Override
			public void onFailed() {

			}
		});
	}

	public void resetStroke() {
		// A failed attempt is recorded and the partial drawing dropped, and every distance record
		// is reset so the next drag is judged from scratch.
		recordAnswer(false);
		currentDraw.discardStroke();
		playSound("bubble_2", null, true);
		for (int i = 0; i < minDistances.length; i++) {
			minDistances[i] = Float.MAX_VALUE;
		}
		minEndDistance = Float.MAX_VALUE;
	}

	public void advanceLetter() {
		// Tweens the finished letter for 1 s toward BOARD_SCALE and toward boards[letterIndex],
		// with x at the board's x minus getOffsetX() × BOARD_SCALE and y 53 above the board; for
		// example, board x 300 with offset 100 gives x 289.
		completedDraw.setStatus(0);
		Timeline.createParallel().push(Tween.to(completedDraw, 3, 1.0f)
				.target(boards[letterIndex].getX() - getOffsetX() * BOARD_SCALE,
						boards[letterIndex].getY() + 53.0f))
				.push(Tween.to(completedDraw, 7, 1.0f).target(BOARD_SCALE))
				.start(getTweenManager())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> tween) {
						// letterIndex is incremented before the comparison, so after index 3 the
						// game finishes instead of loading another letter.
						if (++letterIndex >= NUM_ITEMS) {
							onFinish();
						} else {
							loadLetter();
						}
					}
				});
	}

	@Override
	public void onStart() {
		loadLetter();
	}

	public void onStrokeFinished(boolean reuseTraceAction) {
		if (GdxConfig.DEBUG) {
			Gdx.app.log(TAG2, "finish stroke");
		}
		recordAnswer(true);
		bubbleFlow.stop();
		// With reuseTraceAction false, the indicator is removed and startStroke recreates it; with
		// true, it is kept, moved to the next start and put back into dragging.
		if (!reuseTraceAction) {
			removeEntity(traceAction);
			traceAction = null;
		}
		removeEntity(endSprite);
		// Committed paths move into completedDraw and are cleared from currentDraw so the next
		// stroke starts empty.
		currentDraw.commitStroke();
		completedDraw.getPaths().addAll(currentDraw.getPaths());
		currentDraw.getPaths().clear();
		if (++strokeIndex >= strokeCount) {
			finishLetter();
		} else {
			if (!reuseTraceAction) {
				playSound("light_1");
			}
			startStroke();
			if (reuseTraceAction) {
				traceAction.startDrag();
			}
		}
	}

	public boolean isColorMatch(LetterTraceTheatreActionEntity traceAction) {
		// Samples the current guide's pixel under the indicator centre, relative to the guide's
		// position; Color(int) reads RGBA8888, so only opaque white matches.
		int intColor = PixelUtils.getPixel(strokes[strokeIndex].getRegion(),
						traceAction.getCenterX() - strokes[strokeIndex].getX(),
						traceAction.getCenterY() - strokes[strokeIndex].getY());
		Color color = new Color(intColor);
		if (GdxConfig.DEBUG) {
			Gdx.app.log(TAG2, "the color is: " + color);
		}
		if (!color.equals(Color.valueOf("ffffff"))) {
			return false;
		}
		return true;
	}

	public boolean isStrokeComplete(LetterTraceTheatreActionEntity traceAction) {
		if (isWithinPath(traceAction)) {
			Vector2 actionCurrentCircleCenter = traceAction.getCenter().cpy();
			final Vector2 pathEndPoint = pathPoints[pathPoints.length - 1];
			if (actionCurrentCircleCenter.sub(pathEndPoint).len() < EXACT_MATCH_DISTANCE) {
				// 如果很准确地到达了终点附近
				return true;
			} else if (isApproachingEnd(traceAction)) {
				// 接近终点附近会自动到达终点
				return true;
			}
		}
		return false;
	}

	@Override
	public void onFinish() {
		schedule(new Timer.Task() {
			public void run() {
				game.updateProgress();
			}
		}, 0.5f);
	}

	public boolean isWithinPath(LetterTraceTheatreActionEntity traceAction) {
		// Updates each point's best distance in order and returns false at the first point still
		// above 60, leaving later points untouched for that call. Points ahead of the indicator
		// keep large values, so the check passes only after the drag has come within 60 of every
		// point.
		for (int i = 0; i < minDistances.length; i++) {
			float distance = traceAction.getCenter().cpy().sub(pathPoints[i]).len();
			if (distance < minDistances[i]) {
				// 曾经达到过这个距离
				minDistances[i] = distance;
			}
			if (minDistances[i] > MAX_MATCH_DISTANCE) {
				// 每个路径点必须经过 MAX_MATCH_DISTANCE 之内这点
				return false;
			}
		}
		return true;
	}

	public boolean isApproachingEnd(LetterTraceTheatreActionEntity traceAction) {
		// Returns true once the distance to the end marker grows past its smallest value so far;
		// for example, 30 then 32 gives true. A steady or shrinking distance only updates the
		// minimum, so the first call returns false.
		float distance = traceAction.getCenter().cpy().sub(endSprite.getCenter()).len();
		if (distance > minEndDistance) {
			return true;
		}
		minEndDistance = distance;
		return false;
	}

	@Override
	public void onIdle() {
	}

}
