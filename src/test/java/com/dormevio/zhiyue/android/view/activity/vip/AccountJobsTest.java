package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, tried as a person would, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View withText(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Forgets the screens started so far (the record is the app's, not one screen's). */
    private static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The next screen started after forgetStarted, once the background work has started it. */
    private static Intent started(final Activity activity) throws Exception {
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void typeCode(Activity login, String code) {
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) login.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    private VipLoginActivity sendCode(Intent intent, String phone) throws Exception {
        final VipLoginActivity login = Screens.open(VipLoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.ev_lpil_phone)).setText(phone);
        login.findViewById(R.id.btn_lpil_login_in).performClick();
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        return login;
    }

    @Test
    public void aGuestSignsUpWithThePrintedCodeFromTheSplashAndLandsOnTheMainScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(() -> withText(splash.getWindow().getDecorView(), "登录") != null);
        withText(splash.getWindow().getDecorView(), "登录").performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(splash).getNextStartedActivityForResult();

        VipLoginActivity login = sendCode(toLogin.intent, "13900002222");
        forgetStarted(login);
        typeCode(login, StandIn.code(server, "13900002222"));
        Intent toInfo = started(login);
        final VipCodeLoginRegestUserInfoActivity info =
                Robolectric.buildActivity(VipCodeLoginRegestUserInfoActivity.class, toInfo).setup().get();
        ((EditText) info.findViewById(R.id.et_veui_nickname)).setText("小王");
        ((RadioButton) info.findViewById(R.id.rb_veui_gender_boy)).setChecked(true);
        info.findViewById(R.id.btn_aclru_commit).performClick();
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return info.isFinishing();
        });
        shadowOf(login).receiveResult(toInfo, Activity.RESULT_OK, null);
        forgetStarted(splash);
        shadowOf(splash).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);

        Intent main = started(splash);
        assertNotNull(main.getComponent());
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        assertEquals("小王", user.getName());
        assertEquals("13900002222", user.getPhone());
        assertFalse(user.isAnonymous());
        System.out.println("main: " + main.getComponent().getClassName());
    }
}

