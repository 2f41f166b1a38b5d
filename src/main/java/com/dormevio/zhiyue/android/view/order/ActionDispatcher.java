/*
 * Gates user actions on the signed-in user. Each static dispatch starts a fresh GateTask, which
 * reads the user in the background under the caller's fetch policy. If that read throws, it falls
 * back to the model's current user, then calls the listener's onAccept or onReject on the main
 * thread. requestLogin and needLogin decide at once from the cached user and open the login screen
 * when there is none. Run as a task, the class loads only the vendors and passes them to a
 * VendorListener, which must be set before execute.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Lets an action through only for a user who may take it: signed in, and not blocked. As a
 * task it reads the user under the fetch policy off the main thread and hands the user's bound
 * vendors to the callback on the main thread.
 */
public class ActionDispatcher extends AsyncTask<Void, Void, Object> {
    final ZhiyueModel zhiyueModel;
    final FetchPolicy fetchPolicy;
    final boolean buildParamCanOverride;
    final boolean naviStyle;
    /**
     * Not final, so it is set after construction. It is read in onPostExecute on the main thread,
     * so set it before execute; left null, the loaded vendors are dropped.
     */
    VendorListener callback;

    public ActionDispatcher(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, boolean buildParamCanOverride, boolean naviStyle) {
        this.zhiyueModel = zhiyueModel;
        this.fetchPolicy = fetchPolicy;
        this.buildParamCanOverride = buildParamCanOverride;
        this.naviStyle = naviStyle;
    }

    /**
     * Returns this so setup chains, as in new ActionDispatcher(...).setCallback(l).execute().
     */
    public ActionDispatcher setCallback(VendorListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            User user = zhiyueModel.queryUser(fetchPolicy, buildParamCanOverride, naviStyle);
            // A null user gives null vendors, and that null still reaches the callback.
            return user != null ? user.getVendors() : null;
        } catch (Exception e) {
            // If the query throws, the model's own vendors are used, so the callback still gets a
            // result after a failed read.
            return zhiyueModel.getVendors();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast makes Java pick the Vendors overload, so this is a hand-off, not a recursive
        // call; doInBackground only ever returns Vendors or null.
        onPostExecute((Vendors) result);
    }

    protected void onPostExecute(Vendors vendors) {
        onVendorsLoaded(vendors);
    }

    protected void onVendorsLoaded(Vendors vendors) {
        if (callback != null) {
            callback.onVendorsLoaded(vendors);
        }
    }

    /**
     * Reads the user under the policy off the main thread, then lets the action through on the
     * main thread for a signed-in user, and otherwise reports that a login is needed.
     */
    public static void dispatch(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, int type,
                                ActionListener listener, Object data, boolean buildParamCanOverride, boolean naviStyle) {
        // A new task is built on every call because an AsyncTask runs at most once. A null vendor
        // tag means only sign-in is checked.
        new GateTask(zhiyueModel, fetchPolicy, null, listener, data, buildParamCanOverride, naviStyle).execute();
    }

    public static void requireLogin(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, int type,
                                    ActionListener listener, Object data, boolean buildParamCanOverride, boolean naviStyle) {
        dispatch(zhiyueModel, fetchPolicy, type, listener, data, buildParamCanOverride, naviStyle);
    }

    public static void loadContent(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, int type,
                                   ActionListener listener, Object data, String paramKey, String paramValue) {
        dispatch(zhiyueModel, fetchPolicy, type, listener, data, false, false);
    }

    /**
     * As dispatch, but the action needs the vendor (a share channel) bound to the user.
     */
    public static void dispatch(ZhiyueModel zhiyueModel, String vendorTag, FetchPolicy fetchPolicy, int type,
                                ActionListener listener, Object data, boolean buildParamCanOverride, boolean naviStyle) {
        new GateTask(zhiyueModel, fetchPolicy, vendorTag, listener, data, buildParamCanOverride, naviStyle).execute();
    }

    public static void dispatch(ZhiyueModel zhiyueModel, String vendorTag, FetchPolicy fetchPolicy, int type,
                                final LoadCallback callback, Object data, int width, int height) {
        // Adapts the LoadCallback: an accepted gate becomes onLoaded and a rejected one
        // onLoadFailed, both receiving the same data object.
        new GateTask(zhiyueModel, fetchPolicy, vendorTag, new ActionListener() {
            @Override
            public void onAccept(Object data) {
                callback.onLoaded(data);
            }

            @Override
            public void onReject(Object data) {
                callback.onLoadFailed(data);
            }
        }, data, false, false).execute();
    }

