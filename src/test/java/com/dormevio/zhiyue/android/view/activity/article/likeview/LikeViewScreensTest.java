/*
 * Checks that ArticleAgreeUsersActivity, started from a bare host for article a1, asks
 * getAgreeUsers and lists each returned user by name. An ApiServer is started for each test and
 * stopped after it.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LikeViewScreensTest {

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
    public void theArticlesAgreeUsersAreListed() throws Exception {
        server.answer("getAgreeUsers", "{\"next\":\"-1\",\"items\":[{\"userId\":\"300\",\"name\":\"王五\",\"actionTime\":1500000000}]}");
        ArticleAgreeUsersActivity.start(host, "a1", 0);
        ArticleAgreeUsersActivity screen = Screens.open(ArticleAgreeUsersActivity.class, Screens.started(host));
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list_agreeusers)).getRefreshableView();
        // Counts data rows only, leaving out the header and footer views.
        Screens.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The article id a1 is sent under the userId param.
        assertEquals("a1", server.lastCall("getAgreeUsers").params.get("userId"));
        // The row is built through the adapter, so it can be read without the list being laid out.
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_agreeuser_name);
        assertEquals("王五", name.getText().toString());
    }
}
