/*
 * Binds each sub row. It finds the selected primary position, loads that position's saved sub
 * selections into popup.subSelected, and marks the row that maps to true with the check icon and
 * selected colour. Other rows hide the icon and use the plain colour. Each row gets a click
 * listener carrying its position and item.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.Map;
import java.util.TreeMap;

class SubSortBinder extends DefaultViewBinder<IdNameMeta> {
	
	final SortPopupWindow popup;

	SubSortBinder(SortPopupWindow popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void bind(View view, IdNameMeta data, ItemAdapterBase.BindInfo bindInfo) {
		SortPopupWindow.SubSortViewHolder holder = ((SortPopupWindow.SubSortViewHolder) view.getTag());
		if (popup.primarySelected != null && popup.primarySelected.size()>0) {
			// The TreeMap is iterated in key order, so the last key mapped to true wins; for
			// example, {0=true} gives primaryPosition 0.
			for(Map.Entry<Integer, Boolean>en:popup.primarySelected.entrySet()){
				if (en.getValue()) {
					popup.primaryPosition = en.getKey();
				}
			}
		}
		
		// A primary position with no saved map gets a new empty TreeMap, so no sub row shows as
		// checked.
		popup.subSelected = popup.subSelectionsByPrimary.get(popup.primaryPosition) == null?new TreeMap<Integer, Boolean>():popup.subSelectionsByPrimary.get(popup.primaryPosition);
		holder.nameText.setText(data.getName());
		
		// A missing key counts as unchecked; the null check avoids unboxing a null Boolean.
		if (popup.subSelected.get(bindInfo.getPosition())!=null&&popup.subSelected.get(bindInfo.getPosition())) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_d__district));
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_a__district));
		}
		view.setOnClickListener(new SubItemClickListener(this, bindInfo, data));
	}

}
