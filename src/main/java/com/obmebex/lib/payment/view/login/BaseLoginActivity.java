package com.obmebex.lib.payment.view.login;

import com.obmebex.babyutil.app.BaseActivity;

/**
 * The host of a login fragment; a channel's login screen sets its layout, which holds the fragment.
 */
public class BaseLoginActivity extends BaseActivity {
}
