/*
 * Runs one I-spy round: the learner taps grid items whose tags match a target name taken from the
 * game arguments. onEnter lays out the header, the three answer icons and the item grid, and
 * attaches one shared touch listener to every item; onStart plays the spoken prompt and activates
 * input. A wrong tap shakes the item and then re-enables it. A right tap flies a star from the
 * item to the next answer icon. When the star lands on the third icon, onFinish deactivates the
 * world and reports progress half a second later.
 */
package com.obmebex.lms.course.object.find.ispy;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;

import lib.game.core.action.effect.ShakeAction;
import core.base.engine.input.TouchListener;
import core.base.app.service.Services;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindIspyWorld extends BaseEnglishWorld {

    public static final float ICON_PADDING = 10;
    public static final float GRID_SIZE = 170;

    public static final float PADDING_GRID = 20;
    public static final float PADDING_LEFT = 30;
    public static final float PADDING_RIGHT = 30;
    public static final float PADDING_TOP = 150;
    public static final float PADDING_BOTTOM = 0;

    public static final float ANGLE_STAR_INITIAL = 90;
    /**
     * Pixels per second; dividing the flight distance by this gives a duration, so near and far
     * icons are reached at the same speed.
     */
    public static final float SPEED_FLY = 1500f;
    public static final float DURATION_ROTATION = 0.5f;
    public static final float DURACTION_MATCH = DURATION_ROTATION;
    public static final float MAX_ITEM_ROTATION = 45;

    /**
     * A matched item is raised by ZORDER_STAR + 1 while the star flies and lowered by the same
     * amount when it lands.
     */
    public static final int ZORDER_STAR = 10;
    public static final int ZORDER_FLASH = 200;
    public static final int ZORDER_PHOTO = 101;

    public static final int NUM_ANSWERS = 3;

    /**
     * Counts matching taps; a match starts the star animation only while this stays below 4.
     */
    private int correctCount ;
	
    public ObjectFindIspyWorld(JadeAsset asset) {
        super(asset);
    }

    private float rowHeight;
    private float columnWidth;
    public LevelListEntity[] iconEntities;
    public SpineAnimationEntity starEntity;
    public List<SpriteEntity> itemEntities;
    /**
     * Index of the icon the next star flies to; it advances only when a flight lands, and reaching
     * NUM_ANSWERS ends the round.
     */
    public int currentIconIndex;
    public int activeBurstCount;
    public String targetName;
    public Vector2[] iconOffsets;
    private TouchListener itemClickListener;

    /**
     * 判断错误了，物品抖动
     */
    private void shakeWrongItem(final Entity item) {
        // The listener has already made the item untouchable; the shake callback re-enables it,
        // while matched items stay untouchable.
        recordAnswer(false);
        playRetry();
        item.runAction(new ShakeAction(1, 10).setDuration(0.3f).setRepeatCount(2)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> action) {
                item.setTouchable(true);
            }
        });
    }

    /**
     * 判断正确, 物品旋转, 星星飞到图标
     */
    private void playCorrectAnswer(final Entity item) {
        disableHint();
        recordAnswer(true);
        playSounds(targetName);
        playSound("bubble_1");

        // prepare star
        starEntity.setVisibility(0);
        starEntity.setPosition(item.getPosition());
        // Aims the star at the current icon: the angle of the item-to-icon vector plus 90, so an
        // icon straight to the right (angle 0) gives a rotation of 90.
        starEntity.setRotation(iconEntities[currentIconIndex].getPosition().cpy().sub(item.getPosition()).angleDeg() + ANGLE_STAR_INITIAL);
        starEntity.play();

        // bring item in front of the star
        final int itemPhotoZorder = item.getZOrder() + ZORDER_STAR + 1;
        item.setZOrder(itemPhotoZorder);
        sortByZOrder();
        Timeline.createParallel().push(Tween.to(item,
                4,
                DURATION_ROTATION).target(MAX_ITEM_ROTATION * 8))
                .push(Tween.to(item,
                8,
                DURACTION_MATCH).target(2 * MAX_ITEM_ROTATION * 0))
                .start(getTweenManager());

        // flight duration from the distance to the icon
        float duration = iconEntities[currentIconIndex].getCenter().cpy().sub(
                starEntity.getCenter()).len() / SPEED_FLY;
        starEntity.setAlpha(1);
        // X moves linearly while Y eases out cubically, so the path bends; a 750 px distance gives
        // 750 / 1500 = 0.5 s.
        Timeline timeline = Timeline.createParallel()
                .push(Tween.to(starEntity, 1, duration)
                        .target(iconEntities[currentIconIndex].getCenterX())
                        .ease(Linear.INOUT))
                .push(Tween.to(starEntity, 2, duration)
                        .target(iconEntities[currentIconIndex].getCenterY())
                        .ease(Cubic.OUT));

        // This tween starts halfway through the flight and lasts the remaining half, so it ends
        // together with the X and Y tweens.
        timeline = timeline.push(Tween.to(starEntity, 8, duration / 2).target(0.75f).delay(duration / 2));
        timeline.start(getTweenManager());
        ++activeBurstCount;
        // Runs when the timeline completes and reads currentIconIndex as it stands then.
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> action) {
                starEntity.pause();
                starEntity.setVisibility(1);
                item.setZOrder(item.getZOrder() - ZORDER_STAR - 1);
                sortByZOrder();

                playSound("burst_2");
                iconEntities[currentIconIndex].setLevel(2);

                Timeline.createParallel()
                        .push(Tween.from(iconEntities[currentIconIndex], 4, 0.5f).target(MAX_ITEM_ROTATION * -8))
                        .push(Tween.to(iconEntities[currentIconIndex], 7, 0.25f).target(1.2f).repeatYoyo(1, 0f))
                        .start(getTweenManager());

                --activeBurstCount;
                // A second match tapped before the first star lands aims at the same icon; the
                // third landing calls onFinish.
                if (++currentIconIndex >= NUM_ANSWERS) {
                    onFinish();
                }
            }
        });
    }

    @Override
    public void onEnter() {
        super.onEnter();

        currentIconIndex = 0;
        activeBurstCount = 0;

		correctCount = 0 ;
        // The first game argument is the target name, compared with item tags and also played as a
        // sound.
        targetName = game.getArguments()[0];

        // addItemEntity reads both values, so they must be set before the item loop: width 1280
        // gives (1280 - 60) / 7 ≈ 174.3, and height 720 gives (720 - 150) / 3 = 190.
        columnWidth = (getWidth() - PADDING_LEFT - PADDING_RIGHT) / ObjectFindIspyItem.ITEMS_PER_ROW;
        rowHeight = (getHeight() - PADDING_TOP - PADDING_BOTTOM) / NUM_ANSWERS;

        // get components
        starEntity = (SpineAnimationEntity) findEntity("flying_star");
        starEntity.setAnimation("animation", true);
        starEntity.setScale(2.0f);
        starEntity.setZOrder(ZORDER_STAR);
        starEntity.setVisibility(1);

        iconEntities  = new LevelListEntity[NUM_ANSWERS];
        for (int i = 0; i < iconEntities.length; i++) {
            iconEntities[i] = (LevelListEntity) findEntity("icon_" + (char)('a' + i));
        }

        // Put icons on the right
        float nextIconX = getWidth() - PADDING_RIGHT;
        // Places icons right to left, each ending ICON_PADDING before the next; with width 1280
        // and icons 80 wide, c sits at 1170, b at 1080 and a at 990.
        for (int i = iconEntities.length - 1; i >= 0; i--)
        {
            iconEntities[i].setX(nextIconX - iconEntities[i].getWidth());
            nextIconX -= iconEntities[i].getWidth() + ICON_PADDING;
        }

        LevelListEntity icon = (LevelListEntity) findEntity("icon");
        icon.setLevel(2);
        float x = findEntity("search").getX();
        findEntity("search").setX(x);

        // The search label keeps its x, and the icon and the number follow it, each ICON_PADDING
        // past the previous right edge.
        x += findEntity("search").getWidth() + ICON_PADDING;
        findEntity("icon").setX(x);

        x += findEntity("icon").getWidth() + ICON_PADDING;
        findEntity("number").setX(x);

        // Must exist before the item loop, because addItemEntity attaches it to every item.
        itemClickListener = new TouchListener() {

            @Override
            public void onTouch(Entity entity, int button, float x, float y) {

                if (button == 1) {
                    entity.setTouchable(false);

                    JadeItemInfo itemInfo =  (JadeItemInfo)entity.getUserData();

                    // Slot 0 must equal the target name, while slot 1 only has to contain it.
                    if(itemInfo.Attributes[0].equals(targetName)
                            || itemInfo.Attributes[1].contains(targetName)){

                        correctCount++ ;
                        Gdx.app.log("ObjectFindIspyWorld", "the result number is :" + correctCount);
                        // Only the first three matches animate; a later match stays untouchable
                        // without feedback.
                        if(correctCount < 4 )
                            playCorrectAnswer(entity);
                    }else{
                        shakeWrongItem(entity);
                    }
                }
            }
        };
        itemEntities = new ArrayList<SpriteEntity>();
        JadeItemInfo[] items = getItem().getItemInfos();
        // Index 9 falls in row 1, column 2; index 15 falls in row 2, column 15 - 13 = 2.
        for (int i = 0; i < items.length; i++) {
            JadeItemInfo itemInfo = items[i];
            int row= 0 ,col = 0 ;
            // the middle row is shifted by half a column and holds one item less
            if( i < ObjectFindIspyItem.ITEMS_PER_ROW )
            {
                row = 0 ; col = i ;
            }
            else if( i < 2 * ObjectFindIspyItem.ITEMS_PER_ROW - 1 )
            {
                row = 1 ; col = i - ObjectFindIspyItem.ITEMS_PER_ROW ;
            }
            else
            {
                row = 2 ; col = i - (2 * ObjectFindIspyItem.ITEMS_PER_ROW - 1) ;
            }

            // add items to the screen
            addItemEntity(itemInfo, row, col );
        }
    }

    @Override
    public void onIdle() {
        // pick up a hint item
        for(int i = 0 ; i < itemEntities.size() ; i++){
            JadeItemInfo itemInfo =  (JadeItemInfo)itemEntities.get(i).getUserData();

            // Uses the same test as the listener and hints the first match in layout order, found
            // or not.
            if(itemInfo.Attributes[0].equals(targetName)
                    || itemInfo.Attributes[1].contains(targetName)){
                showClickHint(itemEntities.get(i).getPosition());
                break;
            }
        }
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a_1",targetName,"i_a_2"});
        activate();
    }

    @Override
    public void onFinish() {
        // Deactivation runs as a scheduler task, not inside the landing tween callback that calls
        // onFinish.
        Services.scheduler.post(new Timer.Task() {
            @Override
            public void run() {
                deactivate();

                schedule(new Timer.Task(){
                    @Override
                    public void run(){
                        game.updateProgress();
                    }
                }, 0.5f);
            }
        });
    }

    private boolean addItemEntity(JadeItemInfo itemInfo, int row , int col ) {
        TextureRegion texture = asset.getTextureRegion(asset.getDirectory() + "/" + itemInfo.Name + ".png");

        // Create sprite
        SpriteEntity entity = new SpriteEntity(texture);
        entity.addTouchListener(itemClickListener);
        float x_offset  = col * columnWidth;
        float y_offset  = row * rowHeight;

        // Odd rows shift right by half a column; row 1, column 2 gives x = 30 + 348.6 + 87.1 ≈
        // 465.7 and y = 150 + 190 = 340.
        float x =  PADDING_LEFT + x_offset + ( row % 2 == 0 ? 0 : columnWidth / 2) ;
        float y =  PADDING_TOP + y_offset ;
        entity.setPosition(x,y);
        entity.setRotation(Randoms.range(-MAX_ITEM_ROTATION, MAX_ITEM_ROTATION));
        // The listener and onIdle read this info back to test for a match.
        entity.setUserData(itemInfo);
        addEntity(entity);

        itemEntities.add(entity);

        return true;
    }
}
