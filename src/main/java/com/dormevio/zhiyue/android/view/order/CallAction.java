/*
 * Every public method funnels into one of three report kinds, push log, trace or click, each sent
 * by a new ReportTask through the model. Trace calls join their values with semicolons into one
 * params string. Click calls join operation and content the same way, and the task splits them
 * apart again before commitUserClick. Only click reports can carry a listener, which gets the
 * server's message or the exception on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

/**
 * Reports calls, chats, posts and other user actions to the server off the main thread.
 */
public class CallAction {

    public enum ReportReason {
        ARTICLE_GET_FAIL, ARTICLE_WRONG_ID, BAN_OK, FAIL_PARSE_MESSAGE, IGNORED_FOR_APPID, IGNORED_FOR_INUSE,
        IGNORED_FOR_MESSAGE_NULL, IGNORED_NOT_NEED_NOTIFY, IGNORED_NOT_NEED_NOTIFY_NIGHT, IGNORED_WRONG_TYPE,
        NOTIFICATION, NOTIFICATION_INAPP, NOTIFICATION_NIGHT, NULL_BUNDLE, NULL_BUNDLE_PAYLOAD,
        PROCESSED_OK_ON_NEW_MESSAGE, PROCESSED_OK_WAKE_CHECKER
    }

    public enum SortType {
        NEAR, NEW, TIMES
    }

    public interface CallActionListener {
        void handle(Exception e, ActionMessage message);
    }

    final ZhiyueApplication application;

    public CallAction(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Reports what became of a push message.
     */
    public void report(String pushId, String message, ReportReason reason) {
        // The reason is sent by its enum name, and the message goes in the third slot of
        // collectPushLog.
        new ReportTask(application.getModel(), ReportTask.PUSH, pushId, reason.name(), message, null).execute();
    }

    public void report(String code, String value) {
        trace(code, value);
    }

    public void sendEvent(String code, String value) {
        trace(code, value);
    }

    public void logClipClick(String clipId, String itemId) {
        // For clip 12 and item 34, the trace params are "12;34".
        trace("clip_click", clipId + ";" + itemId);
    }

    public void trackSort(SortType sortType) {
        trace("sort", sortType.name());
    }

    public void report(String key, String value, String phone, String result) {
        trace(key, value + ";" + phone + ";" + result);
    }

    public void sendTrace(String traceId, String extra, String phone, String result) {
        trace(traceId, extra + ";" + phone + ";" + result);
    }

    public void report(int textLength, String entry, String target) {
        // The same trace as reportPost; for example, 120 characters from entry "home" to target
        // "x" give "120;home;x".
        trace("post", textLength + ";" + entry + ";" + target);
    }

    public void reportPost(int textLength, String entry, String target) {
        trace("post", textLength + ";" + entry + ";" + target);
    }

    public void reportCancel(int textLength, String entry, String target) {
        trace("cancel", textLength + ";" + entry + ";" + target);
    }

    public void recordDiscard(int textLength, String entry, String target) {
        trace("discard", textLength + ";" + entry + ";" + target);
    }

    public void execute(boolean binded, String entry, String target) {
        // binded is sent as the text "true" or "false" at the head of the params.
        trace("post_bind", binded + ";" + entry + ";" + target);
    }

    /**
     * Takes the value as an Object so that a null second argument means the chat overload below.
     */
    public void execute(String code, Object value) {
        // String.valueOf turns an explicit null value into the text "null" rather than failing.
        trace(code, String.valueOf(value));
    }

    public void execute() {
        trace("collection", "");
    }

    /**
     * A chat with the user is opened.
     */
    public void execute(String userId, CallActionListener listener) {
        // The user id goes in the id slot with type "user" and operation "chat", and the content
        // is empty.
        click(userId, "user", "chat", "", listener);
    }

    /**
     * A phone number of the item is dialled.
     */
    public void recordCall(String phone, String itemId) {
        click(itemId, "call", "phone", phone, null);
    }

    public void recordCall(String phone, String itemId, String clipId) {
        // Here the clip id takes the place of the operation, where the other call overloads send
        // "phone".
        click(itemId, "call", clipId, phone, null);
    }

    public void recordCall(String phone, String itemId, CallActionListener listener) {
        click(itemId, "call", "phone", phone, listener);
    }

    public void recordCall(String phone, String itemId, String clipId, SpItem item, CallActionListener listener) {
        click(itemId, "call", clipId, phone, listener);
    }

    public void callPhone(String phone, String itemId, CallActionListener listener) {
        click(itemId, "call", "phone", phone, listener);
    }

    /**
     * A link in the article is opened.
     */
    public void openArticleUrl(String url, String articleId) {
        // The URL travels as the click content, after "open;".
        click(articleId, "link", "open", url, null);
    }

    public void recordPost(String code, String clipId) {
        trace(code, clipId);
    }

    public void reportCall(String phone, String itemId) {
        click(itemId, "call", "phone", phone, null);
    }

    public void reportCall(String phone, String itemId, CallActionListener listener) {
        click(itemId, "call", "phone", phone, listener);
    }

    private void trace(String op, String params) {
        new ReportTask(application.getModel(), ReportTask.TRACE, op, params, null, null).execute();
    }

    private void click(String id, String type, String operation, String content, CallActionListener listener) {
        // Operation and content are joined with ";" here and split again in doInBackground, which
        // relies on that separator to find two parts.
        new ReportTask(application.getModel(), ReportTask.CLICK, id, type, operation + ";" + content, listener)
                .execute();
    }

    static class ReportTask extends AsyncTask<Void, Void, ActionMessage> {
        static final int PUSH = 0;
        static final int TRACE = 1;
        static final int CLICK = 2;

        final ZhiyueModel model;
        final int kind;
        final String first;
        final String second;
        final String third;
        final CallActionListener listener;
        Exception error;

        ReportTask(ZhiyueModel model, int kind, String first, String second, String third,
                CallActionListener listener) {
            this.model = model;
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.listener = listener;
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                switch (kind) {
                case PUSH:
                    model.collectPushLog(first, second, third);
                    // Push and trace reports return null, so no message follows them even on
                    // success.
                    return null;
                case TRACE:
                    model.traceOp(first, second);
                    return null;
                // Any kind other than PUSH or TRACE is treated as a click.
                default:
                    // The limit of 2 cuts only at the first ";", so the content keeps its own
                    // semicolons: "phone;1;2" gives operation "phone" and content "1;2".
                    String[] content = third.split(";", 2);
                    return model.commitUserClick(first, second, content[0], content[1]);
                }
            } catch (Exception e) {
                // Stored for onPostExecute, because doInBackground can return only the message.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage message) {
            if (listener != null) {
                listener.handle(error, message);
            }
        }
    }
}
