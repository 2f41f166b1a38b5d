/*
 * Saves a draft and then either submits it through a screen's ActionCallback or hands it to
 * DraftUploadService, while keeping the shared upload notification and draft badge up to date.
 * With an ActionCallback, onPreExecute shows the uploading state. doInBackground saves, submits
 * and records status 2 or 3. onPostExecute shows the final state, broadcasts a draft update and
 * calls the callback. The constructor picks the path: a QueryCallback means save, flush, then
 * start the service. A DraftManager alone means save and flush only.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.controller.ControllerKind;

import org.apache.http.HttpException;

/**
 * Keeps a draft in the draft box while the screen's callback submits it off the main thread,
 * marks it uploaded (2) or failed (3), updates the upload notification and hands the result to
 * the callback on the main thread. Built with the draft manager alone, it only writes the drafts
 * to storage off the main thread.
 */
public class DraftSaveTask extends AsyncTask<Void, Void, ActionMessage> {

    ZhiyueModel zhiyueModel;
    Draft draft;
    Context context;
    DraftManager draftManager;
    NotificationManager notificationManager;
    ActionCallback callback;
    AsyncQueryTask.QueryCallback queryCallback;
    /**
     * Logged as a draft retry event in onPreExecute (ActionCallback form) and passed on to
     * DraftUploadService (QueryCallback form).
     */
    boolean retry;

    public DraftSaveTask(DraftManager draftManager) {
        this.draftManager = draftManager;
    }

    public DraftSaveTask(Activity activity) {
        this(((ZhiyueApplication) activity.getApplication()).getDraftService());
    }

