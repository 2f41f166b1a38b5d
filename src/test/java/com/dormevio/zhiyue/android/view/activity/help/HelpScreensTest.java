/*
 * Opens the help tag selector in its user-select mode and checks that both a parent tag and its
 * child from the helpUserTags answer are rendered. The server starts inside the test, so tearDown
 * stops it only if it was created.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /**
     * This stays null if the test fails before ApiServer.start, which is why tearDown checks it.
     */
    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theTagSelectorListsTheHelpTags() throws Exception {
        // Here the order is application, server, answer, sign-in, then host, all before the
        // selector is started.
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("helpUserTags", "[{\"name\":\"生活服务\",\"tagId\":\"1\",\"children\":[{\"name\":\"家政保洁\",\"tagId\":\"11\"}]}]");
        SignedIn.user();
        Activity host = Screens.host();
        HelpTagSelectorActivity.startSelectUser(host, 7);
        Intent intent = Screens.started(host);
        HelpTagSelectorActivity selector = Screens.open(HelpTagSelectorActivity.class, intent);
        // Waits for the parent tag; the child comes from the same answer, so it is checked at
        // once.
        Screens.waitFor(() -> shows(selector.getWindow().getDecorView(), "生活服务"));
        assertTrue(shows(selector.getWindow().getDecorView(), "家政保洁"));
    }
}
