/*
 * Checks that the app square lists the portal's apps. With getPortalApps answered by one app, the
 * square opened under Robolectric must show that app's name once the load completes. The server
 * starts inside the test, after the application exists, and tearDown stops it.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SquareScreensTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theSquareListsThePortalsApps() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("getPortalApps", "{\"items\":[{\"id\":\"2\",\"name\":\"东城社区\"}],\"next\":\"-1\"}");
        AppSquareActivity square = Robolectric.buildActivity(AppSquareActivity.class).setup().get();
        // The list loads asynchronously, so the test waits until the name is found among the
        // window's views.
        Screens.waitFor(() -> HomeScreensTest.shows(square.getWindow().getDecorView(), "东城社区"));
    }
}
