/*
 * Callback for saving delivery settings. It shows a loading dialog when the query begins, and when
 * the query finishes it closes that dialog and reports the outcome. Every finished path ends with
 * the activity going back.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DeliverySettingSaveCallback implements AsyncQueryTask.QueryCallback {
    final DispatchingSettingActivity activity;
    final OrderDeliveryMeta deliveryMeta;

    DeliverySettingSaveCallback(DispatchingSettingActivity activity, OrderDeliveryMeta orderDeliveryMeta) {
        this.activity = activity;
        this.deliveryMeta = orderDeliveryMeta;
    }

    @Override
    public void handle(Exception error, Object result, int tag) {
        handleResult(error, (ActionMessage) result, tag);
    }

    @Override
    public void onBegin() {
        this.activity.showLoadingDialog(R.string.setting_save);
    }

    public void handleResult(Exception error, ActionMessage result, int tag) {
        // The dialog may be null if onBegin never ran, so it is checked before cancel.
        if (this.activity.dialog != null) {
            this.activity.dialog.cancel();
        }
        if (error != null) {
            ToastUtils.showError(this.activity.getActivity(), error);
            // On error the model is not updated, and the screen still goes back.
            this.activity.back();
            return;
        }
        if (result != null) {
            // Only code 0 writes deliveryMeta into the model for the activity's itemId; other
            // codes skip the update.
            switch (result.getCode()) {
                case 0:
                    this.activity.zhiyueModel.updateOrderDelivery(this.deliveryMeta, this.activity.itemId);
                    break;
            }
            // The server message is shown for any non-null result, success or not. A null result
            // shows nothing and only goes back.
            this.activity.showMessage(result.getMessage());
        }
        this.activity.back();
    }
}
