/*
 * Decides whether a pop notice can be shown over the activity at the top of ActivityStack and, if
 * so, posts a PopupShowTask to that activity's UI thread. showPopupIfNeeded first checks, in
 * order, the global "appin" switch, the "reply" or "msg" switch chosen by isFromRongyun, and a
 * 24-hour mute flag. shouldShowPopup then judges the activity itself. The static handler, popView
 * and pendingTask are shared with PopupShowTask, which reads and replaces them.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.NavPageController;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSplashActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 控制pop消息在恰当的界面显示
 */
public class PopNoticeHelper {
    static PopupRetryTask pendingTask;
    static Handler handler;
    static PopNotifier popView;
    private static ArrayList<Class> activityWhitelist;
    private static UserSettings userSettings;
    private static ZhiyueModel zhiyueModel;
    private static LinkedList<Long> recentTimestamps = new LinkedList<>();

    /**
     * Runs on every showPopupIfNeeded call. A null whitelist is the only marker, so the settings
     * and model are fetched once, together with the whitelist.
     */
    private static void ensureInitialized() {
        if (activityWhitelist == null) {
            activityWhitelist = new ArrayList<>();
            activityWhitelist.add(FixNavActivity.class);
            activityWhitelist.add(VipMessageCenterActivity.class);
            activityWhitelist.add(MainFrameActivity.class);
            activityWhitelist.add(ArticleForumActivity.class);
            activityWhitelist.add(ServiceSplashActivity.class);
            activityWhitelist.add(SearchResultActivity.class);

            userSettings = ZhiyueApplication.getInstance().getUserSettings();
            zhiyueModel = ZhiyueApplication.getInstance().getModel();
        }
    }

    /**
     * 判断当前界面是否可以显示 PopNotice 了
     */
    private static boolean shouldShowPopup(Activity activity, PopMeta popMeta, boolean enable) {
        // The enable parameter carries the 24-hour mute flag from showPopupIfNeeded, so true here
        // blocks the popup.
        if (activity == null || activity.isFinishing()
                || enable) return false;

        for (int i = 0; i < activityWhitelist.size(); i++) {
            Class clz = activityWhitelist.get(i);
            // The first whitelist entry that the activity is an instance of decides. A
            // FixNavActivity entry needs the tab check below; any other match shows the popup.
            if (clz.isAssignableFrom(activity.getClass())) {
                if (!FixNavActivity.class.isAssignableFrom(clz)) {
                    return true;
                }

                FixNavActivity fixNavActivity = (FixNavActivity) activity;
                if (isInSpecialTab(fixNavActivity)) {
                    // 特殊导航条下只显示非融云的通知
                    if (!popMeta.isFromRongyun) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // 一般导航条下，两种通知都显示
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否是“特殊”导航条
     */
    private static boolean isInSpecialTab(FixNavActivity activity) {
        NavPageController navPageController = activity.getPageController();
        if (navPageController != null) {
            int type = navPageController.getTargetType();
            // Only target type 3 counts as special. Type 23, any other type and a missing
            // controller all give false.
            if (type == 23) {
                return false;
            } else if (type == 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * 如果条件合适的话，显示PopNotice
     */
    public static void showPopupIfNeeded(PopMeta popMeta) {
        ensureInitialized();

        // Defaults to true, so a user with no stored value still gets popups. This key is read
        // with the settings' own user id; the later keys use the model's.
        boolean enable = userSettings.getBooleanWithDefault(userSettings.getUserId(), "appin", true);
        if (!enable) {
            return;
        }

        Activity activity = ActivityStack.getInstance().top();

        if (!popMeta.isFromRongyun) {
            enable = userSettings.getBoolean(zhiyueModel.getUserId(), "reply");
        } else {
            enable = userSettings.getBoolean(zhiyueModel.getUserId(), "msg");
        }

        if (enable) {
            boolean muted = false;
            //取出标记判断，若相差一天则重置
            String tagTime = userSettings.getString(zhiyueModel.getUserId(), "24hourtag");

            if (!TextUtils.isEmpty(tagTime)) {
                long systemTime = System.currentTimeMillis();
                // The tag holds a millisecond timestamp. Once 86,400,000 ms have passed, the mute
                // flag and the tag are both cleared and muted stays false. A tag that is not a
                // number makes Long.valueOf throw.
                if ((systemTime - Long.valueOf(tagTime)) >= 24 * 60 * 60 * 1000) {
                    userSettings.putBoolean(zhiyueModel.getUserId(), "24hour", false);
                    userSettings.putString(zhiyueModel.getUserId(), "24hourtag", "");
                } else {
                    muted = userSettings.getBoolean(zhiyueModel.getUserId(), "24hour");
                }
            }

            if (shouldShowPopup(activity, popMeta, muted)) {
                // activity is non-null here because shouldShowPopup returns false for null.
                activity.runOnUiThread(new PopupShowTask(activity, popMeta));
            }
        }
    }

    /**
     * PopupShowTask posts this after dismissing a mismatching notice. It reruns the full check, so
     * a change in settings or top activity during the delay is honoured.
     */
    static class PopupRetryTask implements Runnable {
        PopMeta popMeta;

        public PopupRetryTask(PopMeta popMeta) {
            this.popMeta = popMeta;
        }

        @Override
        public void run() {
            showPopupIfNeeded(this.popMeta);
        }
    }
}
