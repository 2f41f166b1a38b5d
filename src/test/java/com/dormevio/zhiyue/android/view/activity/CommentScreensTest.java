/*
 * Starts the stub `ApiServer` with one comment for getCommentBvos and signs a user in. Uses a bare
 * host `Activity` to capture the intent from `startCommentActivity`, then builds `CommentActivity`
 * from that intent. The test waits until the adapter holds the served comment.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleIntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theCommentScreenShowsTheArticlesComments() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("getCommentBvos", "{\"items\":[{\"id\":\"c1\",\"userId\":\"7\",\"name\":\"李四\",\"text\":\"说得好\"}],\"total\":\"1\"}");
        SignedIn.user();
        // A bare activity serves only as a launcher whose shadow records the started intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleIntentUtils.startCommentActivity(host, null, null, "a1", "i1", null, false, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Comments load asynchronously, so the test polls until the adapter is filled instead of
        // asserting right after setup.
        Screens.waitFor(() -> !comments.commentAdapter.getComments().isEmpty());
        assertEquals("说得好", comments.commentAdapter.getComments().get(0).getText());
    }
}
