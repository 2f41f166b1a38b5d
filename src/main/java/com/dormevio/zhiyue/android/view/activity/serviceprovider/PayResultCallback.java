/*
 * Drives the payment-result screen while its order detail loads. onBegin shows the header spinner
 * and hides the save-QR button. handle casts the result to OrderDetailMeta for onDetailLoaded.
 * That method hides the spinner and shows the button, QR code and order info only for code 0 with
 * data.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class PayResultCallback implements QueryCallback {
    private final ServicePayResultActivity activity;

    PayResultCallback(ServicePayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onDetailLoaded(e, (OrderDetailMeta) result, status);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        activity.saveQrButton.setVisibility(View.GONE);
    }

    public void onDetailLoaded(Exception e, OrderDetailMeta meta, int status) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception or a null result shows the generic load-failure notice and keeps the save
        // button hidden.
        if (e != null || meta == null) {
            activity.notice("加载数据失败");
            activity.saveQrButton.setVisibility(View.GONE);
            return;
        }

        switch (meta.getCode()) {
            case 0:
                // Code 0 with null data changes nothing more, so the button stays hidden from
                // onBegin and no notice appears.
                if (meta.getData() != null) {
                    activity.saveQrButton.setVisibility(View.VISIBLE);
                    activity.showQrCode(meta.getData().getQr_code_info());
                    activity.fillOrderInfo(meta.getData());
                }
                break;
            default:
                activity.saveQrButton.setVisibility(View.GONE);
                // A nonzero code prefers the server's message and falls back to the generic
                // failure text when that message is blank.
                if (StringUtils.isNotBlank(meta.getMessage()))
                    activity.notice(meta.getMessage());
                else
                    activity.notice("加载数据失败");
                break;
        }

    }
}
