/*
 * Covers the profile screen VipInfoActivityV2 and its edit screens. Each test signs in a user and
 * registers ApiServer answers, then types into a screen and presses its button. It then checks the
 * parameters sent, the result handed back and the user kept in the app model. Screens opened for a
 * result are followed through getNextStartedActivityForResult, and their result is fed back with
 * receiveResult so the info screen updates as on a real return.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipInfoScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // The default user has a phone and an address; tests that need a user without a phone sign
        // in another one.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"avatar\":\"z.png\",\"phone\":\"13800000000\","
                + "\"addr\":\"老街1号\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private VipInfoActivityV2 openInfo() {
        Activity host = Screens.host();
        VipInfoActivityV2.start(host);
        return Screens.open(VipInfoActivityV2.class, Screens.started(host));
    }

    /** Types into the edit screen's field and presses its save button. */
    private static void typeAndSave(Activity edit, String text) {
        // The content root's first child is the screen's body. Its child 0 must be the EditText
        // and child 1 the save control, so a layout change here breaks the cast or the click.
        ViewGroup body = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) body.getChildAt(0)).setText(text);
        body.getChildAt(1).performClick();
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        // Edit screens finish only after the server answers, so this waits rather than checking
        // once.
        Screens.waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aNewNickNameIsSavedAndShownOnTheInfoScreen() throws Exception {
        // The rename call reports success with "result" 0, unlike the "code" key the other calls
        // use.
        server.answer("userUpdate", "{\"result\":0}");
        VipInfoActivityV2 info = openInfo();
        assertEquals("张三", ((TextView) info.findViewById(R.id.profile_info_username)).getText().toString());

        info.findViewById(R.id.username_edit).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(info).getNextStartedActivityForResult();
        VipInfoRenameActivity rename = Screens.open(VipInfoRenameActivity.class, sent.intent);
        typeAndSave(rename, "张小三");
        waitForFinish(rename);
        assertEquals("张小三", server.lastCall("userUpdate").params.get("name"));

        // Hands the rename's own result code and intent back to the info screen, which updates the
        // name shown and the model's user.
        shadowOf(info).receiveResult(sent.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("张小三", ((TextView) info.findViewById(R.id.profile_info_username)).getText().toString());
        assertEquals("张小三", ZhiyueApplication.getInstance().getModel().getUser().getName());
    }

    @Test
    public void aRefusedNickNameShowsTheServersMessageAndStays() throws Exception {
        // A non-zero result with a message: the screen toasts the server's message and stays open.
        server.answer("userUpdate", "{\"result\":78,\"message\":\"昵称已被使用\"}");
        Activity host = Screens.host();
        // The rename is started straight from a host, with the arguments "张三", 0 and 1 as given.
        VipInfoRenameActivity.startForResult(host, "张三", 0, 1);
        VipInfoRenameActivity rename = Screens.open(VipInfoRenameActivity.class, Screens.started(host));
        typeAndSave(rename, "李四");
        Screens.waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());
    }

    @Test
    public void aNewAddressIsSavedAndHandedBack() throws Exception {
        server.answer("updateUserAddr", "{\"result\":0}");
        Activity host = Screens.host();
        // The address screen is started with 11 and is expected to finish with result code 1, not
        // RESULT_OK.
        VipInfoAddrActivity.start(host, "老街1号", 11);
        VipInfoAddrActivity addr = Screens.open(VipInfoAddrActivity.class, Screens.started(host));
        typeAndSave(addr, "新街2号");
        waitForFinish(addr);
        assertEquals("新街2号", server.lastCall("updateUserAddr").params.get("addr"));
        assertEquals(1, shadowOf(addr).getResultCode());
        assertEquals("新街2号", shadowOf(addr).getResultIntent().getStringExtra("address"));
        assertEquals("新街2号", ZhiyueApplication.getInstance().getModel().getUser().getAddr());
    }

    @Test
    public void aServiceDescriptionIsSentAsTheProvidersPatch() throws Exception {
        server.answer("modifyProvider", "{\"code\":0}");
        Activity host = Screens.host();
        VipServiceDescEditActivity.start(host, "修电脑", 302);
        VipServiceDescEditActivity desc = Screens.open(VipServiceDescEditActivity.class, Screens.started(host));
        typeAndSave(desc, "修电脑和手机");
        waitForFinish(desc);
        assertEquals(Activity.RESULT_OK, shadowOf(desc).getResultCode());
        assertEquals("修电脑和手机", shadowOf(desc).getResultIntent().getStringExtra("service_desc"));
        // providerMetaJson is only checked for containing the new text.
        String json = server.lastCall("modifyProvider").params.get("providerMetaJson");
        assertTrue(json.contains("修电脑和手机"));
    }

    @Test
    public void aUserWithoutAPhoneBindsOneWithItsCode() throws Exception {
        // This user has no phone field, so tapping the phone row opens the bind screen.
        SignedIn.user("{\"userId\":\"101\",\"name\":\"赵六\",\"avatar\":\"z.png\",\"anonymous\":0,\"expireSeconds\":-1}");
        server.answer("memberVerify", "{\"code\":0}");
        server.answer("bindPhone", "{\"code\":0}");
        VipInfoActivityV2 info = openInfo();
        info.findViewById(R.id.phone_root).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(info).getNextStartedActivityForResult();
        VipBindPhoneActivity bind = Screens.open(VipBindPhoneActivity.class, sent.intent);

        ((EditText) bind.findViewById(R.id.phone_num_new)).setText("13611112222");
        ((EditText) bind.findViewById(R.id.input_verify_code)).setText("4321");
        bind.findViewById(R.id.btn_phone_verify).performClick();
        waitForFinish(bind);
        // memberVerify is sent the new phone as card, then bindPhone sends the phone with the
        // typed code.
        assertEquals("13611112222", server.lastCall("memberVerify").params.get("card"));
        assertEquals("13611112222", server.lastCall("bindPhone").params.get("phone"));
        assertEquals("4321", server.lastCall("bindPhone").params.get("verifyCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        shadowOf(info).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("13611112222", ZhiyueApplication.getInstance().getModel().getUser().getPhone());
    }

    @Test
    public void aPasswordLinkOpensThePasswordChangeWhichSendsTheNewPasswordOnceRepeated() throws Exception {
        server.answer("memberChgPwd", "{\"code\":0}");
        Activity host = Screens.host();
        // A passwd link opens the password change screen on the host.
        LinkActionHandler.handleLink(host, new LinkBvo("passwd", "1"));
        VipChangePasswordActivity change = Screens.open(VipChangePasswordActivity.class, Screens.started(host));
        ((EditText) change.findViewById(R.id.input_old_password)).setText("old123");
        ((EditText) change.findViewById(R.id.input_new_password)).setText("new456");
        ((EditText) change.findViewById(R.id.input_new_password_confirm)).setText("new457");
        // New and confirm differ by one character, so the hint shows error_password_not_same.
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals(change.getString(R.string.error_password_not_same),
                ((TextView) change.findViewById(R.id.text_change_password_hint)).getText().toString());

        ((EditText) change.findViewById(R.id.input_new_password_confirm)).setText("new456");
        change.findViewById(R.id.btn_change_password).performClick();
        waitForFinish(change);
        // password carries the old password and newPassword the new one.
        assertEquals("old123", server.lastCall("memberChgPwd").params.get("password"));
        assertEquals("new456", server.lastCall("memberChgPwd").params.get("newPassword"));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    }

    @Test
    public void anAppThatSendsVoiceCodesOffersAVoiceCodeOnTheBindScreen() throws Exception {
        SignedIn.user("{\"userId\":\"101\",\"name\":\"赵六\",\"avatar\":\"z.png\",\"anonymous\":0,\"expireSeconds\":-1}");
        String startup = "{\"auth\":0,\"buildParam\":{\"runtime\":{\"voiceCode\":\"1\"}}}";
        // The startup answer sets runtime voiceCode to "1" under all three startup names, so
        // whichever one the splash asks for returns it.
        server.answer("getStartupByToken", startup).answer("getStartup", startup).answer("getStartupAnonymous", startup);
        // Entering from the splash loads that startup into the app before the info screen opens.
        HomeScreensTest.enterFromSplash();
        VipInfoActivityV2 info = openInfo();
        info.findViewById(R.id.phone_root).performClick();
        VipBindPhoneActivity bind = Screens.open(VipBindPhoneActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent);
        // With voice codes on, the send label offers a voice code.
        assertEquals("获取语音验证码", ((TextView) bind.findViewById(R.id.text_verify_send)).getText().toString());
    }
}
