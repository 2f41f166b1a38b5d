package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics against the server's stand-in: a topic is found by its words and followed, and a post to it shows in it. */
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
    public void aTopicFoundByItsWordsIsFollowedAndAPostToItShowsInIt() throws Exception {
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

        SubjectPostActivity.start(host, "#晒晒我家的早餐#", "s1", "102", false, 111, false);
        SubjectPostActivity post = Screens.open(SubjectPostActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        ((EditText) post.findViewById(R.id.post_content)).setText("#晒晒我家的早餐#豆浆油条");
        post.findViewById(R.id.btn_header_right_0).performClick();
        Screens.waitFor(post::isFinishing);

        TopicListActivity.start(host, "s1", "102", "other", 0);
        TopicListActivity topic = Screens.open(TopicListActivity.class, Screens.started(host));
        ListView rows = ((LoadMoreListView) topic.findViewById(R.id.lv_al_list)).getListView();
        Screens.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertTrue(shows(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), "豆浆油条"));
    }

    /** Whether a text view under view shows the words. */
    static boolean shows(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }
}
