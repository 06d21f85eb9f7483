/*
 * Shows the payment screen: the base pay activity sets itself up first, and then the payment
 * layout becomes its content.
 */
package com.obmebex.lib.payment.view.pay;

import android.os.Bundle;

import com.obmebex.lib.payment.R;

public class MiPaymentPayActivity extends BasePayActivity {

    public static final String TAG = "MiPaymentPayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_pay);
    }
}
