package com.obmebex.lib.gdx.core.ui.splash;

/**
 * What the user has agreed to at the first start; stored as json.
 */
public class LaunchSetting {

    /** The permissions dialog has been agreed to. */
    public boolean isPermissionAgreed;
    /** The privacy agreement shown at the splash has been accepted. */
    public boolean isAgreementAccepted;

    public LaunchSetting() {
    }

    public LaunchSetting(boolean isPermissionAgreed, boolean isAgreementAccepted) {
        this.isPermissionAgreed = isPermissionAgreed;
        this.isAgreementAccepted = isAgreementAccepted;
    }
}
