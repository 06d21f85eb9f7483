package com.obmebex.lib.gdx.android;

import android.app.Activity;

import core.base.app.service.ServiceLocator;
import core.base.app.service.Services;
import core.base.app.service.StageManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tween.TweenAccessors;

import core.base.common.resource.ResourceConfig;

import java.util.Map;

/**
 * The libGDX application of the app: at start it sets up the resources, the config and the
 * payment, then launches the splash; then it drives the {@link GameManager} each frame.
 */
public abstract class GdxAndroidLauncher extends ApplicationAdapter {

    protected final Activity activity;

    /**
     * @param activity the app's activity
     * @param requestCodeRequestBluetoothConnection request code of a bluetooth connection (unused)
     * @param nhSeekerParams parameters of a connected device (unused)
     */
    public GdxAndroidLauncher(Activity activity, int requestCodeRequestBluetoothConnection, Map<String, String> nhSeekerParams) {
        this.activity = activity;
    }

    @Override
    public void create() {
        TweenAccessors.register();
        // an activity of an earlier start in this process may have left games on the stage
        GameManager.getInstance().clear();
        ServiceLocator.register(StageManager.class, GameManager.getInstance());
        Gdx.input.setInputProcessor(GameManager.getInstance());
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        initResourceConfig();
        setupConfig();
        initPayment();
        launchSplash();
    }

    /** Registers the resource configs (ResourceRegistry). */
    protected abstract void initResourceConfig();

    /** Sets up the app's config and games. */
    protected abstract void setupConfig();

    /** Shows the splash, which then moves to the home game. */
    public abstract void launchSplash();

    public abstract JadeGame getHomeGame();

    /** Sets up the payment; subclasses add their providers. */
    protected void initPayment() {
    }

    /**
     * Adds a billing provider (alipay ...) with the server that verifies its payments.
     */
    protected void addPaymentProvider(String provider, String productName, String appName, String subject, String androidPackage,
                                      String wechatAppId, String publicKey, String verifyUrl, ResourceConfig resources) {
        Services.paymentService.addProvider(provider, verifyUrl);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        GameManager.getInstance().render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        GameManager.getInstance().resize(width, height);
    }

    /** The activity is gone: its games and dialogs are left and disposed with its GL context. */
    @Override
    public void dispose() {
        GameManager.getInstance().clear();
    }

    @Override
    public void pause() {
        GameManager.getInstance().pause();
    }

    @Override
    public void resume() {
        GameManager.getInstance().resume();
    }
}
