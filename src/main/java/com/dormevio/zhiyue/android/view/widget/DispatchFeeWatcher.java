/*
 * Updates the to-home delivery hint each time the product count changes. It multiplies the unit
 * price by the new count and compares the total with the minimum order amount. It then shows
 * either how much is still missing or the delivery-available text. ProductPlaceWindow registers
 * one of these per popup whenever to-home delivery is not switched off.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.NumberUtils;

final class DispatchFeeWatcher implements IncreaseDecreaseCountView.OnCountChangeListener {
    final String minAmount;
    final OrderProductMeta productMeta;
    final TextView feeHintView;
    final Activity activity;

    DispatchFeeWatcher(String minAmount, OrderProductMeta productMeta, TextView feeHintView, Activity activity) {
        this.minAmount = minAmount;
        this.productMeta = productMeta;
        this.feeHintView = feeHintView;
        this.activity = activity;
    }

    @Override
    public void onCountChanged(String changedText) {

        double minAmountNumber = NumberUtils.parseDouble(minAmount);
        int currentCount = NumberUtils.parseInt(changedText);
        // Group or rush products are priced by their group price string, and all other products by
        // their regular double price.
        double productAmount = productMeta.getProductTypeGroupOrRush() ?
                Double.valueOf(productMeta.getGroupPrice()).doubleValue() :
                productMeta.getDoublePrice().doubleValue();
        // Example: with a minimum of 20, a unit price of 6.5 and a count of 2, diff is 7, so the
        // hint shows 7.00 as the shortfall; at a count of 4, diff is -6 and the else branch runs.
        double diff = minAmountNumber - (productAmount * currentCount);
        // A total exactly equal to the minimum gives a diff of 0, which counts as enough.
        if (diff > 0) {
            feeHintView.setBackgroundColor(activity.getResources().getColor(R.color.text_sub));
            feeHintView.setText("还差" + String.format("%.2f", diff) + "元起送");
        } else {
            feeHintView.setBackgroundColor(activity.getResources().getColor(R.color.iOS7_d0));
            feeHintView.setText(activity.getString(R.string.dispatch_to_home_yes));
        }
    }
}
