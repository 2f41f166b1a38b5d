/*
 * Robolectric tests that drive the posting screens: the admin article editor, the contribution
 * editor and its preview, the contact editor, and the second-hand sale and want editors. Each test
 * signs a user in, opens a screen from a shared host activity through a navigator or a
 * DraftIntents helper, and reads back the intent that was started. It then builds that activity,
 * fills its fields, taps the header button and checks the request that reached the fake API
 * server. setUp gives every test a new server and a clip list holding only clip "c1", which the
 * drafts and clip selector refer to.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner builds activities inside the JVM, so the tests can reach editor fields
 * directly and step the main looper through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingScreensTest {

    /**
     * A plain user with no role. openPublish and the preview test add admin fields to it, and the
     * preview test does this with replace("}", ...), which works only while this JSON holds
     * exactly one closing brace.
     */
    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}";

    /**
     * A new server is started for each test and stopped in tearDown, so canned answers and
     * recorded calls never leak between tests.
     */
    ApiServer server;
    /**
     * Every screen under test is started from this activity, and its started intents are read back
     * through shadowOf(host).
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        // Clip "c1" is the id that the drafts, selectClip and the intent helpers pass in the tests
        // below.
        ClipMeta clip = JsonMappers.getMapper().readValue(
                "{\"id\":\"c1\",\"name\":\"新鲜事\",\"type\":1,\"contrib\":0}", ClipMeta.class);
        ZhiyueApplication.getInstance().getModel().getAppClipManager().setAppClips(
                new ClipMetaList(Arrays.asList(clip), true, false));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Signs the user in; the navigator's login gate asks the server for the same user. */
    void signIn(String userJson) throws Exception {
        SignedIn.user(userJson);
        // The canned getUserMe answer matches the locally signed-in user, so both views of who is
        // signed in agree.
        server.answer("getUserMe", userJson);
    }

    ApiServer.Call awaitCall(String action) throws Exception {
        // Requests may be sent off the test thread, so this polls until the action is recorded and
        // then reads the latest recorded call again.
        Screens.waitFor(() -> server.lastCall(action) != null);
        return server.lastCall(action);
    }

    Intent opened() throws Exception {
        // peekNextStartedActivity leaves the intent queued, so Screens.started can still read it
        // after the wait.
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Screens.started(host);
    }

    TougaoActivity openTougao() throws Exception {
        signIn(USER);
        // For the role-less USER, onSuccess must lead to TougaoActivity, which the next assert
        // checks.
        new ClipNavigator(host, null).onSuccess();
        Intent intent = opened();
        assertEquals(TougaoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test touches them.
        return Robolectric.buildActivity(TougaoActivity.class, intent).setup().get();
    }

    PublishActivity openPublish() throws Exception {
        // This is USER with "role":1 added, and with it proceed must open PublishActivity rather
        // than the contribution editor.
        signIn("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1,\"role\":1}");
        new ClipNavigator(host, null).proceed();
        Intent intent = opened();
        assertEquals(PublishActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    @Test
    public void theArticleEditorOpensForAnAdminAndSendsThePost() throws Exception {
        PublishActivity publish = openPublish();
        publish.clipSelector.selectClip("c1");
        publish.titleEditor.setText("停水通知");
        publish.contentEditor.setText("明天上午停水");
        publish.findViewById(R.id.btn_header_right_0).performClick();
        ApiServer.Call call = awaitCall("postArticle");
        // The latest toast text serves as the failure message, so if no postArticle call arrives,
        // the test shows the reason the screen gave.
        assertNotNull(ShadowToast.getTextOfLatestToast(), call);
        assertTrue(call.params.toString(), call.params.toString().contains("停水通知"));
    }

    @Test
    public void leavingTheArticleEditorWithTextSavesTheDraftWhenAsked() throws Exception {
        PublishActivity publish = openPublish();
        publish.titleEditor.setText("草稿标题");
        // When the title has text, finish is held back for a save prompt, which is why isFinishing
        // is still false here.
        publish.finish();
        assertFalse(publish.isFinishing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the prompt saves the draft and lets the activity finish, and the new draft is
        // then the last one in the draft service.
        shadowOf(dialog).clickOnItem(0);
        assertTrue(publish.isFinishing());
        List<Draft> drafts = ZhiyueApplication.getInstance().getDraftService().getAllDrafts();
        assertEquals("草稿标题", ((ArticleDraft) drafts.get(drafts.size() - 1)).getTitle());
    }

    TougaoPreviewActivity openPreview(String user) throws Exception {
        signIn(user);
        DraftIntents.startTougaoAutoSave(host, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), "c1", "");
        TougaoAutoSaveActivity editor = Screens.open(TougaoAutoSaveActivity.class, Screens.started(host));
        editor.titleEdit.setText("寻猫启事");
        editor.contentEdit.setText("橘猫一只");
        // With a title and body filled in, the header button starts the preview rather than
        // posting. getNextStartedActivity removes that intent from the queue.
        editor.findViewById(R.id.btn_header_right_0).performClick();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(TougaoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return Screens.open(TougaoPreviewActivity.class, preview);
    }

    @Test
    public void thePostedArticleOpensTheAdminToolsOfItsArticle() throws Exception {
        server.answer("postArticle", "{\"code\":0,\"data\":{\"itemId\":\"a9\"}}");
        server.answer("getArticleDetailJSONFromId", "{\"id\":\"a9\",\"itemId\":\"i9\",\"title\":\"寻猫启事\","
                + "\"content\":\"<p>橘猫一只</p>\",\"clipId\":\"c1\",\"creator\":{\"userId\":\"100\",\"name\":\"张三\"},"
                + "\"stat\":{\"views\":1}}");
        // The added role, vendors and adminUrls give the user the admin menu whose manager entry
        // is clicked below.
        TougaoPreviewActivity preview = openPreview(USER.replace("}", ",\"role\":1,\"vendors\":[{\"id\":\"16\"},{\"id\":\"15\"}],"
                + "\"adminUrls\":{\"articleMC\":\"http://mc/articles\"}}"));
        // The action menu exists only after the detail request has been answered, so the clicks
        // wait for it.
        Screens.waitFor(() -> preview.actionMenu != null);
        assertEquals("a9", server.lastCall("getArticleDetailJSONFromId").params.get("articleId"));

        preview.findViewById(R.id.header_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_replacement_manager).performClick();
        Intent manager = shadowOf(preview).getNextStartedActivity();
        assertEquals("http://mc/articles?itemIds=i9", manager.getStringExtra("url"));
    }

    @Test
    public void theContactEditorSavesTheContactThatThePostThenShows() throws Exception {
        server.answer("contactUpdate", "{\"name\":\"李四\",\"phone\":\"13900000000\",\"address\":\"幸福路1号\"}");
        TougaoActivity tougao = openTougao();
        tougao.findViewById(R.id.lay_creator_contact).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(tougao).getNextStartedActivityForResult();
        // The contact row starts the editor for a result with request code 5.
        assertEquals(5, edit.requestCode);

        final TougaoContactEditActivity contact = Robolectric.buildActivity(TougaoContactEditActivity.class, edit.intent).setup().get();
        contact.nameEdit.setText("李四");
        contact.addressEdit.setText("幸福路1号");
        contact.telEdit.setText("13900000000");
        contact.findViewById(R.id.btn_header_right).performClick();
        Screens.waitFor(() -> contact.isFinishing());
        ApiServer.Call call = server.lastCall("contactUpdate");
        // The phone entered in telEdit is sent to contactUpdate under the param name "mobile".
        assertEquals("13900000000", call.params.get("mobile"));
        assertEquals("幸福路1号", call.params.get("address"));

        // Handing the editor's result intent back to the contribution screen is what updates its
        // name and phone labels.
        shadowOf(tougao).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
        assertEquals("李四", ((TextView) tougao.findViewById(R.id.text_contact_name)).getText().toString());
        assertEquals("13900000000", ((TextView) tougao.findViewById(R.id.text_contact_tel)).getText().toString());
    }

    @Test
    public void theSecondHandSaleEditorAsksForTheCategoryFirst() throws Exception {
        signIn(USER);
        // A draft with 0 as its fifth argument, started with request code 24. No category is ever
        // chosen, so the post must stop at the toast with no postSecondHand call.
        DraftIntents.startSecondHandSaleForResult(host, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "c1", 0, "20001"), 24);
        SecondHandSaleTougaoActivity sale = Robolectric.buildActivity(SecondHandSaleTougaoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        sale.titleEdit.setText("九成新自行车");
        sale.contentEdit.setText("骑了一年");
        sale.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("postSecondHand"));
    }

    @Test
    public void theWantToBuyEditorPostsTheItemInTheChosenCategory() throws Exception {
        signIn(USER);
        // One primary type "1" with a single child "11", so each of the two lists ends up holding
        // exactly one row.
        server.answer("getAllSecondHandTypes", "[{\"id\":\"1\",\"name\":\"数码\",\"parent\":\"0\"},{\"id\":\"11\",\"name\":\"手机\",\"parent\":\"1\"}]");
        DraftIntents.startSecondHandWantForResult(host, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "c1", 1, "20001"), 24);
        SecondHandWantTougaoActivity want = Screens.open(SecondHandWantTougaoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        // The category control is clickable only once the type list has loaded, so clicking
        // earlier would open an empty popup.
        Screens.waitFor(() -> server.lastCall("getAllSecondHandTypes") != null && want.sortView.isClickable());

        want.sortView.performClick();
        View sorts = want.sortPopup.getContentView();
        ListView primaries = (ListView) sorts.findViewById(R.id.lv_sort_1);
        ListView subs = (ListView) sorts.findViewById(R.id.lv_sort_2);
        Screens.waitFor(() -> primaries.getAdapter().getCount() == 1);
        // A ListView creates its row views only during layout, so the popup is measured and laid
        // out by hand before any row can be reached.
        sorts.measure(0, 0);
        sorts.layout(0, 0, 1080, 1920);
        // Advancing the main looper by 500 ms runs the posted work that fills the second list
        // after the primary list is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.waitFor(() -> subs.getAdapter().getCount() == 1);
        // A second layout creates the sub-list's row now that its adapter holds "11", so
        // getChildAt(0) is not null.
        sorts.layout(0, 0, 1080, 1920);
        subs.getChildAt(0).performClick();
        assertEquals("手机", want.sortView.getText().toString());
        // Choosing the sub-category stores its id "11" in the draft and shows its name "手机" in the
        // category control.
        assertEquals("11", want.draft3.getTypeId());

        want.titleEdit.setText("求购二手手机");
        want.contentEdit.setText("九成新即可");
        want.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("求购二手手机", awaitCall("postSecondHand").params.get("title"));
    }

    @Test
    public void theWantToBuyEditorStaysPublishableAfterAskingAGuestToSignIn() throws Exception {
        // No signIn here, so the user is a guest. Setting sortView text directly gets past the
        // category check and reaches the login gate.
        DraftIntents.startSecondHandWantForResult(host, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "c1", 1, "20001"), 24);
        SecondHandWantTougaoActivity want = Screens.open(SecondHandWantTougaoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        want.sortView.setText("手机");
        want.titleEdit.setText("求购二手手机");
        want.contentEdit.setText("九成新即可");
        want.findViewById(R.id.btn_header_right_0).performClick();
        // Instead of posting, the guest is sent to VipLoginActivity, and nothing reaches
        // postSecondHand.
        assertEquals(VipLoginActivity.class.getName(), shadowOf(want).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.lastCall("postSecondHand"));
        // after signing in, the user taps 发布 again
        assertTrue(want.findViewById(R.id.btn_header_right_0).isClickable());
    }

    @Test
    public void theSecondHandEditorOpensAWantDraftOnTheWantTabAndSwitchesTabs() throws Exception {
        signIn(USER);
        // The draft's fifth argument is 1, as in the want test, and the editor opens on page 1 of
        // its pager. The sale tab then switches it to page 0.
        DraftIntents.startSecondHandForResult(host, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, "c1", 1, "20001"), 24);
        SecondHandTougaoActivity editor = Screens.open(SecondHandTougaoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals(1, editor.viewPager.getCurrentItem());

        editor.saleTab.performClick();
        assertEquals(0, editor.viewPager.getCurrentItem());
    }
}
