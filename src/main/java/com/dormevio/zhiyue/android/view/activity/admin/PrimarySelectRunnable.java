/*
 * Deferred task that tells the popup callback a primary item was picked, handing it the sub-sort
 * adapter to fill for that meta. PrimarySortBinder posts it only when a callback is set.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class PrimarySelectRunnable implements Runnable{
	final PrimarySortBinder binder;
	final IdNameMeta meta;
	
	PrimarySelectRunnable(PrimarySortBinder binder, IdNameMeta meta) {
		super();
		this.binder = binder;
		this.meta = meta;
	}

	@Override
	public void run() {
		binder.popup.callback.onPrimarySelected(binder.popup.subSortAdapter, meta);
	}
	
}
