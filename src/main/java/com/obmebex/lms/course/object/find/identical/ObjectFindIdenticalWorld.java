/*
 * Runs the find-identical board. onEnter resets the selection state and builds one round slot and
 * one answer picture for each game argument. onStart plays the intro and calls placeCards, which
 * fills fourteen card slots with two copies of the current target and twelve random non-target
 * items. The card entities read and write the public fields here: cards, the selection,
 * currentIndex, circles, pictures and answers. After a match they advance currentIndex and call
 * clearRound, which animates the board away and calls placeCards again, or they call onFinish once
 * every argument has been matched.
 */
package com.obmebex.lms.course.object.find.identical;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.identical.entity.ObjectFindIdenticalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 世界
 */
public class ObjectFindIdenticalWorld extends BaseEnglishWorld {

    /**
     * One entry per board position; its length equals NUM_SELECTS, and each slot index is also
     * handed to its card as that card's identity.
     */
    public ObjectFindIdenticalEntity[] cards = new ObjectFindIdenticalEntity[14];

    public static final float DURATION_SHOW = 1.5f;
    public static final int NUM_ITEMS = 4;
    public static final int NUM_SELECTS = 14;
    public int itemCount;
    public String[] itemNames;

    public static final int Z_ORDER_ITEM = 1;
    public static final int Z_ORDER_ANIMATION = 100;

    /**
     * Index into itemNames of the item currently sought; card entities increment it after each
     * match.
     */
    public int currentIndex;
    public SpriteEntity[] pictures = new SpriteEntity[NUM_ITEMS];
    public SpriteEntity[] answers = new SpriteEntity[NUM_ITEMS];

    public SpriteEntity[] circles = new SpriteEntity[2];
    public Random random = new Random();

    /**
     * Name and slot of the first tapped card; null and -1 mean nothing is selected.
     */
    public String selectedName;
    public int selectedIndex;

    public ObjectFindIdenticalWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        selectedIndex = -1;
        selectedName = null;

        currentIndex = 0;

        // pictures and answers hold NUM_ITEMS entries, so the loop below expects at most four
        // arguments.
        itemCount = game.getArguments().length;
        itemNames = game.getArguments();

        // Selection markers are found by name in the loaded scene; the card entity moves
        // circles[0] to the first tap and circles[1] to the second.
        circles[0] = (SpriteEntity) findEntity("circle1");
        circles[1] = (SpriteEntity) findEntity("circle2");
        circles[0].setVisibility(1);
        circles[1].setVisibility(1);

        for (int i = 0; i < NUM_SELECTS; i++) {
            cards[i] = null;
        }

        for (int i = 0; i < itemCount; i++) {
            TextureRegion pictureTexture = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "round");
            pictures[i] = new SpriteEntity(pictureTexture);
            // Slots are laid out at the scene markers round1, round2 and so on, one per argument.
            pictures[i].setPosition(findEntity("round" + (i + 1)).getPosition());
            addEntity(pictures[i]);

