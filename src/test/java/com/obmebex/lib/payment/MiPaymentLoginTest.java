/*
 * Runs the Xiaomi login activity against a local server, which is started with its URL put into
 * CoreConfig before each test and stopped after. The shared helper opens the activity from the
 * intent that MipayIAPHandler starts, clicks the Mi button and waits for a toast. The tests then
 * check the toast text, that the progress dialog is closed, and whether the activity finishes.
 * They do this once with the server's accounts present and once with them cleared.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.view.View;

import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.payment.handler.MipayIAPHandler;
import com.obmebex.lib.payment.view.login.MiPaymentLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * The Xiaomi login screen: SDK sign-in, then the account server's login.
 * The payment library stands apart from the app's Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiPaymentLoginTest {

    private StandInServer server;
    /**
     * login and loading are set by loginWithMi, so the tests can check them after it returns.
     */
    private Activity login;
    private ProgressDialog loading;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // Set before any activity starts, so the login request goes to this server.
        CoreConfig.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the login screen as the app does, taps the Mi button and waits for the server's answer. */
    private void loginWithMi() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MipayIAPHandler().showLoginActivity(host);
        // The intent that showLoginActivity started on the host is used to build the login
        // activity.
        login = Robolectric.buildActivity(MiPaymentLoginActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        View button = login.findViewById(R.id.btn_login_mi);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        // The click shows a progress dialog with the in-progress message. The loop below sleeps
        // and idles the main looper, up to 1000 times 10 ms (about 10 seconds), until a toast
        // appears. Idling runs the tasks posted to the main thread, so the server's answer gets
        // handled there.
        loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(login.getString(R.string.login_in_progress), shadowOf(loading).getMessage());
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void miLoginLogsInOnTheServerAndCloses() throws Exception {
        loginWithMi();

        assertEquals("Logged in as Mi Player", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedLoginHidesLoadingAndStays() throws Exception {
        // With no accounts, the server refuses the login: the error toast shows, loading hides and
        // the activity stays open.
        server.accounts.clear();

        loginWithMi();

        assertEquals("Unknown account", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(login.isFinishing());
    }
}
