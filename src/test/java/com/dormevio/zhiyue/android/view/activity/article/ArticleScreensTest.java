/*
 * Tests the article screens in Robolectric against an ApiServer that answers named actions with
 * fixed JSON and records every call with its params. Screens are launched from a bare host
 * activity. Most tests call ArticleOpener.loadLinkAsync, which asks getArticleDetailJSONFromItemId
 * and starts a screen chosen from the answer. The test catches that intent, opens it with
 * Screens.open and waits for views or recorded calls. SignedIn.user sets the user before a screen
 * opens, and variants of ARTICLE made by string replacement select the screen type, the comments
 * and the failure paths.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /**
     * Detail for item i1 / article a1 in clip c1, created by user 200, with 2 agrees and one
     * embedded comment m1 by user 300. Tests derive variants by replacing parts of this string.
     */
    static final String ARTICLE = "{\"id\":\"a1\",\"itemId\":\"i1\",\"title\":\"邻里通知\",\"content\":\"<p>明天停水</p>\","
            + "\"type\":0,\"cat\":1,\"clipId\":\"c1\",\"full\":1,\"href\":1,\"share\":1,\"cmtAble\":1,\"likeAble\":1,"
            + "\"creator\":{\"userId\":\"200\",\"name\":\"李四\"},"
            + "\"stat\":{\"views\":3,\"comments\":1,\"agrees\":2},"
            + "\"cmts\":{\"items\":[{\"id\":\"m1\",\"userId\":\"300\",\"name\":\"王五\",\"text\":\"收到\"}]}}";

    /**
     * User 100, who is neither the article's creator nor the comment's author. Tests swap "100"
     * for 200 or 300 to act as one of them.
     */
    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}";

    Activity host;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A bare activity from which ArticleOpener and the static start methods launch, and whose
        // started intents are read.
        host = Screens.host();
        server = ApiServer.start();
        server.answer("getAppClips", "[{\"id\":\"c1\",\"name\":\"邻里\"}]");
        // setUp answers getAppClips and then queries the clips remotely, so clip c1 is known
        // before any screen opens.
        ZhiyueApplication.getInstance().getModel().queryAppClips(FetchPolicy.REMOTE, false, false);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Polls Screens.started until it yields an intent and keeps the first one found, since the
     * cell is filled only while it is null; the one-element array lets the lambda assign.
     */
    Intent waitForStart(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = next[0] != null ? next[0] : Screens.started(from)) != null);
        return next[0];
    }

    /**
     * Counts data rows only; for example, 3 adapter items with one header and one footer give 1.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Returns the default article's screen only once its one embedded comment is listed, so
     * callers start from a loaded screen.
     */
    ArticleForumActivity openArticle() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE);
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        ArticleForumActivity screen = Screens.open(ArticleForumActivity.class, intent);
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        Screens.waitFor("the article's comment not listed", () -> rows(list) == 1);
        return screen;
    }

    /**
     * After the call is recorded, idling the main looper lets the UI work queued so far run before
     * the caller asserts. Returns the latest call for the action.
     */
    ApiServer.Call waitForCall(String action) throws Exception {
        Screens.waitFor(() -> server.lastCall(action) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return server.lastCall(action);
    }

    @Test
    public void aFeedRowOpensTheArticleTheServerSends() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE);
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertNotNull(intent);
        // The item id passed to loadLinkAsync is what the detail request sends as articleItemId.
        assertEquals("i1", server.lastCall("getArticleDetailJSONFromItemId").params.get("articleItemId"));
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());

        ArticleForumActivity screen = Screens.open(ArticleForumActivity.class, intent);
        Screens.waitFor("the article's title not shown", () -> "邻里通知".equals(screen.titleView.getText().toString()));
    }

    @Test
    public void theArticleListsTheCommentsItCameWith() throws Exception {
        ArticleForumActivity screen = openArticle();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        assertEquals(1, rows(list));
        // The first data item sits right after the header views.
        ArticleComment comment = (ArticleComment) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("收到", comment.getText());
    }

    @Test
    public void commentsThatDidNotComeWithTheArticleAreAskedFor() throws Exception {
        server.answer("getCommentBvos", "{\"next\":\"-1\",\"items\":[{\"id\":\"m2\",\"userId\":\"300\","
                + "\"name\":\"王五\",\"text\":\"几点来水\"}]}");
        // ARTICLE is cut before its "cmts" member and closed again, so no comments come with it
        // and the screen has to ask getCommentBvos.
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.substring(0, ARTICLE.indexOf(",\"cmts\"")) + "}");
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        ArticleForumActivity screen = Screens.open(ArticleForumActivity.class, waitForStart(host));
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        Screens.waitFor(() -> rows(list) == 1);
        // Only checks that a1 is among the params' values, whatever key carries it.
        assertTrue(server.lastCall("getCommentBvos").params.containsValue("a1"));
        ArticleComment comment = (ArticleComment) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("几点来水", comment.getText());
    }

    @Test
    public void aSignedInUserPostsACommentOnTheArticle() throws Exception {
        SignedIn.user(USER);
        server.answer("commentArticle", "{\"code\":0,\"message\":\"ok\"}");
        ArticleForumActivity screen = openArticle();
        ((TextView) screen.findViewById(R.id.text)).setText("好的，谢谢");
        screen.findViewById(R.id.send).performClick();
        ApiServer.Call call = waitForCall("commentArticle");
        assertNotNull(call);
        assertEquals("a1", call.params.get("articleId"));
        assertEquals("i1", call.params.get("articleItemId"));
        assertEquals("好的，谢谢", call.params.get("content"));
    }

    @Test
    public void aReplyGoesToTheCommentItAnswers() throws Exception {
        SignedIn.user(USER);
        server.answer("commentArticle", "{\"code\":0,\"message\":\"ok\"}");
        ArticleForumActivity screen = openArticle();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        // Builds a fresh row for comment m1 through the adapter; a click on it reaches the row's
        // listeners without the list being laid out.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Replying from m1's row makes m1 appear among the sent params below.
        row.findViewById(R.id.hot_comment_reply).performClick();
        ((TextView) screen.findViewById(R.id.text)).setText("几点来水？");
        screen.findViewById(R.id.send).performClick();
        ApiServer.Call call = waitForCall("commentArticle");
        assertEquals("几点来水？", call.params.get("content"));
        assertTrue(call.params.containsValue("m1"));
    }

    @Test
    public void theAuthorOfACommentDeletesIt() throws Exception {
        // Signed in as user 300, the author of m1, so the row offers deletion.
        SignedIn.user(USER.replace("\"100\"", "\"300\""));
        server.answer("userRemoveComment", "{\"code\":0}");
        ArticleForumActivity screen = openArticle();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals("m1", waitForCall("userRemoveComment").params.get("msgId"));
        Screens.waitFor(() -> rows(list) == 0);
        // Once the only comment is gone, the comment count view is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.text_count_comment).getVisibility());
    }

    @Test
    public void aGuestWhoCommentsIsSentToTheLogin() throws Exception {
        // No SignedIn.user is set here, so sending goes to VipLoginActivity and commentArticle is
        // never called.
        ArticleForumActivity screen = openArticle();
        ((TextView) screen.findViewById(R.id.text)).setText("好的");
        screen.findViewById(R.id.send).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.lastCall("commentArticle"));
    }

    @Test
    public void aSignedInUserLikesTheArticle() throws Exception {
        SignedIn.user(USER);
        server.answer("agreeArticle", "{\"code\":0}");
        ArticleForumActivity screen = openArticle();
        screen.findViewById(R.id.lay_like_view).performClick();
        ApiServer.Call call = waitForCall("agreeArticle");
        assertNotNull(call);
        assertEquals("a1", call.params.get("articleId"));
        assertEquals("0", call.params.get("agree"));
        TextView count = (TextView) screen.findViewById(R.id.count_article_like);
        // The like count goes from the article's 2 agrees to 3.
        Screens.waitFor(() -> "3".equals(count.getText().toString()));
    }

    @Test
    public void aSignedInUserCollectsTheArticleFromTheMoreMenu() throws Exception {
        SignedIn.user(USER);
        server.answer("starArticle", "{\"code\":0}");
        ArticleForumActivity screen = openArticle();
        moreAction(screen, "收藏").performClick();
        ApiServer.Call call = waitForCall("starArticle");
        assertNotNull(call);
        assertEquals("a1", call.params.get("articleId"));
        // the star state before the toggle, as the dialog reads it
        assertEquals("0", call.params.get("like"));
    }

    /** The item of the article's more menu that reads text. */
    static View moreAction(ArticleForumActivity screen, String text) {
        screen.findViewById(R.id.header_more).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird_root_user_more_action);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (text.equals(((TextView) item.findViewById(R.id.tv_more_action_item)).getText().toString())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void theAuthorDeletesTheArticleAndItCloses() throws Exception {
        // Signed in as user 200, the article's creator, so the more menu offers 删除.
        SignedIn.user(USER.replace("\"100\"", "\"200\""));
        server.answer("userRemoveItem", "{\"code\":0}");
        ArticleForumActivity screen = openArticle();
        moreAction(screen, "删除").performClick();
        // The confirmation dialog's delete button sends userRemoveItem with the item id i1 as
        // msgId.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("i1", waitForCall("userRemoveItem").params.get("msgId"));
        Screens.waitFor(screen::isFinishing);
    }

    @Test
    public void anArticleTheServerDoesNotSendIsNotOpened() throws Exception {
        // No detail answer is set in this test, so the opener shows the failure toast and starts
        // nothing.
        new ArticleOpener(host).loadLinkAsync("i9", true, 0, 0, false);
        Screens.waitFor(() -> "文章加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aSecondHandPostOpensWithItsPrice() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.replace("\"cat\":1,",
                "\"cat\":1,\"secondHand\":{\"salePrice\":12999,\"tradeType\":0},"));
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertEquals(ArticleSecondHandActivity.class.getName(), intent.getComponent().getClassName());
        ArticleSecondHandActivity screen = Screens.open(ArticleSecondHandActivity.class, intent);
        Screens.waitFor("the price not shown", () -> "1.29万".equals(
                ((TextView) screen.findViewById(R.id.tv_article_second_hand_price)).getText().toString()));
    }

    @Test
    public void aGrabPostOpensItsOwnScreenWithItsLikes() throws Exception {
        // With cat 7 the opener picks ArticleForumNewActivity, which shows the 2 agrees as likes.
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.replace("\"cat\":1,", "\"cat\":7,"));
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertEquals(ArticleForumNewActivity.class.getName(), intent.getComponent().getClassName());
        ArticleForumNewActivity screen = Screens.open(ArticleForumNewActivity.class, intent);
        Screens.waitFor("the likes not shown", () -> "2".equals(
                ((TextView) screen.findViewById(R.id.count_article_like)).getText().toString()));
    }

    @Test
    public void aQuestionOpensTheAnswersScreen() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.replace("\"cat\":1,", "\"cat\":11,"));
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertEquals(ArticleQuestionAnswersActivity.class.getName(), intent.getComponent().getClassName());
        ArticleQuestionAnswersActivity screen = Screens.open(ArticleQuestionAnswersActivity.class, intent);
        TextView author = (TextView) screen.findViewById(R.id.tv_aqi_name);
        Screens.waitFor(() -> "李四".equals(author.getText().toString()));
        // Two detail calls are made: one by the opener and one by the answers screen itself.
        assertEquals(2, server.calls("getArticleDetailJSONFromItemId").size());
    }

    @Test
    public void anArticleWhoseContentFailsToLoadOffersARetry() throws Exception {
        // Empty content with full 0 makes the opened screen load the content itself; the empty
        // answer set next makes that load fail.
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.replace("<p>明天停水</p>", "").replace("\"full\":1", "\"full\":0"));
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        server.answer("getArticleDetailJSONFromItemId", "");
        ArticleForumActivity screen = Screens.open(ArticleForumActivity.class, intent);
        Screens.waitFor("the failure not shown", () -> screen.findViewById(R.id.ll_alf_failed) != null
                && screen.findViewById(R.id.ll_alf_failed).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.b_alf_retry).performClick();
        // The third detail call comes after the opener's call and the failed load, and is made by
        // the retry.
        Screens.waitFor(() -> server.calls("getArticleDetailJSONFromItemId").size() == 3);
        // the reload asks for the screen's comment order, 1 for oldest first
        assertEquals("1", server.lastCall("getArticleDetailJSONFromItemId").params.get("replyLen"));
    }

    @Test
    public void anEmptyHotListSaysSo() throws Exception {
        // An empty item list with next "-1" leaves nothing to load.
        server.answer("getHotArticles", "{\"next\":\"-1\",\"items\":[]}");
        HotArticlesActivity.startHotArticles(host, "c1", 3);
        HotArticlesActivity screen = Screens.open(HotArticlesActivity.class, Screens.started(host));
        Screens.waitFor("the empty list's words not shown", () -> screen.findViewById(R.id.tv_le_empty) != null
                && "这里什么也没有".equals(((TextView) screen.findViewById(R.id.tv_le_empty)).getText().toString()));
        // The clip id given to startHotArticles must be sent with the request.
        assertTrue(server.lastCall("getHotArticles").params.containsValue("c1"));
    }

    @Test
    public void theHotListShowsTheHotArticles() throws Exception {
        server.answer("getHotArticles", "{\"next\":\"-1\",\"items\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"公园开放\","
                + "\"creator\":{\"userId\":\"200\",\"name\":\"李四\"},\"stat\":{\"agrees\":1,\"comments\":0}}}]}");
        HotArticlesActivity.startHotArticles(host, "c1", 3);
        HotArticlesActivity screen = Screens.open(HotArticlesActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.lv_al_list)).getRefreshableView();
        Screens.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("公园开放", ((TextView) row.findViewById(R.id.tv_lilt_topic_title)).getText().toString());
    }

    @Test
    public void aFriendsUpdateOpensTheirNewPosts() throws Exception {
        server.answer("friendNewPosts", "{\"next\":\"-1\",\"articles\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"公园开放\",\"creator\":{\"userId\":\"300\",\"name\":\"王五\"},\"stat\":{\"agrees\":1,\"comments\":0}}}]}");
        ArticlePostsListActivity.startWithCreateTime(host, "300", "1500000000", "10000");
        ArticlePostsListActivity screen = Screens.open(ArticlePostsListActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.lmlv_aapl_list)).getRefreshableView();
        Screens.waitFor(() -> rows(list) == 1);
        ApiServer.Call call = server.lastCall("friendNewPosts");
        assertTrue(call.params.containsValue("300"));
        // The user id and the create time passed to startWithCreateTime must both be sent.
        assertTrue(call.params.containsValue("1500000000"));
        assertTrue(HomeScreensTest.shows(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "公园开放"));
    }

    @Test
    public void aSubjectClipChosenForPublishingOpensTheSubjectPost() throws Exception {
        // A single clip for articleClip, with clip id c9.
        server.answer("articleClip", "{\"data\":[{\"type\":37,\"clipId\":\"c9\",\"name\":\"话题\"}]}");
        SelectPublishActivity.start(host);
        SelectPublishActivity screen = Screens.open(SelectPublishActivity.class, Screens.started(host));
        RecyclerView clips = (RecyclerView) screen.findViewById(R.id.rv_asp);
        Screens.waitFor(() -> clips.getAdapter().getItemCount() == 1);
        // measure(0, 0) is an unspecified measure; the layout at 1080×1920 makes the RecyclerView
        // create its child views, without which getChildAt(0) would be null.
        clips.measure(0, 0);
        clips.layout(0, 0, 1080, 1920);
        clips.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubjectPostActivity.class.getName(), next.getComponent().getClassName());
        // The chosen clip's id travels under INTENT_CLIP_ID.
        assertEquals("c9", next.getStringExtra("INTENT_CLIP_ID"));
    }
}
