/*
 * A map sprite that moves through three reward images: question mark, box and item. The
 * constructor loads all three regions from the outdoor asset and starts on the question mark. The
 * click listener then chooses by state: a box click runs openBox, an item click runs showItem, and
 * any other state only notifies the world. openBox plays a Spine opening animation over the
 * statue. On the animation's "finish" event it switches to the item state and saves the gift as
 * received for the world's current level.
 */
package com.obmebex.lms.course.ui.map.outdoor.entities;

import app.base.gdx.touch.click.ClickListener;
import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorAsset;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorGame;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorWorld;

/**
 * 雕像实体
 */
public class UiMapOutdoorStatue extends SpriteEntity {

    /**
     * Both fields are read from the game singleton once, when the field initialisers run before
     * the constructor body.
     */
    private UiMapOutdoorAsset mAsset = UiMapOutdoorGame.getInstance().getAsset();
    private UiMapOutdoorWorld mWorld = UiMapOutdoorGame.getInstance().getWorld();

    private TextureRegion trQuestion, trBox, trItem;
    private int state;
    private String mName;
    private Vector2 mItemPosition;
    /**
     * State codes read by setState; any value other than 0 or 1 shows the item image.
     */
    public static final int REWARD_STATE_QUESTION_MARK = 0;
    public static final int REWARD_STATE_BOX = 1;
    public static final int REWARD_STATE_ITEM = 2;

    public UiMapOutdoorStatue(Vector2 itemPosition, String name) {
        super();
        mName = name;
        mItemPosition = itemPosition;

        trQuestion = mAsset.getTextureRegion("question");
        trBox = mAsset.getTextureRegion("box");
        // The item key joins the asset directory and the statue name, e.g. directory "outdoor" and
        // name "cup" give "outdoor/cup.png".
        trItem = mAsset.getTextureRegion(mAsset.getDirectory() + "/" + name + ".png");


        Gdx.app.log("UiMapOutdoorStatue", "the name is: " + name);

        setState(REWARD_STATE_QUESTION_MARK);

        // 绑定雕像点击事件与触发事件
        setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // The state at click time picks the action, so the same tap opens a box, shakes an
                // item or just reports the statue.
                if (getState() == REWARD_STATE_BOX) {
                    openBox();
                } else if (getState() == REWARD_STATE_ITEM) {
                    showItem();
                } else {
                    mWorld.onStatueSelected(mName);
                }

            }
        });
    }

    private void showItem() {

        // The world is told about the selection here too, as in every other click branch.
        mWorld.onStatueSelected(mName);
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        setRotation(0);
        // 实现抖动动画
        addAction(new ShakeAction(1, 10.0F).setRepeatCount(1).setDuration(0.5f));
    }

    public void openBox() {
        mWorld.playSound("open_3");
        setVisibility(1);
        // The opening animation is a separate entity at the statue's centre with z-order 5. It is
        // not touchable, so it does not take the statue's clicks.
        final SpineAnimationEntity animation = new SpineAnimationEntity(getCenterX(), getCenterY(), mAsset.getSpineData("box_animation"));
        animation.setTouchable(false);
        animation.setZOrder(5);
        mWorld.addEntity(animation);
        // The skeleton's "item" slot is filled with this statue's own item image, so the box opens
        // onto the matching reward.
        animation.setAttachment("item", "item", trItem);
        animation.setAnimation("open", false);
        animation.play();
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onEvent(AnimationEntity animationEntity, String animationName, String eventName) {
                // Only the "finish" event is acted on; other events from the animation are
                // ignored.
                if (eventName.equals("finish")) {
                    mWorld.removeEntity(animation);//动画结束奖励显现
                    mWorld.onStatueSelected(mName);
                    setVisibility(0);
                    setState(REWARD_STATE_ITEM);

                    // 礼物解锁
                    mWorld.progressData.setGiftReceived(mWorld.currentLevel, mName, true);
                    UserDataManager.getInstance().saveProgressData();
                }
            }
        });
    }

    public void setState(int newState) {
        state = newState;
        if (state == REWARD_STATE_QUESTION_MARK) setRegion(trQuestion);
        else if (state == REWARD_STATE_BOX) setRegion(trBox);
        else setRegion(trItem);
        // Recentring after each region swap keeps the sprite centred on mItemPosition even when
        // the three images differ in size.
        setCenter(mItemPosition.x, mItemPosition.y);
    }

    public int getState() {
        return state;
    }

}
