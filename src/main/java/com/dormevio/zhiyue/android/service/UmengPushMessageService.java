/*
 * Handles Umeng message-service deliveries: the JSON "body" extra becomes a UMessage, a click is
 * tracked through UTrack, and the message is passed to the application's PushNotifier as an
 * UmengPushTask with false. Any failure, including a missing or malformed body, is caught and only
 * its message logged.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

@NBSInstrumented
public class UmengPushMessageService extends UmengMessageService {
    static final String TAG = UmengPushMessageService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            JSONObject object = NBSJSONObjectInstrumentation.init(message);
            UMessage msg = new UMessage(object);
            UmLog.d(TAG, "message=" + message);
            UmLog.d(TAG, "custom=" + msg.custom);
            UmLog.d(TAG, "title=" + msg.title);
            UmLog.d(TAG, "text=" + msg.text);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            // Uses processPush with false here, where the other receivers call handlePush.
            getPushDispatcher().processPush(new UmengPushTask(this, msg), false);
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
        }
    }

    PushNotifier getPushDispatcher() {
        return ZhiyueApplication.sharedApp.getPushNotifier();
    }

}
