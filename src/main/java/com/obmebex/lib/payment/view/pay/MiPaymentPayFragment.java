/*
 * Wires this channel's button in the base pay view. A click takes one of two payment paths, chosen
 * by the app's channel configuration.
 */
package com.obmebex.lib.payment.view.pay;

import android.view.View;
import android.widget.LinearLayout;

import com.obmebex.babyutil.app.BaseActivity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.handler.PayHandler;

public class MiPaymentPayFragment extends BasePayFragment {

    @Override
    protected void setupView() {

        channelButton = (LinearLayout) rootView.findViewById(R.id.mi);
        channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the channel is enabled, PayHandler runs the payment; the cast needs the
                // host to be a BaseActivity or it throws ClassCastException. Otherwise the base
                // class's startPayment is used.
                if (AppConfig.channel.isEnabled()) {
                    PayHandler.create((BaseActivity) getActivity()).start();
                } else {
                    startPayment();
                }
            }
        });

        // The button becomes visible only after its click listener is set.
        channelButton.setVisibility(View.VISIBLE);

    }
}
