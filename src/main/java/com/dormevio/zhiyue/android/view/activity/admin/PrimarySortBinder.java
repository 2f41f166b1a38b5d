/*
 * Binds each primary row from the popup's shared primarySelected map. A row whose position maps to
 * true gets the selected colours and no divider, records selectedMeta and, if a callback exists,
 * posts PrimarySelectRunnable after 500 ms. Other rows get the plain colours and a visible
 * divider. Every row gets a fresh click listener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class PrimarySortBinder extends DefaultViewBinder<IdNameMeta> {
	
	final SortPopupWindow popup;

	PrimarySortBinder(SortPopupWindow popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void bind(View view, IdNameMeta data, ItemAdapterBase.BindInfo bindInfo) {
		SortPopupWindow.PrimarySortViewHolder holder = ((SortPopupWindow.PrimarySortViewHolder) view.getTag());
		holder.nameText.setText(data.getName());
		
		// A missing key counts as not selected; the null check avoids unboxing a null Boolean.
		if (popup.primarySelected.get(bindInfo.getPosition())!=null&&popup.primarySelected.get(bindInfo.getPosition())) {
			
			view.setBackgroundColor(popup.activity.getResources().getColor(R.color.iOS7_m__district));
			holder.divider.setVisibility(View.GONE);
			holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_d__district));
			if (null != popup.callback) {
				// This runs on each bind of the selected row, not only after a click, so the first
				// display with row 0 preselected also schedules the callback.
				new Handler().postDelayed(new PrimarySelectRunnable(this, data), 500);
			}
			// selectedMeta is what SubItemClickListener later reports as the primary item.
			popup.selectedMeta = data;
		} else {
			
			view.setBackgroundColor(popup.activity.getResources().getColor(R.color.iOS7_e0__district));
			holder.divider.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_a__district));
		}
		view.setOnClickListener(new PrimaryItemClickListener(this, bindInfo));
	}

}
