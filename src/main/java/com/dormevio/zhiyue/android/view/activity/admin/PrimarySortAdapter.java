/*
 * Adapter for the popup's primary list that builds a PrimarySortViewHolder for each row view,
 * holding the name text and the right-hand divider. Row binding comes from the ItemBinder passed
 * in, which SortPopupWindow sets to a PrimarySortBinder.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class PrimarySortAdapter extends ItemAdapterBase<IdNameMeta> {

	final SortPopupWindow popup;

	PrimarySortAdapter(SortPopupWindow popup, Activity activity,
			int itemLayoutId, View headerView, View footerView,
			ListView adapterView, ItemAdapterBase.ItemBinder itemBinder) {
		super(activity, itemLayoutId, headerView, footerView, adapterView,
				itemBinder);
		this.popup = popup;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View view) {
		// The holder is an inner class of SortPopupWindow, so it is created through the popup
		// instance.
		SortPopupWindow.PrimarySortViewHolder holder = popup.new PrimarySortViewHolder();
		holder.nameText = (TextView) view.findViewById(R.id.tv_lsi_sortname);
		holder.divider = view.findViewById(R.id.line_lsi_right);
		return holder;
	}
	

}
