/*
 * Holder that stores the dynamic it is bound to and hides its whole row when that dynamic is null.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Row of a user dynamic in the square feed; the row keeps the dynamic it shows.
 */
public class DynamicViewHolder extends ItemAdapterBase.ItemViewHolder {
	final View view;
	UserDynamic dynamic;

	public DynamicViewHolder(View view) {
		this.view = view;
	}

	public void bindDynamic(Activity activity, UserDynamic dynamic) {
		this.dynamic = dynamic;
		// GONE, so an empty row takes no space in the list.
		view.setVisibility(dynamic != null ? View.VISIBLE : View.GONE);
	}
}
