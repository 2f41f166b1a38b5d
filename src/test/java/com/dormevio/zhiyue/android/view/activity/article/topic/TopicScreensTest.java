/*
 * Robolectric tests cover the topic (subject) screens one at a time against a local ApiServer.
 * Each test queues canned JSON by API name, opens a screen from a host activity with a launcher
 * method, and then checks the rows, the recorded request parameters, the next intent, or the
 * result the screen returns. No user is signed in by default; the posting test signs one in
 * itself. The server is stopped after each test.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    Activity host;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aSubjectOpensItsPostListAndAsksForTheSubjectsPosts() throws Exception {
        server.answer("subjectItems", "{\"next\":\"-1\",\"items\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"停水了吗\",\"creator\":{\"userId\":\"200\",\"name\":\"李四\"}}}]}");
        server.answer("subjectDetail", "{\"title\":\"停水\"}");
        TopicListActivity.start(host, "s1", "c9", "other", 0);
        TopicListActivity screen = Screens.open(TopicListActivity.class, Screens.started(host));
        // The list lives inside a LoadMoreListView, so the rows are read from its inner
        // refreshable ListView.
        ListView list = waitForRows(((LoadMoreListView) screen.findViewById(R.id.lv_al_list)).getRefreshableView());
        assertEquals("s1", server.lastCall("subjectItems").params.get("subjectId"));
        // The position starts after the header views, so the adapter's first data row is rendered
        // and checked.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(HomeScreensTest.shows(row, "停水了吗"));
    }

    /**
     * Waits until exactly one data row is present, leaving out header and footer rows. For
     * example, an adapter count of 3 with one header and one footer passes. The list is returned
     * so that a caller can wrap the lookup in a single expression.
     */
    static ListView waitForRows(ListView list) throws Exception {
        Screens.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        return list;
    }

    @Test
    public void theRankingListsHotSubjectsAndOpensOne() throws Exception {
        server.answer("subjectList", "{\"items\":[{\"subjectId\":\"s1\",\"title\":\"停水\",\"actionCount\":5}]}");
        TopicRankingActivity.start(host, "c9");
        TopicRankingActivity screen = Screens.open(TopicRankingActivity.class, Screens.started(host));
        ListView list = waitForRows(((LoadMoreListView) screen.findViewById(R.id.lv_al_list)).getRefreshableView());
        int row = list.getHeaderViewsCount();
        // Each ranking item is a string: the rank counting from 1, the title inside # marks, and
        // actionCount followed by 人参与.
        assertEquals("1. #停水#  5人参与", list.getAdapter().getItem(row));
        // The click position includes the header views, which is why it uses the same row index as
        // getItem.
        list.performItemClick(null, row, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("subjectId"));
    }

    @Test
    public void aSearchedSubjectIsHandedBackToThePost() throws Exception {
        server.answer("searchSubjectData", "{\"items\":[{\"subjectId\":\"s1\",\"title\":\"停水\",\"mustHaveImage\":1}]}");
        // Opens the search screen through its launcher with 7. The test then reads back the result
        // the screen sets.
        SubjectSearchActivity.d(host, 7);
        SubjectSearchActivity screen = Screens.open(SubjectSearchActivity.class, Screens.started(host));
        ((EditText) screen.findViewById(R.id.et_search)).setText("停水");
        screen.findViewById(R.id.tv_search).performClick();
        ListView list = waitForRows((ListView) screen.findViewById(R.id.lv_history));
        // The history list has no header views here, so position 0 is the first searched subject.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("s1", shadowOf(screen).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT_ID"));
        // The subject title comes back wrapped in # marks, ready to be inserted into post text.
        assertEquals("#停水#", shadowOf(screen).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT"));
    }

    @Test
    public void aSignedInUserPostsUnderTheSubject() throws Exception {
        // Signs in a user that never expires, since posting needs a signed-in user.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}");
        server.answer("postArticle", "{\"code\":0}");
        SubjectPostActivity.start(host, "#停水#", "s1", "c9", false, 3, false);
        SubjectPostActivity screen = Screens.open(SubjectPostActivity.class, Screens.started(host));
        ((EditText) screen.findViewById(R.id.post_content)).setText("#停水# 明天上午停水");
        // The right header button submits the post. Submission is asynchronous, so the call is
        // awaited below.
        screen.findViewById(R.id.btn_header_right_0).performClick();
        Screens.waitFor(() -> server.lastCall("postArticle") != null);
        ApiServer.Call call = server.lastCall("postArticle");
        // Only the values are checked, not the parameter names, so the test holds however the
        // subject and clip ids are keyed.
        assertTrue(call.params.containsValue("s1"));
        assertTrue(call.params.containsValue("c9"));
        assertTrue(call.params.toString().contains("明天上午停水"));
    }

    @Test
    public void aSubjectPostStartedWithAPictureOpensWithThatPicture() throws Exception {
        ArrayList<CharSequence> pictures = new ArrayList<CharSequence>();
        pictures.add("/sdcard/DCIM/Camera/water.jpg");
        SubjectPostActivity.startFull(host, "#停水#", "s1", "c9", false, 3, true, pictures, false, "");
        SubjectPostActivity screen = Screens.open(SubjectPostActivity.class, Screens.started(host));
        // The picture passed to startFull appears as the grid's single image, with the same path.
        assertEquals(1, screen.imageGrid.getImageInfos().size());
        assertEquals("/sdcard/DCIM/Camera/water.jpg", screen.imageGrid.getImageInfos().get(0).getPath());
    }

    @Test
    public void aReportedShareSaysWhetherTheServerTookIt() throws Exception {
        SubjectPostActivity.start(host, "#停水#", "s1", "c9", false, 3, false);
        SubjectPostActivity taken = Screens.open(SubjectPostActivity.class, Screens.started(host));
        server.answer("shareArticle", "{\"result\":0}");
        // The share answer is queued after the screen opens but before onShare reports the share.
        // A result of 0 shows 分享成功 and closes the screen.
        new PostShareCallback(taken, "#停水#").onShare(new ShareContent("a1", "weixin", "", "", ""));
        Screens.waitFor(() -> taken.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // A second screen is opened for the refused case, and the shareArticle answer is replaced.
        // A nonzero result shows 分享失败, but the screen still finishes.
        SubjectPostActivity.start(host, "#停水#", "s1", "c9", false, 3, false);
        SubjectPostActivity refused = Screens.open(SubjectPostActivity.class, Screens.started(host));
        server.answer("shareArticle", "{\"result\":1,\"message\":\"不能分享\"}");
        new PostShareCallback(refused, "#停水#").onShare(new ShareContent("a1", "weixin", "", "", ""));
        Screens.waitFor(() -> refused.isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicClipOpensItsSubjectsPageWithTheSubjectsPosts() throws Exception {
        server.answer("subjectIndex", "{}");
        server.answer("subjectItems", "{\"next\":\"-1\",\"items\":[{\"type\":\"article\","
                + "\"article\":{\"id\":\"a2\",\"itemId\":\"i2\",\"title\":\"停水了吗\"}}]}");
        TopicMainActivity.start(host, "c9", "话题", "new");
        TopicMainActivity screen = Screens.open(TopicMainActivity.class, Screens.started(host));
        assertEquals("话题", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        // Advances the main looper by 50 ms, so main-thread work delayed by up to that long runs
        // before the wait for the list data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Screens.waitFor(() -> screen.controller.listController.getData().size() == 1);
        // The same clip id is sent as appId to subjectIndex and as clipId to subjectItems.
        assertEquals("c9", server.lastCall("subjectIndex").params.get("appId"));
        assertEquals("c9", server.lastCall("subjectItems").params.get("clipId"));
    }
}
