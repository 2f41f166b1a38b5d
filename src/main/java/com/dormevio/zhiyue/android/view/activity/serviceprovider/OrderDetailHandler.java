/*
 * Receives order detail messages for ServiceOrderDetailActivity. When a message carries data whose
 * status is WAIT_REVIEWS, it stores that data on the activity and rebinds the view. It then shows
 * a WantedResultCallback prompt for the order and shuts down the activity's scheduler; all other
 * messages and statuses leave the activity unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Handler;
import android.os.Message;

import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.view.widget.WantedResultCallback;

class OrderDetailHandler extends Handler {

    final ServiceOrderDetailActivity activity;

    OrderDetailHandler(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 1 is handled, and its obj is cast to OrderDetailMeta; other message types
        // are ignored.
        if (msg.what == 1) {
            OrderDetailMeta orderDetailMeta = (OrderDetailMeta) msg.obj;
            if (orderDetailMeta != null) {
                OrderDetailDataMeta data = orderDetailMeta.getData();
                // Any other status, or missing data, leaves the screen as it is, so the UI only
                // changes when WAIT_REVIEWS is seen.
                if (data != null
                        && MallEnumType.OrderStatus
                        .getOrderStatus(data
                                .getOrder_status_id()) == MallEnumType.OrderStatus.WAIT_REVIEWS) {
                    activity.orderDetail = orderDetailMeta.getData();
                    activity.bindOrderDetail();
                    (new WantedResultCallback(activity, orderDetailMeta.getData(), 101)).show();
                    // The scheduler is stopped last, after the data has been stored, bound and the
                    // prompt shown.
                    activity.scheduler.shutdownNow();
                }
            }

        }
    }
}
