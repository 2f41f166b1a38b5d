/*
 * Drives the member login screens in Robolectric against a local ApiServer that answers each API
 * method with canned JSON and records every request. Each test opens a screen from the intent a
 * host or an earlier screen started, types into its fields, clicks, then waits until the expected
 * request, view state or finish shows. Results are handed back between screens with receiveResult,
 * since Robolectric does not return them by itself. The checks cover the request parameters, the
 * user stored in the application model, and each screen's result code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipLoginScreensTest {

    /**
     * Started anew before each test and stopped after it; lastCall returns null for a method never
     * called, which the gender test relies on.
     */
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
     * The login is built from the very intent that VipLoginActivity.start issued on a host, so the
     * extras it reads are the ones start puts in.
     */
    private VipLoginActivity openLogin() {
        Activity host = Screens.host();
        VipLoginActivity.start(host);
        return Screens.open(VipLoginActivity.class, Screens.started(host));
    }

    /**
     * Fills the four one-digit boxes in order, so "1234" puts "1", "2", "3" and "4" into boxes one
     * to four; a code shorter than four characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private void typeCode(Activity activity, String code) {
        int[] ids = {R.id.et_lvcl_verify_code_1, R.id.et_lvcl_verify_code_2,
                R.id.et_lvcl_verify_code_3, R.id.et_lvcl_verify_code_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Runs the code login up to the server's startup answer and returns the still-open login, so
     * each caller only varies that answer and checks what follows.
     */
    private VipLoginActivity loginWithCode(String startupJson) throws Exception {
        // All three answers are registered before the screen opens, because the requests go out as
        // the flow runs and must find their answer already set.
        server.answer("memberSendSms", "{\"result\":0}");
        server.answer("getTokenInShop", "{\"code\":0}");
        server.answer("resetPasswordStartup", startupJson);
        VipLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.ev_lpil_phone)).setText("13912345678");
        login.findViewById(R.id.btn_lpil_login_in).performClick();
        // The code panel appears only once the send-SMS request has been answered, so typing
        // earlier would miss the boxes' handling.
        Screens.waitFor(() -> login.findViewById(R.id.ll_avcl_verify_code_login).getVisibility() == View.VISIBLE);
        // No submit click follows; the test expects the filled boxes alone to send
        // resetPasswordStartup.
        typeCode(login, "1234");
        // Waiting for the call alone would be too early, so this also waits for the header
        // progress bar to be gone, which marks the answer as handled.
        Screens.waitFor(() -> server.lastCall("resetPasswordStartup") != null
                && login.findViewById(R.id.pb_lvcl_header_progress).getVisibility() == View.GONE);
        return login;
    }

    @Test
    public void aPhoneAndItsCodeSignTheUserInAndCloseTheLogin() throws Exception {
        VipLoginActivity login = loginWithCode("{\"result\":0,\"auth\":0,\"token\":\"tk\","
                + "\"user\":{\"userId\":\"7\",\"name\":\"李四\",\"phone\":\"13912345678\"}}");
        // The phone goes out as "card" in the SMS request, and as "token" with the code as "appId"
        // in the startup request.
        assertEquals("13912345678", server.lastCall("memberSendSms").params.get("card"));
        assertEquals("13912345678", server.lastCall("resetPasswordStartup").params.get("token"));
        assertEquals("1234", server.lastCall("resetPasswordStartup").params.get("appId"));
        assertEquals("7", ZhiyueApplication.getInstance().getModel().getUser().getUserId());
        assertTrue(login.isFinishing());
        // A completed login ends the screen with result code 1.
        assertEquals(1, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsTheLoginOpen() throws Exception {
        // A result of 1 with a message is a refusal: the message becomes the dialog's title and
        // the login stays open.
        VipLoginActivity login = loginWithCode("{\"result\":1,\"message\":\"验证码错误\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewUserWithoutANameFillsInTheProfileBeforeTheLoginEnds() throws Exception {
        // This user has no name, so instead of finishing, the login starts the profile screen and
        // waits for its result.
        VipLoginActivity login = loginWithCode("{\"result\":0,\"auth\":0,\"token\":\"tk\","
                + "\"user\":{\"userId\":\"8\",\"avatar\":\"a8.png\",\"phone\":\"13912345678\"}}");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VipCodeLoginRegestUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(login.isFinishing());

        // Registered before the profile screen is built, since its commit sends userUpdate.
        server.answer("userUpdate", "{\"result\":0,\"score\":5}");
        final VipCodeLoginRegestUserInfoActivity info =
                Robolectric.buildActivity(VipCodeLoginRegestUserInfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.et_veui_nickname)).setText("小王");
        ((RadioButton) info.findViewById(R.id.rb_veui_gender_boy)).setChecked(true);
        info.findViewById(R.id.btn_aclru_commit).performClick();
        // Each poll advances the main looper's clock by three seconds so that anything the screen
        // posts with a delay before finishing gets to run.
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return info.isFinishing();
        });
        assertEquals("小王", server.lastCall("userUpdate").params.get("name"));
        // The boy button is sent as gender "1"; the profile test below expects the girl button as
        // "2".
        assertEquals("1", server.lastCall("userUpdate").params.get("gender"));
        assertEquals("小王", ZhiyueApplication.getInstance().getModel().getUser().getName());

        // Feeding RESULT_OK back is what lets the waiting login finish with code 1.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
    }

    @Test
    public void thePasswordLoginSignsInAndClosesTheLoginBehindIt() throws Exception {
        server.answer("getTokenInShop", "{\"code\":0}");
        server.answer("getStartup", "{\"result\":0,\"auth\":0,\"token\":\"tk\","
                + "\"user\":{\"userId\":\"9\",\"name\":\"王五\",\"avatar\":\"a9.png\",\"phone\":\"13700000000\"}}");
        VipLoginActivity login = openLogin();
        login.findViewById(R.id.ll_lpil_password_login).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(login).getNextStartedActivityForResult();
        // The login opens the password screen for a result and tells it, through HAS_SNS, that the
        // code login is available.
        assertTrue(sent.intent.getBooleanExtra("HAS_SNS", false));
        VipPassWordLoginActivity password = Screens.open(VipPassWordLoginActivity.class, sent.intent);

        ((EditText) password.findViewById(R.id.ev_apl_phone)).setText("137 0000 0000");
        ((EditText) password.findViewById(R.id.ev_apl_password)).setText("secret1");
        password.findViewById(R.id.btn_apl_login_in).performClick();
        Screens.waitFor(() -> password.isFinishing());
        // The phone was typed as "137 0000 0000" and is sent as "13700000000", so the spaces are
        // stripped, and it goes out as "userId".
        assertEquals("13700000000", server.lastCall("getStartup").params.get("userId"));
        assertEquals("secret1", server.lastCall("getStartup").params.get("password"));
        assertEquals("9", ZhiyueApplication.getInstance().getModel().getUser().getUserId());

        // The password screen's own result code is passed on, so the login's code 1 depends on
        // what that screen set.
        shadowOf(login).receiveResult(sent.intent, shadowOf(password).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndHandedToTheLogin() throws Exception {
        server.answer("memberVerify", "{\"code\":0}");
        server.answer("memberSetPwd", "{\"code\":0}");
        Activity host = Screens.host();
        // Request code 104 and true are what a real caller passes; the chain then runs password
        // screen, help screen, reset screen.
        VipPassWordLoginActivity.startForResult(host, true, 104);
        VipPassWordLoginActivity password = Screens.open(VipPassWordLoginActivity.class, Screens.started(host));
        password.findViewById(R.id.tv_apl_help).performClick();
        ShadowActivity.IntentForResult toHelp = shadowOf(password).getNextStartedActivityForResult();
        LoginHelpActivity help = Screens.open(LoginHelpActivity.class, toHelp.intent);
        help.findViewById(R.id.tv_vlh_forget_password).performClick();
        ShadowActivity.IntentForResult toReset = shadowOf(help).getNextStartedActivityForResult();
        VipForgetPasswordActivity reset = Screens.open(VipForgetPasswordActivity.class, toReset.intent);

        ((EditText) reset.findViewById(R.id.phone_num_new)).setText("13611112222");
        ((EditText) reset.findViewById(R.id.input_verify_code)).setText("5678");
        reset.findViewById(R.id.btn_phone_verify).performClick();
        // The new-password panel shows only after memberVerify has accepted the phone and code.
        Screens.waitFor(() -> reset.findViewById(R.id.vip_reset_password_manager).getVisibility() == View.VISIBLE);
        ((EditText) reset.findViewById(R.id.input_reset_password)).setText("newpass1");
        reset.findViewById(R.id.btn_finish).performClick();
        Screens.waitFor(() -> reset.isFinishing());
        assertEquals("newpass1", server.lastCall("memberSetPwd").params.get("pwd2"));

        // The reset screen's result intent goes to help as RESULT_OK; help then ends with code 10
        // and passes the phone on as PHONE_NUM.
        shadowOf(help).receiveResult(toReset.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals(10, shadowOf(help).getResultCode());
        assertEquals("13611112222", shadowOf(help).getResultIntent().getStringExtra("PHONE_NUM"));
    }

    @Test
    public void theProfileAfterRegisteringWantsAGenderAndShowsTheServersRefusal() throws Exception {
        SignedIn.user();
        server.answer("userUpdate", "{\"result\":1,\"message\":\"昵称已被使用\"}");
        Activity host = Screens.host();
        VipEditUserInfoActivity.startForResult(host, 1);
        VipEditUserInfoActivity info = Screens.open(VipEditUserInfoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        ((EditText) info.findViewById(R.id.et_veui_nickname)).setText("小王");
        // Without a gender the header button only shows a toast and sends nothing.
        info.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("还没有选性别", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("userUpdate"));

        ((RadioButton) info.findViewById(R.id.rb_veui_gender_girl)).setChecked(true);
        info.findViewById(R.id.btn_header_right_0).performClick();
        // A refused update shows the server's message as a toast and the screen stays open.
        Screens.waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.lastCall("userUpdate").params.get("gender"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void theProfileTurnedWhileTheCameraIsOpenStaysWhenThePhotoIsCancelled() throws Exception {
        SignedIn.user();
        // With the camera permission granted, choosing the camera item starts the camera right
        // away instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Screens.host();
        VipEditUserInfoActivity.startForResult(host, 1);
        ActivityController<VipEditUserInfoActivity> info = Robolectric.buildActivity(VipEditUserInfoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        info.get().findViewById(R.id.iv_veui_avatar).performClick();
        FromStart.click(info.get(), ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(info.get()).getNextStartedActivityForResult();
        // recreate stands in for a rotation while the camera is open, so the cancelled result goes
        // to a new instance, which must stay open.
        info.recreate();
        shadowOf(info.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(info.get().isFinishing());
    }

    @Test
    public void theHelpsCodeLoginSignsInThenOffersToSetAPassword() throws Exception {
        server.answer("getTokenInShop", "{\"code\":0}");
        server.answer("resetPasswordStartup", "{\"result\":0,\"auth\":0,\"token\":\"tk\","
                + "\"user\":{\"userId\":\"12\",\"name\":\"钱七\",\"phone\":\"13511112222\"}}");
        Activity host = Screens.host();
        LoginHelpActivity.start(host, 5);
        LoginHelpActivity help = Screens.open(LoginHelpActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        help.findViewById(R.id.tv_vlh_msg_code_login).performClick();
        VerifyCodeLoginActivity code = Screens.open(VerifyCodeLoginActivity.class,
                shadowOf(help).getNextStartedActivityForResult().intent);
        ((EditText) code.findViewById(R.id.phone_num_new)).setText("13511112222");
        ((EditText) code.findViewById(R.id.input_verify_code)).setText("1357");
        code.findViewById(R.id.btn_phone_verify).performClick();
        // A successful code login hides the phone panel and shows the set-password panel on the
        // same screen.
        Screens.waitFor(() -> code.findViewById(R.id.vip_register_manager_phone_verify).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, code.findViewById(R.id.vip_reset_password_manager).getVisibility());
        assertEquals("1357", server.lastCall("resetPasswordStartup").params.get("appId"));
        assertEquals("12", ZhiyueApplication.getInstance().getModel().getUser().getUserId());
    }

    /** Starts the app whose settings name the service phone, and goes from the splash to the login's help. */
    private Activity helpFromTheSplash() throws Exception {
        // One startup body is used for all three startup methods, so whichever one the splash
        // calls returns the runtime's service phone and voice notice.
        String startup = "{\"auth\":0,\"buildParam\":{\"umengAndroid\":\"umeng-key\",\"runtime\":{\"codePhone\":\"4001234567\",\"voiceMsg\":\"请留意来电\"}}}";
        server.answer("getStartupByToken", startup).answer("getStartup", startup).answer("getStartupAnonymous", startup);
        Activity splash = FromStart.splash();
        // Each step clicks a view by text or id, and follow opens the screen that click started,
        // going splash, login, password screen, help.
        FromStart.click(splash, "登录");
        Activity login = FromStart.follow(splash);
        FromStart.click(login, R.id.ll_lpil_password_login);
        Activity password = FromStart.follow(login);
        FromStart.click(password, R.id.tv_apl_help);
        return FromStart.follow(password);
    }

    @Test
    public void theForgottenPasswordsVoiceCodeLinkOffersTheAppsServicePhone() throws Exception {
        Activity help = helpFromTheSplash();
        FromStart.click(help, R.id.tv_vlh_forget_password);
        Activity reset = FromStart.follow(help);
        // The voice-code link on the reset screen opens a dialog that shows the service phone from
        // the startup settings.
        FromStart.click(reset, "没收到短信验证码？语音验证码");
        assertTrue(FromStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4001234567") != null);
    }

    @Test
    public void confirmingTheCodeLoginsCallDialsTheServicePhone() throws Exception {
        Activity help = helpFromTheSplash();
        FromStart.click(help, R.id.tv_vlh_msg_code_login);
        Activity code = FromStart.follow(help);
        FromStart.click(code, "没收到短信验证码？语音验证码");
        // Confirming the dialog starts a dial intent whose data is "tel:" plus the service phone.
        FromStart.click(code, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("tel:4001234567", shadowOf(code).getNextStartedActivity().getDataString());
    }

    @Test
    public void theVoiceCodeLoginsDialogShowsTheAppsVoiceNotice() throws Exception {
        Activity help = helpFromTheSplash();
        FromStart.click(help, R.id.tv_vlh_voice_code_login);
        Activity voice = FromStart.follow(help);
        // The send button on the voice-code screen shows a dialog with the voice notice from the
        // startup settings.
        FromStart.click(voice, R.id.lay_verify_send);
        assertTrue(FromStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请留意来电") != null);
    }
}
