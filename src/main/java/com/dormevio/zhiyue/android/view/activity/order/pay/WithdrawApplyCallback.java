/*
 * Handles the server reply to a withdraw application. Every outcome first hides the header
 * progress bar and re-enables btn_check, which the click listener disabled while the request ran.
 * Errors show a notice, code "5" reveals the inline error view, other non-"0" codes show the
 * server's message, and code "0" shows a success dialog whose button closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class WithdrawApplyCallback implements AsyncQueryTask.QueryCallback<AccountInfoMeta> {

    WithdrawApplyCallback(WithdrawApplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Back-reference used to reach the activity, and through it the amount that the success dialog
     * prints.
     */
    final WithdrawApplyClickListener clickListener;

    @Override
    public void handle(Exception e, AccountInfoMeta accountInfoMeta, int totalPage) {
        handleResult(e, accountInfoMeta, totalPage);
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception e, AccountInfoMeta meta, int totalPage) {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        clickListener.activity.findViewById(R.id.btn_check).setEnabled(true);
        if (e != null) {
            clickListener.activity.showNoticeText(clickListener.activity.getString(R.string.action_fail) + ":"
                    + e.getMessage());
        } else if (meta == null) {
            // A null reply without an exception shows the plain action_fail notice with no detail.
            clickListener.activity.showNoticeText(clickListener.activity.getString(R.string.action_fail));
        } else if (StringUtils.equals(meta.getCode(), "5")) {
            // code 5 shows the inline error message
            clickListener.activity.findViewById(R.id.error_msg).setVisibility(View.VISIBLE);
        } else if (!StringUtils.equals(meta.getCode(), "0")) {
            clickListener.activity.showNoticeText(clickListener.activity.getString(R.string.action_fail) + ":"
                    + meta.getMessage());
        } else {
            // Removing the click listener stops another withdraw from being submitted from this
            // screen; accountSaved then records the success.
            clickListener.activity.findViewById(R.id.btn_check).setOnClickListener(null);
            clickListener.activity.accountSaved = true;
            // The amount is printed with Float.toString between the two success strings, so 12.5
            // shows as "12.5" and 10 as "10.0"; pressing the confirm button runs
            // WithdrawSuccessDialogListener.
            CommonDialogs
                    .showCustomDialog(
                            clickListener.activity.getActivity(),
                            clickListener.activity.getLayoutInflater(),
                            clickListener.activity.getString(R.string.pay_send_ask_success_1)
                                    + Float.toString(clickListener.activity.amount)
                                    + clickListener.activity.getString(R.string.pay_send_ask_success_2),
                            "", clickListener.activity.getString(R.string.region_confirm_btn), false, false,
                                    new WithdrawSuccessDialogListener(this));
        }
    }
}
