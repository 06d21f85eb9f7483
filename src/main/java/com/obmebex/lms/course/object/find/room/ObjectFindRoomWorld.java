/*
 * Runs a three-round matching game in which seven draggable objects are dragged onto three film
 * strips, each tagged with one of the answer names passed in as game arguments. onEnter must run
 * first: it looks up the scene entities by name, fills the arrays and wraps each object. onStart
 * then plays the instruction and calls startRound. ObjectFindRoomEntity reads and writes the
 * public films, answers, round and matchCount fields. After each third match it calls startRound
 * again, or finishLevel once the third round is done, and finishLevel reveals the photos one by
 * one before reporting progress.
 */
package com.obmebex.lms.course.object.find.room;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.room.entity.ObjectFindRoomEntity;

import app.base.gdx.touch.click.ClickListener;
import core.base.app.language.LanguageUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ObjectFindRoomWorld extends BaseEnglishWorld {

    // 照片zOrder为101
    public static final int ZORDER_PHOTO = 101;
    // 顶部物品zOrder为100
    public static final int ZORDER_OBJECT_TOP = 100;
    // 非顶部物品zOrder为1
    public static final int ZORDER_OBJECT_NORMAL = 1;
    // 闪烁动画zOrder为200
    public static final int ZORDER_FLASH = 200;
    // 闪烁时长
    public static final float DURATION_FLASH = 0.5f;
    // 照片数量
    public static final int NUM_FILMS = 3;
    // 重复次数
    public static final int NUM_REPEAT = 3;
    // 物品数量
    public static final int NUM_OBJECTS = 7;
    // 物品名字
    public String[] objectNames = new String[] { "", "", "", "cat", "ball", "bottle", "car" };

    public ObjectFindRoomEntity[] objects;

    public LevelListEntity[] films;
    public SpriteEntity[] filmNumbers;
    public SpriteEntity[] photos;
    public FrameAnimation[] objectAnimations;

    // 物品序号
    public List<Integer> objectIndexes = Arrays.asList(0, 1, 2, 3, 4, 5, 6);

    public String firstLetter;
    // 当前第几轮
    public int round;
    // 当前展示第几张照片
    public int filmIndex;
    // 当前轮物品匹配数量
    public int matchCount;

    // 期望结果
    public String[] answers;

    public ObjectFindRoomWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        findEntity("curtain").setY(0);
        findEntity("door").setY(0);

        round = 0;
        filmIndex = 0;

        answers = game.getArguments();
        // The instruction sound is keyed by the first character of the first answer, so "cat"
        // plays "c"; an empty first answer throws here.
        firstLetter = String.valueOf(answers[0].charAt(0));

        // Fewer than three answers leave empty names in the first slots, and the films tagged with
        // those names only match objects whose name is also empty.
        for (int i = 0; i < answers.length; i++) {
            objectNames[i] = answers[i];
        }

        findEntity("curtain").setY(0);

        findEntity("film").setY(findEntity("film").getY() + getOffsetY());

        films = new LevelListEntity[NUM_FILMS];
        for (int i = 0; i < films.length; i++) {
            // Entity names are suffixed by letter, so i = 0 gives "film_a" and i = 2 gives
            // "film_c".
            char key = (char) (i + 'a');
            films[i] = (LevelListEntity) findEntity("film_" + key);
            // findFilmIndex compares this tag with each object's value, so film i accepts the
            // object whose name equals answers[i].
            films[i].setTag((Object) objectNames[i]);
            films[i].setY(films[i].getY() + getOffsetY());
        }

        filmNumbers = new SpriteEntity[NUM_FILMS];
        for (int i = 0; i < filmNumbers.length; i++) {
            char key = (char) (i + 'a');
            filmNumbers[i] = (SpriteEntity) findEntity("film_number_" + key);
            filmNumbers[i].setY(filmNumbers[i].getY() + getOffsetY());
        }

        photos = new SpriteEntity[NUM_FILMS];
        for (int i = 0; i < photos.length; i++) {
            char key = (char) (i + 'a');
            photos[i] = (SpriteEntity) findEntity("photo_" + key);
            // The three photos fan out at -15, 0 and 15 degrees.
            photos[i].setRotation(15 * (i - 1));
            photos[i].setZOrder(ZORDER_PHOTO);
            // Visibility 1 hides an entity and 0 shows it; the photos stay hidden until
            // finishLevel shows them one at a time.
            photos[i].setVisibility(1);
        }

        objects = new ObjectFindRoomEntity[NUM_OBJECTS];

        for (int i = 0; i < NUM_OBJECTS; i++) {
            char key = (char) (i + 'a');

            // The wrapper's constructor swaps the raw entity for itself in the world it gets from
            // the game singleton, so that world must be this one.
            objects[i] = new ObjectFindRoomEntity((FrameAnimationEntity) findEntity("object_" + key), objectNames[i]);
            objects[i].setShadow(asset.getTextureRegion("object_" + key + "_shadowless"));
            objects[i].setVisibility(1);

            objects[i].getEntity().setPlayMode(Animation.PlayMode.LOOP);
            objects[i].getEntity().setDuration(1.5f);
            objects[i].getEntity().play();

        }

        objectAnimations = new FrameAnimation[NUM_OBJECTS];
        for (int i = 0; i < NUM_OBJECTS; i++) {
            objectAnimations[i] = objects[i].getEntity().getAnimation();
        }

    }

    /**
     * Hints a drag from the first shown object whose name matches a film to that film.
     */
    @Override
    public void onIdle() {
        // Visibility 0 marks an object still on screen; if no such object has a film, the loop
        // leaves index equal to objects.length.
        int index = 0;
        for (; index < objects.length; index++) {
            if (objects[index].getVisibility() == 0 && findFilmIndex(objects[index]) != -1) {
                break;
            }
        }
        // 没有可匹配的物品时不提示
        if (index >= objects.length) {
            return;
        }

        playDragHint(objects[index].getPosition(), films[findFilmIndex(objects[index])].getPosition());
    }

    public void startRound() {
        // 重置匹配数目
        matchCount = 0;

        // 物品
        for (int i = 0; i < objects.length; i++) {
            // reset shows the object again, undoing the hiding that follows a match in the
            // previous round.
            objects[i].reset();
            objects[i].setDraggable(true);
            // 原地旋转出现
            Timeline
                    .createParallel()
                    .push(Tween.from(objects[i], 4, 1f).target(360f * 2))
                    .push(Tween.from(objects[i], 7, 1f).target(0f))
                    .start(getTweenManager());
        }

        arrangeEntities(objects);

        // 按照第几轮设置胶卷
        for (int i = 0; i < films.length; i++) {
            LevelListEntity filmItem = films[i];
            // Round 0 shows the films at level 1 and round 1 at level 2. Round 2 hides them and
            // keeps the level from the last match, so a film only reappears when its object is
            // matched.
            if (round == 0) {
                filmItem.setVisibility(0);
                films[i].setLevel(1);
            } else if (round == 1) {
                filmItem.setVisibility(0);
                films[i].setLevel(2);
            } else if (round == 2) {
                filmItem.setVisibility(1);
            }
        }

        showReplayButton();

        // Touch is turned on last, after the objects, films and replay button are in place for the
        // round.
        enableTouch();
    }

    @Override
    public void onStart() {
        // Only the English locale leaves out the trailing "i_a_2" prompt.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[] { "i_a_1", firstLetter });
        } else {
            playSounds(new String[] { "i_a_1", firstLetter, "i_a_2" });
        }

        startRound();
    }

    public void finishLevel() {
        disableTouch();

        // The task runs at once and then every second; each run reveals the photo at filmIndex
        // with its answer sound. When filmIndex reaches NUM_FILMS, progress is reported one second
        // later.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                asset.getSound("camera").play();
                asset.getSound(answers[filmIndex]).play();
                photos[filmIndex].setVisibility(0);

                if (++filmIndex >= NUM_FILMS) {
                    schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.updateProgress();
                    }
                }, 1);
                }
            }
        }, 0, 1, 2);
    }

    // 查找物品对应的卷轴
    public int findFilmIndex(ObjectFindRoomEntity object) {
        // Returns the first film whose tag equals the object's value, or -1 when none does, so
        // duplicate answers always resolve to the lower film.
        int matchIndex = -1;

        for (int i = 0; i < films.length; i++) {
            if (films[i].getTag().equals(object.getValue())) {
                matchIndex = i;
                break;
            }
        }

        return matchIndex;
    }

    /** Shows the replay button, which plays the instruction of the round again. */
    private void showReplayButton() {
        // A new listener replaces the old one each round; it replays "i_a_1" and the letter in
        // every locale, without "i_a_2".
        Entity replay = findEntity("replay");
        replay.setVisibility(0);
        replay.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSounds(new String[] { "i_a_1", firstLetter });
            }
        });
    }
}
