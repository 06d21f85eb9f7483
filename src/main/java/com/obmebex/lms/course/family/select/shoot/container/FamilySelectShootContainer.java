/*
 * Runs one seat of the shooting game as a score board. It owns a plane that carries the current
 * item's shadow, plus three boards that show the items in shuffled order. Tapping the board whose
 * name matches the plane's name flies that item onto the plane and fires a bullet at the other
 * seat. When the bullet lands, the opposing plane explodes, the seat scores, and then either the
 * world ends the game or a fresh set of boards slides in with the next item. A wrong tap only
 * wobbles the board. All motion runs through the world's tween manager and scheduler, and rotation
 * / 90 (+1 or -1) flips every horizontal offset between the seats.
 */
package com.obmebex.lms.course.family.select.shoot.container;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;

import core.base.engine.input.TouchListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import lib.game.core.util.Lists;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.family.base.FamilyGameBaseGame;
import com.obmebex.lms.course.family.base.board.ScoreBoard;
import com.obmebex.lms.course.family.base.entity.ScoreEntity;
import com.obmebex.lms.course.family.select.shoot.FamilySelectShootGame;
import com.obmebex.lms.course.family.select.shoot.FamilySelectShootWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilySelectShootContainer extends ScoreBoard {

    /**
     * This count must not exceed itemNames.length, since createBoards takes one shuffled name per
     * board.
     */
    private static final int BOARD_COUNT = 3;

    /**
     * The plane, the flying item and the explosion use Z order 1, and boards use 2. Each board
     * also gets this value from setVisibility before its slide-in, and 0 once the slide-in starts.
     */
    private static final int ACTIVE_LAYER = 1;

    private static final int SHADOW_LAYER = 2;

    private Board[] boards;
    private SpineAnimationEntity planeEntity;
    private String currentItem;
    /**
     * The field initialiser runs after the ScoreBoard constructor returns, and it reads the same
     * world that is passed to super.
     */
    private FamilySelectShootWorld world4 = FamilySelectShootGame.getInstance().getWorld();

    private Vector2[] boardPositions;
    private Vector2 planePosition;
    private Vector2 bulletTarget;

    private float rotation;

    private String[] itemNames;

    /**
     * Supplies currentItem, once in the constructor and again after each non-final hit in
     * refreshBoards.
     */
    private Randoms.Pool<String> itemQueue;

    // 面板+道具图片
    private class Board extends SpriteEntity {

        /**
         * Holds the item drawn over the board. update copies the board's rotation, position and
         * scale onto it every frame, so tweens on the board move the item too.
         */
        private Sprite itemSprite;

        /**
         * Cleared on a correct tap so the item seems to leave the board while a separate flying
         * sprite takes its place.
         */
        private boolean isDrawing = true;

        Board(TextureRegion boardTexture, TextureRegion item) {

            super(boardTexture);
            itemSprite = new Sprite(item);

        }

        @Override
        public void update(float delta) {
            super.update(delta);
            //重合
            itemSprite.setRotation(this.getRotation());
            itemSprite.setX(this.getX());
            itemSprite.setY(this.getY());
            itemSprite.setScale(this.getScale());
        }

        @Override
        public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
            // Draws the board first and the item second, so the item is painted on top.
            super.draw(batch);
            if (isDrawing) {
                itemSprite.draw(batch);
            }
        }
    }


    public FamilySelectShootContainer(String name, Vector2[] boardPositions, final Vector2 planePosition, final Vector2 bulletTarget,
                                      final float rotation, String[] itemNames) {
        super(FamilySelectShootGame.getInstance().getWorld(), name);
        this.boardPositions = boardPositions;
        this.planePosition = planePosition;
        this.bulletTarget = bulletTarget;
        this.rotation = rotation;

        this.itemNames = itemNames;
        itemQueue = Randoms.createPool(Arrays.copyOf(itemNames, itemNames.length));

        // pickNextItem must run before createPlane, because the plane loads the current item's
        // shadow region and is named after that item; the boards are built last.
        pickNextItem();

        createPlane();
        createBoards();

    }

    // 选择道具
    private void pickNextItem() {
        this.currentItem = this.itemQueue.next();
    }


    private void createBoards() {
        // Each call shows the names from itemNames in a fresh random order, one name per board.
        List<String> shuffledItemNames = new ArrayList<String>(Lists.shuffle(Arrays
                .asList(itemNames)));

        boards = new Board[BOARD_COUNT]; // 声明有3个items

        for (int i = 0; i < boards.length; i++) {

            final String itemName = shuffledItemNames.get(i);
            TextureRegion boardTexture = world4.getAsset().getTextureRegion("board");
            final TextureRegion itemTexture = world4.getAsset().getAtlasRegion(world4.getAsset().getDirectory() + "/" + itemName + ".txt",
                    "item");

            final Board board = new Board(boardTexture, itemTexture);
            // Because rotation / 90 is +1 on the left seat and -1 on the right, the world's x
            // offset is subtracted on the left and added on the right. The plane uses the same
            // rule.
            board.setCenterX(boardPositions[i].x - rotation / 90 * world4.getOffsetX());
            board.setCenterY(boardPositions[i].y);
            board.setRotation(rotation);
            board.setZOrder(SHADOW_LAYER);
            board.setName(itemName);
            board.addTouchListener(new ScaleTouchEffect(board, 1.1f, 0.75f));
            board.addTouchListener(new TouchListener() {

                @Override
                public void onTouchUp(Entity entity, int pointer, float x, float y) {

                    // 点击音效
                    world4.playSound("click");
                    // Restores the seat's base angle first, so a tap during a wobble starts the
                    // next wobble from the base angle rather than a tilted one.
                    board.setRotation(rotation);

                    // The plane is named after the current item and each board after its own item,
                    // so matching names mean the right board was tapped.
                    if (planeEntity.getName().equals(board.getName())) {

                        // 选对
                        world4.playSound("correct");

                        world4.playSounds(board.getName());

                        disableBoards();
                        board.isDrawing = false;

                        // 正确Entity
                        final SpriteEntity sprite = new SpriteEntity(itemTexture);
                        sprite.setPosition(board.getPosition());
                        sprite.setRotation(rotation);
                        sprite.setZOrder(ACTIVE_LAYER);
                        world4.addEntity(sprite);

                        // 移动到飞机挂点
                        final Vector2 v = new Vector2();
                        // The target is the "att" bone's world position plus the plane centre,
                        // less half the region size. For example, bone (10, 20), centre (263.5,
                        // 400) and a 100 by 80 region give (223.5, 380). The halves use integer
                        // division.
                        v.x = planeEntity.findSlot("att").getBone().getWorldX()
                                + planeEntity.getCenterX() - itemTexture.getRegionWidth() / 2;
                        v.y = planeEntity.findSlot("att").getBone().getWorldY()
                                + planeEntity.getCenterY() - itemTexture.getRegionHeight() / 2;

                        // Both tweens last 0.2 s. This one has target v.y and a linear ease; the
                        // next has target v.x and a Back ease, and it carries the callback.
                        Tween
                                .to(sprite, 2, 0.2f)
                                .target(v.y).ease(Linear.INOUT)
                                .start(world4.getTweenManager());
                        Tween
                                .to(sprite, 1, 0.2f)
                                .target(v.x).ease(aurelienribon.tweenengine.equations.Back.INOUT)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(
                                            int type,
                                            BaseTween<?> source) {
                                        // Once the flight ends, the sprite is removed and the
                                        // plane's "att" slot switches from the shadow to the full
                                        // item region.
                                        world4.removeEntity(sprite);

                                        // 飞机属性需要修改
                                        planeEntity.setAttachment("att", (String) null);
                                        planeEntity.setAttachment("att", "att", itemTexture);
                                        planeEntity.setAnimation("fire");
                                        // After the "fire" animation completes, the plane goes
                                        // back to a looping idle.
                                        planeEntity.setAnimationListener(new com.obmebex.gdx.animation.AnimationListener() {
                                            @Override
                                            public void onAnimationComplete(AnimationEntity entity) {
                                                planeEntity.stop();
                                                planeEntity.setAnimation("idle", true);
                                                planeEntity.play();

                                            }
                                        });
                                        planeEntity.play();

                                        // The bullet leaves 1/6 s (0.16666667) after the fire
                                        // animation starts.
                                        world4.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                fireBullet();

                                            }
                                        }, 0.16666667f);
                                    }
                                }).start(world4.getTweenManager());

                    } else {

                        // 选错
                        world4.playSound("wrong_s");
                        // The wobble lasts 0.5 s: +20 over 0.125 s, down to -20 over 0.25 s, and
                        // back over 0.125 s. All three targets are relative to the angle read when
                        // the sequence is built, which is the base angle because of the reset
                        // above.
                        Timeline.createSequence()
                                .push(Tween
                                        .to(board, 4, 0.125f)
                                        .target(board.getRotation() + 20).ease(Linear.INOUT))
                                .push(Tween
                                        .to(board, 4, 0.25f)
                                        .target(board.getRotation() + -20).ease(Linear.INOUT))
                                .push(Tween
                                        .to(board, 4, 0.125f)
                                        .target(board.getRotation()).ease(Linear.INOUT))
                                .start(world4.getTweenManager());

                    }

                }

                @Override
                public void onTouchDown(Entity entity, int pointer, float x, float y) {
                }
            });
            world4.addEntity(board);
            boards[i] = board;


            // 升序可见
            board.setVisibility(ACTIVE_LAYER);
            final int fi = i;
            world4.schedule(
                    new Runnable() {

                        @Override
                        public void run() {
                            board.setVisibility(0);
                            // Tween.from starts the board at centre x - (rotation / 90) * 300 and
                            // brings it back to its place in 0.2 s. For example, a left-seat board
                            // centred at 100 starts at -200.
                            Tween
                                    .from(
                                            board,
                                            1, 0.2f)
                                    .target(
                                            board.getCenterX() - rotation / 90
                                                    * 3 * 100).ease(aurelienribon.tweenengine.equations.Back.INOUT)
                                    .start(world4.getTweenManager());
                            world4.playSound("object_slide_in");
                        }
                    }, fi * 0.100f);

        }
    }

    private void createPlane() {
        // The plane first carries the item's "shadow" region in its "att" slot, and the full
        // "item" region replaces it only after a correct tap.
        TextureRegion item = world4.getAsset().getAtlasRegion(
                world4.getAsset().getDirectory() + "/" + this.currentItem + ".txt",
                "shadow");

        SpineAnimationData skeletonData = new SpineAnimationData(world4.getAsset().getSkeletonData("plane"));
        planeEntity = new SpineAnimationEntity(skeletonData);
        planeEntity.setX(planePosition.x - rotation / 90 * world4.getOffsetX());
        planeEntity.setY(planePosition.y);
        planeEntity.setRotation(rotation);
        planeEntity.setZOrder(ACTIVE_LAYER);
        planeEntity.setName(currentItem);
        planeEntity.setTouchable(false);
        planeEntity.setAttachment("att", "att", item);
        // The sequence below sways the plane forever (repeat -1). Its four 1 s legs go to centre x
        // + 10 × sign, back, to centre x - 10 × sign, and back, making a 4 s cycle. The targets
        // are fixed from the centre at this point, and sign is rotation / 90.
        world4.addEntity(planeEntity);

        // shake
        Timeline.createSequence()
                .push(Tween.to(planeEntity, 1, 1
                ).target(
                        planeEntity.getCenterX()
                                + rotation / 90 * 10).ease(Linear.INOUT))
                .push(Tween.to(planeEntity, 1, 1
                ).target(
                        planeEntity.getCenterX()).ease(Linear.INOUT))
                .push(Tween.to(planeEntity, 1, 1
                ).target(
                        planeEntity.getCenterX()
                                - rotation / 90 * 10).ease(Linear.INOUT))
                .push(Tween.to(planeEntity, 1, 1
                ).target(
                        planeEntity.getCenterX()).ease(Linear.INOUT)).repeat(-1, 0).start(world4.getTweenManager());

        planeEntity.setAnimation("idle", true);
        planeEntity.play();
    }


    /**
     * Called on a correct tap, so no other board can be chosen while the item flies and the bullet
     * is in the air.
     */
    private void disableBoards() {
        for (Board board : boards) {
            board.setEnabled(false);
        }
    }

    /**
     * Slides the current boards 300 units back toward the seat edge in 0.2 s and removes each one
     * when its tween ends. 0.3 s later, new boards are built and the plane takes the next item's
     * shadow and name.
     */
    private void refreshBoards() {
        // 横向移出300
        for (final Board b : boards) {
            Tween
                    .to(b, 1, 0.4f / 2)
                    .target(b.getCenterX() - rotation / 90 * 3 * 100)
                    .setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type,
                                            BaseTween<?> source) {
                            world4.removeEntity(b);
                        }
                    })
                    .start(world4.getTweenManager());
        }

        world4.schedule(new Runnable() {

            @Override
            public void run() {

                // New boards are created before currentItem changes, which is fine because they do
                // not depend on it.
                createBoards();

                currentItem = itemQueue.next();

                TextureRegion item = world4.getAsset().getAtlasRegion(
                        world4.getAsset().getDirectory()
                                + "/" + currentItem + ".txt",
                        "shadow");
                planeEntity.setAttachment("att", "att", item);
                planeEntity.setName(currentItem);

            }
        }, 0.3f);

    }

    /**
     * Targets the other seat's plane, found through the world. The explosion is placed at that
     * plane's centre and removed when its animation completes.
     */
    private void playExplosion() {

        final SpineAnimationEntity targetPlaneEntity = world4.onChoiceSelected(this.side);

        world4.playSound("explosion");

        // 爆炸位置和目标飞机重合
        final SpineAnimationEntity boom = new SpineAnimationEntity(world4.getAsset().getSpineData("boom"));
        boom.setCenter(targetPlaneEntity.getCenter().cpy());
        boom.setZOrder(ACTIVE_LAYER);
        world4.addEntity(boom);
        boom.setAnimation("boom");
        boom.setAnimationListener(new com.obmebex.gdx.animation.AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                world4.removeEntity(boom);
            }
        });
        boom.play();

        // On the hit plane, the value tweened by type 8 goes 0.5, 1, 0.5, 1 in 0.1 s steps, 0.4 s
        // in all, alongside the "shake" animation.
        Timeline
                .createSequence()
                .push(Tween
                        .to(
                                targetPlaneEntity,
                                8, 0.1f)
                        .target(0.5f))
                .push(Tween
                        .to(
                                targetPlaneEntity,
                                8, 0.1f)
                        .target(1))
                .push(Tween
                        .to(
                                targetPlaneEntity,
                                8, 0.1f)
                        .target(0.5f))
                .push(Tween
                        .to(
                                targetPlaneEntity,
                                8, 0.1f)
                        .target(1)).start(
                world4.getTweenManager());

        // 目标飞机抖动
        targetPlaneEntity.setAnimation("shake");
        // After "shake" completes, the hit plane returns to its looping idle.
        targetPlaneEntity.setAnimationListener(new com.obmebex.gdx.animation.AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                targetPlaneEntity.stop();
                targetPlaneEntity.setAnimation("idle", true);
                targetPlaneEntity.play();
            }
        });
        targetPlaneEntity.play();
    }


    /**
     * Called 1/6 s after a correct item reaches the plane. The bullet starts at this plane's
     * centre with the seat's rotation, and its 0.8 s Expo.IN tween targets bulletTarget.x, the
     * other plane's x.
     */
    private void fireBullet() {

        final SpriteEntity bullet = new SpriteEntity(world4.getAsset().getTextureRegion(
                "bullet"));
        bullet.setPosition(this.planeEntity.getCenter());
        bullet.setRotation(rotation);
        bullet.setName("bullet");
        world4.addEntity(bullet);

        world4.playSound("fire");

        Tween
                .to(bullet, 1, 0.8f)
                .target(bulletTarget.x).ease(
                        Expo.IN)
                .setCallback(new TweenCallback() {
                    // Scoring happens here, when the bullet arrives, not at the tap. With 5 to
                    // win, a seat's fifth hit ends the game through initBackground and no new
                    // boards come; otherwise refreshBoards starts the next turn.
                    @Override
                    public void onEvent(int type,
                                        BaseTween<?> source) {
                        planeEntity.setAttachment("att", (String) null);
                        world4.removeEntity(bullet);
                        playExplosion();
                        score++;
                        scoreEntity.setScore(score);

                        if (world4.initBgm()) {
                            world4.initBackground();
                        } else {
                            refreshBoards();
                        }
                    }
                }).start(world4.getTweenManager());

    }

    /**
     * Returns the item currently on the plane, which changes 0.3 s after each hit that does not
     * end the game.
     */
    public String getItemName() {
        return this.currentItem;

    }

    public Board[] getBoards() {
        return boards;
    }

    public SpineAnimationEntity getPlane() {
        return planeEntity;
    }

    /**
     * Resets score to 0 and places the score display by side: "parent" at (250, height - 150)
     * turned -90, the other side at (width - 250, 150) turned 90. The 90 and -90 constructor
     * arguments follow the same split.
     */
    @Override
    protected void setupScore() {
        super.score = 0;
        if (side.equals("parent")) {
            scoreEntity = new ScoreEntity((FamilyGameBaseGame) world.getGame(), 90,
                    new Vector2(250, world.getHeight() - 150));
            scoreEntity.setRotation(-90);
        } else {
            scoreEntity = new ScoreEntity((FamilyGameBaseGame) world.getGame(), -90,
                    new Vector2(world.getWidth() - 250, 150));
            scoreEntity.setRotation(90);
        }

        world.addEntity(scoreEntity);
    }

}
