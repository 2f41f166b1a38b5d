/*
 * Loads the shop account info for the settings screen. onBegin shows the header progress, and the
 * result handler hides it. If an exception occurs or no meta arrives, it shows a failure toast and
 * closes the screen. Otherwise it stores the meta as the activity's accountInfo and calls init.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountSettingCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountSettingActivity activity;

    ShopAccountSettingCallback(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onAccountInfoResult(e,
                (AccountInfoMeta) result, queryId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onAccountInfoResult(Exception e, AccountInfoMeta meta, int queryId) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            // The exception message is appended directly to the get_fail text, with no separator.
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail) + e.getMessage());
            activity.finish();
        } else if (meta == null) {
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail));
            activity.finish();
        } else {
            // accountInfo is assigned before init, so init and the click listeners that read
            // accountInfo see the loaded value.
            activity.accountInfo = meta;
            activity.init();
        }
    }
}
