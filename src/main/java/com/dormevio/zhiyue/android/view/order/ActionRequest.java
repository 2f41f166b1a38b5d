package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ActionRequest {
    final ZhiyueModel zhiyueModel;

    public ActionRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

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
                return zhiyueModel.shareArticle(source, clipId, itemIds, title, subtitle, allowReprint, subjectId);
            }
        }.setCallback(callback).execute();
    }

    public void send(String clipId, String itemIds, String source, String title, String subtitle,
            Integer allowReprint, AsyncQueryTask.QueryCallback callback, String subjectId) {
        send(clipId, itemIds, source, title, subtitle, allowReprint.intValue(), callback, subjectId);
    }

    public void share(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback, String subjectId) {
        send(clipId, itemIds, source, title, subtitle, allowReprint, callback, subjectId);
    }

    public void share(String clipId, String itemIds, String source, String title, String subtitle,
            int allowReprint, AsyncQueryTask.QueryCallback callback) {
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
                return zhiyueModel.shareUser(source, userId, shortDesc, skillDesc);
            }
        }.setCallback(callback).execute();
    }
}
