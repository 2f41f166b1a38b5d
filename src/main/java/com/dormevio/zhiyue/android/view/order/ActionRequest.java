/*
 * Starts one background query per call against ZhiyueModel or its user manager and hands the
 * result to the caller's QueryCallback through AsyncQueryTask. Share reports and the sign-remind
 * setting go through ShareTask, which stores the returned ActionMessage in the query result. The
 * user, score, sign-in log and sign-in calls build an AsyncQueryTask typed to their own result.
 * Several public methods are alternate names that forward to these, and every call builds a new
 * task, so calls share nothing beyond the model.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class ActionRequest {
    final ZhiyueModel zhiyueModel;

    public ActionRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * An inner (non-static) class, so each instance reaches zhiyueModel through its ActionRequest.
     * Subclasses supply share(), and any exception it throws propagates out of query.
     */
    abstract class ShareTask extends AsyncQueryTask<ActionMessage> {
        abstract ActionMessage share() throws Exception;

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = share();
        }
    }

    /**
     * Tells the server that an article was shared, and to which channel.
     */
    public void send(final String clipId, final String itemIds, final String source, final String title,
            final String subtitle, final int allowReprint, AsyncQueryTask.QueryCallback callback,
            final String subjectId) {
        new ShareTask() {
            @Override
            ActionMessage share() throws Exception {
                // Argument order differs: source comes first in shareArticle, though it is third
                // in send.
                return zhiyueModel.shareArticle(source, clipId, itemIds, title, subtitle, allowReprint, subjectId);
            }
        }.setCallback(callback).execute();
    }

    public void send(String clipId, String itemIds, String source, String title, String subtitle,
            Integer allowReprint, AsyncQueryTask.QueryCallback callback, String subjectId) {
        // allowReprint is unboxed here on the caller's thread, so a null Integer throws
        // NullPointerException before any task starts.
        send(clipId, itemIds, source, title, subtitle, allowReprint.intValue(), callback, subjectId);
    }

    public void share(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback) {
        // No subject: subjectId is passed as null, and reportShare and submit do the same.
        send(clipId, itemIds, source, title, subtitle, allowReprint, callback, null);
    }

    public void recordItemShare(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback, String subjectId) {
        send(clipId, itemIds, source, title, subtitle, allowReprint, callback, subjectId);
    }

    /**
     * Tells the server that a coupon was shared.
     */
    public void send(final String couponId, final String source, final String title, final String merchantId,
            final int allowReprint, AsyncQueryTask.QueryCallback callback) {
        new ShareTask() {
            @Override
            ActionMessage share() throws Exception {
                // Source comes first here too, with merchantId as the fifth argument to
                // shareCoupon.
                return zhiyueModel.shareCoupon(source, couponId, title, merchantId, allowReprint);
            }
        }.setCallback(callback).execute();
    }

    public void recordCouponShare(String couponId, String source, String title, String merchantId,
            int allowReprint, AsyncQueryTask.QueryCallback callback) {
        send(couponId, source, title, merchantId, allowReprint, callback);
    }

    public void sendApp(final String title, final String content, AsyncQueryTask.QueryCallback callback) {
        new ShareTask() {
            @Override
            ActionMessage share() throws Exception {
                return zhiyueModel.shareApp(title, content);
            }
        }.setCallback(callback).execute();
    }

    public void recordAppShare(String title, String content, AsyncQueryTask.QueryCallback callback) {
        sendApp(title, content, callback);
    }

    public void sendUser(final String shortDesc, final String userId, final String skillDesc, final String source,
            AsyncQueryTask.QueryCallback callback) {
        new ShareTask() {
            @Override
            ActionMessage share() throws Exception {
                // The parameters are reordered for the model as source, userId, shortDesc,
                // skillDesc.
                return zhiyueModel.shareUser(source, userId, shortDesc, skillDesc);
            }
        }.setCallback(callback).execute();
    }
    public void reportShare(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback) {
        send(clipId, itemIds, source, title, subtitle, allowReprint, callback, null);
    }

    public void submit(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback) {
        send(clipId, itemIds, source, title, subtitle, allowReprint, callback, null);
    }

    /**
     * Reads the signed-in user from the server again.
     */
    public void refreshUser(final boolean buildParamCanOverride, final boolean naviStyle, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<User>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Passes FetchPolicy.REMOTE rather than a caller's choice; the two flags go
                // straight to queryUser.
                result.result = zhiyueModel.queryUser(ApiCachePolicy.FetchPolicy.REMOTE, buildParamCanOverride, naviStyle);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The user's score and experience.
     */
    public void loadUserScore(AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<VoScore>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // loadScore and requestExprInfo run this same query.
                result.result = zhiyueModel.getUserManager().getUserSorce();
            }
        }.setCallback(callback).execute();
    }

    public void loadScore(boolean buildParamCanOverride, boolean naviStyle, AsyncQueryTask.QueryCallback callback) {
        loadUserScore(callback);
    }

    public void requestExprInfo(boolean buildParamCanOverride, boolean naviStyle, AsyncQueryTask.QueryCallback callback) {
        loadUserScore(callback);
    }

    /**
     * The days signed in during the month.
     */
    public void loadMonthHistory(final String month, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<Map<String, String>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // month is passed through as given, and the map is whatever the model returns.
                result.result = zhiyueModel.getUserManager().getUserSignLog(month);
            }
        }.setCallback(callback).execute();
    }

    public void setSignRemind(final String remind, AsyncQueryTask.QueryCallback callback) {
        // Reuses ShareTask because userSignRemind also returns an ActionMessage.
        new ShareTask() {
            @Override
            ActionMessage share() throws Exception {
                return zhiyueModel.getUserManager().userSignRemind(remind);
            }
        }.setCallback(callback).execute();
    }

    public void signIn(AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getUserManager().userSign();
            }
        }.setCallback(callback).execute();
    }

    /**
     * Signs in afterwards for the missed days, paying with score or as a member.
     */
    public void remedySignIn(final boolean isVip, final int day, final List<String> days,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // day is sent as its decimal text, for example 5 as "5". A null days list is sent
                // as the empty string; otherwise it goes through StringUtils.join with a comma
                // separator.
                result.result = zhiyueModel.getUserManager().userSupplementSign(isVip, String.valueOf(day),
                        days != null ? StringUtils.join(days, ",") : "");
            }
        }.setCallback(callback).execute();
    }
}
