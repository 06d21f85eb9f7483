/*
 * Runs a pair-matching round on a board with six pairs of draggable items. onEnter builds twelve
 * pair entities from the scene, links each item to its partner through user data, and records six
 * board positions from the completed-item slots. moveCompletedItem flies a finished pair's slot
 * image to the next free board position, counts the pair, and either ends the round or reopens
 * touch. items, completedItems, boardPositions and count are static, so every world instance
 * shares them and each onEnter resets them.
 */
package com.obmebex.lms.course.object.match.pair;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.match.pair.entity.ObjectMatchPairEntity;

import java.util.ArrayList;
import java.util.List;

public class ObjectMatchPairWorld extends BaseEnglishWorld {

    final static public int NUM_PAIRS = 6;
    final static public float DURATION_PAIR = 1f;

    final static public int Z_ORDER_ITEM = 0;
    final static public int Z_ORDER_PAIRED_ITEM = 1;
    final static public int Z_ORDER_LIGHT = 1003;

    static public ObjectMatchPairEntity[] items;
    static public SpriteEntity[] completedItems;
    static public Vector2[] boardPositions;

    static public int count;

    public List<ObjectMatchPairEntity> itemList = new ArrayList<ObjectMatchPairEntity>();
    public SpriteEntity lightLeft;
    public SpriteEntity lightRight;

    public ObjectMatchPairWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // init globals
        disableTouch();
        count = 0;

        // 初始化棋盘
        findEntity("board").setX(findEntity("board").getX() + getOffsetX());
        // The board shifts by the horizontal offset and twice the vertical offset, while the board
        // positions below add the vertical offset only once.
        findEntity("board").setY(findEntity("board").getY() + getOffsetY() * 2);

        TextureRegion tr = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "circle");
        addEntity(lightLeft = new SpriteEntity(tr));
        addEntity(lightRight = new SpriteEntity(tr));

        // Both highlight sprites start with visibility 1 and sit at Z_ORDER_LIGHT, above the items
        // and the completed slots.
        lightLeft.setVisibility(1);
        lightRight.setVisibility(1);
        lightLeft.setZOrder(Z_ORDER_LIGHT);
        lightRight.setZOrder(Z_ORDER_LIGHT);
        lightRight.setScale(1.5f);
        lightLeft.setScale(1.5f);

        // 初始化已完成物体的槽
		completedItems = new SpriteEntity[NUM_PAIRS];
		// Slot images come from the scene's completed entities in index order and start with
		// visibility 1; moveCompletedItem switches one to 0 when its pair flies in.
		for (int i = 0; i < completedItems.length; i++) {
			completedItems[i] = (SpriteEntity) findEntity("completed", i);
			completedItems[i].setVisibility(1);
			completedItems[i].setZOrder(Z_ORDER_PAIRED_ITEM);
		}

        // 初始化可拖放物体
        items = new ObjectMatchPairEntity[NUM_PAIRS * 2];
        for (int i = 0; i < NUM_PAIRS; i++) {
            // Pair i fills slots 2i and 2i+1 from item_<letter>_a and item_<letter>_b with the
            // same pair index, so pair 2 uses item_c_a and item_c_b in slots 4 and 5.
            items[i * 2] = new ObjectMatchPairEntity((SpriteEntity) findEntity("item_" + (char) (i + 'a') + "_a"), i);
            items[i * 2 + 1] = new ObjectMatchPairEntity((SpriteEntity) findEntity("item_" + (char) (i + 'a') + "_b"), i);
            items[i * 2].setZOrder(Z_ORDER_ITEM);
            items[i * 2 + 1].setZOrder(Z_ORDER_ITEM);
            // Each item points at its partner, which the idle hint uses as its target.
            items[i * 2].setUserData(items[i * 2 + 1]);
            items[i * 2 + 1].setUserData(items[i * 2]);
        }

        boardPositions = new Vector2[NUM_PAIRS];
        for (int i = 0; i < boardPositions.length; i++) {
            // Only the copy is shifted by the vertical offset; the slot's own centre is left as it
            // is.
            boardPositions[i] = completedItems[i].getCenter().cpy();
            boardPositions[i].y += getOffsetY();
        }

    }

    @Override
    public void onIdle() {
        playDragHint(items[0].getPosition(), ((Entity) items[0].getUserData()).getPosition());
    }

    @Override
    public void onStart() {
        // Plays the instructions, then the sound named by the first game argument.
        playSounds(new String[]{"i_a_1", game.getArguments()[0]});
        enableTouch();
    }

    public void moveCompletedItem(int i, final Vector2 startPos) {

        // Board positions fill in completion order, not pair order, so if pair 4 is matched first
        // it goes to boardPositions[0]; count must stay below NUM_PAIRS here.
        final Vector2 targetPos = boardPositions[count];

        // The slot image jumps to the start point before the tween, so it flies from where the
        // pair was made.
        completedItems[i].setCenter(startPos);
        completedItems[i].setVisibility(0);

        Tween.to(completedItems[i], 3, DURATION_PAIR)
                .target(targetPos.x, targetPos.y)
                .start(getTweenManager())
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // count rises only after the animation ends; the sixth pair calls onFinish
                        // and the others reopen touch.
                        count++;

                        if (count >= NUM_PAIRS) {
                            onFinish();
                        } else {
                            enableTouch();
                        }
                    }
                });
    }

    @Override
    public void onFinish() {
        // Progress is reported at once, with touch already off.
        disableTouch();
        game.updateProgress();
    }

}
