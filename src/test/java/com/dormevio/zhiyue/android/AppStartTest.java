package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherStartsUnderTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZhiyueApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.getWindow().getDecorView());
        assertNotNull(ZhiyueApplication.getInstance().getModel());
    }
}
