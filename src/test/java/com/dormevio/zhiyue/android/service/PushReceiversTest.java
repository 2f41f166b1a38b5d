/*
 * Drives the app's push entry points inside Robolectric against a local ApiServer:
 * MessageNotifyService, the push SDKs' broadcast receivers, the Getui and Umeng services, the
 * Huawei entry screen and the Rong arrival receiver. Results are checked from outside, as
 * notifications in the shadow NotificationManager, requests the server recorded, sent broadcasts,
 * started services and dialogs. Delivery runs partly off the main thread and partly on the main
 * looper. So the helpers notification, report and tokenCommit poll, idling the main looper each
 * round before they sleep. Several tests create SplashActivity first, because the broadcast and
 * Rong paths hold a push until a screen exists.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.utils.im.RongCloudMessageBroadcastReceiver;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.PushService;
import io.rong.push.RongPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    /**
     * The Robolectric application, used both to build intents and to read the app id, settings,
     * account and system services.
     */
    ZhiyueApplication app;
    /**
     * A fresh server for each test: started in setUp and stopped in tearDown, so recorded calls
     * never carry over between tests.
     */
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // Every test answers collectPushLog with code 0, so each report a push makes gets a reply;
        // commitToken is answered only by the tests that commit tokens.
        server.answer("collectPushLog", "{\"code\":0}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds a push as a JSON string for this app's own pid with aid 5. msg is pasted between
     * quotes as it is, so it must hold no quote or backslash; push(0, "x") yields
     * {"pid":<appId>,"aid":5,"qmid":0,"type":0,"msg":"x","ct":"c1"}.
     */
    String push(int type, String msg) {
        return "{\"pid\":" + app.getAppId() + ",\"aid\":5,\"qmid\":0,\"type\":" + type
                + ",\"msg\":\"" + msg + "\",\"ct\":\"c1\"}";
    }

    /** The notification whose text is the given text, waiting for the push executor. */
    Notification notification(String text) throws Exception {
        // 60 tries of about 50 ms give a wait of roughly three seconds before giving up with null.
        return notification(text, 60);
    }

    /**
     * Returns the first posted notification whose EXTRA_TEXT equals text, or null once tries
     * rounds are used up. With tries 1 it looks once, then sleeps once; the negative assertions
     * use this as a short check rather than a three-second wait.
     */
    Notification notification(String text, int tries) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < tries; i++) {
            // Idling the main looper first runs any work the push code posted to the main thread,
            // so a notification posted from there becomes visible in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // String.valueOf turns a missing text into "null" rather than throwing, so a
                // notification without text simply never matches.
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    return n;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Polls for up to about three seconds for a collectPushLog call whose appId parameter equals
     * the given string; the tests pass result names such as NOTIFICATION or IGNORED_WRONG_TYPE
     * here. Returns the call so its other parameters can be checked, or null.
     */
    ApiServer.Call report(String reason) throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ApiServer.Call call : server.calls("collectPushLog")) {
                if (reason.equals(call.params.get("appId"))) {
                    return call;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Same polling as report, but over commitToken calls, matched on the token parameter.
     */
    ApiServer.Call tokenCommit(String token) throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ApiServer.Call call : server.calls("commitToken")) {
                if (token.equals(call.params.get("token"))) {
                    return call;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theNotifyServiceShowsAnArticlePushAsANotification() throws Exception {
        Intent intent = new Intent(app, MessageNotifyService.class).putExtra("message", push(0, "新文章上线"));
        // create() followed by startCommand hands the intent to onStartCommand as the system
        // would, with start id 1.
        Robolectric.buildService(MessageNotifyService.class, intent).create().startCommand(0, 1);

        Notification n = notification("新文章上线");
        assertNotNull(n);
        assertEquals(app.getPushAppConfig().getAppName(), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The tap intent is read back from the PendingIntent's shadow; it must open SplashActivity
        // and carry aid 5 and notice type "0" from push(0, ...).
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(5, PushIntentFactory.getPushVOExtra(tap).getAid());
        assertEquals("0", PushIntentFactory.getNoticeTypeExtra(tap));
        assertNotNull(report("NOTIFICATION"));
    }

    @Test
    public void aPushForAnotherAppOrOfAnUnknownTypeIsReportedAndNotShown() throws Exception {
        // pid 987654 differs from app.getAppId(), so this push belongs to another app.
        String other = "{\"pid\":987654,\"aid\":5,\"type\":0,\"msg\":\"别的应用\",\"ct\":\"c2\"}";
        Robolectric.buildService(MessageNotifyService.class,
                new Intent().putExtra("message", other)).create().startCommand(0, 1);
        assertNotNull(report("IGNORED_FOR_APPID"));
        Robolectric.buildService(MessageNotifyService.class,
                new Intent().putExtra("message", push(20, "未知类型"))).create().startCommand(0, 1);
        assertNotNull(report("IGNORED_WRONG_TYPE"));
        // Both negative checks use a single try, and run after the reports were seen, so any
        // notification would already have been posted.
        assertNull(notification("别的应用", 1));
        assertNull(notification("未知类型", 1));
    }

    @Test
    public void replyPushesWhileNoScreenIsOpenAreMergedIntoOneCountedNotification() throws Exception {
        // A type 3 reply push without aid. It is sent before any activity exists, which is the
        // no-screen case named in the test.
        String first = "{\"pid\":" + app.getAppId() + ",\"qmid\":1,\"type\":3,\"msg\":\"回复一\",\"ct\":\"r1\"}";
        ServiceController<MessageNotifyService> service = Robolectric.buildService(MessageNotifyService.class,
                new Intent().putExtra("message", first)).create().startCommand(0, 1);
        assertNotNull(notification("你有新的评论回复"));
        // withIntent on the same controller delivers the second reply to the same service
        // instance, with start id 2.
        service.withIntent(new Intent().putExtra("message", first.replace("回复一", "回复二"))).startCommand(0, 2);

        // The second reply replaces the single notification with a counted one: its text names 2
        // and its number is 2. The manager's size of 1 shows the first notification was reused,
        // not added to.
        Notification merged = notification("你有2条新的评论回复");
        assertEquals(2, merged.number);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void aReplyPushIsNotShownWhenRepliesAreSwitchedOff() throws Exception {
        // Turns off the "reply" setting for the current user id, so the type 4 reply below must be
        // dropped with IGNORED_NOT_NEED_NOTIFY.
        app.getUserSettings().setBoolean(app.getUserSettings().getUserId(), "reply", false);
        String reply = "{\"pid\":" + app.getAppId() + ",\"qmid\":1,\"type\":4,\"msg\":\"回复三\",\"ct\":\"r3\"}";
        Robolectric.buildService(MessageNotifyService.class, new Intent().putExtra("message", reply)).create().startCommand(0, 1);

        assertNotNull(report("IGNORED_NOT_NEED_NOTIFY"));
        assertNull(notification("你有新的评论回复", 1));
    }

    @Test
    public void aBanPushShowsItsNoticeOnTheOpenScreenAndIsReported() throws Exception {
        // A screen must be open for the type 5 push to show its dialog; the dialog title is the
        // push's msg.
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildService(MessageNotifyService.class,
                new Intent().putExtra("message", push(5, "账号已被封禁"))).create().startCommand(0, 1);

        assertNotNull(report("BAN_OK"));
        // The dialog is shown from the main looper, so it is idled once more before the latest
        // alert dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号已被封禁", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theBroadcastReceiverHoldsAPushUntilTheFirstScreenIsCreated() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        // The receiver reads the push from the "payload" byte array under the given action, so the
        // JSON is encoded as UTF-8 bytes.
        extras.putByteArray("payload", push(0, "广播推送").getBytes("UTF-8"));
        new MessageBroadcastReceiver().onReceive(app, new Intent().putExtras(extras));
        // About half a second with no notification shows the push is held while no activity
        // exists.
        assertNull(notification("广播推送", 10));

        // Creating the first screen releases the held push, which is then shown within the normal
        // wait.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertNotNull(notification("广播推送"));
    }

    @Test
    public void theJPushReceiverShowsACustomMessage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", push(7, "极光推送"));
        new JPushBroadcastReceiver().onReceive(app, intent);
        assertNotNull(notification("极光推送"));
    }

    @Test
    public void theUmengServiceShowsTheMessagesCustomPayload() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        // JSONObject.quote escapes the push so that it nests as a JSON string value under "custom"
        // rather than as an object.
        String body = "{\"title\":\"t\",\"custom\":" + org.json.JSONObject.quote(push(0, "友盟推送")) + "}";
        Robolectric.buildService(UmengPushMessageService.class, new Intent().putExtra("body", body))
                .create().startCommand(0, 1);
        assertNotNull(notification("友盟推送"));
    }

    /**
     * Writes a private field by reflection on the SDK message types, which offer no setters here.
     * getDeclaredField only finds fields declared on the object's own class, so a field held in a
     * superclass throws NoSuchFieldException.
     */
    static void set(Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void theBaiduAndXgReceiversShowTheirMessages() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        new BaiduMessageBroadcastReceiver().onMessage(app, push(0, "百度推送"), null);
        assertNotNull(notification("百度推送"));

        XGPushTextMessage text = new XGPushTextMessage();
        set(text, "content", push(8, "信鸽推送"));
        new XGPushBroadcastReceiver().onTextMessage(app, text);
        assertNotNull(notification("信鸽推送"));
    }

    @Test
    public void theGetuiServiceShowsAMessageAndCommitsItsClientId() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        server.answer("commitToken", "{\"code\":0}");
        // get() returns the service instance so its SDK callbacks can be called directly, outside
        // any intent.
        GetuiPushMessageService service = Robolectric.buildService(GetuiPushMessageService.class).create().get();
        GTTransmitMessage message = new GTTransmitMessage();
        set(message, "payload", push(0, "个推推送").getBytes("UTF-8"));
        service.onReceiveMessageData(app, message);
        assertNotNull(notification("个推推送"));

        service.onReceiveClientId(app, "gt-client");
        assertNotNull(tokenCommit("gt-client"));
        // Besides sending the client id, the service marks it committed on the application.
        assertTrue(app.isClientIdCommitted());
    }

    @Test
    public void theJPushXgAndBaiduTokensAreCommittedWithTheirChannelCodes() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        server.answer("commitToken", "{\"code\":0}");
        new JPushBroadcastReceiver().onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "jp-token"));
        XGPushRegisterResult registered = new XGPushRegisterResult();
        set(registered, "token", "xg-token");
        new XGPushBroadcastReceiver().onRegisterResult(app, 0, registered);
        new BaiduMessageBroadcastReceiver().onBind(app, 0, "app", "user", "bd-channel", "req");

        // Each receiver's commit carries its own claimAward value, so the three tokens are told
        // apart and their codes checked one by one: "6" for JPush, "7" for XG and "1" for Baidu.
        assertEquals("6", tokenCommit("jp-token").params.get("claimAward"));
        assertEquals("7", tokenCommit("xg-token").params.get("claimAward"));
        assertEquals("1", tokenCommit("bd-channel").params.get("claimAward"));
    }

    @Test
    public void theXiaomiReceiverCommitsItsRegistrationToken() throws Exception {
        server.answer("commitToken", "{\"code\":0}");
        MiPushCommandMessage result = new MiPushCommandMessage();
        set(result, "command", "register");
        set(result, "commandArguments", Arrays.asList("mi-token"));
        new MiPushBroadcastReceiver().onReceiveRegisterResult(app, result);

        // lastCall is read at once, without the polling tokenCommit does, and must hold the Xiaomi
        // token with claimAward "2". The token is also stored on the active account.
        ApiServer.Call call = server.lastCall("commitToken");
        assertEquals("mi-token", call.params.get("token"));
        assertEquals("2", call.params.get("claimAward"));
        assertEquals("mi-token", app.getActiveAccount().getMiPushToken());
    }

    @Test
    public void aTappedXiaomiNotificationOfTheAppIsHandedToThePushNotifier() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        MiPushMessage message = new MiPushMessage();
        set(message, "content", push(0, "小米推送"));
        // from_app_self set to "1" marks the clicked message as one of this app's own, which the
        // receiver then passes on to be shown.
        message.getExtra().put("from_app_self", "1");
        new MiPushBroadcastReceiver().onNotificationMessageClicked(app, message);
        assertNotNull(notification("小米推送"));
    }

    @Test
    public void theHuaweiReceiverStoresItsTokenForRongAndCommitsIt() throws Exception {
        server.answer("commitToken", "{\"code\":0}");
        new HuaWeiPushBroadcastReceiver().onToken(app, "hw-token", new Bundle());

        // The Huawei token is written under the "RongPushAppConfig" preferences as push type HW,
        // then PushService is started with regInfo built as type, bar and token, i.e.
        // "HW|hw-token".
        SharedPreferences prefs = app.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE);
        assertEquals("HW", prefs.getString("pushType", ""));
        assertEquals("hw-token", prefs.getString("token", ""));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        assertEquals("HW|hw-token", started.getStringExtra("regInfo"));
        assertEquals("3", server.lastCall("commitToken").params.get("claimAward"));
        assertEquals("hw-token", app.getActiveAccount().getHuaweiPushToken());
    }

    @Test
    public void aHuaweiPassThroughMessageIsHandedToRongAsAnArrivalBroadcast() throws Exception {
        byte[] msg = "{\"conversationType\":\"1\",\"senderName\":\"李四\",\"pushContent\":\"在吗\"}".getBytes("UTF-8");
        new HuaWeiPushBroadcastReceiver().onPushMsg(app, msg, new Bundle());

        // The last sent broadcast must be Rong's MESSAGE_ARRIVED, limited to this app's package
        // and carrying the message's pushContent.
        Intent arrived = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("io.rong.push.intent.MESSAGE_ARRIVED", arrived.getAction());
        assertEquals(app.getPackageName(), arrived.getPackage());
        assertEquals("在吗", arrived.getStringExtra("pushContent"));
        // The broadcast count is taken before a payload that is not JSON is passed; an unchanged
        // count shows such a message is dropped without any broadcast.
        int sent = shadowOf(app).getBroadcastIntents().size();
        new HuaWeiPushBroadcastReceiver().onPushMsg(app, "不是JSON".getBytes("UTF-8"), new Bundle());
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void theHuaweiEntryScreenHandsItsPayloadOnAndCloses() throws Exception {
        HuaWeiEntryMessageActivity entry = Robolectric.buildActivity(HuaWeiEntryMessageActivity.class,
                new Intent(app, HuaWeiEntryMessageActivity.class).putExtra("payload", push(0, "华为推送"))).create().get();
        // The entry screen finishes during create, having already handed its payload on to be
        // shown as a notification.
        assertTrue(entry.isFinishing());
        assertNotNull(notification("华为推送"));
    }

    @Test
    public void aRongChatMessageIsHeldUntilAScreenIsOpenAndThenLeftToTheOpenApp() throws Exception {
        // A private-conversation arrival; senderId and receivedTime feed the report's userId, and
        // sender name and content feed its text.
        Intent arrived = new Intent("io.rong.push.intent.MESSAGE_ARRIVED")
                .putExtra("conversationType", String.valueOf(RongPushClient.ConversationType.PRIVATE.ordinal()))
                .putExtra("senderId", "200").putExtra("senderName", "李四").putExtra("pushContent", "在吗")
                .putExtra("receivedTime", "99");
        new RongCloudMessageBroadcastReceiver().onReceive(app, arrived);
        // With no screen open, no notification "李四:在吗" shows within about half a second.
        assertNull(notification("李四:在吗", 10));

        Robolectric.buildActivity(SplashActivity.class).create();
        // Once a screen exists the held message is reported as IGNORED_FOR_INUSE. Its userId joins
        // receivedTime and senderId with an underscore, "99" and "200" giving "99_200", and
        // logCallback holds "李四:在吗".
        ApiServer.Call call = report("IGNORED_FOR_INUSE");
        assertEquals("99_200", call.params.get("userId"));
        assertTrue(call.params.get("logCallback").contains("李四:在吗"));
    }
}
