package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Opens the pay-mode screen only once the account info has loaded.
 */
class AccountInfoCallback implements AsyncQueryTask.QueryCallback {

    final AccountClickListener clickListener;

    AccountInfoCallback(AccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception error, Object result, int taskId) {
        applyAccountInfo(error, (AccountInfoMeta) result, taskId);
    }

    @Override
    public void onBegin() {
        // Only a tip is shown while loading. There is no progress view to hide later.
        clickListener.activity.showTip(R.string.loading);
    }

    public void applyAccountInfo(Exception error, AccountInfoMeta r, int taskId) {
        // Here the code is a string and must equal "0". A null reply or a non-zero code fails.
        if (error != null || r == null || !StringUtils.equals(r.getCode(), "0")) {
            clickListener.activity
                    .showNotice(clickListener.activity.getString(R.string.load_data_failed) + (error != null ? error.getMessage() : "")
                            + (r != null ? r.getMessage() : ""));

        } else {
            // Whether an account exists is passed as a flag: the account counts as present when it
            // is not blank. The last argument is the request code 5.
            ShopAccountPayModeActivity.launch(clickListener.activity.getActivity(), clickListener.activity.itemId, clickListener.activity.onlinePayEnable,
                    clickListener.activity.shopCashPayEnable, StringUtils.isNotBlank(r.getAccount()), 5);
        }
    }

}
