package com.obmebex.lib.payment.handler;

import com.obmebex.babyutil.app.BaseActivity;

/**
 * The payment through the distribution channel's own billing (Mi pay).
 */
public class PayHandler {

    private final BaseActivity activity;

    private PayHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public static PayHandler create(BaseActivity activity) {
        return new PayHandler(activity);
    }

    /**
     * Pays through the channel's billing. Billing here answers unpaid: the payment screen closes
     * without a paid result (RESULT_CANCELED).
     */
    public void start() {
        activity.finish();
    }
}
