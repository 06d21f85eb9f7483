package com.obmebex.lib.payment.view.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmebex.lib.payment.R;

/**
 * The common payment page with the channel buttons; a channel's fragment sets up its button.
 */
public abstract class BasePayFragment extends Fragment {

    protected View rootView;
    protected LinearLayout channelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_pay, container, false);
        setupView();
        return rootView;
    }

    protected abstract void setupView();

    /**
     * The default payment. Billing here answers unpaid: the payment screen closes without a paid
     * result (RESULT_CANCELED).
     */
    protected void startPayment() {
        getActivity().finish();
    }
}
