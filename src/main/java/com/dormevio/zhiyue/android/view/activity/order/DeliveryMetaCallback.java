/*
 * Applies delivery settings fetched by an async query to the edit activity. onBegin shows the
 * header spinner, and handle casts the result and passes it to applyDeliveryMeta. That method
 * hides the spinner and shows any error as a toast. Otherwise it stores the meta and shows or
 * hides the delivery deadline and area rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DeliveryMetaCallback implements AsyncQueryTask.QueryCallback {

    final OrderProductDetailEditActivity activity;

    DeliveryMetaCallback(OrderProductDetailEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handle(Exception error, Object result, int taskId) {
        // The cast requires the query to yield an OrderDeliveryMeta or null, since any other type
        // throws a ClassCastException.
        applyDeliveryMeta(error, (OrderDeliveryMeta) result, taskId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void applyDeliveryMeta(Exception error, OrderDeliveryMeta result, int taskId) {
        // The spinner is hidden before any branch, so it goes away on every outcome.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (error != null) {
            ToastUtils.showError(activity.getActivity(), error);
        } else {
            // A null result with no error changes nothing, so the stored meta and the row
            // visibility stay as they were.
            if (result != null) {
                activity.deliveryMeta = result;

                // "1" marks delivery to the buyer's home
                if (StringUtils.equals(result.getToHome(), String.valueOf(1))) {
                    activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.layout_delivery_area).setVisibility(View.VISIBLE);

                    // The area field is filled from the server value, or cleared when that value
                    // is null.
                    activity.deliveryAreaEdit.setText(result.getArea() != null ? result.getArea() : null);

                } else {
                    // Any toHome value other than "1", including null, hides both rows.
                    activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.GONE);
                    activity.findViewById(R.id.layout_delivery_area).setVisibility(View.GONE);
                }
            }
        }
    }

}
