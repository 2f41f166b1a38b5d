/*
 * Receives the result of loading one order for the appeal screen. A failure shows an error toast
 * and leaves the activity unchanged; a success stores the order on the activity and builds its
 * views.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class AppealLoadCallback implements OrderItemLoader.OrderActionCallback {
    final OrderCustomerAppealActivity activity;

    AppealLoadCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // do nothing
    }

    @Override
    public void onOrderLoaded(Exception e, OrderOrderMeta order) {
        // An error and a missing order both stop here, so e may be null when only the order is
        // missing.
        if (e != null || order == null) {
            ToastUtils.showError(activity.getActivity(), e);
            return;
        }
        // 保存订单信息
        activity.orderMeta = order;
        // Runs after the assignment so initView can read orderMeta.
        activity.initView();
    }
}
