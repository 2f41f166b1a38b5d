/*
 * A started service that hands each non-null start Intent, as an IntentPushSource, to its own
 * PushNotifier, built once in onCreate from the application and its user settings; binding returns
 * null.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public class MessageNotifyService extends Service {

    PushNotifier pushNotifier;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        pushNotifier = new PushNotifier(app, app.getUserSettings());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            pushNotifier.handlePush(new IntentPushSource(this, intent));
        }
    }

}
