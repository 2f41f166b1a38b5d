/*
 * Loads one order item into the preview screen. The header progress indicator is shown when
 * loading begins and hidden when it ends. The item is then bound into the given OrderDetailView
 * through the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderPreviewLoadCallback implements OrderItemLoader.ItemLoadCallback {
    final OrderListPreviewActivity activity;
    final OrderDetailView holder;

    OrderPreviewLoadCallback(OrderListPreviewActivity activity, OrderDetailView holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(Exception e, OrderItemMeta meta) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A null meta with no exception is handled as an error as well, so showError may receive a
        // null exception, and bindOrder only ever gets a non-null item.
        if (e != null || meta == null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else {
            activity.bindOrder(holder, meta);
        }
    }
}
