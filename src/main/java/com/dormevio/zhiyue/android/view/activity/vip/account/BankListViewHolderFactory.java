/*
 * Adapter for the bank list. It passes its layout, header, footer, list and binder straight to
 * ItemAdapterBase and overrides only holder creation. That override looks up a row view's icon,
 * name and line-space views and stores them in a new BankListViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class BankListViewHolderFactory extends ItemAdapterBase<BankInfoMeta> {
	final VipAccountCardBankListActivity activity;

	BankListViewHolderFactory(VipAccountCardBankListActivity activity,
			Activity act, int rowLayoutId, View header, View footer,
			ListView list, ItemAdapterBase.ItemBinder<BankInfoMeta> itemBinder) {
		super(act, rowLayoutId, header, footer, list, itemBinder);
		this.activity = activity;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View v) {
		// BankListViewHolder is an inner class of the activity, so it must be created through an
		// activity instance with activity.new. That is why the constructor keeps the activity as a
		// typed field alongside the act it passes to the superclass.
		VipAccountCardBankListActivity.BankListViewHolder bankListViewHolder = activity.new BankListViewHolder();
		bankListViewHolder.iconView = (ImageView) v
				.findViewById(R.id.img_bank_ico);
		bankListViewHolder.nameView = (TextView) v
				.findViewById(R.id.text_bank_name);
		bankListViewHolder.lineSpaceView = v.findViewById(R.id.line_space);
		return bankListViewHolder;
	}
}
