/*
 * Refreshes the buy bar each time the order totals change, filling the amount, count and button
 * text. When home delivery is enabled, it also recomputes how far the price is below the minimum
 * amount and updates the delivery label. ProductListView.bindDispatch creates it with the flag and
 * minimum taken from the order params at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.NumberUtils;

class DispatchAmountListener implements OrderOperationView.OnTotalChangedListener {
    final ProductListView parent;
    final String toHomeFlag;
    final String minAmount;

    DispatchAmountListener(ProductListView parent, String toHomeFlag, String minAmount) {
        this.parent = parent;
        this.toHomeFlag = toHomeFlag;
        this.minAmount = minAmount;
    }

    /**
     * The price is always shown with two decimals, so 12.5 appears as "12.50" inside the
     * order_shop_amount format.
     */
    @Override
    public void onTotalChanged(int totalCount, double totalPrice) {
        ((TextView) parent.buyBar
                .findViewById(R.id.text_amount))
                .setText(String
                        .format(parent.activity
                                        .getString(R.string.order_shop_amount),
                                String.format("%.2f", totalPrice)));
        ((TextView) parent.buyBar
                .findViewById(R.id.btn_buy))
                .setText(parent.activity
                        .getString(R.string.order_shop_btn));
        ((TextView) parent.buyBar
                .findViewById(R.id.text_count))
                .setText(String
                        .format(parent.activity
                                        .getString(R.string.order_shop_count),
                                Integer.toString(totalCount)));
        // Only the exact flag "1" enables this check; otherwise tv_to_home keeps whatever
        // bindDispatch set. For example, minAmount "20" and totalPrice 12.5 give a gap of 7.5, so
        // the label shows the shortfall text with "7.50" on text_sub. A total of 25 gives -5,
        // which selects the iOS7_d0 color and the dispatch_to_home_yes text.
        if (toHomeFlag != null && "1".equals(toHomeFlag)) {
            double countGap = NumberUtils.parseDouble(minAmount) - totalPrice;
            if (countGap > 0) {
                ((TextView) parent.activity.findViewById(R.id.tv_to_home))
                        .setBackgroundColor(parent.activity.getResources().getColor(R.color.text_sub));
                ((TextView) parent.activity.findViewById(R.id.tv_to_home))
                        .setText("还差" + String.format("%.2f", countGap) + "元起送");
            } else {
                ((TextView) parent.activity.findViewById(R.id.tv_to_home))
                        .setBackgroundColor(parent.activity.getResources().getColor(R.color.iOS7_d0));
                ((TextView) parent.activity.findViewById(R.id.tv_to_home))
                        .setText(parent.activity.getString(R.string.dispatch_to_home_yes));
            }
        }
    }
}
