/*
 * Opens the collection, grabs and second-hand list screens for signed-in user 100 against an
 * ApiServer whose answers each test sets by method name before the screen loads. Each test waits
 * for the first page, then reads the first data row through firstRow, or the empty view when there
 * are no items. It checks both what is shown and which parameters the screen sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionScreensTest {

    /**
     * Started before and stopped after every test, so canned answers and recorded calls never leak
     * between tests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // The user is signed in before any screen opens; the collection test expects this userId,
        // 100, to be sent with its request.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Waits until the adapter has more rows than its headers and footers, meaning at least one
     * data row, then builds the row at index getHeaderViewsCount(). With one header and one footer
     * it waits for a count above 2 and builds row 1.
     */
    private static View firstRow(final ListView list) throws Exception {
        Screens.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void theCentersCollectionOpensTheCollectedPosts() throws Exception {
        server.answer("getUserLikedArticles", "{\"next\":\"-1\",\"articles\":[{\"itemId\":\"a1\",\"id\":\"a1\",\"title\":\"好文章\"}]}");
        Activity host = Screens.host();
        VipCenterActivity.start(host, new VipCenterActivity.IntentParams(), 1);
        VipCenterActivity center = Screens.open(VipCenterActivity.class, Screens.started(host));
        // Clicking the center's collection entry only records an intent; that intent is then
        // opened as the collection screen.
        center.findViewById(R.id.tv_vip_mycollection).performClick();
        MyCollectionActivity collection = Screens.open(MyCollectionActivity.class, shadowOf(center).getNextStartedActivity());

        // Fragment 0 of the collection screen is the posts list that reads getUserLikedArticles.
        MyTopicFragment posts = (MyTopicFragment) collection.fragments.get(0);
        View row = firstRow(posts.listView.getRefreshableView());
        assertEquals("好文章", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("100", server.lastCall("getUserLikedArticles").params.get("userId"));
    }

    @Test
    public void myGrabsListTheGrabsIStarted() throws Exception {
        server.answer("getMyGrabs", "{\"data\":{\"next\":\"-1\",\"items\":[{\"itemId\":\"g1\",\"id\":\"g1\",\"title\":\"抢楼送礼\"}]}}");
        Activity host = Screens.host();
        MyGrabActivity.start(host);
        MyGrabActivity grabs = Screens.open(MyGrabActivity.class, Screens.started(host));

        MyGrabFragment started = (MyGrabFragment) grabs.fragments.get(0);
        View row = firstRow(started.listView.getRefreshableView());
        // Several getMyGrabs calls may be recorded, one per tab; the test passes if any of them
        // asked with type 0, whatever order the tabs loaded in.
        boolean askedForStarted = false;
        for (ApiServer.Call call : server.calls("getMyGrabs")) {
            askedForStarted |= "0".equals(call.params.get("type"));
        }
        assertTrue(askedForStarted);
        assertEquals("抢楼送礼", ((TextView) row.findViewById(R.id.text_grab_title)).getText().toString());
    }

    @Test
    public void mySecondHandSaysWhenThereIsNothing() throws Exception {
        server.answer("mySecondHandArticles", "{\"items\":[],\"next\":\"-1\"}");
        Activity host = Screens.host();
        MySecondHandActivity.start(host);
        MySecondHandActivity mine = Screens.open(MySecondHandActivity.class, Screens.started(host));
        // This screen's list fragment is found in the fl_pf_content container rather than through
        // a fragments list.
        MySecondHandFragment list = (MySecondHandFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fl_pf_content);
        // An empty items list must make the fragment show its empty view; this is polled because
        // loading finishes asynchronously.
        Screens.waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("我的二手", ((TextView) mine.findViewById(R.id.header_title)).getText().toString());
    }
}