            // The answer picture uses the atlas region named by the argument itself, so each
            // argument must also be a region in static.txt.
            TextureRegion answerTexture = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", game.getArguments()[i]);
            answers[i] = new SpriteEntity(answerTexture);
            answers[i].setPosition(findEntity("round" + (i + 1)).getPosition());
            answers[i].setZOrder(Z_ORDER_ITEM);
            answers[i].setScale(0.7f);
            addEntity(answers[i]);
            answers[i].setVisibility(1);
        }

        // Sorting after all additions makes the answer z order take effect.
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        if (currentIndex == 0) {
            // while nothing is solved yet, point at the cards showing the first target item
            for (int i = 0; i < cards.length; i++) {
                // This needs every card slot filled, so it relies on placeCards having run.
                if (cards[i].getName().equals(itemNames[currentIndex])) {
                    showClickHint(cards[i].getPosition());

                }
            }
        }
    }

    /**
     * Called from the card entity after currentIndex has been incremented, so currentIndex - 1 is
     * the item just matched.
     */
    public void clearRound() {
        disableTouch();

        playSound("disappear_1");
        // Slot 13 is animated separately below so that its timeline alone carries the rebuild
        // callback; all these tweens share DURATION_SHOW and finish together.
        for (int i = 0; i < 13; i++) {
            if (cards[i].getName() != game.getArguments()[currentIndex - 1]) {
                Timeline.createParallel().push(Tween.to(cards[i], 4, DURATION_SHOW).target(720)).push(Tween.to(cards[i], 7, DURATION_SHOW).target(0)).start(getTweenManager());
            }
        }
        Timeline.createParallel().push(Tween.to(cards[13], 4, DURATION_SHOW).target(720)).push(Tween.to(cards[13], 7, DURATION_SHOW).target(0)).start(getTweenManager()).setCallback(
            new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    disableTouch();

                    // Slots are emptied before placeCards refills them for the new currentIndex;
                    // touch stays off until a new card's callback re-enables it.
                    for (int j = 0; j < cards.length; j++) {
                        cards[j] = null;
                    }
                    placeCards();
                }

            });

    }

    public void placeCards() {
        // two random slots, one in each half, get the current target item
        int a = random.nextInt(7) + 7;
        int b = random.nextInt(7);
        String tempName = new String();
        List<String> itemName = new ArrayList<String>();
        itemName.clear();
        List<JadeItemInfo> items;
        // The draw repeats until no drawn item shares a name with any argument.
        while (true) {
            items = item.randomItemInfos(12);
            int overlapCount = 0;
            for (int ind = 0; ind < items.size(); ind++) {
                for (int i = 0; i < itemCount; i++) {
                    if (items.get(ind).Name.equals(itemNames[i])) {
                        overlapCount++;
                    }
                }
            }
            Gdx.app.log("objectFindIdenticalWorld", "loop! ");
            if (overlapCount <= 0) {
                break;
            }
        }
        for (int i = 0, itemInd = 0; i < NUM_SELECTS; i++) {
            String name;
            if (i == a) {
                name = itemNames[currentIndex];

            }
            else if (i == b) {
                name = itemNames[currentIndex];
            }
            else {
                name = items.get(itemInd).Name;
                itemInd++;
            }

            Gdx.app.log("objectFindIdenticalWorld", "the name is :    " + name);
            {

                TextureRegion card = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", name);
                // The slot index lets a card tell a second tap on itself from a tap on its twin.
                cards[i] = new ObjectFindIdenticalEntity(card, name, i);
                // Card positions come from the scene markers ob1 to ob14.
                cards[i].setPosition(findEntity("ob" + (i + 1)).getPosition());
                cards[i].setZOrder(Z_ORDER_ITEM);

                addEntity(cards[i]);

                playSound("appear_4", 0.1f);
                // Each card starts at scale zero before its timeline runs.
                cards[i].setScale(0.0f);
                // Final copy of i for use inside the callback.
                final int ind = i;
                Timeline.createParallel().push(Tween.to(cards[i], 4, DURATION_SHOW).target(720)).push(Tween.to(cards[i], 7, DURATION_SHOW).target(1))
                    .start(getTweenManager())
                    .setCallback(new TweenCallback() {
                        

                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            // Each card's callback resets its rotation and re-enables touch, so
                            // input returns once the appearance timelines end.
                            cards[ind].setRotation(0.0f);
                            enableTouch();
                        }

                    });

            }
        }

    }

    @Override
    public void onStart() {

        // Plays the intro sound and lays out the first board.
        playSounds(new String[] { "i_a" });
        placeCards();

    }

    @Override
    public void onFinish() {
        // Touch is blocked at once, and the progress update is deferred by half a second.
        disableTouch();
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.updateProgress();
            }

        }, 0.5f);
    }
}
