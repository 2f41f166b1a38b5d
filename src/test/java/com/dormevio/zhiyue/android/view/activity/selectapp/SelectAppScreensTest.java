/*
 * Opens the app choice list against a server from StandIn.start and checks that choosing an app
 * starts SquareSplashActivity with that app's id. The server is started inside the test after the
 * application exists, and tearDown passes it to StandIn.stop.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app choice that SplashActivity.init opens for a portal build (app type 5, which this build
 * is not: so it is opened here the way init opens it), against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAppScreensTest {

    private Server server;

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void theAppChoiceListsTheAppsAndChoosingOneStartsIt() throws Exception {
        ZhiyueApplication.getInstance();
        server = StandIn.start();
        Activity host = Screens.host();
        SelectAppListActivity.launch(host, null);
        // FromStart.follow returns the screen that the launch on host started.
        Activity select = FromStart.follow(host);
        // Without a location fix the list loads after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Clicks the entry showing that name; its app id 1 must reach the started intent.
        FromStart.click(select, "智悦");
        // The start follows the click later, so the wait only peeks, and getNextStartedActivity
        // then takes the intent.
        Screens.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(SquareSplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", ActivityNavigator.getAppIdExtra(started));
    }
}
