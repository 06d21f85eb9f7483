/*
 * Android launcher that wires up the English course. It installs the course resource config, runs
 * AppSetup, starts from the splash into the lesson game, and adds an "alipay" payment provider.
 * launchSplash hands the session's letter to the lesson game as its argument and creates the
 * CourseManager in the transition callback.
 */
package com.obmebex.lms.english.android;

import android.app.Activity;

import engine.gdx.base.resource.ResourceRegistry;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.course.CourseConfig;
import com.obmebex.lms.course.CourseResourceConfig;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;

import java.util.Map;

public class LmsEnglishAndroidLauncher extends GdxAndroidLauncher {

    public LmsEnglishAndroidLauncher(Activity activity, int requestCodeRequestBluetoothConnection, Map<String, String> nhSeekerParams) {
        super(activity, requestCodeRequestBluetoothConnection, nhSeekerParams);
    }

    @Override
    protected void initResourceConfig() {
        ResourceRegistry.instance.setResourceConfig(new CourseResourceConfig());
    }

    @Override
    protected void setupConfig() {
        AppSetup.initLessonGame();
        AppSetup.configureEnglish();
    }

    @Override
    public void launchSplash() {
        // The arguments are set before the transition starts, so the lesson game already holds the
        // session letter when it is entered.
        UiLessonGame.getInstance().setArguments(new String[]{UserDataManager.getInstance().getSessionData().getLetter()});
        UiSplashGame.getInstance().transition(UiLessonGame.getInstance(), new Runnable() {

            @Override
            public void run() {
                // getInstance is called only to create the course manager, and its result is
                // discarded.
                CourseManager.getInstance();
            }
        }, CoreConfig.splashOption);
    }

    @Override
    public JadeGame getHomeGame() {
        return UiLessonGame.getInstance();
    }

    @Override
    protected void initPayment() {
        // The base payment setup runs before the course's own provider is added.
        super.initPayment();
        // The provider is keyed "alipay". It gets the language from the resource for
        // CourseConfig.language plus app, package and key settings, and a verify URL made by
        // appending "/payment/gdx/v1/verify" to the server URL.
        addPaymentProvider("alipay", ResourceRegistry.instance.get(CourseConfig.language).getLanguage(), GdxConfig.appName, GdxConfig.subject, CourseConfig.androidPackage,
                CourseConfig.wechatAppId, CourseConfig.paymentPublicKey, CoreConfig.serverUrl + "/payment/gdx/v1/verify",
                ResourceRegistry.instance.get(CourseConfig.language));
    }
}
