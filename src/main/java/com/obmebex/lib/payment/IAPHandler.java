package com.obmebex.lib.payment;

import android.app.Activity;

/**
 * A channel's Android login and payment screens.
 */
public interface IAPHandler {

    void showLoginActivity(Activity activity);

    void showPaymentActivity(Activity activity);
}
