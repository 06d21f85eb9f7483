package com.obmebex.babyutil.app;

import android.app.Activity;

/**
 * The common base of the company's Android activities.
 */
public class BaseActivity extends Activity {
}
