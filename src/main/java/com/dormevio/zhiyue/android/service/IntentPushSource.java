/*
 * Supplies the push text stored in an Intent's "message" extra; a missing extra yields null, which
 * PushRunnable drops.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Intent;

class IntentPushSource extends PushNotifier.DefaultPushSource {
    final MessageNotifyService notifyService;
    final Intent intent;

    IntentPushSource(MessageNotifyService notifyService, Intent intent) {
        this.notifyService = notifyService;
        this.intent = intent;
    }

    @Override
    public String prepare() {
        return this.intent.getStringExtra("message");
    }
}
