/*
 * Checks the profile list screens for another user's posts, comments and subjects, each started
 * for user 200 while user 100 is signed in. Every test sets a getUserActivities answer holding one
 * item of the matching type and opens the screen through its start method. It then reads the first
 * data row with firstRowOf and checks the row's text and the types and userId parameters the
 * screen sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * The signed-in account's JSON, applied by setUp to every test; its userId of 100 differs from
     * the 200 the screens are started for, so the userId check proves the viewed user is asked
     * for.
     */
    static final String ME = "{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user(ME);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The first row of a user's list screen, once its first page has come in. */
    private static View firstRowOf(Activity activity) throws Exception {
        // All three screens use the same lv_al_list id, which lets one helper serve them all.
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.lv_al_list)).getRefreshableView();
        // The row count must exceed headers plus footers, so a list holding only those extra views
        // is not taken as loaded.
        Screens.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the headers, at index getHeaderViewsCount().
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void aUsersPostsListTheirArticles() throws Exception {
        server.answer("getUserActivities", "{\"next\":\"0\",\"items\":[{\"type\":\"article\","
                + "\"article\":{\"itemId\":\"a1\",\"title\":\"春天来了\",\"clipName\":\"生活\"}}]}");
        Activity host = Screens.host();
        OtherProfilePostsActivity.start(host, "200");
        OtherProfilePostsActivity posts = Screens.open(OtherProfilePostsActivity.class, Screens.started(host));

        View row = firstRowOf(posts);
        assertEquals("200", server.lastCall("getUserActivities").params.get("userId"));
        // The posts screen must ask only for items of type article.
        assertEquals("article", server.lastCall("getUserActivities").params.get("types"));
        TextView title = (TextView) row.findViewById(R.id.tv_ilha_article_title);
        assertEquals("春天来了", title.getText().toString());
    }

    @Test
    public void aUsersCommentsListWhatTheyWrote() throws Exception {
        server.answer("getUserActivities", "{\"next\":\"0\",\"items\":[{\"type\":\"comment\","
                + "\"comment\":{\"id\":\"c1\",\"text\":\"说得好\",\"createTime\":1500000000}}]}");
        Activity host = Screens.host();
        OtherProfileCommentsActivity.start(host, "200");
        OtherProfileCommentsActivity comments = Screens.open(OtherProfileCommentsActivity.class, Screens.started(host));

        View row = firstRowOf(comments);
        // Compared against the screen's own TYPE constant, so the check follows that constant if
        // it changes.
        assertEquals(OtherProfileCommentsActivity.TYPE, server.lastCall("getUserActivities").params.get("types"));
        TextView content = (TextView) row.findViewById(R.id.tv_ilcaz_content);
        assertEquals("说得好", content.getText().toString());
    }

    @Test
    public void aUsersCommentOnAPostWithoutPicturesShowsThePostsTitle() throws Exception {
        // The same comment as before, now with a refArticle carrying no pictures; the row must
        // then show that article's title in tv_lilpq_title.
        server.answer("getUserActivities", "{\"next\":\"0\",\"items\":[{\"type\":\"comment\","
                + "\"comment\":{\"id\":\"c1\",\"text\":\"说得好\",\"createTime\":1500000000},"
                + "\"refArticle\":{\"itemId\":\"a1\",\"title\":\"春天来了\"}}]}");
        Activity host = Screens.host();
        OtherProfileCommentsActivity.start(host, "200");
        OtherProfileCommentsActivity comments = Screens.open(OtherProfileCommentsActivity.class, Screens.started(host));

        View row = firstRowOf(comments);
        TextView title = (TextView) row.findViewById(R.id.tv_lilpq_title);
        assertEquals("春天来了", title.getText().toString());
    }

    @Test
    public void aUsersSubjectsListTheirTopics() throws Exception {
        server.answer("getUserActivities", "{\"next\":\"0\",\"items\":[{\"type\":\"subject\","
                + "\"subject\":{\"title\":\"找工作\",\"articleBvo\":{\"itemId\":\"a2\",\"title\":\"招聘\"}}}]}");
        Activity host = Screens.host();
        OtherProfileSubjectsActivity.start(host, "200");
        OtherProfileSubjectsActivity subjects = Screens.open(OtherProfileSubjectsActivity.class, Screens.started(host));

        View row = firstRowOf(subjects);
        assertEquals("subject", server.lastCall("getUserActivities").params.get("types"));
        TextView topic = (TextView) row.findViewById(R.id.tv_ilt_subject_title);
        // The subject row wraps the title in "# " and " #", so the title 找工作 shows as "# 找工作 #".
        assertEquals("# 找工作 #", topic.getText().toString());
    }
}
