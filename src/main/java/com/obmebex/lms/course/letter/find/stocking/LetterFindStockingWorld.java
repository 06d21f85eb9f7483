/*
 * Runs the stocking game: NUM_SOCKS clickable socks each stand for one shuffled item, and socks
 * whose item fits the target letter hide a picture behind them. Clicking a sock whose name is
 * among the argument words slides the picture out and bursts a star. A card then flies into the
 * next of NUM_ITEMS card slots, and progress is reported when the fourth card lands. Any other
 * sock shakes along with its label. onEnter builds every entity and the per-sock state, and
 * onStart plays the prompt and starts the idle timer that drives the click hint.
 */
package com.obmebex.lms.course.letter.find.stocking;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.language.LanguageUtils;
import app.base.gdx.touch.click.ClickListener;
import lib.game.core.util.Lists;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LetterFindStockingWorld extends BaseEnglishWorld {

    public static final float DURATION_OPEN = 0.5f;
    public static final float DURATION_FADE = 1f;

    public static final int NUM_SOCKS = 10;
    public static final int NUM_ITEMS = 4;

    public static final int Z_ORDER_SOCK = 2;
    public static final int Z_ORDER_SOCK_ITEM = 1;
    public static final int Z_ORDER_TEXT = 3;
    public static final int Z_ORDER_STAR = 10;

    /**
     * Shuffled in onEnter. A sock's tag is its index into this list, so the tag, socks,
     * matchImages, labels and matched all share indices.
     */
    private List<JadeItemInfo> items;
    private List<String> targetNames;
    public String targetPrefix;

    public SpriteEntity[] socks;
    /**
     * Filled only for socks whose item fits the target and null elsewhere, so every name in
     * targetNames must also pass that test before onMatchSock reads it.
     */
    public SpriteEntity[] matchImages;
    public TextEntity[] labels;

    public LevelListEntity[] cards;
    public SpineAnimationEntity lightAnimation;
    public SpineAnimationEntity fireAnimation;
    public SpineAnimationEntity starAnimation;

    /**
     * Counts cards whose flight has finished, while cardIndex counts cards started. With NUM_ITEMS
     * slots, at most four socks may match.
     */
    public int finishedCount;
    public int cardIndex;
    private boolean[] matched;

    public LetterFindStockingWorld(JadeAsset asset) {
        super(asset);
    }

    private void onWrongSock(final Entity sock) {
        recordAnswer(false);

        // Touch stays off while the sock shakes and is restored when the label's shake ends, so
        // one sock cannot be wrongly tapped again mid-shake.
        sock.setTouchable(false);
        playSound("shake_1");
        final int index = (Integer) sock.getTag();

        final TextEntity word = labels[index];
        sock.runAction(new ShakeAction(-1, 15).setDuration(0.5f).setRepeatCount(1));
        word.runAction(new ShakeAction(-1, 15).setDuration(0.5f).setRepeatCount(1)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                sock.setTouchable(true);
            }
        });
    }

    private void showCard(Entity entity) {
        final Entity e = entity;
        int index = (Integer) e.getTag();
        String name = items.get(index).Name;

        Tween.to(new EntitySet(socks[index], matchImages[index], labels[index]), 8, DURATION_FADE).target(0).start(getTweenManager());

        // The slot is picked by cardIndex rather than by sock, so cards land in click order.
        cards[cardIndex].setLevel(2);
        TextureRegion cardtexture;
        cardtexture = asset.getTextureRegion(asset.getDirectory() + "/card_" + name + ".png");

        final Entity card = new SpriteEntity(cardtexture);
        addEntity(card);
        // The card starts at the sock's horizontal midpoint and base, then travels to the slot
        // while turning to 720 over DURATION_FADE.
        card.setPosition(e.getX() + e.getWidth() / 2, e.getY());
        Timeline t = Timeline.createParallel()
                .push(Tween.to(card, 3, DURATION_FADE).target(cards[cardIndex].getX(), cards[cardIndex].getY()))
                .push(Tween.to(card, 4, DURATION_FADE).target(720))
                .start(getTweenManager());
        // Advanced before the tween ends, so a second match during this flight already gets the
        // next slot.
        cardIndex++;

        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Counted on landing, so onFinish waits for the last card's flight rather than the
                // last click.
                if (++finishedCount >= NUM_ITEMS) {
                    onFinish();
                }
            }
        });
    }

    private void onMatchSock(final Entity sock) {
        resetIdleTimer();
        recordAnswer(true);

        final int index = (Integer) sock.getTag();
        // Lets onIdle skip this sock when choosing the next hint.
        matched[index] = true;
        String name = items.get(index).Name;
        playSound("click_3");

        matchImages[index].setVisibility(0);
        // Example: a picture at (300, 100) sized 80 by 120 slides to (260, 64) over DURATION_OPEN,
        // moving half its width left and 30% of its height down.
        BaseTween<?> t = Tween.to(matchImages[index], 3, DURATION_OPEN).target(matchImages[index].getX() - matchImages[index].getWidth()*0.5f, matchImages[index].getY() - matchImages[index].getHeight()*0.3f).start(getTweenManager());
        playSounds(name);

        starAnimation.setCenter(sock.getX() + sock.getWidth()/2, sock.getY());
        starAnimation.setVisibility(0);
        starAnimation.setAnimation("explode", false);
        starAnimation.play();

        // showCard runs only after the slide, so the card appears once the picture is out.
        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                matchImages[index].setVisibility(1);
                showCard(sock);
            }
        });
    }

    @Override
    public void onEnter() {
        super.onEnter();

        finishedCount = 0;
        cardIndex = 0;

        targetNames = Arrays.asList(game.getArguments());
        // Drops the letter so that clicks are matched only against the words.
        targetNames = targetNames.subList(1, targetNames.size());
        targetPrefix = game.getArguments()[0];

        items = Arrays.asList(item.getItemInfos());
        Lists.shuffle(items);

        lightAnimation = (SpineAnimationEntity) findEntity("light");
        lightAnimation.setAnimation("light", true);
        lightAnimation.play();

        fireAnimation = (SpineAnimationEntity) findEntity("fire");
        fireAnimation.setAnimation("fire", true);
        fireAnimation.play();

        ClickListener cListener = new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                int index = (Integer) entity.getTag();
                String name = items.get(index).Name;
                // A click counts as correct by membership in the argument words, while the hidden
                // picture and the hint use the letter test. Touch is turned off only for correct
                // socks.
                if (targetNames.contains(name)) {
                    entity.setTouchable(false);
                    onMatchSock(entity);
                } else {
                    onWrongSock(entity);
                }
            }
        };
        socks = new SpriteEntity[NUM_SOCKS];
        matched = new boolean[NUM_SOCKS];
        matchImages = new SpriteEntity[NUM_SOCKS];
        labels = new TextEntity[NUM_SOCKS];
        for (int i = 0; i < socks.length; i++) {
            socks[i] = (SpriteEntity) findEntity("sock", i);
            // Pivot at the bottom-right corner, so the -40 degree tilt turns each sock about that
            // point.
            socks[i].setOrigin(socks[i].getWidth(), 0);
            socks[i].setRotation(-40);
            socks[i].setClickListener(cListener);
            // The touch rectangle starts at the sock's position and spans twice its width,
            // widening the tap area to the right.
            socks[i].setTouchBounds(new Rectangle(socks[i].getX(), socks[i].getY(), socks[i].getWidth() * 2, socks[i].getHeight()));
            socks[i].setZOrder(Z_ORDER_SOCK);
            socks[i].setTag(i);

            // For target x, an item also counts when x appears anywhere in its name, such as box;
            // for any other letter, only the first letter counts.
            if (items.get(i).Name.startsWith(targetPrefix)
                    || (targetPrefix.equals("x") && (containsChar(items.get(i).Name, 'x'))
            )) {
                TextureRegion stalkingtexture = asset.getTextureRegion(asset.getDirectory() + "/" + items.get(i).Name + ".png");

                matchImages[i] = new SpriteEntity(socks[i].getX(), socks[i].getY(), stalkingtexture);
                matchImages[i].setOrigin(socks[i].getOrigin());
                matchImages[i].setRotation(socks[i].getRotation());
                matchImages[i].setVisibility(1);
                matchImages[i].setZOrder(Z_ORDER_SOCK_ITEM);

                addEntity(matchImages[i]);
            }

            String content = new String();
            if(!targetPrefix.equals("x"))
            {
                // The label is the first letter in upper case then lower case, so ball gives Bb;
                // for target x, names containing x are labelled Xx instead.
                content = items.get(i).Name.substring(0, 1).toUpperCase() + items.get(i).Name.substring(0, 1);
            }
            else if (containsChar(items.get(i).Name, 'x')){
                content = "Xx";
            }
            else
            {
                content = items.get(i).Name.substring(0, 1).toUpperCase() + items.get(i).Name.substring(0, 1);
            }
            labels[i] = new TextEntity(content, 42, Color.WHITE, ((LetterFindStockingAsset) asset).centuryFont);
            labels[i].setPosition(socks[i].getX()+80, socks[i].getY()+20);
            labels[i].setZOrder(Z_ORDER_TEXT);
            // Origin is the sock's pivot in stage coordinates minus the label's position, so a
            // rotation on the label turns it about the sock's pivot. For example, a sock at (100,
            // 200) that is 60 wide has its pivot at (160, 200), and its label at (180, 220) gets
            // origin (-20, -20).
            labels[i].setOrigin(socks[i].getOrigin().cpy().add(socks[i].getPosition()).sub(labels[i].getPosition()));
            addEntity(labels[i]);
        }

        cards = new LevelListEntity[NUM_ITEMS];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = (LevelListEntity) findEntity("card", i);
        }

        starAnimation = (SpineAnimationEntity) findEntity("star");
        starAnimation.setSkin("silver_star");
        starAnimation.setScale(0.5f);
        starAnimation.setZOrder(Z_ORDER_STAR);
        starAnimation.setVisibility(1);

        sortByZOrder();
    }

    @Override
    public void onIdle() {
        // Nothing is hinted once every sock that passes this test has been matched.
        for (int i = 0; i < socks.length; i++) {
            // The hint uses startsWith only and points at the centre of the first unmatched
            // matching sock's touch area.
            if (!matched[i] && items.get((Integer) socks[i].getTag()).Name.startsWith(targetPrefix)) {
                Vector2 v = new Vector2();
                socks[i].getBounds().getCenter(v);
                showClickHint(v);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        // English plays the prompt and the letter; other locales add a closing clip.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", targetPrefix});
        } else {
            playSounds(new String[]{"i_a_1", targetPrefix, "i_a_2"});
        }
        startIdleTimer();
    }

    public boolean containsChar(String name, char letter) {

        boolean testValue = false;
        for (int i=0; i< name.length(); i++) {
            if (name.charAt(i) == letter) {
                testValue = true;
                break;
            }
        }

        return testValue;

    }

    @Override
    public void onFinish() {
        disableHint();
        // Progress is reported DURATION_OPEN after the last card lands, with the hint disabled
        // first.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, DURATION_OPEN);
    }
}
