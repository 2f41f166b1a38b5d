/*
 * Dialog dismiss listener that recycles the bitmaps held by one view; ImageDialog uses it to free
 * the pager's images when the dialog closes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

final class ViewRecycleOnDismissListener implements DialogInterface.OnDismissListener {

	final View view;

	ViewRecycleOnDismissListener(View view) {
		super();
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		BitmapRecycler.recycleViews(view);
	}

}
