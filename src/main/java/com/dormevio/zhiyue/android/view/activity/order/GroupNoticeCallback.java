/*
 * Finishes a group notice subscribe or unsubscribe request on the product detail screen. onBegin
 * shows a loading dialog, and the handler dismisses it and reports any failure. On success it
 * adjusts the product's group want count and wanted flag, shows a confirmation dialog and redraws
 * the group status.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class GroupNoticeCallback implements AsyncQueryTask.QueryCallback {

    final OrderProductDetailInfoActivity activity;

    /**
     * A value of 1 means subscribe, and any other value is handled as unsubscribe.
     */
    final int wanted;

    GroupNoticeCallback(OrderProductDetailInfoActivity activity, int wanted) {
        super();
        this.activity = activity;
        this.wanted = wanted;
    }

    @Override
    public void handle(Exception error, Object actionM, int taskId) {
        applyGroupNoticeResult(error, (ActionMessage) actionM, taskId);
    }

    @Override
    public void onBegin() {
        activity.showLoadingDialog(R.string.order_doing_deal_text);
    }

    public void applyGroupNoticeResult(Exception error, ActionMessage r, int taskId) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // A non-zero code counts as failure even without an exception. The message joins the fail
        // text, the exception text and the server message, and each part is empty when its source
        // is null.
        if (error != null || r == null || r.getCode() != 0) {
            activity.showMessage(activity.getString(R.string.action_fail) + (error != null ? error.getMessage() : "")
                    + (r != null ? r.getMessage() : ""));
            return;
        }

        // With no loaded product there is nothing to update, so a successful result is dropped
        // without a message.
        if (activity.product == null) {
            return;
        }

        int groupWantAmount;
        // For example, subscribing turns an amount of 5 into 6, while unsubscribing from 5 gives
        // 4.
        if (wanted == 1) {
            groupWantAmount = activity.product.getGroupWantAmount() + 1;
            CommonDialogs.showCustomDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.group_rss_notice), "",
                    activity.getString(R.string.msg_ok), false, true, null);
            
        } else {
            groupWantAmount = activity.product.getGroupWantAmount() - 1;
            CommonDialogs.showCustomDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.group_rss_unnotice), "",
                    activity.getString(R.string.msg_ok), false, true, null);
            // Unsubscribing from 0 would give -1, so the count is held at 0.
            if (groupWantAmount < 0) {
                groupWantAmount = 0;
            }
        }
        // The count and flag are written before updateGroupStatus, so the redraw reads the new
        // values.
        activity.product.setGroupWantAmount(groupWantAmount);
        activity.product.setGroupWanted(wanted);
        activity.updateGroupStatus();
    }

}
