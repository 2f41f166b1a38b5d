/*
 * Runnable posted by CustomMessageHandler for one Umeng message: it records the click with UTrack,
 * then hands the message's custom payload to the push settings inside an UmengPushTokenProvider.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTask implements Runnable {
    final CustomMessageHandler handler;
    final UMessage message;
    final Context context;

    MessageClickTask(CustomMessageHandler handler, UMessage message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    public void run() {
        UTrack.getInstance(this.handler.application.getApplicationContext()).trackMsgClick(this.message);
        String custom = this.message.custom;
        // The settings come from the context passed with the message, not from the application
        // context.
        ZhiyueApplication.getSettingsFor(this.context).handlePush(new UmengPushTokenProvider(this,
                custom));
    }
}
