/*
 * Runs DraftUploadService end to end under Robolectric. start2 queues a draft and starts the
 * service; the test takes that start intent and builds the service from it. The upload goes to the
 * local ApiServer's commentArticle action, and the outcome is read from the notification the
 * service posts and from the app's draft service. When no answer is set for commentArticle the
 * server replies 404, which is how the failure path is driven.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftUploadServiceTest {

    ZhiyueApplication app;
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Queues a comment as the comment box does and runs the service with the intent it sent. */
    Notification upload(String text, String expectedTitle) throws Exception {
        // The draft's second and third values reach the server as articleId and articleItemId
        // ("a1" and "i1"), its text as content; its time is the current clock.
        return upload(new TextCommentDraft(System.currentTimeMillis(), "a1", "i1", "c1", text, false, 0), false, expectedTitle);
    }

    Notification upload(Draft draft, boolean retry, String expectedTitle) throws Exception {
        // The started service is only recorded, so the intent start2 sent is taken from the
        // application's shadow, checked, and the service is built and started from it by hand.
        DraftUploadService.start2(app, draft, retry);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DraftUploadService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DraftUploadService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 looks of 50 ms, about five seconds, for the notification with tag "10001" and
        // id 10001 whose title starts with the expected one. Any other title under that tag and id
        // is waited past. Returns null on timeout, which the callers' assertNotNull reports.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(manager).getNotification("10001", 10001);
            if (n != null && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith(expectedTitle)) {
                return n;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aQueuedCommentIsPostedAndTheNotificationTellsOfSuccess() throws Exception {
        // Answered with code 0; the expected title is "文字评论上传" followed by the success string.
        server.answer("commentArticle", "{\"code\":0,\"message\":\"ok\"}");
        Notification n = upload("写得好", "文字评论上传" + app.getString(R.string.notification_uploadsuccess_post));

        assertNotNull(n);
        ApiServer.Call call = server.lastCall("commentArticle");
        assertEquals("a1", call.params.get("articleId"));
        assertEquals("i1", call.params.get("articleItemId"));
        assertEquals("写得好", call.params.get("content"));
        assertEquals(0, app.getDraftService().getUploadingCount());
    }

    @Test
    public void aFailedUploadIsTriedTwiceKeptAsAFailedDraftAndSentAgainFromTheDraftBox() throws Exception {
        // No answer is set, so every commentArticle call gets a 404. The service tries twice,
        // keeps the draft as failed (counted by getUploadingCount), and its notification leads to
        // the draft box.
        Notification n = upload("发不出去", "文字评论上传" + app.getString(R.string.notification_upload_failed));

        assertNotNull(n);
        assertEquals(2, server.calls("commentArticle").size());
        assertEquals(" 1 条上传失败，点击进入草稿箱", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, app.getDraftService().getUploadingCount());
        assertEquals("发不出去", app.getDraftService().getAllDrafts().get(0).getPostText());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("draft", PushIntentFactory.getDraftExtra(tap));

        // With an answer in place, the retry of the same failed draft succeeds and leaves no
        // uploading count and no draft.
        server.answer("commentArticle", "{\"code\":0}");
        Draft failed = app.getDraftService().getAllDrafts().get(0);
        assertNotNull(upload(failed, true, "文字评论上传" + app.getString(R.string.notification_uploadsuccess_post)));
        assertEquals(0, app.getDraftService().getUploadingCount());
        assertEquals(0, app.getDraftService().getAllDrafts().size());
    }
}
