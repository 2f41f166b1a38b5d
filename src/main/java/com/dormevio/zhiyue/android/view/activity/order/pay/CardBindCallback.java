/*
 * Handles the reply to a bank card bind or modify request. The name, bank and card number the user
 * entered are held here. They are copied onto the activity only after the server answers with code
 * "0", together with the returned cert id. The form is then refilled and the activity marked
 * changed. On an error the activity fields stay as they were.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CardBindCallback implements AsyncQueryTask.QueryCallback<AccountInfoMeta> {
    CardBindCallback(
            ShopAccountCardBindActivity activity,
            String cardUserName,
            String bankName,
            String cardNumber) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        userName = cardUserName;
        this.bankName = bankName;
    }

    final ShopAccountCardBindActivity activity;
    /**
     * Values as submitted, applied to the activity only on success.
     */
    final String userName;
    final String bankName;
    final String cardNumber;

    @Override
    public void handle(Exception e, AccountInfoMeta accountInfoMeta, int totalPage) {
        handleResult(e, accountInfoMeta, totalPage);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception e, AccountInfoMeta meta, int totalPage) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            activity.showNoticeText(activity.getString(R.string.action_fail) + e.getMessage());
        } else if (!StringUtils.equals(meta.getCode(), "0")) {
            activity.showNoticeText(activity.getString(R.string.action_fail) + meta.getMessage());
        } else {
            // isModify picks the success notice: pay_card_modify_success when it is true,
            // bind_success otherwise.
            if (activity.isModify) {
                activity.showNotice(R.string.pay_card_modify_success);
            } else {
                activity.showNotice(R.string.bind_success);
            }
            activity.userName = userName;
            activity.bankName = bankName;
            activity.accountNum = cardNumber;
            activity.userId = meta.getCertId();
            // The form is refilled from the activity fields assigned just above; phoneNum keeps
            // its earlier value.
            activity.fillForm(
                    activity.phoneNum,
                    activity.userName,
                    activity.bankName,
                    activity.accountNum,
                    activity.userId);
            // Records that a bind or modify succeeded while this screen was open.
            activity.changed = true;
        }
    }
}
