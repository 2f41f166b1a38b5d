/*
 * Turns incoming push messages into notifications, dialogs and app actions. processPush queues a
 * PushRunnable on the shared push executor, and that runnable parses the message and calls
 * dispatchByType. dispatchByType routes each notice type to a handler. A handler either posts a
 * system notification, merges the push with earlier ones of its group through the
 * PushGroupRegistry history, shows an in-app dialog or popup, or syncs or resumes the app.
 * pushSequence numbers each accepted push, and outcomes are reported through CallAction with a
 * ReportReason.
 */
package com.dormevio.zhiyue.android.service;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.vip.CouponDialog;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.CallAction.ReportReason;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.utils.notification.NotificationBuilder;
import com.dormevio.zhiyue.android.view.widget.PopNoticeHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
 public class PushNotifier {
    /**
     * This field is static and is overwritten from PushExecutor by every constructor call, so all
     * instances submit to the executor fetched last.
     */
    private static ExecutorService executorService;
    /**
     * PushRunnable reads and increments this after duplicate filtering, so each push that passes
     * the filter gets the next number, starting at 0.
     */
    AtomicInteger pushSequence;
    ZhiyueApplication application;
    ArticleService articleService;
    NotificationManager mNotificationManager;
    /**
     * Groups pushes so replaceNotification can swap an earlier notification of the same group for
     * a combined one; clearHistory empties it.
     */
    PushGroupRegistry history;
    final ActivityStack activityHolder;
    UserSettings userSettings;

    public PushNotifier(ZhiyueApplication application,
            UserSettings userSettings) {
        this.pushSequence = new AtomicInteger();
        this.application = application;
        articleService = new ArticleService(application.getModel());
        mNotificationManager = this.application.getSystemManagers()
                .getNotificationManager();
        this.history = new PushGroupRegistry();
        activityHolder = ActivityStack.getInstance();
        this.userSettings = userSettings;
        executorService = PushExecutor.getInstance().getExecutor();
    }

    public void clearHistory() {
        this.history.clear();
    }

    // Night is from 22:00 until 08:00.
    private boolean isNightTime() {
        Calendar now = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY (0-23), and the result is false only for hours 8
        // through 21. At 21:30 the hour is 21, so it is not night; at 22:00 or 07:59 it is night.
        int hourUnit = now.get(11);
        return (0 > hourUnit || hourUnit >= 8) && hourUnit < 22 ? false : true;
    }

    public void handlePush(PushSource source) {
        processPush(source, false);
    }

    public void processPush(PushSource source, boolean isSystemPush) {
        // Returns at once; parsing, filtering and dispatch happen later on the executor thread, in
        // PushRunnable.run.
        executorService.execute(new PushRunnable(this, source, isSystemPush));
    }

    void dispatchByType(Context context, int noticeType, String message,
            PushVO pvo, PushAppConfig pushAppConfig, int sequence) {
        // As called from PushRunnable, types 1 and 12 arrive here only for Rongyun pushes, and
        // type 15 has already been filtered out.
        switch (noticeType) {
        case 0:
            notifyArticleById(context, message, pvo.getAid(), pvo, pushAppConfig,
                    sequence);
            return;
        case 1:
        case 2:
        case 3:
        case 4:
        case 10:
        case 12:
            handleTaskPush(context, message, pvo, pushAppConfig, noticeType,
                    sequence);
            return;
        case 5:
            showBanNotice(context, message, pvo);
            return;
        case 6:
            handleQmidPush(context, message, pvo, pushAppConfig, sequence);
            return;
        case 7:
        case 8:
            notifyTypedArticle(context, noticeType, message, pvo.getAid(), pvo,
                    pushAppConfig, sequence);
            return;
        case 9:
            notifyIdCheckedPush(context, noticeType, message, pvo.getAid(), pvo,
                    pushAppConfig, sequence);
            return;
        case 11:
            notifyArticleAction(context, message, pvo, pushAppConfig, sequence);
            return;
        case 13:
        case 14:
            notifyIfNotInUse(context, message, pvo, pushAppConfig, noticeType,
                    sequence);
            return;
        default:
            // Any other type is reported as a wrong type and nothing is shown.
            new CallAction(this.application).report(pvo.getCt() + "_unknown",
                    message, ReportReason.IGNORED_WRONG_TYPE);
            return;
        }
    }

    private void notifyIfNotInUse(Context context, String message,
            PushVO pvo, PushAppConfig pushAppConfig, int type, int sequence) {
        // Posts a grouped notification only while isReady() is false; when the app is ready the
        // push is dropped without a report.
        if (!this.application.isReady()) {
            Logger.i("MessageNotifyServiceImpl", "application.isAppInUse()");
            replaceNotification(context, message, type, pvo, pushAppConfig,
                    sequence);
        }
    }

    private void notifyArticleAction(Context context, String message,
            PushVO pvo, PushAppConfig pushAppConfig, int sequence) {
        long aid = pvo.getAid();
        // Zero and negative article ids are both rejected and reported.
        if (0 < aid) {
            postNotification(context, pvo, message, 11, String
                    .valueOf(PushGroupRegistry.toGroupType(11)), pvo.getMsg(),
                    pushAppConfig, sequence);
        } else {
            new CallAction(this.application).report(pvo.getCt() + "_" + aid,
                    message, ReportReason.ARTICLE_WRONG_ID);
        }
    }

    private void handleQmidPush(Context context, String message, PushVO pvo,
            PushAppConfig pushAppConfig, int sequence) {
        // While the app is not ready the push becomes a plain notification. When it is ready, the
        // coupon for the qmid is requested and CouponNotifyCallback handles the reply.
        if (!this.application.isReady()) {
            postNotification(context, pvo, message, 6, String
                    .valueOf(PushGroupRegistry.toGroupType(6)), pvo.getMsg(),
                    pushAppConfig, sequence);
            return;
        }
        new CouponRequest(this.application.getModel()).request(Long
                .toString(pvo.getQmid()), new CouponNotifyCallback(this, pvo,
                message));
    }

    private void showBanNotice(Context context, String message,
            PushVO pvo) {
        // The dialog is sent to the main thread's Handler, as this runs on the push executor.
        Bundle data = new Bundle();
        data.putString("MSG", message);
        Message msg = new Message();
        msg.setData(data);
        new PushDialogHandler().sendMessage(msg);
        BanNoticeTask banTask = new BanNoticeTask(context);
        Void[] params = new Void[0];
        // An AsyncTask is started through the instrumentation wrapper, otherwise through its own
        // execute; both get an empty parameter array.
        if (!(banTask instanceof AsyncTask)) {
            banTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) banTask, params);
        }
        // BAN_OK is reported as soon as the dialog message and the task are queued, not after
        // either finishes.
        new CallAction(this.application).report(pvo.getCt() + "_unknown",
                message, ReportReason.BAN_OK);
    }

    private void handleTaskPush(Context context, String message,
            PushVO pvo, PushAppConfig pushAppConfig, int type,
            int sequence) {
        // Pushes with qmid 0 are dropped here without any report.
        if (pvo.getQmid() != 0) {
            if (type == 12) {
                String channelId = pvo.getTaskid() + "";
                // Type 12 uses the taskid as a channel id: a valid channel triggers a data sync,
                // and any other wakes the app through resumeApp.
                if (this.application.isValidChannel(channelId)) {
                    this.application.syncData();
                    new CallAction(this.application).report(pvo.getCt() + "_"
                            + pvo.getTaskid(), message,
                            ReportReason.PROCESSED_OK_ON_NEW_MESSAGE);
                } else {
                    this.application.resumeApp();
                    new CallAction(this.application).report(pvo.getCt() + "_"
                            + pvo.getTaskid(), message,
                            ReportReason.PROCESSED_OK_WAKE_CHECKER);
                }
            } else if (type == 1) {
                // Type 1 becomes a grouped notification only while the app is not ready; when it
                // is ready the push is ignored and reported.
                if (!this.application.isReady()) {
                    replaceNotification(context, message, type, pvo,
                            pushAppConfig, sequence);
                } else {
                    new CallAction(this.application).report(pvo.getCt() + "_"
                            + pvo.getTaskid(), message,
                            ReportReason.IGNORED_FOR_INUSE);
                }
            } else {
                if (!this.application.isReady()) {
                    Logger.i("MessageNotifyServiceImpl",
                            "application.isAppInUse()");
                    replaceNotification(context, message, type, pvo,
                            pushAppConfig, sequence);
                } else {
                    long aid = pvo.getAid();
                    // Types 2, 3, 4 and 10 while the app is ready: type 3 with an article id also
                    // shows a popup with floor "1". Then an in-app notification is shown if the
                    // user's switches allow it and the night setting does not block it.
                    if (type == 3 && aid != 0) {
                        PopMeta notice = new PopMeta();
                        notice.isFromRongyun = false;
                        notice.noticeType = 3;
                        notice.content = pvo.getMsg();
                        notice.articleId = String.valueOf(aid);
                        notice.tiid = pvo.getTiid();
                        notice.floor = "1";
                        PopNoticeHelper.showPopupIfNeeded(notice);
                    }
                    String id = this.userSettings.getUserId();
                    // isInApp is true here, so a notice whose group type is 1 never passes.
                    // isNightBlocked runs with quiet false and reports when it blocks.
                    if (isTypeEnabled(pvo, message, id, type, true)
                            && !isNightBlocked(pvo, message, id, false)) {
                        NotificationBuilder.show(context, this.userSettings);
                        new CallAction(this.application).report(pvo.getCt()
                                + "_unknown", message,
                                ReportReason.NOTIFICATION_INAPP);
                    }
                }
                // Runs for types 2, 3, 4 and 10 whether or not anything was shown.
                this.application.resumeApp();
            }
        }
    }

    /**
     * Synchronized so that reading the group's last type, adding the push and cancelling the old
     * notification happen as one step per instance.
     */
    private synchronized void replaceNotification(Context context, String message, int type,
            PushVO pvo, PushAppConfig pushAppConfig, int sequence) {
        int groupType = PushGroupRegistry.toGroupType(type);
        int oldType = -1;
        // The last item type is read before addPush, which changes the group.
        PushMessageGroup pushGroup = this.history.getGroup(pvo);
        if (pushGroup != null) {
            oldType = pushGroup.getLastItemType();
        }
        pushGroup = this.history.addPush(pvo, sequence);
        assert pushGroup != null;
        String typeStr = String.valueOf(groupType);
        if (oldType != -1) {
            // Cancels using the group type string as tag and the previous item type as id, so it
            // removes an earlier notification only if it was posted under that same tag and id.
            cancelNotification(context, oldType, typeStr);
        }
        // Posts the group's combined display text and count, in place of the single message and
        // count 1 that postNotification uses.
        postNotificationDetailed(context, pvo, message, type, typeStr,
                pushGroup.getDisplayText(), pushAppConfig, sequence,
                pushGroup.getCount());
    }

    private void cancelNotification(Context context, int oldType,
            String typeStr) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(typeStr, oldType);
    }

    private void notifyArticleById(Context context, String message,
            long articleId, PushVO pvo, PushAppConfig pushAppConfig, int sequence) {
        // A zero article id is reported, but the notification is still posted.
        if (articleId == 0) {
            new CallAction(this.application).report(pvo.getCt() + "_"
                    + articleId, message, ReportReason.ARTICLE_WRONG_ID);
        }
        postNotification(context, pvo, message, 0, String
                .valueOf(PushGroupRegistry.toGroupType(0)), pvo.getMsg(),
                pushAppConfig, sequence);
    }

    private void notifyTypedArticle(Context context, int noticeType,
            String message, long articleId, PushVO pvo,
            PushAppConfig pushAppConfig, int sequence) {
        if (articleId == 0) {
            new CallAction(this.application).report(pvo.getCt() + "_"
                    + articleId, message, ReportReason.ARTICLE_WRONG_ID);
        }
        postNotification(context, pvo, message, noticeType, String
                .valueOf(PushGroupRegistry.toGroupType(noticeType)),
                pvo.getMsg(), pushAppConfig, sequence);
        // Unlike type 0, types 7 and 8 also resume the app after posting.
        this.application.resumeApp();
    }

    private void notifyIdCheckedPush(Context context, int noticeType,
            String message, long articleId, PushVO pvo,
            PushAppConfig pushAppConfig, int sequence) {
        // A non-zero article id starts OrderItemLoader for that id with a null callback, while a
        // zero id is reported instead. Posting and resumeApp follow in both cases.
        if (articleId != 0) {
            new OrderItemLoader(this.application.getModel()).load(articleId
                    + "", null);
        } else {
            new CallAction(this.application).report(pvo.getCt() + "_"
                    + articleId, message, ReportReason.ARTICLE_WRONG_ID);
        }
        postNotification(context, pvo, message, noticeType, String
                .valueOf(PushGroupRegistry.toGroupType(noticeType)), pvo
                .getMsg(), pushAppConfig, sequence);
        this.application.resumeApp();
    }

    private boolean isNightBlocked(PushVO pvo, String message, String id,
            boolean quiet) {
        // Blocks only when the user's "night" setting (default false) is on and isNightTime() is
        // true. quiet suppresses the report, so callers that still show the notification can
        // report it their own way.
        if (!this.userSettings.getBoolean(id, "night", Boolean.valueOf(false))
                || !isNightTime()) {
            return false;
        }
        if (!quiet) {
            new CallAction(this.application).report(
                    pvo.getCt() + "_unknown",
                    message,
                    ReportReason.IGNORED_NOT_NEED_NOTIFY_NIGHT);
        }
        return true;
    }

    private boolean isTypeEnabled(PushVO pvo, String message, String id,
            int noticeType, boolean isInApp) {
        // The master "switch" setting is checked first; when it is off, every type is rejected.
        if (!this.userSettings.isEnabled(id, "switch")) {
            new CallAction(this.application).report(pvo.getCt() + "_unknown",
                    message, ReportReason.IGNORED_NOT_NEED_NOTIFY);
            return false;
        }
        // Group 1 needs the "msg" setting and never passes in-app; group 2 needs "reply" and group
        // 3 needs "sys". Any other group type is allowed once the master switch is on.
        switch (PushGroupRegistry.toGroupType(noticeType)) {
        case 1:
            if (!isInApp && this.userSettings.isEnabled(id, "msg")) {
                return true;
            }
            new CallAction(this.application).report(pvo.getCt() + "_unknown",
                    message, ReportReason.IGNORED_NOT_NEED_NOTIFY);
            return false;
        case 2:
            if (this.userSettings.isEnabled(id, "reply")) {
                return true;
            }
            new CallAction(this.application).report(pvo.getCt() + "_unknown",
                    message, ReportReason.IGNORED_NOT_NEED_NOTIFY);
            return false;
        case 3:
            if (this.userSettings.isEnabled(id, "sys")) {
                return true;
            }
            new CallAction(this.application).report(pvo.getCt() + "_unknown",
                    message, ReportReason.IGNORED_NOT_NEED_NOTIFY);
            return false;
        default:
            return true;
        }
    }

    private void postNotification(Context context, PushVO pvo,
            String message, int noticeType, String groupType, String content,
            PushAppConfig pushAppConfig, int sequence) {
        postNotificationDetailed(context, pvo, message, noticeType, groupType,
                content, pushAppConfig, sequence, 1);
    }

    private void postNotificationDetailed(Context context, PushVO pvo,
            String message, int noticeType, String groupType, String content,
            PushAppConfig pushAppConfig, int sequence, int totalNoticeNumber) {
        String id = this.userSettings.getUserId();
        // isInApp is false here, so group 1 depends only on the "msg" setting.
        if (isTypeEnabled(pvo, message, id, noticeType, false)) {
            String xiaomiAppId = "";
            String xiaomiAppKey = "";
            String huaweiAppId = "";
            // Night is computed quietly and does not stop the notification: it is passed to
            // NotificationBuilder and selects the NOTIFICATION_NIGHT report below.
            boolean isNight = isNightBlocked(pvo, message, id, true);
            AppParams settings = ZhiyueApplication.instance.getAppConfig();
            // Without an app config the three ids stay empty, so the local-notification branch is
            // taken.
            if (settings != null) {
                xiaomiAppId = settings.getMiPushAppId();
                xiaomiAppKey = settings.getMiPushAppKey();
                huaweiAppId = settings.getHuaweiPushAppId();
            }
            // Because && binds tighter than ||, the vendor branches need either a Xiaomi device
            // with both Mi id and key set, or a Huawei device with a Huawei id set. On any other
            // device the notification is built locally.
            if (!(DeviceUtils.isXiaomi()
                    && StringUtils.isNotBlank(xiaomiAppId)
                    && StringUtils.isNotBlank(xiaomiAppKey) || DeviceUtils
                    .isHuawei()
                    && StringUtils.isNotBlank(huaweiAppId))) {
                // Type 8 with qmid 0 or 3 uses the NotificationBuilder overload without a total
                // count; every other type passes totalNoticeNumber.
                if (noticeType == 8
                        && (pvo.getQmid() == 0 || pvo.getQmid() == 3)) {
                    NotificationBuilder.show(
                            context,
                            this.userSettings,
                            noticeType,
                            sequence,
                            groupType,
                            pushAppConfig.getAppName(), content, pvo, isNight);
                } else {
                    NotificationBuilder
                            .show(context,
                                    this.userSettings,
                                    noticeType,
                                    sequence,
                                    groupType,
                                    pushAppConfig.getAppName(),
                                    content, isNight, pvo, totalNoticeNumber);
                }
                BadgeUpdater.update(this.application, 0, 1, 33, true);
            } else if (pvo.isSystemPush()) {
                Logger.i("MessageNotifyServiceImpl",
                        "push type is xiaomi or huawei");

                Intent intent = PushIntentFactory.createPushSplashIntent(context, pvo,
                        noticeType, sequence);
                // 小米|华为推送，调起应用，并携带配置信息
                if (intent != null) {
                    intent.putExtra("click_push", true);
                    intent.putExtra("click_push_aid", pvo.getAid());
                    intent.putExtra("click_push_type", pvo.getType());
                    intent.putExtra("click_push_service_type",
                            pvo.getPushType());

                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } else if (this.application.isClientIdCommitted() || pvo.isFromRongyun()) {
                if (noticeType == 8
                        && (pvo.getQmid() == 0 || pvo.getQmid() == 3)) {
                    NotificationBuilder.show(
                            context,
                            this.userSettings,
                            noticeType,
                            sequence,
                            groupType,
                            pushAppConfig.getAppName(), content, pvo, isNight);
                } else {
                    NotificationBuilder
                            .show(context,
                                    this.userSettings,
                                    noticeType,
                                    sequence,
                                    groupType,
                                    pushAppConfig.getAppName(),
                                    content, isNight, pvo, totalNoticeNumber);
                }
                BadgeUpdater.update(this.application, 0, 1, 33, true);
            }
            // The report is sent whenever the type is enabled, including branches that showed
            // nothing.
            if (isNight) {
                new CallAction(this.application).report(pvo.getCt()
                        + "_unknown", message, ReportReason.NOTIFICATION_NIGHT);
            } else {
                new CallAction(this.application).report(pvo.getCt()
                        + "_unknown", message, ReportReason.NOTIFICATION);
            }
        }
    }

    public class PushDialogHandler extends Handler {
        final PushNotifier pushNotifier = PushNotifier.this;

        PushDialogHandler() {
            // Bound to the main looper so the dialog can be built from a message sent on the push
            // executor thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing is shown when there is no top activity. Otherwise the MSG text is parsed
            // again as a PushVO and its msg becomes the dialog title; parse or display failures
            // are silently ignored.
            if (PushNotifier.this.activityHolder.top() != null) {
                String message = msg.getData().getString("MSG");
                try {
                    PushVO pvo = JsonParser.parse(JsonConfig.getDefault(),
                            message, PushVO.class);
                    AlertDialog dialog = new AlertDialog.Builder(PushNotifier.this.activityHolder.top())
                            .setTitle(pvo.getMsg()).setPositiveButton(
                            R.string.btn_close, new VipLoginClickListener(this))
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Uses the default Handler constructor, so it is bound to the looper of the thread that
     * creates it. It reads "title", "image", "name", "from" and "to" strings from the message data
     * and passes them to a CouponDialog over the top activity.
     */
    public class VipInviteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (PushNotifier.this.activityHolder.top() != null) {
                Bundle data = msg.getData();
                String title = data.getString("title");
                String imageUrl = data.getString("image");
                String couponName = data.getString("name");
                String couponKey = data.getString("from");
                String couponExpiration1 = data.getString("to");
                try {
                    new CouponDialog(PushNotifier.this.activityHolder.top(), PushNotifier.this.application).showCoupon(title, couponName, imageUrl, couponKey, couponExpiration1);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Base for push sources. prepare() returns null, which PushRunnable treats as no message, and
     * pushType "unknow" is what gets logged and stored on the PushVO.
     */
    public static class DefaultPushSource implements PushSource {
        @Override
        public String prepare() {
            return null;
        }

        @Override
        public boolean isFromRongyun() {
            return false;
        }

        @Override
        public String pushType() {
            return "unknow";
        }
    }

    /**
     * prepare() is called once per queued push on the executor thread and returns the raw JSON
     * text. isFromRongyun() skips duplicate filtering and lets types 1 and 12 through, and
     * pushType() is logged and stored on the PushVO.
     */
    public interface PushSource {
        String prepare();

        boolean isFromRongyun();

        String pushType();
    }
}
