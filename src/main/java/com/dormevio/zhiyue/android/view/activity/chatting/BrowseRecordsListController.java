/*
 * Load-more list adapter for the visitor list screen. The only behaviour it adds is creating row
 * holders as BrowseRecordHolder instances tied to the owning activity.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class BrowseRecordsListController extends LoadMoreAdapter<DiscoverUser> {

	final ProfileBrowseRecordsListActivity activity;

	BrowseRecordsListController(ProfileBrowseRecordsListActivity activity, Activity mActivity, int layoutViewId, LoadMoreListView listView, View emptyView,
			ItemAdapterBase.ItemBinder binder, LoadMoreAdapter.ListCallback listCallback, boolean lazyUpdate) {
		super(mActivity, layoutViewId, listView, emptyView, binder, listCallback, lazyUpdate);
		this.activity = activity;
	}

	@Override
	public ItemAdapterBase.ItemViewHolder createHolder(View view) {
		// BrowseRecordHolder is an inner class, so each holder is created on the stored activity
		// instance. Holders can therefore reach that activity later, as BrowseUserClickListener
		// does through holder.activity.
		return activity.new BrowseRecordHolder(view);
	}

}
