package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;

class PriceInputListener implements PriceEditDialog.PriceConfirmListener {

	final SecondHandSaleTougaoActivity activity;

	PriceInputListener(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceConfirmed(double salePrice) {
		// Written as a negated range so that NaN is also rejected; the bounds 0 and 9999999 are
		// accepted.
		if (!(salePrice >= 0 && salePrice <= 9999999)) {
			activity.showMessage("输入价格应在0~9999999之间");
		} else {
			activity.priceText.setText(StringUtils.formatDecimal(salePrice));
			activity.draft2.setSalePrice(StringUtils.formatDecimal(salePrice));
		}
	}

}
