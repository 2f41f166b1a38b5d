/*
 * Receives Xiaomi MiPush callbacks. A successful register result commits the returned token to the
 * server through the model and stores it, with a timestamp, on the active account. A failed
 * register, a null or non-zero commit result, or an exception posts SEND_MESSAGE_TO_MAIN_THREAD to
 * the application's MiPushHandler. A clicked notification is buffered before activeCount reaches
 * 1; otherwise a string goes to that same handler. That string is the raw content when the extras
 * mark the message as sent by this app, and otherwise the content parsed as a RongCloud
 * PushMessage, mapped to a PushVO and serialized to JSON. Arrival and pass-through callbacks only
 * record and log the content.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.rong.push.RongPushClient;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiPushBroadcastReceiver extends PushMessageReceiver {
    public static final int SEND_MESSAGE_TO_MAIN_THREAD = 1;
    /**
     * Overwritten by every callback, so it only holds meaning within the call that set it.
     */
    private String mMessage;
    private static final String TAG = "MiPushBroadcastReceiver";

    /**
     * Clicks received before the app is active, each kept with its Context; created lazily.
     */
    CopyOnWriteArrayList<PendingMiMessage> bindList;

    //MiPush 的消息点击回调
    ApplyManager.SimpleApplyCallback bindAppInitImp;

    /**
     * Only the presence of this extras key matters, not its value.
     */
    private static final String PUSH_MESSAGE_IS_FROM_SELF = "from_app_self";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Logger.info(TAG, "onReceivePassThroughMessage:" + mMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The click is buffered instead of dispatched; the MiPushClickTask callback is built with
        // this receiver and registered once per instance.
        if (ZhiyueApplication.getInstance().activeCount.get() < 1) {
            Logger.debug(TAG, "mipush onNotificationMessageClicked < 1 ");

            if (this.bindList == null) {
                this.bindList = new CopyOnWriteArrayList<>();
            }

            if (this.bindAppInitImp == null) {
                this.bindAppInitImp = new MiPushClickTask(this);
                ApplyManager.getInstance().addCallback(this.bindAppInitImp);
            }
            this.bindList.add(new PendingMiMessage(context, message));

        } else {
            mMessage = message.getContent();
            Logger.info(TAG, "onNotificationMessageClicked:" + mMessage);

            // Null or empty extras take the RongCloud path, as does any extras map without the
            // self key.
            if (message.getExtra() != null && message.getExtra().size() > 0) {
                //判断是否为自己App发送
                if (message.getExtra().containsKey(PUSH_MESSAGE_IS_FROM_SELF)) {
                    if (StringUtils.isNotBlank(mMessage)) {
                        // Message.obtain() leaves what at 0, so the handler gets 0 with content
                        // here and 1 only from toInitOtherPush.
                        Message handlerMessage = Message.obtain();

                        handlerMessage.obj = mMessage;
                        ZhiyueApplication.MiPushHandler h = ZhiyueApplication.sharedApp.getMiPushHandler();
                        // With no handler available the content is dropped without any error.
                        if (h != null) {
                            h.sendMessage(handlerMessage);
                        }
                    }
                } else {
                    toRongCloud(mMessage);
                }
            } else {
                toRongCloud(mMessage);
            }
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Logger.info(TAG, "onNotificationMessageArrived:" + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.info(TAG, "onCommandResult:" + message.getCommand());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Logger.info(TAG, "onReceiveRegisterResult:" + command);
        List<String> arguments = message.getCommandArguments();
        // The first command argument is the token; null when there are no arguments.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Only "register" with result code 0 commits; other commands and the remaining
            // callbacks only log.
            if (message.getResultCode() == 0L) {

                ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();

                Calendar cal = Calendar.getInstance();
                long currentTime = cal.getTimeInMillis();
                if (StringUtils.isNotBlank(cmdArg1))
                    Logger.log("MiPushBroadcastReceiver", cmdArg1);
                // The commit runs synchronously; the account token and time are set even when the
                // commit failed and posted the fallback.
                commitClientId(application.getModel(), cmdArg1);
                application.getActiveAccount().setXiaomiToken(cmdArg1);
                application.getActiveAccount().setXiaomiTokenTime(currentTime);
            } else {
                toInitOtherPush();
            }

        }

    }

    /**
     * 将融云格式的消息转换后交给主线程处理
     */
    private void toRongCloud(String msg) {
        // A parse failure yields null and nothing is sent; a serialization failure is caught and
        // likewise sends nothing.
        PushMessage pushMessage = convertRongCloudMesageToPushVO(msg);

        if (pushMessage != null) {
            PushVO pushVO = pushNotificationMessageToPushV0(pushMessage);
            try {
                String json = JsonUtils.JsonSerializer.serialize(pushVO);
                if (StringUtils.isNotBlank(json)) {
                    Message handlerMessage = Message.obtain();
                    handlerMessage.obj = json;
                    ZhiyueApplication.MiPushHandler h = ZhiyueApplication.sharedApp.getMiPushHandler();
                    if (h != null) {
                        h.sendMessage(handlerMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 推送消息转换为自己的对象，融云方式
     */
    private PushMessage convertRongCloudMesageToPushVO(String msg) {
        PushMessage pushMessage = null;
        try {
            pushMessage = JsonUtils.JsonParser.parse(JsonUtils.JsonConfig.getConfig(), msg, PushMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushMessage;
    }

    /**
     * 初始化其他推送
     */
    private void toInitOtherPush() {
        // Without a handler the fallback request is dropped.
        ZhiyueApplication.MiPushHandler h = ZhiyueApplication.sharedApp.getMiPushHandler();
        if (h != null) {
            h.sendEmptyMessage(SEND_MESSAGE_TO_MAIN_THREAD);
        }
    }


    /**
     * 上传小米推送token
     */
    private void commitClientId(ZhiyueModel model, String token) {
        try {
            Logger.log("MiPushBroadcastReceiver","is do commit xiaomi token");
            // Cleared before every attempt, whatever the result.
            ZhiyueApplication.sharedApp.setClientIdCommitted(false);
            // "2" is passed unchanged with the token; the Huawei receiver passes "3" to the same
            // call.
            ActionMessage actionMessage =  model.commitToken(token, "2");
            // Only a non-null result with code 0 counts as success.
            if (actionMessage != null){
                if (actionMessage.getCode() != 0){
                    toInitOtherPush();
                }else{
                    Logger.log("MiPushBroadcastReceiver","is complete commit xiaomi token");
                }
            }else{
                toInitOtherPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toInitOtherPush();
        }
    }

    /**
     * 将融云方式的消息转换为自己的消息对象
     */
    private PushVO pushNotificationMessageToPushV0(PushMessage message) {

        // Parsed from the application id string through NumberUtils; qmid below is always parsed
        // from the fixed string "1005".
        int pid = NumberUtils.parseInt(ZhiyueApplication.sharedApp.getAppId());
        long qmid = NumberUtils.parseLong("1005");
        // Summary "sender" and content "hi" give msg "sender:hi".
        String msg = message.getSummary() + ":" + message.getContent();
        String mqTaskid = message.getTitle();
        String mqArticleContent = "";
        // When the id equals the ordinal of GROUP, the category becomes the task id and the
        // content is marked "group". A missing or non-numeric id is treated as not a group.
        boolean isGroup = false;
        try {
            isGroup = Integer.valueOf(message.getId()) == RongPushClient.ConversationType.GROUP.ordinal();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (isGroup) {
            mqArticleContent = "group";
            mqTaskid = message.getCategory();
        }

        // The timestamp is stored as its decimal string, so 1500 becomes "1500".
        String ct = String.valueOf(message.getTimestamp());

        PushVO pushVO = new PushVO();
        pushVO.setPid(pid);
        pushVO.setAid(0);
        pushVO.setQmid(qmid);
        pushVO.setMsg(msg);
        pushVO.setType(1);
        pushVO.setTaskid(mqTaskid);
        pushVO.setArticleContent(mqArticleContent);
        pushVO.setCt(ct);
        return pushVO;
    }


    /**
     * Pairs one buffered click with the Context it arrived with.
     */
    class PendingMiMessage {

        Context context;
        MiPushMessage message;

        PendingMiMessage(Context context, MiPushMessage intent) {
            this.context = context;
            this.message = intent;
        }

        public Context getContext() {
            return context;
        }

        MiPushMessage getMessage() {
            return message;
        }

    }

}
