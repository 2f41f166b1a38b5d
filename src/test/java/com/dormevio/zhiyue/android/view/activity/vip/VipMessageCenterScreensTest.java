/*
 * Robolectric test checking that the member center, opened with IntentParams(2), starts the
 * message center. It also checks that the message center fills its list from the server's
 * getUserMessages answer. User 100 is signed in before each test, and the request must carry that
 * id.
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipMessageCenterScreensTest {

    /**
     * A new server for every test, stopped in tearDown so answers never leak into other tests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // Every test runs as user 100, and that id is what getUserMessages must send as "userId".
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aPushNoticeOpensTheCenterOnTheMessagesListingThem() throws Exception {
        server.answer("getUserMessages", "{\"next\":\"-1\",\"items\":[{\"id\":\"m1\",\"type\":0,\"msg\":\"欢迎加入\","
                + "\"time\":1500000000000,\"user\":{\"userId\":\"0\",\"name\":\"小秘书\"}}]}");
        Activity host = Screens.host();
        VipCenterActivity.start(host, new VipCenterActivity.IntentParams(2), 1);
        VipCenterActivity center = Screens.open(VipCenterActivity.class, Screens.started(host));
        // With IntentParams(2) the center starts the message center itself, so the test builds it
        // from the center's next started intent.
        VipMessageCenterActivity messages = Screens.open(VipMessageCenterActivity.class,
                shadowOf(center).getNextStartedActivity());

        ListView list = ((LoadMoreListView) messages.findViewById(R.id.msg_list_all)).getRefreshableView();
        // The adapter's count includes header and footer views, so a message row exists only once
        // the count is higher than both together. For example, one header, one footer and one
        // message give 3 > 2.
        Screens.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first message row, just after the headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("小秘书", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("欢迎加入", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("100", server.lastCall("getUserMessages").params.get("userId"));
    }
}
