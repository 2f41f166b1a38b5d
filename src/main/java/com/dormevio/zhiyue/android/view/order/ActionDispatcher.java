package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Lets an action through only for a user who may take it: signed in, and not blocked.
 */
public class ActionDispatcher {
    final ZhiyueModel zhiyueModel;
    final FetchPolicy fetchPolicy;
    final boolean wifiOnly;
    final boolean soundOn;

    public ActionDispatcher(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, boolean wifiOnly, boolean soundOn) {
        this.zhiyueModel = zhiyueModel;
        this.fetchPolicy = fetchPolicy;
        this.wifiOnly = wifiOnly;
        this.soundOn = soundOn;
    }

    /**
     * True, after opening the login screen, when there is no signed-in user.
     */
    public static boolean needLogin(User user, Activity activity) {
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.start(activity);
            return true;
        }
        return false;
    }

    public static boolean isLoginRequired(User user, Activity activity) {
        return needLogin(user, activity);
    }

    public static boolean intercept(User user, Activity activity) {
        return needLogin(user, activity);
    }

    public static boolean checkLogin(User user, Activity activity) {
        return needLogin(user, activity);
    }

    /**
     * True when the user may not post.
     */
    public static boolean isUserBlocked(User user, Activity activity) {
        return user != null && user.isBlocked();
    }

    /**
     * True, after telling the user, when the user may not post.
     */
    public static boolean isUserRestricted(User user, Activity activity) {
        if (isUserBlocked(user, activity)) {
            ToastUtils.showTextRes(activity, R.string.forum_comment_blocked_post_failed);
            return true;
        }
        return false;
    }

    public interface ActionCallback {
        void onAction(Object data);

        void onError(Object data);
    }

    public interface ActionGateCallback {
        void handleAction(Object data);

        int getMessageType(Object data);
    }

    public interface ActionListener {
    }

    public interface LoadCallback {
        void onLoaded(Object data);

        void onLoadFailed(Object data);
    }

    public interface VendorListener {
        void onVendorsLoaded(Vendors vendors);
    }
}
