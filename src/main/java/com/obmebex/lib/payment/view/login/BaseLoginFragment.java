package com.obmebex.lib.payment.view.login;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmebex.lib.payment.R;

/**
 * The common login page; a channel's fragment shows its own login panel on it.
 */
public class BaseLoginFragment extends Fragment {

    private ProgressDialog loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_login, container, false);
    }

    /**
     * Shows the loading dialog with the given text (one dialog, shown again with the new text).
     */
    protected void showLoading(String message) {
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
        }
        loading.setMessage(message);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Whether the fragment is still on a live activity.
     */
    protected boolean isActive() {
        return isAdded() && !getActivity().isFinishing();
    }
}
