/*
 * Push source for an Umeng message, typed "umeng", whose prepare yields the message's custom
 * payload.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.PushNotifier;
import com.dormevio.zhiyue.android.utils.StringUtils;

class UmengPushTokenProvider extends PushNotifier.DefaultPushSource {
    final MessageClickTask task;
    final String custom;

    UmengPushTokenProvider(MessageClickTask task, String custom) {
        this.task = task;
        this.custom = custom;
    }

    public String pushType() {
        return "umeng";
    }

    public String prepare() {
        // When StringUtils.isNotBlank rejects the payload, the base DefaultPushSource result is
        // used instead.
        return StringUtils.isNotBlank(this.custom) ? this.custom : super.prepare();
    }
}
