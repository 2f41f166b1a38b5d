/*
 * Runs without a `@Config` application, so Robolectric uses the app's manifest application. Checks
 * that the splash builds the model. Also checks that with nobody signed in the splash shows
 * `loginView`, whose click starts `VipLoginActivity`.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherStartsUnderTheAppAndLeadsAGuestToTheLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZhiyueApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(ZhiyueApplication.getInstance().getModel());

        // Polls for up to 100 rounds of 50 ms, about 5 s, running queued main-looper work each
        // round until the login view appears.
        for (int i = 0; i < 100 && splash.loginView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, splash.loginView.getVisibility());

        splash.loginView.performClick();
        // `performClick` runs synchronously, so the started intent is already recorded by the
        // shadow.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
