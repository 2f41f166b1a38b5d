/*
 * Works like the plain delivery callback but also prefills the form with values given at
 * construction. After a successful query it stores the delivery meta on the edit activity. When
 * delivery is to the home, it shows the deadline and area rows and fills them from the supplied
 * text and count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DeliveryPrefillCallback implements AsyncQueryTask.QueryCallback {

    final OrderProductDetailEditActivity activity;

    /**
     * Area text to show in place of the server's area, where null means use the server value.
     */
    final String text;

    /**
     * Deadline count to show, where zero leaves the field empty.
     */
    final int count;

    DeliveryPrefillCallback(OrderProductDetailEditActivity activity, String text, int count) {
        super();
        this.activity = activity;
        this.text = text;
        this.count = count;
    }

    @Override
    public void handle(Exception error, Object result, int taskId) {
        applyDeliveryMetaWithValues(error, (OrderDeliveryMeta) result, taskId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void applyDeliveryMetaWithValues(Exception error, OrderDeliveryMeta result,
            int taskId) {
        // The spinner is hidden before any branch, so it never stays up after the query ends.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (error != null) {
            ToastUtils.showError(activity.getActivity(), error);
        } else {
            if (result != null) {
                activity.deliveryMeta = result;

                // "1" marks delivery to the buyer's home
                if (StringUtils.equals(result.getToHome(), String.valueOf(1))) {
                    activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.layout_delivery_area).setVisibility(View.VISIBLE);

                    // With null text the server area is shown, and any non-null text takes its
                    // place.
                    activity.deliveryAreaEdit.setText(text != null ? text : activity.deliveryMeta.getArea());
                    // A count of 3 shows "3" in the field, and a count of 0 clears it.
                    activity.deliveryDeadlineText.setText(count == 0 ? null : String.valueOf(count));

                } else {
                    // The hidden rows keep whatever text they held, because nothing is cleared in
                    // this branch.
                    activity.findViewById(R.id.layout_delivery_deadline).setVisibility(View.GONE);
                    activity.findViewById(R.id.layout_delivery_area).setVisibility(View.GONE);
                }
            }
        }
    }

}
