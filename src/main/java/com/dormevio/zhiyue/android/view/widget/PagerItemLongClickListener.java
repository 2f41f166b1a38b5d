/*
 * Consumes every long press on a headline page by returning true; the adapter field is only
 * stored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class PagerItemLongClickListener implements View.OnLongClickListener {
	
	final CardListView.HeadLinePagerAdapter adapter;
	PagerItemLongClickListener(CardListView.HeadLinePagerAdapter adapter) {
		this.adapter = adapter;
		
	}
	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}
}
