/*
 * Umeng message handler that turns each custom push message into a MessageClickTask, which runs
 * through a Handler rather than inside this callback.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {
    final ZhiyueApplication application;

    CustomMessageHandler(ZhiyueApplication application) {
        this.application = application;
    }

    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        new Handler().post(new MessageClickTask(this, uMessage, context));
    }
}
