/*
 * Runs the two-cart sorting scene. Six word cards must be dragged onto the cart whose letter
 * matches their initial. onEnter builds the cards, carts and labels from the game arguments. The
 * cards record their drops in the shared arrays and call onFinish once all six have settled.
 * onFinish replays each letter with its cards, then slides the whole train off screen and reports
 * progress.
 */
package com.obmebex.lms.course.initial.match.train;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.initial.match.train.entity.InitialMatchTrainEntity;

public class InitialMatchTrainWorld extends BaseEnglishWorld {

    // Entity 数量
    public static final int NUM_ITEMS = 6;
    public static final int NUM_CARTS = 2;

    // 触摸区域上边缘扩展像素值
    public static final float TOUCH_PADDING_TOP = 200;

    // 动画时间：上下浮动，火车驶出
    public static final float DURATION_HOP = 0.3f;
    public static final float DURATION_TRAIN_EXIT = 3.0f;

    // 渲染层级
    public static final int Z_ORDER_TRAIN = 1;      // 火车
    public static final int Z_ORDER_LABEL = 2;      // 标签

    // 场景元素
    public InitialMatchTrainEntity[] items;
    public SpriteEntity[] carts;
    public TextEntity[] labels;
    public InitialMatchTrainEntity[] placedItems;

    /**
     * Incremented only after a placed card's sounds finish. Their sum reaching NUM_ITEMS is what
     * triggers onFinish.
     */
    public int[] cartItemCounts;
    /**
     * Incremented as soon as a correct drop is accepted, so each card reserves its own slot in the
     * cart.
     */
    public int[] cartFillCounts; // 每个车箱当前填入的数量

    public String[] words; // 车厢的目标字母

    public SpriteEntity train;

    public InitialMatchTrainWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.cartFillCounts = new int[]{0, 0};
        this.cartItemCounts = new int[]{0, 0};
        // Arguments 0 and 1 are the cart letters, and arguments 2 to 7 are the card words, so at
        // least eight arguments are needed.
        this.words = new String[]{game.getArguments()[0], game.getArguments()[1]};
        
        findEntity("foreground").setAlpha(0);// 前景不显示

        // 单词卡片
        items = new InitialMatchTrainEntity[NUM_ITEMS];
        placedItems = new InitialMatchTrainEntity[NUM_ITEMS];

        for (int i = 0; i < items.length; i++) {
            items[i] = new InitialMatchTrainEntity((SpriteEntity) findEntity("select", i), game.getArguments()[i+2]);
        }
        addEntities(items);
        
        // 火车
        train = (SpriteEntity) findEntity("train");
        train.setZOrder(Z_ORDER_TRAIN);
               
        // 火车车厢
        carts = new SpriteEntity[NUM_CARTS];
        for (int i = 0; i < carts.length; i++) {
            carts[i] = (SpriteEntity) findEntity("cart", i);
            // Extends the touch area 200 pixels above the cart, so a card held over the cart's
            // open top still counts as inside it.
            carts[i].setTouchPadding(TOUCH_PADDING_TOP, 0, 0, 0);
            carts[i].setZOrder(Z_ORDER_TRAIN);
        }

        // 车厢目标字母
        labels = new TextEntity[NUM_CARTS];
        
        for (int i = 0; i < labels.length; ++i) {
            labels[i] = new TextEntity(words[i].toUpperCase(), 128, Color.WHITE, ((InitialMatchTrainAsset) asset).font);
            // The label centre is the cart centre plus the centre of the "label_offset" entity, so
            // the layout entity positions both labels by the same offset.
            labels[i].setCenter(carts[i].getCenter().cpy().add(findEntity("label_offset").getCenter()));
            labels[i].setZOrder(Z_ORDER_LABEL);
            addEntity(labels[i]);
        }
        
        // The labels are added after the carts, and sorting makes layer 2 draw above layer 1.
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        // Only the first card gets a hint. If its letter matches neither cart, no hint is shown.
        for (int i = 0; i < words.length; i++) {
            if (items[0].getLetter().equals(words[i])) {
                playDragHint(items[0].getPosition(), carts[i].getPosition());
                break;
            }
        }
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        stopIdle();
        
        // 获取 字母 和 单词
        String[] words = game.getArguments();        
        
        // 音频
        SoundSequence sequence = new SoundSequence(
                new SoundDelay(0.5f),
                asset.getSound(words[0]), 
                asset.getSound(placedItems[0].getName()),
                asset.getSound(placedItems[1].getName()),
                asset.getSound(placedItems[2].getName()),
                new SoundDelay(0.5f),
                asset.getSound(words[1]), 
                asset.getSound(placedItems[3].getName()),
                asset.getSound(placedItems[4].getName()),
                asset.getSound(placedItems[5].getName()),
                new SoundDelay(0.5f));
 
        sequence.setListener(new SoundListener() {
            @Override
            public void onSoundStart(Sound event) {
                // Sounds are matched by object identity, so each card bounces for a third of its
                // height and back when its own word starts.
                for (int i = 0; i < placedItems.length; i++) {
                    if (asset.getSound(placedItems[i].getName()) == event) {
                        Tween.to(placedItems[i], 2, DURATION_HOP)
                                .target(placedItems[i].getY() - placedItems[i].getHeight() / 3.0f).repeatYoyo(1, 0)
                                .start(getTweenManager());
                    }
                }
            }
            
            @Override
            public void onComplete(Sound event) {
                // 火车及元素驶出
                EntitySet entitySet =
                        new EntitySet(new Entity[]{train, carts[0], carts[1], labels[0], labels[1]});
                for (int i = 0; i < NUM_ITEMS; i++) {
                    entitySet.add(items[i]);
                }
                playSound("train_2");
                // The x target shifts the group left by cart_b's x plus its width. For example,
                // with the group at 100 and cart_b at 800 with width 300, the target is -1000. The
                // tween waits 0.5 s, uses Cubic.IN, and calls updateProgress when it ends.
                Tween.to(entitySet, 1, DURATION_TRAIN_EXIT)
                        .target(entitySet.getX() - findEntity("cart_b").getX() - findEntity("cart_b").getWidth())
                        .ease(Cubic.IN).delay(0.5f)
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                game.updateProgress();
                            }
                         });
            }
        });
        
        sequence.play();
    }
}
