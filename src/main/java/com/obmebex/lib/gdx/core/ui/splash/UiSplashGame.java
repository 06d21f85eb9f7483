/*
 * Runs the splash screen as a game kept in a weakly referenced singleton, and uses it to move on
 * to another game. transition either launches this splash game with a listener, or skips the
 * splash. With the listener, the caller's callback runs when the splash starts and the next game
 * launches when it finishes. Without it, both happen at once. UiSplashWorld reaches onStart and
 * onFinish through getListener.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import core.base.app.service.Services;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import java.lang.ref.WeakReference;

/**
 * Ui开屏游戏
 */
public class UiSplashGame extends JadeGame<UiSplashWorld, UiSplashAsset> {

    /**
     * 单例
     */
    private static WeakReference<UiSplashGame> instanceRef;

    /**
     * 获得单例
     */
    public static UiSplashGame getInstance() {
        // The reference is weak, so once no other code holds the splash game it may be collected,
        // and a fresh instance with no listener set is built here.
        UiSplashGame instance = instanceRef == null ? null : instanceRef.get();

        if (instance == null) {
            instance = new UiSplashGame();
            instanceRef = new WeakReference<UiSplashGame>(instance);
        }

        return instance;
    }

    private SplashListener listener;

    public UiSplashGame() {
        setMode(1);
    }

    public SplashListener getListener() {
        return listener;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    /**
     * @param nextGame 调起显示的游戏
     * @param onDone 开屏开始时执行的回调
     * @param animate 动画开关
     */
    public void transition(final JadeGame nextGame, final Runnable onDone, boolean animate) {
        // Each animated call replaces the listener; the non-animated path leaves in place whatever
        // listener an earlier call set.
        if (animate) {
            setListener(new SplashListener() {

                @Override
                public void onStart() {
                    Services.scheduler.post(onDone);
                }

                @Override
                public void onFinish() {
                    GameManager.getInstance().launch(nextGame);
                }
            });
            GameManager.getInstance().launch(this);
        } else {
            // Here onDone runs synchronously before the next game launches, whereas the animated
            // path posts it to the scheduler when the splash starts.
            onDone.run();
            GameManager.getInstance().launch(nextGame);
        }
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    @Override
    public UiSplashAsset createAsset() {
        return new UiSplashAsset(this);
    }

    @Override
    public UiSplashWorld createWorld() {
        return new UiSplashWorld(gameAsset);
    }

    public static interface SplashListener {

        void onStart();

        void onFinish();
    }


}
