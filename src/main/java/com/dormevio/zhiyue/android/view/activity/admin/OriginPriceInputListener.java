package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;

/**
 * 输入价格时
 * 
 */
class OriginPriceInputListener implements PriceEditDialog.PriceConfirmListener {
    private final SecondHandSaleTougaoActivity activity;

    OriginPriceInputListener(SecondHandSaleTougaoActivity jyTougaoActivity) {
        this.activity = jyTougaoActivity;
    }

    @Override
    public void onPriceConfirmed(double f) {

        // This range check, written as a negated test, also rejects NaN, since every comparison
        // with NaN is false. The range is inclusive at both ends, 0 to 9999999.
        if (!(f >= 0 && f <= 9999999)) {
            activity.notice("输入价格应在0~9999999之间");
            return;
        }

        // The same formatted string goes to the screen and to the draft's old price, so the two
        // always match.
        activity.originPriceText.setText(StringUtils.formatDouble(f));
        activity.draft2.setOldPrice(StringUtils.formatDouble(f));
    }
}
