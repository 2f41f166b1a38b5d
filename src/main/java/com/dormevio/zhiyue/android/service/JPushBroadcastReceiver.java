/*
 * Receives JPush broadcasts for registration ids and custom messages and routes each according to
 * the application's activeCount. While that count is below 1, tokens and messages are appended to
 * per-receiver lists and a callback built with this receiver is registered once with ApplyManager.
 * Otherwise a token is committed through a JPushTokenCommitTask and a message is handed to the
 * application's PushNotifier as a JPushPushTask. The lists and callbacks are instance fields, so
 * what they hold belongs to this receiver object alone.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接受JPush信息
 */
public class JPushBroadcastReceiver extends BroadcastReceiver {
    //缓存未初始化app时的消息
    CopyOnWriteArrayList<String> messList;

    //缓存未初始化app时的token
    CopyOnWriteArrayList<String> tokenList;

    //JPush 的Token 回调
    ApplyManager.SimpleApplyCallback tokenAppInitImp;

    //JPush 的消息回调
    ApplyManager.SimpleApplyCallback messAppInitImp;


    /**
     * All four fields start null; lists and callbacks are created lazily on the first buffered
     * event.
     */
    public JPushBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            /**
             * 1.用户注册成功
             */
            Logger.log("JPushBroadcastReceiver", "JPush用户注册成功");
            Bundle bundle = intent.getExtras();
            // Without extras the token stays empty, so it is only logged and never dispatched.
            String token = "";
            if (bundle != null) {
                token = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            }
            //分发JPush token
            if (StringUtils.isNotBlank(token)) {
                dispatchToken(token);
            }
            Logger.log("JPushBroadcastReceiver", "token:"+token);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            /**
             * 2.JPush 服务，推送消息到本地
             */
            Logger.log("JPushBroadcastReceiver", "接受到推送下来的自定义消息");
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                if (StringUtils.isNotBlank(message)) {
                    Logger.log("JPushBroadcastReceiver", "message:"+message);
                    dispatchMessage(message);
                }

            }
        }
    }

    /**
     * 派发消息 判断后直接处理或者加入到缓存中
     *
     * @param message
     */
    final void dispatchMessage(String message) {
        // An activeCount below 1 is the buffering condition; the callback is created and
        // registered at most once per receiver instance, while every message is appended.
        if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
            Logger.debug("JPushBroadcastReceiver", "JPush onMessage < 1 ");

            if (this.messList == null) {
                this.messList = new CopyOnWriteArrayList<>();
            }

            if (this.messAppInitImp == null) {
                this.messAppInitImp = new JPushMessageCallback(this);
                ApplyManager.getInstance().addCallback(this.messAppInitImp);
            }
            this.messList.add(message);

        } else {
            if (StringUtils.isNotBlank(message)) {
                Logger.info("JPushBroadcastReceiver", "onMessage:" + message);
                getPushDispatcher().handlePush(new JPushPushTask(this, message));
            }
        }
    }

    /**
     * Looked up on each call, so the notifier the application holds at that moment is used.
     */
    PushNotifier getPushDispatcher() {
        return ZhiyueApplication.getInstance().getPushNotifier();
    }

    /**
     * 派发token 判断后直接处理或者加入到缓存中
     *
     * @param token
     */
    final void dispatchToken(String token) {

        // Same buffering rule as dispatchMessage but with its own list and callback, so tokens and
        // messages are tracked separately.
        if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
            Logger.debug("JPushBroadcastReceiver", "JPush onToken < 1 ");
            if (this.tokenList == null) {
                this.tokenList = new CopyOnWriteArrayList<>();
            }

            if (this.tokenAppInitImp == null) {
                this.tokenAppInitImp = new JPushTokenCallback(this);
                ApplyManager.getInstance().addCallback(this.tokenAppInitImp);
            }
            this.tokenList.add(token);

        } else {
            if (StringUtils.isNotBlank(token)) {
                Logger.info("JPushBroadcastReceiver", "onToken:" + token);
                commitToken(token);
            }
        }
    }


    /**
     * The task is given this receiver and the token and started with execute().
     */
    private void commitToken(String token) {
        JPushTokenCommitTask task = new JPushTokenCommitTask(this, token);
        task.execute();
    }
}
