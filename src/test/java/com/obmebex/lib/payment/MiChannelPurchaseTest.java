package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.payment.view.login.MiPaymentLoginActivity;
import com.obmebex.lib.payment.view.pay.MiPaymentPayActivity;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.App;

/**
 * The payment library as the app calls it: on a Xiaomi channel, buying a lesson in the payment dialog opens Mi's
 * payment screen with Mi's login screen above it (nobody signed in yet).
 */
@RunWith(RobolectricTestRunner.class)
public class MiChannelPurchaseTest {

    @After
    public void restoreChannel() {
        GdxConfig.channel = "yingyongbao";
    }

    @Test
    public void buyingOnTheMiChannelOpensMiLoginAboveMiPay() throws Exception {
        CourseStart.start();
        GdxConfig.channel = "XIK";
        for (Entity entity : UiLessonGame.getInstance().getWorld().getEntityLayer().sorted()) {
            if (entity instanceof UiLessonEntity && ((UiLessonEntity) entity).getLessonId().equals("a2")) {
                CourseStart.tap(entity);
            }
        }
        for (int i = 0; i < 50 && !App.screen().equals("UiLessonGame + UiDialogPaymentGame"); i++) {
            CourseStart.run(0.1f);
        }
        CourseStart.run(2);
        CourseStart.tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("buy_left"));
        CourseStart.run(0.5f);
        Activity app = (Activity) Gdx.app;
        // the latest started first: the login screen, started after the payment screen, lies above it
        assertEquals(MiPaymentLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MiPaymentPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
