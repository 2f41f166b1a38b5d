/*
 * Covers the remaining member screens: binding a phone after an SNS login, the profile ad's style
 * choice and two-step edit, the agreement list, my posts, the grade-effect page and the score
 * mall. Each test starts a screen from a plain host with canned ApiServer answers, then opens the
 * intent that screen starts. It checks what is shown and the parameters the server received. text
 * and webView read a TextView's text and find a WebView under a view, and shows comes from
 * HomeScreensTest.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise searches each
     * child of a ViewGroup in order and returns the first match, or null when there is none. For a
     * decor view holding a frame that holds a WebView, it returns that WebView two levels down.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anSnsLoginBindsAPhoneByItsCodeThenSetsTheNameAndPassword() throws Exception {
        // The SNS account has a bound vendor and no phone; the same JSON also answers getUserMe,
        // so a reload returns the same user.
        String user = "{\"userId\":\"100\",\"name\":\"微博用户\",\"anonymous\":0,\"expireSeconds\":-1,"
                + "\"vendors\":[{\"id\":\"11\",\"name\":\"新浪微博\",\"binded\":true}]}";
        SignedIn.user(user);
        server.answer("getUserMe", user);
        // The server keeps a salt with the code it sent and answers the digest of both.
        server.answer("memberSendSms", "{\"result\":0,\"message\":\"s7\",\"verify\":\"" + HashUtils.md5("4321s7") + "\"}");
        Activity host = Screens.host();
        VipSnsLoginBindPhoneVerifyActivity.start(host, "wb-9", 7);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        VipSnsLoginBindPhoneVerifyActivity verify = Screens.open(VipSnsLoginBindPhoneVerifyActivity.class, opened.intent);

        ((EditText) verify.findViewById(R.id.phone_num_new)).setText("13812345678");
        // The send button must call memberSendSms with the typed number as card; sendSmsResult is
        // set once the answer arrives.
        FromStart.click(verify, R.id.lay_verify_send);
        Screens.waitFor(() -> verify.sendSmsResult != null);
        assertEquals("13812345678", server.lastCall("memberSendSms").params.get("card"));

        ((EditText) verify.findViewById(R.id.input_verify_code)).setText("1111");
        // A wrong code, 1111, does not match the verify digest, so no next screen may start; 4321
        // matches the MD5 of "4321s7" and moves on.
        FromStart.click(verify, R.id.btn_phone_verify);
        assertEquals(null, shadowOf(verify).getNextStartedActivityForResult());
        ((EditText) verify.findViewById(R.id.input_verify_code)).setText("4321");
        FromStart.click(verify, R.id.btn_phone_verify);
        ShadowActivity.IntentForResult next = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(VipSnsLoginBindPhonePasswordActivity.class.getName(), next.intent.getComponent().getClassName());

        // Answers are chained and set before the password screen opens, so its bindPhone and
        // getTokenInShop requests get them.
        server.answer("bindPhone", "{\"code\":0,\"token\":\"t-2\"}")
                .answer("getTokenInShop", "{\"code\":0,\"data\":{\"app_key\":\"k2\",\"salt\":\"s2\"}}");
        VipSnsLoginBindPhonePasswordActivity password = Screens.open(VipSnsLoginBindPhonePasswordActivity.class, next.intent);
        ((EditText) password.findViewById(R.id.et_vslbpp_nickname)).setText("小王");
        ((EditText) password.findViewById(R.id.input_reset_password)).setText("pass1234");
        FromStart.click(password, "下一步");
        // Peeks rather than gets, so the started intent is still there for the check below.
        Screens.waitFor(() -> shadowOf(password).peekNextStartedActivityForResult() != null);
        assertEquals(VipEditUserInfoActivity.class.getName(),
                shadowOf(password).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ApiServer.Call bind = server.lastCall("bindPhone");
        assertEquals("13812345678", bind.params.get("phone"));
        assertEquals("4321", bind.params.get("verifyCode"));
        // bindPhone must carry inputs from both screens: the phone and code from the verify step,
        // the targetId wb-9 given to its start, and the name and password typed here.
        assertEquals("wb-9", bind.params.get("targetId"));
        assertEquals("小王", bind.params.get("name"));
        assertEquals("pass1234", bind.params.get("password"));
    }

    @Test
    public void theProfileAdStartsWithItsStyleAndTheWrittenStyleWantsAPicture() throws Exception {
        SignedIn.user();
        Activity host = Screens.host();
        ProfileADTypeSelectActivity.start(host);
        ProfileADTypeSelectActivity select = Screens.open(ProfileADTypeSelectActivity.class, Screens.started(host));
        // Picks the second style box; the edit screen opened next must show its URL row.
        FromStart.click(select, R.id.profile_ad_type_selectbox_2);
        FromStart.click(select, R.id.btn_header_right_0);
        Intent next = Screens.started(select);
        assertEquals(ProfileADEditActivity.class.getName(), next.getComponent().getClassName());

        ProfileADEditActivity edit = Screens.open(ProfileADEditActivity.class, next);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_apae_url).getVisibility());
        ((EditText) edit.findViewById(R.id.post_title)).setText("家电维修");
        ((EditText) edit.findViewById(R.id.post_content)).setText("上门修冰箱洗衣机");
        FromStart.click(edit, R.id.btn_header_right_0);
        // Without a picture the header button must show this toast and start nothing.
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started(edit));
    }

    @Test
    public void editingMyAdGoesOnToItsPhoneAndSavesIt() throws Exception {
        SignedIn.user();
        server.answer("userAdSave", "{\"code\":0}");
        // The draft that the profile builds from the user's ad when its edit is chosen.
        TougaoDraft draft = new TougaoDraft();
        draft.setTitle("家电维修");
        draft.setPostText("上门修冰箱洗衣机");
        // One image is attached, so unlike the previous test the edit moves on to the phone step;
        // the ArrayList copy can grow or shrink, unlike the fixed-size Arrays.asList list.
        draft.setImages(new ArrayList<>(Arrays.asList(new ImageDraftImpl("img-7", false))));
        Contact contact = new Contact();
        contact.setPhone("13800000001");
        draft.setContact(contact);
        Activity host = Screens.host();
        ProfileADEditActivity.start(host, draft, 2);
        ProfileADEditActivity edit = Screens.open(ProfileADEditActivity.class, Screens.started(host));
        assertEquals("家电维修", text(edit, R.id.post_title));
        ((EditText) edit.findViewById(R.id.post_url)).setText("http://repair.example/");
        FromStart.click(edit, R.id.btn_header_right_0);
        Intent next = Screens.started(edit);
        assertEquals(ProfileADEditStep2Activity.class.getName(), next.getComponent().getClassName());

        ProfileADEditStep2Activity phone = Screens.open(ProfileADEditStep2Activity.class, next);
        // The phone step is filled in from the draft's contact.
        assertEquals("13800000001", text(phone, R.id.post_phone));
        FromStart.click(phone, R.id.btn_header_right_0);
        // The save is asynchronous; peeking waits for the profile screen to be started without
        // using up the intent read on the next line.
        Screens.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(OtherUserInfoActivity.class.getName(), Screens.started(phone).getComponent().getClassName());
        ApiServer.Call save = server.lastCall("userAdSave");
        // containsValue checks only that the values were sent, whatever parameter names carry
        // them.
        assertTrue(save.params.containsValue("家电维修"));
        assertTrue(save.params.containsValue("http://repair.example/"));
        assertTrue(save.params.containsValue("13800000001"));
    }

    @Test
    public void theAgreementListShowsWhoAgreedWithMe() throws Exception {
        SignedIn.user();
        server.answer("userAgreeusers", "{\"next\":\"-1\",\"items\":[{\"userId\":\"201\",\"name\":\"李四\"}]}");
        Activity host = Screens.host();
        ProfileUserAgreeActivity.start(host, "100");
        ProfileUserAgreeActivity agree = Screens.open(ProfileUserAgreeActivity.class, Screens.started(host));
        assertEquals("谁赞过我", text(agree, R.id.tab_0));
        // Polls the whole window for the agreeing user's name, as the list fills in only after its
        // request returns.
        Screens.waitFor(() -> shows(agree.getWindow().getDecorView(), "李四"));
        // The id given to start must go out as userId.
        assertEquals("100", server.lastCall("userAgreeusers").params.get("userId"));
    }

    @Test
    public void myPostsListTheUsersPosts() throws Exception {
        SignedIn.user();
        server.answer("friendNewPosts", "{\"next\":\"\",\"articles\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"小区停车位出租\",\"stat\":{}}}]}");
        Activity host = Screens.host();
        DynamicActivity.start(host);
        DynamicActivity posts = Screens.open(DynamicActivity.class, Screens.started(host));
        Screens.waitFor(() -> shows(posts.getWindow().getDecorView(), "小区停车位出租"));
        // My posts must ask friendNewPosts with the signed-in user's id as friendUid.
        assertEquals("100", server.lastCall("friendNewPosts").params.get("friendUid"));
    }

    @Test
    public void theGradeEffectScreenShowsWhatLevelsGiveAndItsBackCloses() throws Exception {
        SignedIn.user();
        Activity host = Screens.host();
        VipGradeEffectActivity.start(host);
        VipGradeEffectActivity effect = Screens.open(VipGradeEffectActivity.class, Screens.started(host));
        assertEquals(effect.getString(R.string.vip_expr_behoof_des), text(effect, R.id.header_title));
        FromStart.click(effect, R.id.btn_header_left);
        // The header's left button must finish the screen.
        assertTrue(effect.isFinishing());
    }

    @Test
    public void theScoreMallOpensTheMallsPageForAUserWithAPhone() throws Exception {
        SignedIn.user();
        server.answer("getUserSorce", "{\"score\":300,\"mallUrl\":\"http://mall.example/\"}");
        Activity host = Screens.host();
        VipScoreMallActivity.start(host);
        VipScoreMallActivity mall = Screens.open(VipScoreMallActivity.class, Screens.started(host));
        Screens.waitFor(() -> mall.findViewById(R.id.lay_body).getVisibility() == View.VISIBLE);
        FromStart.click(mall, R.id.ll_mall);
        // Unlike the phoneless case in VipCenterScreensTest, the mall click here starts
        // ScoreMallBorwser directly.
        Intent next = Screens.started(mall);
        assertEquals(ScoreMallBorwser.class.getName(), next.getComponent().getClassName());
        ScoreMallBorwser browser = Screens.open(ScoreMallBorwser.class, next);
        // The browser's WebView is found by searching its decor view, and its last loaded address
        // must be the mallUrl from getUserSorce.
        assertEquals("http://mall.example/", shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
