/*
 * Binds a bank entry to a list row. It reads the holder stored as the row's tag, loads the bank
 * icon into it, sets the name and attaches a new click listener for that bank.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class BankListAdapterBinder extends DefaultViewBinder<BankInfoMeta> {
	final VipAccountCardBankListActivity activity;

	BankListAdapterBinder(VipAccountCardBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, BankInfoMeta bankInfo) {
		// A null entry leaves the row view untouched, including whatever icon, text and click
		// listener it already had.
		if (bankInfo != null) {
			VipAccountCardBankListActivity.BankListViewHolder bankListViewHolder = (VipAccountCardBankListActivity.BankListViewHolder) view
					.getTag();
			ImageLoader.getInstance().displayUrlMediumDefault(
					bankInfo.getIcon(), bankListViewHolder.iconView);
			bankListViewHolder.nameView.setText(bankInfo.getName());
			view.setOnClickListener(new BankItemClickListener(this, bankInfo));
		}
	}
}
