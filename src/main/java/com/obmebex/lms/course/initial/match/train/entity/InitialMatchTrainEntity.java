/*
 * Wraps a scene sprite as a draggable word card. The card decodes its word to find the initial
 * letter. On a drop it either slides back and records a wrong answer, or reserves a slot in the
 * matching cart and moves there. After moving, it plays the letter and word sounds and updates the
 * world's shared counters. The last card to finish its sounds calls the world's onFinish.
 */
package com.obmebex.lms.course.initial.match.train.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.engine.core.codec.WordDecoder;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainAsset;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainGame;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainWorld;

public class InitialMatchTrainEntity extends DragAndDropEntityContainer<SpriteEntity> {

    static final String TAG = "InitialMatchTrainEntity";
    
    public static final float SCALE_NORMAL = 0.83f;  // 正常时的缩放值
    public static final float SCALE_DRAG = 1.0f;     // 拖拽时的缩放值
    public static final float REVERT_DURATION = 0.15f; // 恢复拖拽前位置时间
    public static final float SETTLE_DURATION = 0.3f; // 放进车厢时间

    /**
     * Both fields are read from the singleton while the card is constructed, so the world and
     * assets must already exist.
     */
    private InitialMatchTrainWorld mWorld = InitialMatchTrainGame.getInstance().getWorld();
    private InitialMatchTrainAsset mAsset = InitialMatchTrainGame.getInstance().getAsset();
    
    private String mOriginalWord; // 原始单词
    private String mDecodedWord;  // 处理后单词
    private String mLetter; // 单词首写字母
    
    private Sprite mBlock;
    
    public InitialMatchTrainEntity(SpriteEntity entity,  String word) {
        super(entity);
        // Replaces the plain sprite in the world with this container, so the world draws and
        // touches the card instead.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        
        mOriginalWord = word;
        mDecodedWord = WordDecoder.decode(mOriginalWord).toLowerCase();
        // The letter is the first character of the lowercase decoded word. An empty decoded word
        // throws here.
        mLetter = mDecodedWord.substring(0, 1);
        
        mBlock = new Sprite(mAsset.getTextureRegion("block"));
    }
    
    /**
     * Records a wrong answer, animates back to the pre-drag spot, and restarts the idle timer only
     * after the return finishes.
     */
    private void revertPosition() {
        mWorld.recordAnswer(false);
        revert(REVERT_DURATION, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.startIdleTimer();
            }
        });
    }
    
    private void placeInCart(int cart) {
        mWorld.disableHint();
        // Disabling dragging stops a placed card from being picked up again.
        setDraggable(false);
        mWorld.recordAnswer(true);
        
        // The slot is reserved at once, so a second card dropped during the slide gets the next one.
        int slot = mWorld.cartFillCounts[cart]++;
        // Cart 0 uses placedItems 0 to 2 and cart 1 uses 3 to 5. For example, the second card in
        // cart 1 gets slot 1 and so index 4.
        if (cart ==0) {
            mWorld.placedItems[slot] = this;
        }
        else {
            mWorld.placedItems[3+slot] = this;
        }
        
        // The target is the train grid cell for this cart at the reserved slot.
        Vector2 cartPos = mWorld.findEntity("train", cart, slot).getCenter();
        // 左下坐标
        float destX = cartPos.x - getWidth() / 2;
        float destY = cartPos.y - getHeight() / 2;

        // 移入车厢
        moveTo(new Vector2(destX, destY), SETTLE_DURATION, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 音频：1.字母发音  2.单词发音
                final SoundSequence sequence = new SoundSequence(mAsset.getPhonicsRepeatSound(mLetter), mAsset.getSound(mOriginalWord));
                sequence.setListener(new SoundListener() {
                    
                    @Override
                    public void onComplete(Sound event) {
                        // Counting here, after the sounds end, means onFinish waits until the last
                        // card has finished speaking.
                        mWorld.cartItemCounts[cart]++;
                        if (GdxConfig.DEBUG) {
                            Gdx.app.log(TAG, "cart item count:" + mWorld.cartItemCounts[cart]);
                        }
                        if (mWorld.cartItemCounts[0] + mWorld.cartItemCounts[1] >= InitialMatchTrainWorld.NUM_ITEMS) {
                            mWorld.onFinish();
                        }
                    }
                });

                // 动画结束后播放音频
                mWorld.schedule(new Runnable() {
                    public void run() {
                        mWorld.playVoice(sequence);
                    }
                }, 0.5f);
                
                mWorld.startIdleTimer();
            }
        });
        
        // 恢复大小
        Tween.to(this, 7, SETTLE_DURATION).target(SCALE_NORMAL).start(mWorld.getTweenManager());
    }
    
    // 获取赋予的单词
    @Override
    public String getName() {
        // Returns the decoded lowercase word, which the world uses as the sound key for the final
        // replay.
        return mDecodedWord;
    }
    
    public String getLetter() {
        return mLetter;
    }

    @Override
    public void onTouch(int action, float x, float y) {
        // 拖动时播放音频
        if (action == 1) {
            mWorld.playVoice((Sound) mAsset.getSound(mOriginalWord));
        }
               
        super.onTouch(action, x, y);
    }
    
    @Override
    public void draw(Batch batch) {
        // The block backing is drawn first, at the card's position and scale, so it stays under
        // the sprite while dragging.
        mBlock.setPosition(getX(), getY());
        mBlock.setScale(getScale());
        mBlock.draw(batch);
        super.draw(batch);
    }

    @Override
    public void onDrop(float x, float y, float oldPositionX, float oldPositionY, float oldPivotX, float oldPivotY) {
        switch (getDragState()) {

            // Only drag state 1 is handled. Other states leave the card where the base class put
            // it.
            case 1:
                mWorld.stopIdle(); // 儿童尝试结束，移除计时器

                // 确定车厢
                boolean intoCart = false;
                int cartIndex = -1;
                for (int i = 0; i < mWorld.carts.length; i++) {
                    // A cart accepts the card only if it overlaps the card and its letter equals
                    // the card's initial. The first such cart wins.
                    if (mWorld.carts[i].overlaps(this) && mLetter.equals(mWorld.words[i])) {
                        cartIndex = i;
                        intoCart = true;
                        break;
                    }
                }

                // 放错车厢，提示并回到原处
                if (!intoCart || cartIndex == -1) {
                    revertPosition();
                } else { // 放对车厢，移入车厢
                    placeInCart(cartIndex);
                }

                break;
        }
    }

}
