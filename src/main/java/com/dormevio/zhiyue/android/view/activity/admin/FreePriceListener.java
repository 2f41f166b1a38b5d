/*
 * Applies a price chosen in the price dialog to the fragment's draft and price label, with three
 * outcomes: free, negotiable, or a numeric price within range.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.PriceInputDialog;

class FreePriceListener implements PriceInputDialog.OnPriceSelectedListener {

    final SecondHandSaleTougaoFragment fragment;

    FreePriceListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(double selectedPrice, boolean isFree) {
        // When free, the sale price is stored as the fixed string "0.00" and the label shows the
        // free text, whatever selectedPrice holds.
        if (isFree) {
            fragment.draft.setFree(isFree);
            fragment.draft.setSalePrice("0.00");
            fragment.priceText.setText(R.string.free);
            return;
        }

        // The free flag is cleared before the range check, so even a rejected out-of-range price
        // still turns free off.
        fragment.draft.setFree(isFree);
        // Zero means negotiable: only the label changes, and the draft's sale price keeps whatever
        // value it held before.
        if (selectedPrice == 0) {
            fragment.priceText.setText(R.string.negotiable);
        } else if (selectedPrice > 0 && selectedPrice <= 99999999.99) {
            fragment.priceText.setText(StringUtils.formatDecimal(selectedPrice)
                    + fragment.getString(R.string.pay_account_unit));
            fragment.draft.setSalePrice(StringUtils.formatDecimal(selectedPrice));
        } else {
            // Negative values and values above the upper bound land here; the draft price and
            // label stay unchanged.
            ToastUtils.show(fragment.activity, "输入价格应在0~99999999.99之间");
        }

    }

}
