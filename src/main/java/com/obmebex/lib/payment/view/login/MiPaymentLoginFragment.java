/*
 * Adds a channel login button to the base login view and runs a two-stage login. The platform SDK
 * login first yields an account uid and nickname. These are then sent to AccountManager as a
 * channel login. Results of the first stage arrive through a listener registered on
 * MiLoginManager, not through the SDK's own process listener, which is empty. Every callback
 * checks isActive() before it touches the UI.
 */
package com.obmebex.lib.payment.view.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.obmebex.lib.payment.ApiClient;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.handler.MiLoginManager;
import com.obmebex.lib.payment.handler.account.AccountManager;
import com.obmebex.lib.payment.response.ApiResponse;

/**
 * 小米登录 fragment
 */
public class MiPaymentLoginFragment extends BaseLoginFragment {

	static final String TAG = "MiPaymentLoginFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The base class may return no view; in that case no button is wired and null is returned
		// unchanged.
		if (view != null) {
			view.findViewById(R.id.panel_mi_login).setVisibility(View.VISIBLE);
			FrameLayout btnMiLogin = (FrameLayout) view.findViewById(R.id.btn_login_mi);
			btnMiLogin.setVisibility(View.VISIBLE);
			btnMiLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 显示loading框
					showLoading(getString(R.string.login_in_progress));
					startMiLogin();
				}
			});
		}
		return view;
	}

	/**
	 * 开启小米登录，并在获取小米uid和小米username后进行登录
	 */
	private void startMiLogin() {
		// This is registered before the SDK login starts; its callbacks, not the empty one below,
		// carry the flow on or stop the loading dialog.
		MiLoginManager.getInstance().setListener(getActivity(), new MiLoginManager.Listener() {
			@Override
			public void onLoginSuccess(MiAccountInfo miAccountInfo) {
				if (isActive()) {
					// The SDK uid and nickname become the identity sent to the account server.
					loginWithMiAccount(miAccountInfo.getUid(), miAccountInfo.getNickName());
				}
			}

			@Override
			public void onLoginFailure() {
				if (isActive()) {
					hideLoading();
				}
			}
		});
		// The process listener passed here does nothing, so progress depends only on the
		// MiLoginManager listener set above.
		MiCommplatform.getInstance().miLogin(getActivity(), new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, @Nullable MiAccountInfo miAccountInfo) {

			}
		}, 0, "mi_sdk", null);
	}


	/**
	 * 通过小米渠道uid进行login
	 */
	private void loginWithMiAccount(String miUid, String miNickName) {
		// Reads the string through getActivity(), so this must run while the fragment is attached.
		showLoading(getActivity().getResources().getString(R.string.login_in_progress));
		// The "mi" tag names the channel to the account server along with the SDK uid and
		// nickname.
		AccountManager.getInstance().loginWithChannel(miUid, miNickName, "mi", new ApiClient.ResponseCallback() {
			@Override
			public void onSuccess(ApiResponse response) {
				if (isActive()) {
					Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
					hideLoading();
					// After the server accepts the login, the message is shown and control passes
					// to the registered login callback with the current activity.
					AccountManager.getInstance().getLoginCallback().onLoginComplete(getActivity());
				}
			}

			@Override
			public void onFailure(ApiResponse response) {
				if (isActive()) {
					hideLoading();
					Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
