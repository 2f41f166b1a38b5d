/*
 * Receives the value confirmed in a PriceEditDialog for a second-hand sale and either rejects it
 * with a notice or stores it. An accepted value is formatted by StringUtils.formatDecimal and
 * written both to the activity's original-price text and to draft2.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;

/**
 * 输入价格时
 * 
 */
class OriginPriceInputListener implements PriceEditDialog.PriceConfirmListener {
    private final SecondHandSaleTougaoActivity activity;

    OriginPriceInputListener(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceConfirmed(double originPrice) {

        // This range check, written as a negated test, also rejects NaN, since every comparison
        // with NaN is false. The range is inclusive at both ends, 0 to 9999999.
        if (!(originPrice >= 0 && originPrice <= 9999999)) {
            // A rejected value changes neither the shown text nor the draft.
            activity.notice("输入价格应在0~9999999之间");
            return;
        }

        // The same formatted string goes to the screen and to the draft's old price, so the two
        // always match.
        activity.originPriceText.setText(StringUtils.formatDecimal(originPrice));
        activity.draft2.setOldPrice(StringUtils.formatDecimal(originPrice));
    }
}