    /**
     * For a signed-in user the gate accepts at once; otherwise the login screen opens and the gate
     * rejects.
     */
    public static void requestLogin(ZhiyueModel zhiyueModel, Activity activity, ActionGateCallback gate, Object data,
                                    boolean buildParamCanOverride, boolean naviStyle) {
        // Reads the model's current user synchronously on the calling thread. No fetch policy
        // applies here, unlike the dispatch methods.
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            // The login screen is started before onReject, so the gate learns of the rejection
            // while that screen is opening.
            VipLoginActivity.start(activity);
            gate.onReject(data);
        } else {
            gate.onAccept(data);
        }
    }

    public static void requireLoginForClip(ZhiyueModel zhiyueModel, Activity activity, ActionGateCallback gate,
                                           ClipMeta clipMeta, boolean buildParamCanOverride, boolean naviStyle) {
        requestLogin(zhiyueModel, activity, gate, clipMeta, buildParamCanOverride, naviStyle);
    }

    static class GateTask extends AsyncTask<Void, Void, User> {
        final ZhiyueModel zhiyueModel;
        final FetchPolicy fetchPolicy;
        final String vendorTag;
        final ActionListener listener;
        final Object data;
        final boolean buildParamCanOverride;
        final boolean naviStyle;

        GateTask(ZhiyueModel zhiyueModel, FetchPolicy fetchPolicy, String vendorTag, ActionListener listener,
                 Object data, boolean buildParamCanOverride, boolean naviStyle) {
            this.zhiyueModel = zhiyueModel;
            this.fetchPolicy = fetchPolicy;
            this.vendorTag = vendorTag;
            this.listener = listener;
            this.data = data;
            this.buildParamCanOverride = buildParamCanOverride;
            this.naviStyle = naviStyle;
        }

        @Override
        protected User doInBackground(Void... params) {
            try {
                return zhiyueModel.queryUser(fetchPolicy, buildParamCanOverride, naviStyle);
            } catch (Exception e) {
                // On any exception the cached user is used, so a failed remote read can still
                // accept a user who is already signed in.
                return zhiyueModel.getUser();
            }
        }

        @Override
        protected void onPostExecute(User user) {
            // Null and anonymous users are both refused.
            boolean accepted = user != null && !user.isAnonymous();
            if (accepted && vendorTag != null) {
                // With a vendor tag, the user must also have vendors, including one under that
                // tag. For example, a signed-in user with no vendors is rejected.
                accepted = user.getVendors() != null && user.getVendors().getVendor(vendorTag) != null;
            }
            if (accepted) {
                // onPostExecute runs on the main thread, so listeners may touch views here.
                listener.onAccept(data);
            } else {
                listener.onReject(data);
            }
        }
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

    /**
     * True when the user may not post.
     */
    public static boolean isUserBlocked(User user, Activity activity) {
        // A null user counts as not blocked, so this returns false for it.
        return user != null && user.isBlocked();
    }

    /**
     * True, after telling the user, when the user may not post.
     */
    public static boolean isUserRestricted(User user, Activity activity) {
        if (isUserBlocked(user, activity)) {
            // Shows the blocked-post message before returning true, so callers only need to stop.
            ToastUtils.show(activity, R.string.forum_comment_blocked_post_failed);
            return true;
        }
        return false;
    }

    public interface ActionCallback {
        void onAction(Object data);

        void onError(Object data);
    }

    /**
     * A gate that either lets the action through (onAccept, handled by handleAction unless
     * overridden) or turns it down (onReject).
     */
    public interface ActionGateCallback {
        /**
         * Overriding onAccept replaces this hand-off; otherwise implementers put their work in
         * handleAction.
         */
        default void onAccept(Object data) {
            handleAction(data);
        }

        default int onReject(Object data) {
            // Returns 0 unless overridden; requestLogin ignores the returned int.
            return 0;
        }

        default void handleAction(Object data) {
        }

        default int getMessageType(Object data) {
            return 0;
        }
    }

    /**
     * The outcome of a gated action; screens implement the accepting and the rejecting method
     * under their own names, each of which hands on to the next.
     */
    public interface ActionListener {
        /**
         * The accept chain runs onAccept, onSuccess, onResult, onOpenLogin. Overriding any link
         * stops the hand-off past it, and the last link does nothing.
         */
        default void onAccept(Object data) {
            onSuccess(data);
        }

        default void onSuccess(Object data) {
            onResult(data);
        }

        default void onResult(Object data) {
            onOpenLogin(data);
        }

        default void onOpenLogin(Object data) {
        }

        /**
         * The reject chain runs onReject, onLoginRequired, onFallback. With no override, a
         * rejection does nothing.
         */
        default void onReject(Object data) {
            onLoginRequired(data);
        }

        default void onLoginRequired(Object data) {
            onFallback(data);
        }

        default void onFallback(Object data) {
        }
    }

    public interface LoadCallback {
        void onLoaded(Object data);

        void onLoadFailed(Object data);
    }

    public interface VendorListener {
        void onVendorsLoaded(Vendors vendors);
    }
}
