/*
 * Shows the splash animation with its sound, and on Android tries to log in with an id cached in
 * local or shared storage. onShow prepares the "splash" entity, the background colour and the
 * login. onEnter then calls playSplash, which plays animation and sound together and tells the
 * owning UiSplashGame's listener when they start and once both have completed. If the launch
 * setting records no consent, a listener on the permission dialog saves the consent and navigates
 * onward. onExit hands control back to AppStartup through the scheduler.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import core.base.app.account.Account;
import core.base.app.service.PaymentService;
import core.base.app.service.ServiceLocator;
import core.base.app.service.Services;
import core.base.app.service.StageManager;
import core.base.app.service.TaskScheduler;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.startup.AppStartup;
import com.obmebex.lib.gdx.core.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

public class UiSplashWorld extends JadeWorld {

    private static final String TAG = "UiSplashWorld";

    public UiSplashGame splashGame;
    public SpineAnimationEntity splashAnimation;

    private Color backgroundColor = Color.WHITE;

    /**
     * Set by the animation and sound listeners in playSplash; the finish callback waits until both
     * are true.
     */
    private boolean animationDone;
    private boolean sfxDone;
    private boolean launched; // 是否进行过跳转

    // 开屏协议相关
    private PersistentProperty<LaunchSetting> launchSetting = new PersistentProperty<LaunchSetting>(new LaunchSetting(false, false), "persistent_launch_setting", "v2.5.1");

    public UiSplashWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);

        // ownerGame is cast without a check, so this world must be built for a UiSplashGame, as
        // UiSplashGame.createWorld does.
        splashGame = (UiSplashGame) ownerGame;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Replaces any listener the dialog singleton already holds; consent is stored and saved
        // first, and navigation follows after a 0.5 delay on this world's schedule.
        UiDialogPermissionGame.getInstance().setPermissionListener(new UiDialogPermissionGame.PermissionListener() {
            @Override
            public void onAgreed() {
                launchSetting.getData().isPermissionAgreed = true;
                launchSetting.save();

                // 权限申请完成后跳转下个界面
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        Services.navigator.navigate(1003, 1002);
                        launched = true;
                    }
                }, 0.5f);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

        // Cleared on every show, so each display of the splash starts as not yet navigated; within
        // this class only the consent path sets it.
        launched = false;

        // At the first start the permission dialog (shown by AppStartup) reports to this world.
        if (!launchSetting.getData().isPermissionAgreed) {
            requestPermission();
        }

        // The lock named by TAG is released only when a StageManager is registered, since the
        // lookup may yield null.
        if (ServiceLocator.get(StageManager.class) != null) {
            ServiceLocator.get(StageManager.class).release(TAG);
        }

        // 设置动画
        splashAnimation = (SpineAnimationEntity) findEntity("splash");
        splashAnimation.setCenter(getWidth() / 2, getHeight() / 2);
        splashAnimation.stop();
        splashAnimation.setVisibility(1);

        // 颜色设置
        if (GdxConfig.channel.equals("BBK") && GdxConfig.deviceType.equals("academy")) {
            backgroundColor = new Color(-1728769);
        } else {
            backgroundColor = Color.WHITE;
        }
        // 未登录时用缓存的用户信息登录，成功后清除缓存
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (!Services.paymentService.isLoggedIn()) {
                String mobile = null;
                // Cached ids are looked up in a fixed order, local storage before shared storage
                // and the wrapped property key before the plain string key; the first key present
                // wins even if it yields null.
                if (Services.localStorage.has("persistent_payment_user")) {
                    PersistentProperty<String> property = Services.localStorage.read("persistent_payment_user", PersistentProperty.class);
                    if (property != null)
                        mobile = property.getData();
                }
                else if (Services.localStorage.has("persistent_payment_user_v1.0")) {
                    mobile = Services.localStorage.read("persistent_payment_user_v1.0", String.class);
                }
                else if (Services.sharedStorage.has("persistent_payment_user")) {
                    PersistentProperty<String> property = Services.sharedStorage.read("persistent_payment_user", PersistentProperty.class);
                    if (property != null)
                        mobile = property.getData();
                }
                else if (Services.sharedStorage.has("persistent_payment_user_v1.0")) {
                    mobile = Services.sharedStorage.read("persistent_payment_user_v1.0", String.class);
                }

                if (mobile != null) {
                    // Double quotes are stripped before the length test, so a value saved in
                    // quotes is measured without them; a quoted eleven-digit number counts as 11
                    // characters and gives "tel".
                    mobile = mobile.replace("\"", "");
                    // 根据长度判断用户类型
                    String userType = null;
                    // Ten characters or fewer give the first type, exactly eleven the phone type,
                    // and twelve or more the last type.
                    if (mobile.length() < 11) {
                        userType = "namibox";
                    } else if (mobile.length() == 11) {
                        userType = "tel";
                    } else {
                        userType = "huawei";
                    }
                    // Failure is ignored, so the cached entry stays and the same login is tried
                    // again on the next show.
                    Services.paymentService.login(mobile, userType, "", new PaymentService.LoginCallback() {
                        @Override
                        public void onSuccess(UserInfo user) {
                            // Removal follows the same order as the read, so at most one key is
                            // removed, the first one still present.
                            if (Services.localStorage.has("persistent_payment_user"))
                                Services.localStorage.remove("persistent_payment_user");
                            else if (Services.localStorage.has("persistent_payment_user_v1.0"))
                                Services.localStorage.remove("persistent_payment_user_v1.0");
                            else if (Services.sharedStorage.has("persistent_payment_user"))
                                Services.sharedStorage.remove("persistent_payment_user");
                            else if (Services.sharedStorage.has("persistent_payment_user_v1.0"))
                                Services.sharedStorage.remove("persistent_payment_user_v1.0");
                            Services.accountManager.setAccount((Account) null);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                        }
                    });
                }
            }
        } else {
            Gdx.app.getType();
            Application.ApplicationType iOS = Application.ApplicationType.iOS;
        }
    }

    @Override
    public void onExit() {
        // Posted rather than called, so AppStartup starts after onExit has returned.
        Services.scheduler.post(new Runnable() {
            @Override
            public void run() {
                AppStartup.start();
            }
        });
    }

    /** 播放开屏动画 */
    public void playSplash() {
        // Both flags are reset before anything plays, so a replay waits for the new animation and
        // sound rather than the previous run.
        animationDone = false;
        sfxDone = false;

        // Relies on splashAnimation having been looked up by onShow.
        splashAnimation.setVisibility(0);
        splashAnimation.setAnimation("animation");
        splashAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity reference) {
                animationDone = true;
            }
        });
        splashAnimation.play();

        SoundClip sfx = ownerAsset.getSound("sfx_splash");
        sfx.setListener(new SoundListener() {
            @Override
            public void onComplete(Sound reference) {
                sfxDone = true;
            }
        });
        sfx.play();

        // onStart fires on a later scheduler pass, and only then is the completion condition
        // registered; postWhen runs onFinish once the animation and the sound have both reported
        // completion, with 0.05 as its timing argument.
        Services.scheduler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, so it is whichever one the game holds
                // then; a null listener is skipped.
                if (splashGame.getListener() != null)
                    splashGame.getListener().onStart();

                TaskScheduler.Condition condition = new TaskScheduler.Condition() {
                    @Override
                    public boolean isMet() {
                        return animationDone && sfxDone;
                    }
                };
                Services.scheduler.postWhen(condition, new Runnable() {
                    @Override
                    public void run() {
                        if (splashGame.getListener() != null)
                            splashGame.getListener().onFinish();
                    }
                }, 0.05f);
            }
        });
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The clear with backgroundColor comes before super.render draws the entities.
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(16384);

        super.render(batch);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Playback starts each time the world is entered.
        playSplash();
    }
}
