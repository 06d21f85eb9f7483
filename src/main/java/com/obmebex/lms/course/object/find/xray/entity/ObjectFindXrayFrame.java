/*
 * Draggable x-ray lens for a find-the-object level. While the player drags it, the area inside its
 * padded bounds shows the alternate texture (region index 1) of the background and of every entity
 * in the world's entity list. Its two lamps report whether the first gift under the lens carries
 * the current level's tag. onDrag moves and clamps the frame and drives the light state held in
 * mLightStatus and mLastCheckedGift. A green state schedules mMatchTask, which after DURATION_HOLD
 * throws the gift to the animal and finishes the level; sliding off the gift first resets the
 * state and cancels the task. onTouch and onDrop switch between idle and dragging and start or
 * stop the x-ray sound.
 */
package com.obmebex.lms.course.object.find.xray.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import core.base.app.event.GameEventListener;
import core.base.app.graphics.DrawUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayAsset;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayGame;
import com.obmebex.lms.course.object.find.xray.ObjectFindXrayWorld;

public class ObjectFindXrayFrame extends SpriteEntity implements DragListener, GameEventListener {

    public static final int STATUS_IDLE = 0;

    public static final int STATUS_DRAGGING = 1;

    /**
     * Seconds a correct gift must stay under the lens before mMatchTask runs.
     */
    public static final float DURATION_HOLD = 0.35f;

    /**
     * Seconds the thrown gift takes to reach the animal; its vertical travel is split into two
     * halves of 0.4 s each.
     */
    public static final float DURATION_FLY = 0.8F;

    /**
     * Values of mLightStatus; draw also uses LIGHT_NORMAL and LIGHT_GREEN as frame indices 0 and 1
     * into the lamp arrays.
     */
    public static final int LIGHT_NORMAL = 0;

    public static final int LIGHT_GREEN = 1;

    public static final int LIGHT_RED = 2;

    /**
     * Insets from each frame edge to the see-through area returned by getPaddedBounds.
     */
    public static final float PADDING_X = 40;

    public static final float PADDING_Y = 9;

    /**
     * Lamp offsets from the frame's position, applied in draw.
     */
    public static final float GREEN_LIGHT_X = 98;

    public static final float GREEN_LIGHT_Y = 126;

    public static final float RED_LIGHT_X = 143;

    public static final float RED_LIGHT_Y = 126;

    private ObjectFindXrayWorld mWorld;

    private ObjectFindXrayAsset mAsset;

    private TextureRegion[] mGreenLight;

    private TextureRegion[] mRedLight;

    private TextureRegion mLine;

    /**
     * Gift currently judged under the lens, or null when none is; it is captured as thrownGift
     * before being cleared on a match.
     */
    private Entity mLastCheckedGift;

    /**
     * One of the LIGHT_ constants; onDrag and the match task write it, and draw and the match task
     * read it.
     */
    private Integer mLightStatus = LIGHT_NORMAL;

    /**
     * Built once in the constructor and rescheduled on every green match; it acts only if the
     * light is still green when it fires.
     */
    private Timer.Task mMatchTask;

