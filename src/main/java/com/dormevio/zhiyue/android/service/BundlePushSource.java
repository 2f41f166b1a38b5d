/*
 * Supplies a push message from a broadcast Bundle. It first sends feedback for the Bundle's task
 * and message ids through the PushManager SDK, then returns the byte payload decoded as a String
 * for PushRunnable to parse.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.CallAction.ReportReason;
import com.igexin.sdk.PushManager;

class BundlePushSource extends PushNotifier.DefaultPushSource {
    final MessageBroadcastReceiver receiver;
    final Bundle extras;
    final Context context;
    final ZhiyueApplication application;

    BundlePushSource(MessageBroadcastReceiver receiver, Bundle extras, Context context, ZhiyueApplication application) {
        this.receiver = receiver;
        this.extras = extras;
        this.context = context;
        this.application = application;
    }

    @Override
    public String prepare() {
        String taskId = extras.getString("taskid");
        String messageId = extras.getString("messageid");
        // Feedback goes out before the payload is checked, so a push with no payload is still
        // acknowledged.
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        byte[] payload = extras.getByteArray("payload");
        if (payload != null) {
            // new String(byte[]) decodes with the platform default charset.
            String json = new String(payload);
            Logger.d("MessageBroadcastReceiver", "Got Payload:" + json);
            return String.copyValueOf(json.toCharArray());
        } else {
            // A null payload is reported. The inherited prepare() then returns null, which
            // PushRunnable treats as empty and drops without a further report.
            new CallAction(this.application).report("unknown", "", ReportReason.NULL_BUNDLE_PAYLOAD);
            return super.prepare();
        }
    }
}
