/*
 * Adapter for the popup's sub list that creates a SubSortViewHolder for each row view, holding the
 * name text and the check icon. Row binding comes from the ItemBinder passed in, which
 * SortPopupWindow sets to a SubSortBinder.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class SubSortAdapter extends ItemAdapterBase<IdNameMeta> {

	final SortPopupWindow popup;

	SubSortAdapter(SortPopupWindow popup, Activity activity,
			int itemLayoutId, View headerView, View footerView,
			ListView adapterView, ItemAdapterBase.ItemBinder itemBinder) {
		super(activity, itemLayoutId, headerView, footerView, adapterView,
				itemBinder);
		this.popup = popup;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View view) {
		// Built through the popup because SubSortViewHolder is an inner class of SortPopupWindow.
		SortPopupWindow.SubSortViewHolder holder = popup.new SubSortViewHolder();
		holder.nameText = (TextView) view.findViewById(R.id.tv_lssi_sortname);
		holder.checkIcon = (ImageView) view.findViewById(R.id.iv_lssi_choose);
		return holder;
	}

}
