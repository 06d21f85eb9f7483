/*
 * Shows the login screen: the base login activity sets itself up first, and then the payment login
 * layout becomes its content.
 */
package com.obmebex.lib.payment.view.login;

import android.os.Bundle;

import com.obmebex.lib.payment.R;

public class MiPaymentLoginActivity extends BaseLoginActivity {

    public static final String TAG = "MiPaymentLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_login);
    }
}
