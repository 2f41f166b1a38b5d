/*
 * Sets up the buy bar and the dispatch labels for an order. bindDispatch does this only when the
 * buy bar exists and buying is enabled. It swaps the confirm layout for the buy bar and resets
 * count and amount to zero. It then fills the transport fee and the self-pickup and home-delivery
 * labels from the order params. Last, it registers a DispatchAmountListener on the controller so
 * that later total changes keep the bar current.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ProductListView {
    Activity activity;
    ViewGroup buyBar;
    Boolean buyEnabled;

    public ProductListView(Activity activity, Boolean buyEnabled) {
        super();
        // The bar is looked up once at construction, so the activity's layout must already be set;
        // a layout without it leaves buyBar null, and bindDispatch then does nothing.
        this.buyBar = (LinearLayout) activity
                .findViewById(R.id.lay_btn_buy);
        this.buyEnabled = buyEnabled;
        this.activity = activity;
    }

    public void bindDispatch(OrderOperationView controller, OrderItemMeta orderItem) {
        if (buyBar != null) {
            if (buyEnabled) {
                ((LinearLayout) activity
                        .findViewById(R.id.lay_btn_confirm))
                        .setVisibility(View.GONE);
                activity.findViewById(R.id.lay_dispatch_tag).setVisibility(View.VISIBLE);
                buyBar.setVisibility(View.VISIBLE);
                ((TextView) buyBar
                        .findViewById(R.id.text_count))
                        .setText(String.format(
                                activity.getString(R.string.order_shop_count),
                                "0"));
                ((TextView) buyBar
                        .findViewById(R.id.text_amount))
                        .setText(String.format(
                                activity.getString(R.string.order_shop_amount),
                                "0"));
                ((TextView) buyBar
                        .findViewById(R.id.btn_buy))
                        .setText(activity
                                .getString(R.string.order_shop_btn));
                // Any failure while reading or parsing the param leaves the fee at 0, which hides
                // the fee label. A missing or non-numeric value is one such failure.
                Float transportFee = new Float(0);
                try {
                    transportFee = Float.valueOf(orderItem.getParams().get("transportFee"));
                } catch(Exception ex) {}
                // A positive fee is divided by 100 before formatting, so a param of "500" is
                // passed to formatMoney as 5.0.
                if (transportFee <= 0) {
                    ((TextView) buyBar
                            .findViewById(R.id.text_transport_fee))
                            .setVisibility(View.GONE);
                } else {
                    ((TextView) buyBar
                            .findViewById(R.id.text_transport_fee))
                            .setVisibility(View.VISIBLE);
                    ((TextView) buyBar
                            .findViewById(R.id.text_transport_fee))
                            .setText(String.format(
                                    activity.getString(R.string.order_shop_transport_fee),
                                    StringUtils.formatMoney(transportFee / 100)));
                }
                String self = orderItem.getParams().get("self");
                final String toHomeFlag = orderItem.getParams().get("toHome");
                final String minAmount = orderItem.getParams().get("minAmount");
                // Only the exact value "1" counts as self pickup; null or any other value shows
                // the dispatch_self_no text on text_sub.
                if (self != null && "1".equals(self)) {
                    ((TextView) activity.findViewById(R.id.tv_self))
                            .setBackgroundColor(activity.getResources().getColor(R.color.iOS7_d0));
                    ((TextView) activity.findViewById(R.id.tv_self)).setText(activity.getString(R.string.dispatch_self_yes));
                }
                else {
                    ((TextView) activity.findViewById(R.id.tv_self))
                            .setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
                    ((TextView) activity.findViewById(R.id.tv_self)).setText(activity.getString(R.string.dispatch_self_no));
                }
                // The gap is the full minimum here because the totals were just reset to zero. A
                // minAmount of "20" shows the shortfall text with "20.00", and a non-positive
                // minimum shows dispatch_to_home_yes.
                if (toHomeFlag != null && "1".equals(toHomeFlag)) {
                    double countGap = NumberUtils.parseDouble(minAmount);
                    if (countGap > 0) {
                        ((TextView) activity.findViewById(R.id.tv_to_home))
                                .setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
                        ((TextView) activity.findViewById(R.id.tv_to_home))
                                .setText("还差" + String.format("%.2f", countGap) + "元起送");
                    } else {
                        ((TextView) activity.findViewById(R.id.tv_to_home))
                                .setBackgroundColor(activity.getResources().getColor(R.color.iOS7_d0));
                        ((TextView) activity.findViewById(R.id.tv_to_home))
                                .setText(activity.getString(R.string.dispatch_to_home_yes));
                    }
                }
                else {
                    ((TextView) activity.findViewById(R.id.tv_to_home))
                            .setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
                    ((TextView) activity.findViewById(R.id.tv_to_home)).setText(activity.getString(R.string.dispatch_to_home_no));
                }
                // Without a controller, nothing updates the bar later, so it keeps the zero totals
                // set above.
                if (controller != null) {
                    controller.setListener(new DispatchAmountListener(this, toHomeFlag, minAmount));
                }
            }

        }
    }

}
