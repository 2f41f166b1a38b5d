/*
 * Handles the response to placing a service order from ServiceOrderConfirmActivity. onBegin shows
 * the header progress. showCreateOrderResult makes the triggering view clickable again, hides the
 * progress and, on code 0, routes by price: a free product goes to the pay-result screen and a
 * priced one goes to payment pattern selection. The confirm screen finishes in both cases, and
 * failures only show notices.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CreateOrderCallback implements AsyncQueryTask.QueryCallback {

    final ServiceOrderConfirmActivity activity;
    final View view;

    CreateOrderCallback(ServiceOrderConfirmActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void handle(Exception ex, Object result, int shardId) {
        showCreateOrderResult(ex, (CreateOrderRespMeta) result, shardId);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showCreateOrderResult(Exception ex, CreateOrderRespMeta result,
                                                   int shardId) {

        // Skips all UI work if the activity is already finishing, because its views may be going
        // away.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // The view given to the constructor becomes clickable again on every outcome that reaches
        // this point.
        view.setClickable(true);
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (ex == null && result != null) {
            switch (result.getCode()) {
                case 0:
                    // Price 0 means there is nothing to pay, so the order id goes straight to
                    // ServicePayResultActivity tagged as coming from order creation.
                    if (activity.productMeta.getPrice() == 0) {
                        ServicePayResultActivity.startWithFrom(activity, result.getData().getOrder_id(), "key_from_create_order");
                        activity.finish();
                    } else {
                        // Passes the new order id and the price formatted by
                        // StringUtils.formatPrice to the payment screen.
                        ServicePaymentPatternActivity.startPayment(activity.getActivity(), result
                                        .getData().getOrder_id(),
                                StringUtils.formatPrice(activity.productMeta.getPrice()));
                        activity.finish();
                    }
                    break;
                default:
                    // A non-blank server message is shown first, and the fixed failure notice
                    // follows it, so the user sees two notices.
                    if (StringUtils.isNotBlank(result.getMessage())) {
                        activity.showNotice(result.getMessage());
                    }
                    activity.showNotice("下单失败");
                    break;
            }
        } else {
            // An exception or a null result shows only the fixed failure notice.
            activity.showNotice("下单失败");
        }
    }
}
