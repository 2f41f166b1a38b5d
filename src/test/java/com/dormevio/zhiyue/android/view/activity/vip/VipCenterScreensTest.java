/*
 * Opens VipCenterActivity for users set by SignedIn.user, with answers canned on ApiServer, and
 * checks what the center shows and which screen each button starts. Intents started for a result
 * are read with getNextStartedActivityForResult and plain ones with getNextStartedActivity. A test
 * that goes on into the next screen opens the captured intent with Screens.open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipCenterScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Every test opens the center this way: started from a plain host with request code 1, then
     * the intent that start produced is opened.
     */
    private VipCenterActivity openCenter(VipCenterActivity.IntentParams params) {
        Activity host = Screens.host();
        VipCenterActivity.start(host, params, 1);
        return Screens.open(VipCenterActivity.class, Screens.started(host));
    }

    @Test
    public void theCenterShowsTheSignedInUserAndOpensTheirScreens() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1,"
                + "\"score\":{\"score\":1200}}");
        VipCenterActivity center = openCenter(new VipCenterActivity.IntentParams());

        assertEquals("张三", ((TextView) center.findViewById(R.id.tv_vpc_name)).getText().toString());
        // A score of 1200 is shown with the 分 suffix, as "1200分".
        assertEquals("1200分", ((TextView) center.findViewById(R.id.btn_user_score)).getText().toString());

        center.findViewById(R.id.tv_vpc_edit).performClick();
        // Clicking an entry only records the intent, so the test checks the target class without
        // opening the screen.
        assertEquals(VipInfoActivityV2.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.tv_vip_mycomments).performClick();
        Intent comments = shadowOf(center).getNextStartedActivity();
        assertEquals(OtherProfileCommentsActivity.class.getName(), comments.getComponent().getClassName());
    }

    @Test
    public void signingInFromTheCenterAddsTheScoreAndOpensTheSignInScreen() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1,"
                + "\"score\":{\"score\":100}}");
        // The sign-in answer carries a new total of 105, which the center must show in place of
        // the 100 it started with.
        server.answer("userSign", "{\"code\":0,\"signScore\":5,\"userScore\":{\"score\":105}}");
        VipCenterActivity center = openCenter(new VipCenterActivity.IntentParams());

        center.findViewById(R.id.tv_vip_sign).performClick();
        // Each poll advances the main looper by 3 seconds of fake time so anything posted on it
        // with a delay gets to run before the score is read.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return "105分".equals(((TextView) center.findViewById(R.id.btn_user_score)).getText().toString());
        });
        assertEquals(center.getString(R.string.profile_signed),
                ((TextView) center.findViewById(R.id.tv_vip_sign)).getText().toString());
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(VipSignInActivity.class.getName(), next.getComponent().getClassName());

        // Set before the screen opens so its first userSignInfo request gets this answer; missDays
        // of 2 must make remedyButton visible.
        server.answer("userSignInfo", "{\"code\":0,\"missDays\":2,\"remedyScore\":10,\"userScore\":{\"score\":105}}");
        VipSignInActivity signIn = Screens.open(VipSignInActivity.class, next);
        Screens.waitFor(() -> "105".equals(signIn.scoreText.getText().toString()));
        assertEquals(View.VISIBLE, signIn.remedyButton.getVisibility());
    }

    @Test
    public void aGuestOpeningTheCenterIsSentToTheLogin() throws Exception {
        // An anonymous account with userId 0, which the center must not show.
        SignedIn.user("{\"userId\":\"0\",\"anonymous\":1,\"expireSeconds\":-1}");
        VipCenterActivity center = openCenter(new VipCenterActivity.IntentParams());

        // The center must start the login for a result and finish itself right away.
        ShadowActivity.IntentForResult login = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(center.isFinishing());
    }

    @Test
    public void theScoreOpensTheMallWhichAsksAPhonelessUserToBindAPhone() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
        // The signed-in user here has no phone field, which decides where the mall click goes
        // below.
        server.answer("getUserSorce", "{\"score\":300,\"mallUrl\":\"http://mall.example/\"}");
        // Three recommended gifts, which must become exactly three child views of
        // ll_recommend_gift.
        server.answer("getScoreMallRecommend", "{\"success\":true,\"data\":[{\"name\":\"雨伞\",\"jifen_price\":\"100\"},"
                + "{\"name\":\"水杯\",\"jifen_price\":\"80\"},{\"name\":\"毛巾\",\"jifen_price\":\"50\"}]}");
        VipCenterActivity center = openCenter(new VipCenterActivity.IntentParams());
        center.findViewById(R.id.btn_user_score).performClick();
        VipScoreMallActivity mall = Screens.open(VipScoreMallActivity.class, shadowOf(center).getNextStartedActivity());

        // The mall body becomes visible only once its data has loaded, so the score and gifts are
        // read after that.
        Screens.waitFor(() -> mall.findViewById(R.id.lay_body).getVisibility() == View.VISIBLE);
        assertEquals("300", ((TextView) mall.findViewById(R.id.text_score_current)).getText().toString());
        assertEquals(3, ((ViewGroup) mall.findViewById(R.id.ll_recommend_gift)).getChildCount());

        mall.findViewById(R.id.ll_mall).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(VipBindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        // With no phone, the mall click starts the bind-phone screen for a result and keeps the
        // mall address in targetUrl rather than opening it.
        assertEquals("http://mall.example/", mall.targetUrl);
    }
}