    public DraftSaveTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean retry, SystemManagers systemManagers,
                         ActionCallback callback) {
        this(draftManager);
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        // Keeps the application context, because the task can outlive the screen that started it.
        this.context = context.getApplicationContext();
        this.notificationManager = notificationManager;
        this.callback = callback;
        this.retry = retry;
    }

    /**
     * Keeps the draft and queues it for the draft upload service, which posts it by its type; the
     * callback learns whether the draft was kept.
     */
    public DraftSaveTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean retry, SystemManagers systemManagers,
                         AsyncQueryTask.QueryCallback queryCallback) {
        // This form sets no ActionCallback and no NotificationManager, so doInBackground takes the
        // save-and-flush branch and notifyProgress is never reached.
        this(draftManager);
        this.draft = draft;
        this.context = context.getApplicationContext();
        this.retry = retry;
        this.queryCallback = queryCallback;
    }

    public DraftSaveTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean retry, boolean flag,
                         SystemManagers systemManagers, ActionCallback callback) {
        // The extra flag is not stored; the task behaves exactly like the eight-argument
        // ActionCallback form.
        this(zhiyueModel, draft, context, draftManager, notificationManager, retry, systemManagers, callback);
    }

    public DraftSaveTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean retry, boolean flag, boolean flag2,
                         SystemManagers systemManagers, ActionCallback callback) {
        // Neither flag is stored; this is the same as the eight-argument ActionCallback form.
        this(zhiyueModel, draft, context, draftManager, notificationManager, retry, systemManagers, callback);
    }

    @Override
    protected void onPreExecute() {
        if (queryCallback != null) {
            queryCallback.onBegin();
        }
        // Only the ActionCallback form has a notificationManager, so the retry event and the
        // status 1 notification happen only there, before submission starts.
        if (callback != null) {
            if (retry) {
                EventReporter.logDraftRetry(context, draft.viewPostText());
            }
            notifyProgress(1, "");
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        // Trace for the QueryCallback form: callback is null, so the draft is saved, the manager
        // flushed and null returned; onPostExecute then starts the service and returns before
        // reading the message.
        if (callback == null) {
            if (draft != null) {
                draftManager.saveDraft(draft);
            }
            // flush runs even when draft is null, so the DraftManager-only form just writes out
            // whatever the manager already holds.
            draftManager.flush();
            return null;
        }
        // The draft is kept before submitting so that a failed post stays in the draft box.
        draftManager.saveDraft(draft);
        ActionMessage message;
        try {
            // Any exception, including runtime ones, becomes code -1 with the exception's message,
            // so the draft is marked 3 rather than the task ending without a status.
            message = callback.submitDraft();
        } catch (Exception e) {
            message = new ActionMessage(-1, e.getMessage());
        }
        // A screen that overrides none of the submit methods reaches requestComment, which returns
        // null; that also becomes a -1 failure here.
        if (message == null) {
            message = new ActionMessage(-1, "上传结果返回为空");
        }
        if (message.getCode() == 0) {
            draftManager.updateUploadStatus(draft, 2);
        } else {
            // The reason is stored on the draft so notifyProgress can later append it to the
            // failed title.
            draft.setReason(message.getMessage());
            draftManager.updateUploadStatus(draft, 3);
        }
        return message;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(ActionMessage message) {
        if (queryCallback != null) {
            // Gets the same draft and retry flag; handle then reports TRUE with a count of 0
            // whenever this branch is reached.
            DraftUploadService.start2(context, draft, retry);
            queryCallback.handle(null, Boolean.TRUE, 0);
        }
        if (callback == null) {
            return;
        }
        // Only code 0 counts as success; it picks notification state 2 or 3 and the flag given to
        // onSubmitResult.
        boolean success = message.getCode() == 0;
        notifyProgress(success ? 2 : 3, message.getExtra());
        // The draft-update broadcast goes out before the screen's callback runs.
        context.sendBroadcast(UiUpdateIntentHelper.createDraftUpdateIntent());
        callback.onSubmitResult(success, message);
    }

    // status: 1 上传中, 2 上传成功, 3 上传失败
    void notifyProgress(int status, String extra) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = new Intent();
        String statusText;
        // The manager's getUploadingCount value, shown as the failure count in the texts below and
        // sent as the draft badge number.
        int failed = draftManager.getUploadingCount();
        if (status == 1) {
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.upload_gif3);
            statusText = context.getString(R.string.notification_uploading_progress);
            builder.setContentText("正在上传：" + draft.viewPostText());
        } else if (status == 2) {
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.post_success);
            // An extra of exactly "1" picks the notification_uploadsuccess_post_wait_verify text;
            // any other extra, including null, picks the plain success text.
            statusText = context.getString(StringUtils.equals(extra, "1")
                    ? R.string.notification_uploadsuccess_post_wait_verify
                    : R.string.notification_uploadsuccess_post);
            // With failed 0 only the one-success text shows; with failed 2 a clause carrying 2 is
            // appended.
            builder.setContentText(" 1 条上传成功" + (failed == 0 ? "" : "，仍有 " + failed + " 条上传失败"));
        } else {
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
            statusText = context.getString(R.string.notification_upload_failed);
            if (StringUtils.isNotBlank(draft.getReason())) {
                statusText += ":" + draft.getReason();
            }
            builder.setContentText(" " + failed + " 条上传失败，点击进入草稿箱");
            // Only the failed state gets a real target, the draft splash intent; states 1 and 2
            // use an empty Intent.
            intent = PushIntentFactory.createDraftSplashIntent(context, draft);
        }
        // Request code 10001 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras each time, so a tap opens the latest target.
        builder.setContentIntent(PendingIntent.getActivity(context, 10001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        // Draft name plus status text, also used as the ticker.
        String title = draft.name() + statusText;
        builder.setContentTitle(title);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        // The same tag and id as the draft service, so one notification shows the latest state.
        notificationManager.notify("10001", 10001, builder.build());
        // The badge shows the same count as the notification text.
        ControllerKind.sendBadgeBroadcast(context, failed, ControllerKind.ControllerType.draft);
    }

    /**
     * The screen's submit step and its result. Each screen implements the pair under its own
     * names; every method hands on to the next, so the task reaches the pair a screen overrides.
     */
    public interface ActionCallback {

        /**
         * The task calls only submitDraft; the first method a screen overrides along submitDraft,
         * doAction, submitPost, postComment, publishArticle, requestComment ends the chain. For
         * example, overriding postComment runs it after three hand-offs.
         */
        default ActionMessage submitDraft() throws HttpException, ApiException {
            return doAction();
        }

        default ActionMessage doAction() throws HttpException, ApiException {
            return submitPost();
        }

        default ActionMessage submitPost() throws HttpException, ApiException {
            return postComment();
        }

        default ActionMessage postComment() throws HttpException, ApiException {
            return publishArticle();
        }

        default ActionMessage publishArticle() throws HttpException, ApiException {
            return requestComment();
        }

        default ActionMessage requestComment() throws HttpException, ApiException {
            return null;
        }

        /**
         * Results follow the same rule: overriding onPostResult catches calls that arrive through
         * onSubmitResult, onResult and onPostFinished; with no override the chain ends at
         * onCommentFinished, which does nothing.
         */
        default void onSubmitResult(boolean success, ActionMessage message) {
            onResult(success, message);
        }

        default void onResult(boolean success, ActionMessage message) {
            onPostFinished(success, message);
        }

        default void onPostFinished(boolean success, ActionMessage message) {
            onPostResult(success, message);
        }

        default void onPostResult(boolean success, ActionMessage message) {
            onPublishResult(success, message);
        }

        default void onPublishResult(boolean success, ActionMessage message) {
            onCommentFinished(success, message);
        }

        default void onCommentFinished(boolean success, ActionMessage message) {
        }
    }
}
