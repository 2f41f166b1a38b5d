/*
 * Checks that the portal region choice lists the regions the local ApiServer returns. The test
 * starts the server itself and builds a plain host activity, then builds the region screen from
 * the intent the host recorded. tearDown stops the server after the test.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegionScreensTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theRegionChoiceListsTheServersRegions() throws Exception {
        // The application instance exists before the server starts and any screen is built.
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("getPortalRegions", "{\"items\":[{\"id\":\"r1\",\"name\":\"东城区\"},{\"id\":\"r2\",\"name\":\"西城区\"}],\"next\":\"-1\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PortalRegionListActivity.start(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PortalRegionListActivity regions = Robolectric.buildActivity(PortalRegionListActivity.class, intent).setup().get();
        // The user lets the app locate the device.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Without a location fix the regions load after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View list = regions.findViewById(R.id.region_item_list);
        // Waits for the second region to appear, then checks both; HomeScreensTest.shows looks for
        // the text within the given view.
        Screens.waitFor(() -> HomeScreensTest.shows(list, "西城区"));
        assertTrue(HomeScreensTest.shows(list, "东城区"));
        assertTrue(HomeScreensTest.shows(list, "西城区"));
    }
}
