/*
 * Handles broadcasts that carry an integer "action" extra. Code 10001 passes the extras to the
 * application's PushNotifier as a BundlePushSource. Code 10002 carries a client id that is
 * committed to the server when it differs from the stored one or the stored commit is over six
 * hours old. Before the application's activeCount reaches 1, each Context and Intent pair is kept
 * in a PendingIntentHolder list and a MessageReceiveCallback built with this receiver is
 * registered once with ApplyManager. Outside debug builds a broadcast with no extras is reported
 * through CallAction instead of being dispatched.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.CallAction;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBroadcastReceiver extends BroadcastReceiver {

    //缓存挂起的消息
    CopyOnWriteArrayList<PendingIntentHolder> pendingMessages;

    //消息接收回调
    ApplyManager.SimpleApplyCallback appInitImp;

    PushNotifier getPushDispatcher(Context context) {
        return ((ZhiyueApplication) context.getApplicationContext()).getPushNotifier();
    }

    public MessageBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
            Logger.debug("MessageBroadcastReceiver", "MessageBroadcastReceiver onReceive < 1 ");

            // List and callback are created lazily on the first broadcast that arrives while the
            // app is inactive; the callback is registered only once per receiver instance.
            if (this.pendingMessages == null) {
                this.pendingMessages = new CopyOnWriteArrayList<MessageBroadcastReceiver.PendingIntentHolder>();
            }

            if (this.appInitImp == null) {
                this.appInitImp = new MessageReceiveCallback(this);
                ApplyManager.getInstance().addCallback(this.appInitImp);
            }

            this.pendingMessages.add(new PendingIntentHolder(context, intent));

        } else {
            String pkg = context.getPackageName();
            Bundle extras = intent.getExtras();
            ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
            if (!AppConfig.DEBUG && extras == null) {

                new CallAction(application).report("unknown", "", CallAction.ReportReason.NULL_BUNDLE);

            } else {

                Logger.debug("MessageBroadcastReceiver", "onReceive() action=" + extras.getInt("action"));
                Logger.debug("MessageBroadcastReceiver", "packageName = " + pkg);
                // Bundle.getInt returns 0 when the key is missing, so such broadcasts match
                // neither case and are ignored.
                switch (extras.getInt("action")) {
                    case 10001:// 推送消息
                        getPushDispatcher(context).handlePush(
                                new BundlePushSource(this, extras, context, application));
                        break;
                    case 10002:
                        /** 个推的clientid */
                        String clientid = extras.getString("clientid");
                        if (clientid != null)
                            Logger.log("MessageBroadcastReceiver", (new StringBuilder()).append("c").append(clientid)
                                    .append("a").toString());

                        Calendar cal = Calendar.getInstance();
                        long currentTime = cal.getTimeInMillis();
                        long lastClientIdTime = application.getActiveAccount().getClientIdTime();
                        String cid = application.getActiveAccount().getClientId();
                        // Commits when the id changed or when more than 6*3600*1000 = 21,600,000
                        // ms, six hours, passed since the last commit; the same id seen five hours
                        // later is skipped. The new id and time are stored right after the task is
                        // started, not after it finishes.
                        if (!application.getActiveAccount().getClientId().equals(clientid)
                                || currentTime - lastClientIdTime > 6 * 3600 * 1000) {
                            ZhiyueModel model = application.getActiveModel();
                            commitClientId(model, clientid);
                            application.getActiveAccount().setClientId(clientid);
                            application.getActiveAccount().setClientIdTime(currentTime);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Pairs the Context and Intent of one broadcast received while the app was inactive.
     */
    class PendingIntentHolder {

        Context context;
        Intent intent;

        public PendingIntentHolder(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Context getContext() {
            return context;
        }

        public Intent getIntent() {
            return intent;
        }

    }

    /**
     * 上传个推的clientid
     */
    private void commitClientId(ZhiyueModel model, String clientId) {
        // The task is given this receiver, the active model and the id, and started with
        // execute().
        CommitTokenTask task = new CommitTokenTask(this, model, clientId);
        task.execute();
    }

}
