/*
 * Checks a price entered in the want-price dialog and, when it is in range, shows it on the
 * fragment's price view followed by two string resources, then stores the same formatted text as
 * the draft's sale price.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.WantPriceInputDialog;

class SalePriceInputListener implements WantPriceInputDialog.OnWantPriceListener {
    final SecondHandWantTougaoFragment fragment;

    SalePriceInputListener(SecondHandWantTougaoFragment secondHandWantTougaoFragment) {
        this.fragment = secondHandWantTougaoFragment;
    }

    @Override
    public void onPriceConfirmed(double salePrice) {
        // NaN fails both comparisons, so it is rejected along with negatives and anything above
        // 99999999.99. A rejected price only shows the toast and changes neither the view nor the
        // draft.
        if (!(salePrice >= 0.0d && salePrice <= 9.999999999E7d)) {
            ToastUtils.show(this.fragment.activity, "输入价格应在0~99999999.99之间");
            return;
        }
        this.fragment.priceView.setText(StringUtils.formatDecimal(salePrice) + this.fragment.getString(R.string.pay_account_unit) + this.fragment.getString(R.string.price_limit));
        this.fragment.draft.setSalePrice(StringUtils.formatDecimal(salePrice));
    }
}
