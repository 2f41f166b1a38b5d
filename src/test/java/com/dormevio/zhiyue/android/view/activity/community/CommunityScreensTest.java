/*
 * Opens the community's contribution list, contribution messages and block list, each against a
 * stubbed API server that answers one named call with fixed JSON. setUp gives every test a bare
 * host activity to start screens from and a fresh ApiServer, which tearDown stops. Each test
 * registers its answer before opening the screen, then waits with rows until the list shows the
 * rows that answer holds.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.community.message.ContribMessageActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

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

    /** The rows the list shows, headers and footers left out, once the server has answered. */
    static int rows(Activity screen, int listId) {
        ListView list = ((LoadMoreListView) screen.findViewById(listId)).getRefreshableView();
        // A list whose adapter is not set yet counts as 0, so waiting on rows keeps polling;
        // otherwise header and footer views are subtracted, so an adapter of 3 views with one
        // header and one footer counts 1.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theCommunityClipListsTheUsersContributions() throws Exception {
        server.answer("queryContribs", "{\"next\":\"-1\",\"contribs\":[{\"id\":\"t1\",\"creator\":\"100\","
                + "\"text\":\"路灯坏了\",\"createTime\":1500000000,\"stat\":{\"likes\":1,\"comments\":0}}],\"users\":[{\"userId\":\"100\",\"name\":\"张三\"}]}");
        // The launcher carries "100" as the user whose contributions to list, and the next
        // assertion finds it sent as the call's userId.
        ArticleListLauncher.launch(host, "爆料", false, true, false, "100", ContribService.ContribType.ALL, false);
        CommunityActivity screen = Screens.open(CommunityActivity.class, Screens.started(host));
        // The answer holds one contribution with next -1, so exactly one row is expected.
        Screens.waitFor(() -> rows(screen, R.id.main_list) == 1);
        assertEquals("100", server.lastCall("queryContribs").params.get("userId"));
        assertEquals("爆料", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void theMessagesListWhatOthersDidToTheContributions() throws Exception {
        server.answer("queryContribMessages", "{\"next\":\"-1\",\"items\":[{\"type\":1,\"time\":1500000000,"
                + "\"actionUser\":{\"userId\":\"300\",\"name\":\"王五\"},\"post\":{\"id\":\"t1\",\"text\":\"路灯坏了\"},"
                + "\"comment\":{\"id\":\"m1\",\"text\":\"已报修\"}}]}");
        ContribMessageActivity.start(host);
        ContribMessageActivity screen = Screens.open(ContribMessageActivity.class, Screens.started(host));
        // The single message item in the answer must show as one row.
        Screens.waitFor(() -> rows(screen, R.id.list) == 1);
    }

    @Test
    public void theBlockListShowsTheBlockedUsers() throws Exception {
        server.answer("queryBlockedUsers", "{\"next\":\"-1\",\"items\":[{\"userId\":\"300\",\"name\":\"王五\"}]}");
        BlockListActivity screen = Screens.open(BlockListActivity.class, new Intent(host, BlockListActivity.class));
        Screens.waitFor(() -> rows(screen, R.id.list) == 1);
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
        // The header count is the adapter index of the first data row, so this renders the one
        // blocked user's row.
        TextView name = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.user_name);
        assertEquals("王五", name.getText().toString());
    }
}
