/*
 * Opens this channel's login or payment screen on request from callers of the IAPHandler
 * interface. Each method posts its work to the given activity's UI thread, so it can be called
 * from any thread, and then starts the matching activity with an explicit intent. The two methods
 * share no state and need no call order.
 */
package com.obmebex.lib.payment.handler;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.lib.payment.IAPHandler;
import com.obmebex.lib.payment.view.login.MiPaymentLoginActivity;
import com.obmebex.lib.payment.view.pay.MiPaymentPayActivity;

/**
 * 小米IAP处理类
 */
public class MipayIAPHandler implements IAPHandler {


    @Override
    public void showLoginActivity(final Activity activity) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent loginIntent = new Intent(activity, MiPaymentLoginActivity.class);
                activity.startActivity(loginIntent);
            }
        });
    }

    @Override
    public void showPaymentActivity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent paymentIntent = new Intent(activity, MiPaymentPayActivity.class);
                activity.startActivity(paymentIntent);
            }
        });
    }
}
