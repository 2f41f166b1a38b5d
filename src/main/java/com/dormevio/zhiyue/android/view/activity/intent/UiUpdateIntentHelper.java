/*
 * Builds the broadcast intents sent during uploads and reads their extras. The factory methods and
 * the getters share private keys, and start separately opens the draft list.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.DraftListActivity;

/**
 * Broadcasts that tell open screens how a post upload goes: status 1 sending, 2 sent (with the new
 * article id), 3 failed.
 */
public class UiUpdateIntentHelper {

    /**
     * Broadcast receivers must filter on this exact action string to get these updates.
     */
    public static final String ACTION = "post.intent.action.UiUpdateService";

    private static final String EXTRA_CLIP_ID = "clipId";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_ARTICLE_ID = "articleId";

    /**
     * This intent carries no extras, so receivers see status 0 and a null clip id, which sets it
     * apart from the status 1 to 3 updates.
     */
    public static Intent createDraftUpdateIntent() {
        return new Intent(ACTION);
    }

    public static Intent createProgressIntent(String clipId, int status) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }

    public static Intent createStatusIntent(String clipId, int status, String articleId) {
        // Built on the progress intent, so a status update also carries the clip id and status
        // under the same keys.
        Intent intent = createProgressIntent(clipId, status);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        return intent;
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(EXTRA_CLIP_ID);
    }

    public static int getStatus(Intent intent) {
        // A missing status reads as 0, the value an extras-free draft update yields.
        return intent.getIntExtra(EXTRA_STATUS, 0);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ID);
    }

    /**
     * Opens the draft list screen directly; it does not send any broadcast.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DraftListActivity.class));
    }
}
