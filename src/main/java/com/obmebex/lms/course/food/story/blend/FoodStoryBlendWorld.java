/*
 * Runs a juice-making scene in which two of nine fruits, picked by the first game argument, are
 * cut by touch, blended on a button press, poured into two cups and drunk by tapping each cup.
 * onEnter builds every entity from the scene's named entities and the item list, and onStart plays
 * the intro voice and slides the fridge group in. After that, control moves through callbacks: a
 * button click runs playBlendAnimation, whose completion runs slideInTray, whose slide completion
 * runs playFillSequence, which chains two fill sounds and then arms the cups. The cups' statuses
 * and the gameOver flag decide when onFinish runs; it plays a closing voice and then reports
 * progress.
 */
package com.obmebex.lms.course.food.story.blend;

import common.base.core.effect.basic.PulseEffect;
import core.base.app.entity.action.MoveAction;
import core.base.app.entity.action.EntityAction;
import core.base.app.event.GameEventListener;
import app.base.gdx.touch.click.ClickListener;
import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.food.story.blend.entity.FoodStoryBlendEntity;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FoodStoryBlendWorld extends BaseEnglishWorld implements GameEventListener, DragListener {

    public static final float DURATION_BLEND = 2.35f;
    public static final float DURATION_SLIDE = 1;
    public static final float DURATION_DRINK = 2.6f;
    public static final float DURATION_DRINK_FRAME = 0.35f;
    public static final float DURATION_FILL = 2.3f;
    public static final float DURATION_FILL_FRAME = 0.3f;
    public static final float DURATION_SCALE = 1;
    public static final float DURATION_WONDER = 3;
    public static final float PADDING_BUTTON_TOUCH = 30;
    public static final float WONDER_DISTANCE = 5;
    public static final float SCALE_BUTTON = 1.3f;
    public static final float SCALE_JUICE = 1.1f;

    /**
     * Size of the fruits array; the loop in onEnter reads item infos and "fruit" entities at
     * indices 0 to 8, and fridgeSet lists all nine slots by hand.
     */
    public static final int NUM_FRUITS = 9;
    public static final int NUM_PIECES = 8;
    /**
     * Sizes blendFruits and splits the eight piece letters into groups: blend fruit 0 gets pieces
     * a to d and blend fruit 1 gets e to h.
     */
    public static final int NUM_JUICES = 2;

    public static final int Z_ORDER_PIECES = 100;
    public static final int Z_ORDER_BUTTON = 100;

    public static final int ZORDER_LETTER_TOP = 100;
    public static final int ZORDER_LETTER_NORMAL = 1;
    
    /**
     * Written into each cup's status; the game ends once no cup still reports STATUS_FULL.
     */
    public static final int STATUS_FULL = 0;
    public static final int STATUS_EMPTY = 1;

    /**
     * Two cups are built in code from the "cup" spine data. The second sits 250 units to the right
     * of the first.
     */
    public SpineAnimationEntity[] cups = new SpineAnimationEntity[2];
    public SpriteEntity fridge;
    public SpriteEntity tray;
    public SpriteEntity cuttingBoard;

    public FoodStoryBlendEntity[] fruits;
    /**
     * Holds the two cuttable fruits, which are also entries of fruits, so changes through either
     * array reach the same entities.
     */
    public FoodStoryBlendEntity[] blendFruits;
    public ButtonEntity button;
    public EntitySet fridgeSet;
    public EntitySet blendSet;
    public SpineAnimationEntity blendAnimation;
    public int stepCount;
    /**
     * Allows at most one cut per gesture; onTouch clears it on type 1 and sets it after a cut.
     */
    public boolean fruitDragged;

    public String fruitType;
    public String juiceName;
    public int drinkCount;

    /**
     * Set by onFinish so that a second drink animation finishing afterwards does not call onFinish
     * again.
     */
    public boolean gameOver;
    public boolean touchEnabled;

    public List<JadeItemInfo> itemInfos = new ArrayList<JadeItemInfo>();

    public FoodStoryBlendWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // init variables
        stepCount = 0;
        drinkCount = 0;
        // Argument 0 selects the fruit (or "fruit" for the mixed apple and banana case) and names
        // the spine animations; argument 1 is the voice played once the juice is poured.
        fruitType = game.getArguments()[0];
        juiceName = game.getArguments()[1];
        gameOver = false;
        touchEnabled = true;
        
        // The blender idles in a loop at visibility 1, like the tray and cups. Later steps switch
        // these entities to visibility 0 when they are meant to appear.
        blendAnimation = (SpineAnimationEntity) findEntity("blend");
        blendAnimation.setAnimation("idle", true);
        blendAnimation.play();
        blendAnimation.setVisibility(1);

        // Cup process
        removeEntity(findEntity("cup"));

        cups[0] = new SpineAnimationEntity(asset.getSpineData("cup"));
        // The first cup takes the position of the scene's "cup" entity, so that entity must still
        // be found by name here.
        cups[0].setPosition(findEntity("cup").getPosition());

        cups[1] = new SpineAnimationEntity(asset.getSpineData("cup"));
        cups[1].setPosition(cups[0].getX() + 250, cups[0].getY());

        addEntity(cups[0]);
        addEntity(cups[1]);

        cups[0].setVisibility(1);
        cups[1].setVisibility(1);

        fridge = (SpriteEntity) findEntity("fridge");
        tray = (SpriteEntity) findEntity("tray");
        tray.setVisibility(1);
        cuttingBoard = (SpriteEntity) findEntity("cutting_board");
        button = (ButtonEntity) findEntity("button");

        // The item list must hold at least NUM_FRUITS entries, in the same order as the indexed
        // "fruit" entities.
        itemInfos = Arrays.asList(item.getItemInfos());

        fruits = new FoodStoryBlendEntity[NUM_FRUITS];
        
        int obj_id = 0;
        
        for (int i = 0; i < fruits.length; i++) {
            String fruitName = itemInfos.get(i).Name;

            Vector2 defaultPos = findEntity("fruit", i).getPosition();
            TextureRegion image, alpha;
            SpriteEntity pieces[] = new SpriteEntity[4];
            LevelListEntity halves;
            // In "fruit" mode, fruit_a and fruit_b become the apple and the banana. Each gets its
            // own alpha region, cut entity and block of four pieces.
            if (fruitType.equals("fruit")) {
                if (fruitName.equals("fruit_a")) {
                    image = asset.loadRegion(asset.getDirectory() + "/choice_apple.png");
                    alpha = asset.getTextureRegion("item");
                    halves = (LevelListEntity) findEntity("fruit_a_cut");
                    for (int k = 0; k < 4; k++) {
                        // (char)(97 + k) yields 'a' to 'd', so this reads fruit_piece_a to
                        // fruit_piece_d.
                        char ch = (char) (97 + k);
                        pieces[k] = (SpriteEntity) findEntity("fruit_piece_" + ch);
                    }
                } else if (fruitName.equals("fruit_b")) {
                    image = asset.loadRegion(asset.getDirectory() + "/choice_banana.png");
                    alpha = asset.getTextureRegion("item_b");
                    halves = (LevelListEntity) findEntity("fruit_b_cut");
                    for (int k = 0; k < 4; k++) {
                        // The offset of 4 moves the banana to fruit_piece_e through fruit_piece_h.
                        char ch = (char) (97 + 4 + k);
                        pieces[k] = (SpriteEntity) findEntity("fruit_piece_" + ch);
                    }
                } else {
                    // Non-cuttable items get no alpha or halves, and their pieces array stays four
                    // nulls.
                    image = asset.loadRegion(asset.getDirectory() + "/choice_" + fruitName + ".png");
                    alpha = null;
                    halves = null;
                }
            } else {
                image = asset.loadRegion(asset.getDirectory() + "/choice_" + fruitName + ".png");
                // Only items named exactly like fruitType become cuttable. obj_id counts them, so
                // the first match uses fruit_a_cut and the second uses fruit_b_cut.
                if (fruitName.equals(fruitType)) {
                    alpha = asset.getTextureRegion("item");
                    halves = (LevelListEntity) findEntity("fruit_" + (char) (97 + obj_id) + "_cut");
                    for (int k = 0; k < 4; k++) {
                        // obj_id * 8 / NUM_JUICES is 0 or 4. For obj_id 1 and k 2 the letter is 97
                        // + 2 + 4 = 'g'.
                        char ch = (char) (97 + k + obj_id * 8 / NUM_JUICES);
                        pieces[k] = (SpriteEntity) findEntity("fruit_piece_" + ch);
                    }
                    obj_id++;
                } else {
                    alpha = null;
                    halves = null;
                }
            }
            fruits[i] = new FoodStoryBlendEntity(image, alpha, defaultPos, fruitName, halves, pieces);
            addEntity(fruits[i]);
        }

        blendFruits = new FoodStoryBlendEntity[NUM_JUICES];

        // Exactly two items must match. A third would overflow blendFruits, and fewer would leave
        // null slots that the loop below dereferences.
        for (int i = 0, n = 0; i < fruits.length; i++) {
            if (fruits[i].getName().equals(fruitType) || fruits[i].getName().startsWith("fruit")) {
                blendFruits[n++] = fruits[i];
            }
        }

        // Both blend fruits start neither draggable nor active; in this file they are cut only
        // through onTouch.
        for (int i = 0; i < blendFruits.length; i++) {
            blendFruits[i].setDraggable(false);
            blendFruits[i].setActive(false);
        }

        // adjust piece positions
        for (int p = 0; p < 4; p++) {
            for (int j = 0; j < blendFruits.length; j++) {
                if (fruitType.equals("apple") || fruitType.equals("banana") || fruitType.equals("fruit")) {
                    blendFruits[j].getPieces()[p].setX(blendFruits[j].getPieces()[p].getX() + 40);
                    blendFruits[j].getPieces()[p].setY(blendFruits[j].getPieces()[p].getY());
                }
                if (fruitType.equals("grapes")) {
                    blendFruits[j].getPieces()[p].setX(blendFruits[j].getPieces()[p].getX() + 40);
                    blendFruits[j].getPieces()[p].setY(blendFruits[j].getPieces()[p].getY() - 10);
                }
                if (fruitType.equals("kiwi")) {
                    blendFruits[j].getPieces()[p].setX(blendFruits[j].getPieces()[p].getX() + 45);
                    blendFruits[j].getPieces()[p].setY(blendFruits[j].getPieces()[p].getY() - 10);
                }
            }
        }

        // The button starts disabled and is enabled by showBlendButton; the padding enlarges its
        // touch area by 30 units.
        button.setTouchPadding(PADDING_BUTTON_TOUCH);
        button.setEnabled(false);
        button.setZOrder(Z_ORDER_BUTTON);

        // The fridge and all nine fruits are grouped so that onStart can slide and reveal them as
        // one unit.
        fridgeSet = new EntitySet(fridge, fruits[0], fruits[1], fruits[2], fruits[3],
                fruits[4], fruits[5], fruits[6], fruits[7], fruits[8]);
        fridgeSet.setVisibility(1);

        blendSet = new EntitySet(blendAnimation, button);
        blendSet.setVisibility(1);
        
        // Sorting runs after every entity added above, so the cups, fruits and raised z-orders
        // take effect.
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        // The hint always points from the first blend fruit to the cutting board, whether or not
        // that fruit was already cut.
        playDragHint(blendFruits[0].getPosition(), cuttingBoard.getPosition());
    }
    
    public void playBlendAnimation() {
    	// Stops the button's endless pulse and resets its scale, which the pulse may have left
    	// mid-cycle.
    	button.stopEffects();
        button.setScale(1);
        
        for (int i = 0; i < blendFruits.length; i++) {
            blendFruits[i].setActive(false);
        }
        
        // The fruit-named animation is set and played before "blend". The blend sound starts
        // alongside it.
        blendAnimation.setAnimation(fruitType, false);
        blendAnimation.play();
        blendAnimation.setAnimation("blend", false);
        blendAnimation.play();
        
        playSound("blend");
        
        blendAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
            	// The cutting board moves over DURATION_SCALE, and the tray is scheduled after the
            	// same delay so that it slides in once the move has ended.
            	cuttingBoard.addAction(new MoveAction(1, 1).setDuration(DURATION_SCALE));
                schedule(new Timer.Task() {

                    @Override
                    public void run() {
                    	slideInTray();
                    }
                }, DURATION_SCALE);
                
                // Clearing the listener stops the later fill_a and fill_b animations on this
                // entity from calling slideInTray again.
                blendAnimation.setAnimationListener((AnimationListener) null);
            }
        });
    }
    
    public void showBlendButton() {
        button.setEnabled(true);
        
        // The button is enabled at once, but the voice, pulse and click listener only arrive 0.75
        // seconds later. The pulse repeats forever until playBlendAnimation stops it.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSounds("i_d");
                
                button.addAction(new PulseEffect(SCALE_BUTTON).setDuration(1).setRepeatCount(-1).setRepeatMode(1));
                button.setClickListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity) {
                        asset.getSound("button").play();
                        playBlendAnimation();
                        
                        // Disabling the button and dropping its listener keeps a second tap from
                        // restarting the blend.
                        button.setEnabled(false);
                        button.clearClickListener();
                    }
                });
            }
        }, 0.75f);
    }

    public void slideInTray() {
        // The tray is made visible before its one-second move starts.
        tray.setVisibility(0);
        EntityAction slide = new MoveAction(0, 1).setDuration(DURATION_SLIDE);
        slide.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The callback acts only on the COMPLETE event: it shows the cups, plays the tray
                // sound and starts filling one second later.
                if (type == TweenCallback.COMPLETE) {
                    // Show cup
                    cups[0].setVisibility(0);
                    cups[1].setVisibility(0);
                    
                    asset.getSound("tray_in").play();
                    
                    schedule(new Timer.Task() {
						@Override
						public void run() {
							playFillSequence();
						}
					}, 1.0f);
                }
            }
        });

        tray.addAction(slide);
    }

    private void playFillSequence() {
        // Fill order is strict. Cup 0 and fill_a play during the first fill sound, and cup 1 with
        // fill_b starts only when that sound completes.
        playSounds("v_a");

        cups[0].stop();
        cups[0].setAnimation(fruitType, false);
        cups[0].play();
        cups[0].setAnimation("fill", false);
        cups[0].play();
        blendAnimation.setAnimation("fill_a", false);
        blendAnimation.play();
        playSound("fill", new SoundListener() {
            @Override
            public void onComplete(Sound event) {
                cups[1].stop();
                cups[1].setAnimation(fruitType, false);
                cups[1].play();
                cups[1].setAnimation("fill", false);
                cups[1].play();
                blendAnimation.setAnimation("fill_b", false);
                blendAnimation.play();
                // When the second fill sound ends, the straw sound and the juice voice play and
                // both cups become tappable.
                playSound("fill", new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        playSound("straw_in");
                        playSounds(juiceName);

                        for (int i = 0; i < cups.length; i++) {
                            // Each cup pulses until tapped and is marked STATUS_FULL before its
                            // listener is attached.
                            cups[i].addAction(new PulseEffect(SCALE_JUICE).setDuration(1).setRepeatCount(-1).setRepeatMode(1));
                            cups[i].setStatus(STATUS_FULL);
                            cups[i].setClickListener(new ClickListener() {
                                @Override
                                public void onClick(Entity entity) {
                                    final SpineAnimationEntity cup = (SpineAnimationEntity) entity;
                                    cup.setAnimation("drink", false);
									cup.play();

									playSound("drink");

                                    cup.stopEffects();
                                    cup.setScale(1);
                                    // Removing the listener and setting STATUS_EMPTY happen at tap
                                    // time, so each cup can be drunk only once. The empty check
                                    // below then counts cups whose drink animation is still
                                    // running as already drunk.
                                    cup.clearClickListener();
                                    cup.setStatus(STATUS_EMPTY);
                                    cup.setAnimationListener(new AnimationListener() {
                                        @Override
                                        public void onAnimationComplete(AnimationEntity entity) {
                                        	// Check for game end
                                            if (!gameOver) {
                                                boolean empty = true;
                                                for (int i = 0; i < cups.length; i++) {
                                                    if (cups[i].getStatus() == STATUS_FULL) {
                                                        empty = false;
                                                        break;
                                                    }
                                                }
                                                
                                                if (empty) {
                                                    onFinish();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        // Touch is enabled again only after both cups are armed.
                        enableTouch();

                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        // The English voice line wraps the fruit's voice name between two prompts. Other locales
        // play the raw fruitType as the sound name after the first two prompts.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds("i_a", "i_b_1", VoiceNames.getInstance().getSoundName(fruitType), "i_b_2");
        } else {
            playSounds("i_a", "i_b_1", fruitType);
        }
        // The whole fridge group moves together; this file does not make the cut gesture wait for
        // the slide to end.
        fridgeSet.addAction(new MoveAction(0, 3).setDuration(DURATION_SLIDE));
        asset.getSound("fridge_in").play();
        fridgeSet.setVisibility(0);
        enableTouch();
    }

    @Override
    public void onFinish() {
        // The flag is set before any sound plays, so drink animations that finish later cannot
        // call onFinish again.
        gameOver = true;

        playSound("v_b", new SoundListener() {
            @Override
            public void onComplete(Sound event) {
                // Progress is reported half a second after the closing voice completes, not when
                // it starts.
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.updateProgress();
                    }
                }, 0.5f);
            }
        });
    }

    @Override
    public void onTouch(int type, float x, float y) {
        // Only the first blend fruit under the point with status 105 is cut, and only while
        // touchEnabled is set. The break and fruitDragged then limit each gesture to one cut.
        if (type == 1) {
            fruitDragged = false;
        } else if (type == 2 && !fruitDragged) {
            for (int i = 0; i < blendFruits.length; i++) {
                if (blendFruits[i].contains(x, y)
                		&& blendFruits[i].getStatus() == 105 && touchEnabled) {
                    blendFruits[i].handleCut(x, y);
                    fruitDragged = true;
                    break;
                }
            }
        }
    }

    /**
     * Both size callbacks leave the layout exactly as onEnter built it.
     */
    public void onSizeChanged(float newWidth, float newHeight, float worldWidth, float worldHeight, float worldX, float worldY) {
    }

    public void onBoundsChanged(float newWidth, float newHeight, float worldWidth, float worldHeight, float worldX, float worldY) {
    }
}
