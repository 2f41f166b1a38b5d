package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Topics against the server's stand-in: a topic is found by its words, followed, and kept in the user's follows. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    Activity host;
    Server server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTopicFoundByItsWordsIsPickedAndFollowed() throws Exception {
        StandIn.signIn(server, "13800000005", "孙七");
        SubjectSearchActivity.d(host, 5);
        SubjectSearchActivity search = Screens.open(SubjectSearchActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(0, search.adapter.getCount());

        search.keywordView.setText("早餐");
        search.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> search.adapter.getCount() == 1);
        assertEquals("#晒晒我家的早餐#", search.adapter.getItem(0));
        search.resultView.performItemClick(null, 0, 0);
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("s1", picked.getStringExtra("RESULT_SEARCH_SUBJECT_ID"));

        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        assertEquals(0, model.subjectFollow("s1").getResult());
        TopicAttentionMain follows = model.subjectFollows(model.getUserId(), 0, 20);
        assertEquals(1, follows.getItems().size());
        assertEquals("晒晒我家的早餐", follows.getItems().get(0).getTitle());
        assertEquals(1, follows.getItems().get(0).getActionCount());
    }
}
