/*
 * Receives the share-statistics query result for OrderProductPlaceConfirmActivity and shows or
 * hides the rebate row. onBegin shows the header spinner. handle casts the result to ShareStatMeta
 * and passes it to showRebate, which hides the spinner and then takes one of four outcomes: an
 * error toast, an unknown-error notice, the rebate text, or a hidden row.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShareStatCallback implements AsyncQueryTask.QueryCallback {
    final OrderProductPlaceConfirmActivity activity;

    ShareStatCallback(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object meta, final int tag) {
        // The cast throws ClassCastException if the query returns another type; tag is passed
        // through but showRebate does not use it.
        showRebate(e, (ShareStatMeta) meta, tag);
    }

    /**
     * 是否显示分享抵现有钱
     */
    public void showRebate(Exception e, ShareStatMeta meta, final int tag) {
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else if (meta == null) {
            activity.showNotice(R.string.error_unknown);
        } else if (meta.getInviteCount() > 0) {
            activity.findViewById(R.id.lay_order_rebate).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.text_order_rebate))
                    .setText(String.format(activity.getString(R.string.order_discount_rebate_help),
                            meta.getInviteCount() + "", meta.getInviteAmount()));
        } else {
            // A count of zero or less hides the row with GONE, so it takes no space.
            activity.findViewById(R.id.lay_order_rebate).setVisibility(View.GONE);
        }
    }

}
