package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAppScreensTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAppChoiceListsTheAppsNearby() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("appSelectApp", "{\"items\":[{\"appId\":\"2\",\"name\":\"东城社区\"}],\"next\":\"-1\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectAppListActivity.launch(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectAppListActivity select = Robolectric.buildActivity(SelectAppListActivity.class, intent).setup().get();
        // Without a location fix the list loads after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 100 && select.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(server.lastCall("appSelectApp"));
        assertEquals(1, select.adapter.getCount());
    }
}
