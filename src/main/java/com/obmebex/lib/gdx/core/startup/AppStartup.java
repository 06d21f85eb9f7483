package com.obmebex.lib.gdx.core.startup;

import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.lib.gdx.core.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.lib.gdx.core.ui.splash.LaunchSetting;

/**
 * What runs once the splash has been left.
 */
public class AppStartup {

    /** At the first start (the permissions not yet agreed to, see LaunchSetting) shows the permission dialog. */
    public static void start() {
        PersistentProperty<LaunchSetting> launchSetting = new PersistentProperty<LaunchSetting>(new LaunchSetting(false, false), "persistent_launch_setting", "v2.5.1");
        if (!launchSetting.getData().isPermissionAgreed) {
            UiDialogPermissionGame.getInstance().show();
        }
    }
}
