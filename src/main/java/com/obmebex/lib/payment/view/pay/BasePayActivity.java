package com.obmebex.lib.payment.view.pay;

import com.obmebex.babyutil.app.BaseActivity;

/**
 * The host of a pay fragment; a channel's payment screen sets its layout, which holds the fragment.
 */
public class BasePayActivity extends BaseActivity {
}