    /**
     * Removes the given entity from its world and adds this frame in its place, then loads the
     * lamp frames and the line texture from the game asset.
     */
    public ObjectFindXrayFrame(SpriteEntity entity) {
        super(entity);
        entity.getWorld().removeEntity(entity);
        entity.getWorld().addEntity(this);
        mWorld = ObjectFindXrayGame.getInstance().getWorld();
        mAsset = ObjectFindXrayGame.getInstance().getAsset();
        mGreenLight = mAsset.getFrames("green_light");
        mRedLight = mAsset.getFrames("red_light");
        mLine = mAsset.getTextureRegion("line");

        mMatchTask = new Timer.Task() {

            @Override
            public void run() {
                // 判断是否正确
                if (mLightStatus == LIGHT_GREEN) {
                    // Touch and hints are turned off for the rest of the level; nothing in this
                    // class turns them back on.
                    mWorld.disableTouch();
                    mWorld.disableHint();
                    mWorld.playSounds(mWorld.currentItemName);
                    // 停止XRay音效
                    mWorld.stopSound("x_ray_1");
                    mLastCheckedGift.setZOrder(90);
                    mWorld.playSound("throw_1");
                    // All tweens run in parallel for DURATION_FLY. Type 2 goes to 0 over the first
                    // half and, delayed by that half, to its final value over the second. The x
                    // and final y targets centre the gift on the animal, e.g. animal centre x 500
                    // and gift width 100 give x 450.
                    BaseTween throwTimeline = Timeline.createParallel().push(Tween.to(mLastCheckedGift, 4, DURATION_FLY).target(360)).push(Tween.to(mLastCheckedGift, 7, DURATION_FLY).target(0.3f)).push(Tween.to(mLastCheckedGift, 1, DURATION_FLY).target(mWorld.animal.getCenterX() - mLastCheckedGift.getWidth() / 2)).push(Tween.to(mLastCheckedGift, 2, DURATION_FLY / 2).target(0)).push(Tween.to(mLastCheckedGift, 2, DURATION_FLY / 2).target(mWorld.animal.getCenterY() - mLastCheckedGift.getHeight() / 2)
                            .delay(DURATION_FLY / 2)).start(mWorld.getTweenManager());
                    mWorld.schedule(new Timer.Task() {

                        @Override
                        public void run() {

                        }
                    }, DURATION_FLY);
                    // The gift is kept in a final local because mLastCheckedGift is cleared right
                    // after, long before the throw callback runs.
                    final Entity thrownGift = mLastCheckedGift;
                    mLightStatus = LIGHT_NORMAL;
                    mLastCheckedGift = null;
                    
                    // Tween type 2 on the world's frame goes to minus its height over 1 s with
                    // Cubic.IN easing, starting slowly and speeding up.
                    Tween.to(mWorld.frame, 2, 1f).target(mWorld.frame.getHeight() * -1).ease(Cubic.IN).start(mWorld.getTweenManager());
                    
                    // The callback is set after start, and it still fires when the parallel throw
                    // timeline completes.
                    throwTimeline.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            mWorld.finishLevel();
                            // 跳跃
                            mWorld.animalSpine.setAnimation("jump", false);
                            mWorld.animalSpine.play();
                            // 移除礼物
                            mWorld.removeEntity(thrownGift);
                            // 从列表中去掉动物
                            if(mWorld.entityList.contains(mWorld.animal)){
                                // Removing the animal from entityList stops draw from rendering
                                // its alternate texture inside the lens; the contains check guards
                                // the index lookup.
                                mWorld.entityList.remove(mWorld.entityList.indexOf(mWorld.animal));
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Allocates a new rectangle on each call, e.g. a frame at (100, 50) sized 300 by 200 gives
     * (140, 59, 220, 182).
     */
    private Rectangle getPaddedBounds() {
        return new Rectangle(getX() + PADDING_X, getY() + PADDING_Y, getWidth() - PADDING_X * 2, getHeight() - PADDING_Y * 2);
    }

    /**
     * Acts only while dragging. The new position is the absolute point plus delta, then clamped so
     * the frame stays inside the world, e.g. world width 1280 and frame width 300 keep x within 0
     * to 980.
     */
    @Override
    public void onDrag(float x, float y, float absX, float absY, float deltaX, float deltaY) {
        if (getStatus() == STATUS_DRAGGING) {
            setX(absX + deltaX);
            setY(absY + deltaY);

            if (getX() < 0) {
                setX(0);
            } else if (getX() > mWorld.getWidth() - getWidth()) {
                setX(mWorld.getWidth() - getWidth());
            }

            if (getY() < 0) {
                setY(0);
            } else if (getY() > mWorld.getHeight() - getHeight()) {
                setY(mWorld.getHeight() - getHeight());
            }

            synchronized (mLightStatus) {
                // In the normal state only the first gift in giftEntities whose bounds overlap the
                // lens is judged; the break after it stops the scan whether or not that gift was
                // new.
                if (mLightStatus == LIGHT_NORMAL) {
                    // 判断光线下礼物
                    for (int i = 0; i < mWorld.giftEntities.length; i++) {
                        if (getPaddedBounds().overlaps(mWorld.giftEntities[i].getBounds())) {
                            if (mLastCheckedGift != mWorld.giftEntities[i]) {
                                // A match means the gift's tag equals the level name at the
                                // current level index. A match waits DURATION_HOLD before the
                                // throw, while a mismatch only lights the red lamp.
                                mLastCheckedGift = mWorld.giftEntities[i];
                                // 正确
                                if (mWorld.giftEntities[i].getTag().equals(mWorld.levelNames[mWorld.levelIndex])) {
                                    mWorld.playSound("correct_1");
                                    mLightStatus = LIGHT_GREEN;
                                    mWorld.schedule(mMatchTask, DURATION_HOLD);
                                }
                                // 错误
                                else {
                                    mLightStatus = LIGHT_RED;
                                }
                                break;
                            }
                            break;
                        }
                    }
                } else {
                    // While a lamp is lit, moving the lens off the judged gift resets the state
                    // and cancels a pending match, so a correct gift must stay covered for the
                    // full hold time.
                    if (mLastCheckedGift != null && !getPaddedBounds().overlaps(mLastCheckedGift.getBounds())) {
                        mLastCheckedGift = null;
                        mLightStatus = LIGHT_NORMAL;
                        // 取消计划任务
                        if (mMatchTask != null && mMatchTask.isScheduled()) {
                            mMatchTask.cancel();
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the see-through layers are drawn first, then the line, then the frame sprite
     * over them, and the lamps last so they sit on top.
     */
    @Override
    public void draw(Batch batch) {
        
        // 渲染裁剪区域
        Rectangle region = getPaddedBounds();
        
        // The source rectangle is the padded bounds divided by the world scale, e.g. scale 2 turns
        // a region x of 140 into 70 in the background texture.
        DrawUtils.drawRegion(batch, mWorld.background.getRegions()[1],new Rectangle( region.x / mWorld.getScaleX(), region.y/mWorld.getScaleY(), region.width/mWorld.getScaleX(), region.height/mWorld.getScaleY()) , region);
        
        for (int i = 0; i < mWorld.entityList.size(); i++) {
            LevelListEntity splitEntity = mWorld.entityList.get(i);
            // Each list entity's alternate region is drawn only where it meets the lens. The
            // source rectangle is the intersection relative to the entity's position, truncated to
            // int, e.g. an entity at (300, 100) and an intersection at (320, 120) read from (20,
            // 20).
            if(Intersector.overlaps(splitEntity.getBounds(), region)){
                Rectangle tmpRegion = new Rectangle();
                Intersector.intersectRectangles(splitEntity.getBounds(), region, tmpRegion);
                
                DrawUtils.drawRegion(batch, splitEntity.getRegions()[1],new Rectangle( (int)tmpRegion.x - (int)splitEntity.getX(), (int)tmpRegion.y - (int)splitEntity.getY(), (int)tmpRegion.width, (int)tmpRegion.height), tmpRegion);
            }
        }
        
        // 渲染线
        float offsetX = getCenterX() - mLine.getRegionWidth() / 2;
        // The line is centred horizontally on the frame and hangs below its bottom edge.
        batch.draw(mLine, offsetX, getY() - mLine.getRegionHeight());
        // 渲染父类
        super.draw(batch);
        
        // Index 1 of a lamp array is drawn for a lit lamp and index 0 for an unlit one.
        if(mLightStatus == LIGHT_GREEN){
            batch.draw(mGreenLight[LIGHT_GREEN], getX() + GREEN_LIGHT_X, getY() + GREEN_LIGHT_Y);
            batch.draw(mRedLight[LIGHT_NORMAL], getX() + RED_LIGHT_X, getY() + RED_LIGHT_Y);
        }else if(mLightStatus == LIGHT_RED){
            batch.draw(mGreenLight[LIGHT_NORMAL], getX() + GREEN_LIGHT_X, getY() + GREEN_LIGHT_Y);
            batch.draw(mRedLight[LIGHT_GREEN], getX() + RED_LIGHT_X, getY() + RED_LIGHT_Y);
        }else{
            batch.draw(mGreenLight[LIGHT_NORMAL], getX() + GREEN_LIGHT_X, getY() + GREEN_LIGHT_Y);
            batch.draw(mRedLight[LIGHT_NORMAL], getX() + RED_LIGHT_X, getY() + RED_LIGHT_Y);
        }
    }

    /**
     * Ending a drag stops the x-ray sound but leaves the light state and any scheduled match task
     * as they are, so a green match still completes after release.
     */
    @Override
    public void onDrop(float x, float y, float absX, float absY, float deltaX, float deltaY) {
        if (getStatus() == STATUS_DRAGGING) {
            setStatus(STATUS_IDLE);
            mWorld.stopSound("x_ray_1");
        }
    }

    /**
     * Starts dragging only for button value 1 while idle, and starts the x-ray sound with its
     * third argument true; onDrop and the match task stop it.
     */
    @Override
    public void onTouch(int button, float x, float y) {
        if (button == 1 && getStatus() == STATUS_IDLE) {
            setStatus(STATUS_DRAGGING);
            mWorld.playSound("x_ray_1", null, true);
        }
    }

}
