/*
 * Loads the bank list the card-bind screen needs. A header progress bar shows while the request
 * runs. On success the list is stored on the activity, and then the screen is set up from the
 * bundle. A failure or an empty list shows a notice and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class CardBindBankListCallback implements AsyncQueryTask.QueryCallback<List<BankInfoMeta>> {
    CardBindBankListCallback(ShopAccountCardBindActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    final ShopAccountCardBindActivity activity;
    /**
     * Passed unchanged to initFromIntent once the bank list arrives.
     */
    final Bundle bundle;

    @Override
    public void handle(Exception e, List<BankInfoMeta> bankInfos, int totalPage) {
        handleResult(e, bankInfos, totalPage);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception e, List<BankInfoMeta> bankInfos, int totalPage) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            activity.showNoticeText(activity.getString(R.string.get_fail) + e.getMessage());
            activity.finish();
        } else if (bankInfos != null && bankInfos.size() > 0) {
            // bankInfos is set before initFromIntent(bundle) runs; a list of size 0 falls to the
            // else branch, the same as null.
            activity.bankInfos = bankInfos;
            activity.initFromIntent(bundle);
        } else {
            activity.showNotice(R.string.get_fail);
            activity.finish();
        }
    }
}
