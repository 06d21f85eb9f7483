package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.obmebex.gdx.config.AppConfig;
import com.obmebex.lib.payment.handler.MipayIAPHandler;
import com.obmebex.lib.payment.view.pay.MiPaymentPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Xiaomi payment screen: billing answers unpaid, through either flow.
 * The payment library stands apart from the app's Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiPaymentPayTest {

    @After
    public void disableChannel() {
        AppConfig.channel.enabled = false;
    }

    /** Opens the payment screen as the app does, taps the Mi button and checks it closed unpaid. */
    private void payWithMi() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MipayIAPHandler().showPaymentActivity(host);
        Activity pay = Robolectric.buildActivity(MiPaymentPayActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        View button = pay.findViewById(R.id.mi);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void payEndsUnpaid() {
        payWithMi();
    }

    @Test
    public void enabledChannelPaysThroughPayHandlerUnpaid() {
        AppConfig.channel.enabled = true;

        payWithMi();
    }
}
