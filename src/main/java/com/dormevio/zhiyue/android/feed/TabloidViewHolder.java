/*
 * Feed row holder that keeps the tabloid it is bound to.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Row of a tabloid card in the square feed; the row keeps the card it shows.
 */
public class TabloidViewHolder extends ItemAdapterBase.ItemViewHolder {
	final View view;
	TabloidFeedBvo tabloid;

	public TabloidViewHolder(View view) {
		this.view = view;
	}

	public void bindTabloid(Activity activity, TabloidFeedBvo tabloid) {
		this.tabloid = tabloid;
		// A null tabloid hides the row with GONE, so it takes no space, and a non-null one shows
		// it. The stored tabloid is replaced either way.
		view.setVisibility(tabloid != null ? View.VISIBLE : View.GONE);
	}
}
