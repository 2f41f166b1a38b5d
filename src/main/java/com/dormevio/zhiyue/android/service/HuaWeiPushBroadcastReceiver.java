/*
 * Handles Huawei push callbacks. On a new token it records the push type and token in the
 * "RongPushAppConfig" preferences and forwards "HW|" plus the token to the RongCloud PushService.
 * A non-blank token is then committed to the server through the model and stamped, with the
 * current time, on the active account. Incoming payloads are decoded as UTF-8, turned into a
 * Bundle by PushUtils and rebroadcast inside the app package as
 * io.rong.push.intent.MESSAGE_ARRIVED. A blank token, a null or non-zero commit result, or an
 * exception during the commit posts message 1 to a shared static handler, which calls the
 * application's initDefaultPush.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import io.rong.push.PushService;
import io.rong.push.common.RLog;
import io.rong.push.core.PushUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONException;

public class HuaWeiPushBroadcastReceiver extends PushReceiver {

    /**
     * Shared by every receiver instance and created when the class loads, so it binds to the
     * Looper of the thread that first loads the class.
     */
    private static InitOtherPushHandler handler = new InitOtherPushHandler();

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Log.v("HWPushBroadcastReceiver", "onEvent");
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.v("HWPushBroadcastReceiver", "onToken");
        RLog.d("HMSReceiver", "get token successful, token = " + token);
        SharedPreferences sp =
                context.getSharedPreferences(
                        "RongPushAppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A stored type other than "HW", or none, means the cache holds no Huawei token, so both
        // type and token are overwritten.
        String pushType = sp.getString("pushType", "");
        if(pushType.equals("HW")) {
            String existUaid = sp.getString("token", "");
            //存储的和当前获取的一致, 不用存入缓存.
            if (!existUaid.equals(token)) {
                editor.putString("token", token);
            }
        } else {
            RLog.d("HMSReceiver", "write to cache.");
            editor.putString("pushType", "HW");
            editor.putString("token", token);
        }
        // Both branches end in this single apply, which writes the preferences asynchronously.
        editor.apply();

        RLog.e("HMSReceiver", "send to pushService.");
        try {
            Intent service = new Intent(context, PushService.class);
            service.setAction("io.rong.push.intent.action.REGISTRATION_INFO");
            service.putExtra("regInfo", "HW|" + token);
            context.startService(service);
        } catch (Exception e) {
            // Clearing type and token when the service cannot start means the next onToken takes
            // the else branch above and rewrites both, instead of matching against a token that
            // was never delivered.
            editor.putString("pushType", "");
            editor.putString("token", "");
            editor.apply();
            RLog.e("HMSReceiver", "SecurityException. Failed to send token to PushService.");
        }

        // A blank token has already been cached and sent to PushService above; only the server
        // commit and the account update depend on this check.
        if (StringUtils.isNotBlank(token)){
            Logger.debug("HWPushBroadcastReceiver","获取token成功,token="+token);
            ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();

            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();

            if (StringUtils.isNotBlank(token))
                Logger.log("HWPushBroadcastReceiver",token);

            // The commit runs synchronously on this thread and may itself post the fallback
            // message before the account fields are set.
            commitHuaweiToken(token);
            application.getActiveAccount().setHuaweiToken(token);
            application.getActiveAccount().setHuaweiTokenTime(currentTime);
        }else{
            toInitOtherPush();
        }


    }


    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.v("HWPushBroadcastReceiver", "onPushMsg");
        RLog.d("HMSReceiver", "onPushMsg");
        String content = "";
        try {
            content = new String(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RLog.d("HMSReceiver", "onPushMsg.message content:" + content);
        Log.v("HWPushBroadcastReceiver","onPushMsg&&&&&&"+content);
        Bundle msgExtras;
        try {
            // A payload that is not valid JSON is dropped without a broadcast; both outcomes
            // return false.
            msgExtras = PushUtils.decode(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        Intent intent = new Intent("io.rong.push.intent.MESSAGE_ARRIVED");
        // setPackage limits delivery of the rebroadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtras(msgExtras);
        context.sendBroadcast(intent);
        return false;
    }



    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
    }


    private void commitHuaweiToken(String token) {
        try {
            Logger.log("HWPushBroadcastReceiver","is do commit huawei token");
            // The committed flag is cleared before every attempt, whatever the outcome.
            ZhiyueApplication.sharedApp.setClientIdCommitted(false);
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            ZhiyueModel model = application.getModel();
            // "3" is passed unchanged with the token; the Xiaomi receiver passes "2" to the same
            // call.
            ActionMessage actionMessage =  model.commitToken(token, "3");
            // Only a non-null result with code 0 counts as success; a null result, a non-zero code
            // or any exception all post the fallback.
            if (actionMessage != null){
                if (actionMessage.getCode() != 0){
                    toInitOtherPush();
                }else{
                    Logger.log("HWPushBroadcastReceiver","is complete commit huawei token");
                }
            }else{
                toInitOtherPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toInitOtherPush();
        }
    }


    private void toInitOtherPush(){
        handler.sendEmptyMessage(1);
    }

    /**
     * Only message code 1 is acted on; any other code is ignored.
     */
    public static class InitOtherPushHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ZhiyueApplication.sharedApp.initDefaultPush();
                    break;
            }
        }
    }
}
