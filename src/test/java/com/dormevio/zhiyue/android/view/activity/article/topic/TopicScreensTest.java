package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    Activity host;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSubjectOpensItsPostListAndAsksForTheSubjectsPosts() throws Exception {
        server.answer("subjectItems", "{\"next\":\"-1\",\"items\":[]}");
        TopicListActivity.start(host, "s1", "c9", "other", 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(TopicListActivity.class, intent).setup();
        for (int i = 0; i < 100 && server.lastCall("subjectItems") == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ApiServer.Call call = server.lastCall("subjectItems");
        assertNotNull(call);
        assertEquals("s1", call.params.get("subjectId"));
    }

    ListView waitForRows(ListView list) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void theRankingListsHotSubjectsAndOpensOne() throws Exception {
        server.answer("subjectList", "{\"items\":[{\"subjectId\":\"s1\",\"title\":\"停水\",\"actionCount\":5}]}");
        TopicRankingActivity.start(host, "c9");
        Intent intent = shadowOf(host).getNextStartedActivity();
        TopicRankingActivity screen = Robolectric.buildActivity(TopicRankingActivity.class, intent).setup().get();
        ListView list = waitForRows(((LoadMoreListView) screen.findViewById(R.id.lv_al_list)).getListView());
        int row = list.getHeaderViewsCount();
        assertEquals("1. #停水#  5人参与", list.getAdapter().getItem(row));
        list.performItemClick(null, row, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("subjectId"));
    }

    @Test
    public void aSearchedSubjectIsHandedBackToThePost() throws Exception {
        server.answer("searchSubjectData", "{\"items\":[{\"subjectId\":\"s1\",\"title\":\"停水\",\"mustHaveImage\":1}]}");
        SubjectSearchActivity.d(host, 7);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SubjectSearchActivity screen = Robolectric.buildActivity(SubjectSearchActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("停水");
        screen.findViewById(R.id.tv_search).performClick();
        ListView list = waitForRows((ListView) screen.findViewById(R.id.lv_history));
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("s1", shadowOf(screen).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT_ID"));
        assertEquals("#停水#", shadowOf(screen).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT"));
    }

    @Test
    public void aSignedInUserPostsUnderTheSubject() throws Exception {
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}");
        server.answer("postArticle", "{\"code\":0}");
        SubjectPostActivity.start(host, "#停水#", "s1", "c9", false, 3, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SubjectPostActivity screen = Robolectric.buildActivity(SubjectPostActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.post_content)).setText("#停水# 明天上午停水");
        screen.findViewById(R.id.btn_header_right_0).performClick();
        for (int i = 0; i < 100 && server.lastCall("postArticle") == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ApiServer.Call call = server.lastCall("postArticle");
        assertNotNull(call);
        assertTrue(call.params.containsValue("s1"));
        assertTrue(call.params.containsValue("c9"));
        assertTrue(call.params.toString().contains("明天上午停水"));
    }
}
