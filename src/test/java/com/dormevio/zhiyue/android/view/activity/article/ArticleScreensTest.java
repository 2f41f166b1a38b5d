package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    static final String ARTICLE = "{\"id\":\"a1\",\"itemId\":\"i1\",\"title\":\"邻里通知\",\"content\":\"<p>明天停水</p>\","
            + "\"type\":0,\"cat\":1,\"clipId\":\"c1\",\"full\":1,\"href\":1,\"share\":1,\"cmtAble\":1,\"likeAble\":1,"
            + "\"creator\":{\"userId\":\"200\",\"name\":\"李四\"},"
            + "\"stat\":{\"views\":3,\"comments\":1,\"agrees\":2},"
            + "\"cmts\":{\"items\":[{\"id\":\"m1\",\"userId\":\"300\",\"name\":\"王五\",\"text\":\"收到\"}]}}";

    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}";

    Activity host;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        server.answer("getAppClips", "[{\"id\":\"c1\",\"name\":\"邻里\"}]");
        ZhiyueApplication.getInstance().getModel().queryAppClips(FetchPolicy.REMOTE, false, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent waitForStart(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    ArticleForumActivity openArticle() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE);
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    ApiServer.Call waitForCall(String action) throws InterruptedException {
        for (int i = 0; i < 100 && server.lastCall(action) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return server.lastCall(action);
    }

    @Test
    public void aFeedRowOpensTheArticleTheServerSends() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE);
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertNotNull(intent);
        assertEquals("i1", server.lastCall("getArticleDetailJSONFromItemId").params.get("articleItemId"));
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());

        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邻里通知", screen.titleView.getText().toString());
    }

    @Test
    public void theArticleListsTheCommentsItCameWith() throws Exception {
        ArticleForumActivity screen = openArticle();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getListView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        ArticleComment comment = (ArticleComment) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("收到", comment.getText());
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
    public void aGuestWhoCommentsIsSentToTheLogin() throws Exception {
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
        for (int i = 0; i < 50 && !"点赞成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3", ((TextView) screen.findViewById(R.id.count_article_like)).getText().toString());
    }

    @Test
    public void aSignedInUserCollectsTheArticleFromTheMoreMenu() throws Exception {
        SignedIn.user(USER);
        server.answer("likeWithState", "{\"code\":0}");
        ArticleForumActivity screen = openArticle();
        screen.findViewById(R.id.header_more).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird_root_user_more_action);
        View collect = null;
        for (int i = 0; i < grid.getAdapter().getCount() && collect == null; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if ("收藏".equals(((TextView) item.findViewById(R.id.tv_more_action_item)).getText().toString())) {
                collect = item;
            }
        }
        collect.performClick();
        ApiServer.Call call = waitForCall("likeWithState");
        assertNotNull(call);
        assertEquals("a1", call.params.get("articleId"));
    }

    @Test
    public void anArticleTheServerDoesNotSendIsNotOpened() throws Exception {
        new ArticleOpener(host).loadLinkAsync("i9", true, 0, 0, false);
        assertNull(waitForStart(host));
        assertEquals("文章加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionOpensTheAnswersScreen() throws Exception {
        server.answer("getArticleDetailJSONFromItemId", ARTICLE.replace("\"cat\":1,", "\"cat\":11,"));
        new ArticleOpener(host).loadLinkAsync("i1", true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertEquals(ArticleQuestionAnswersActivity.class.getName(), intent.getComponent().getClassName());
        ArticleQuestionAnswersActivity screen = Robolectric.buildActivity(ArticleQuestionAnswersActivity.class, intent).setup().get();
        TextView author = (TextView) screen.findViewById(R.id.tv_aqi_name);
        for (int i = 0; i < 100 && author.getText().length() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, server.calls("getArticleDetailJSONFromItemId").size());
        assertEquals("李四", author.getText().toString());
    }
}
