// Stand-in for the Umeng push message handler: custom messages are handed to dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
