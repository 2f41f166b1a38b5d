/*
 * Binds one visitor record to a recycled list row by handing the DiscoverUser to that row's
 * holder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class BrowseRecordsAdapter extends DefaultViewBinder<DiscoverUser> {

	final ProfileBrowseRecordsListActivity activity;

	BrowseRecordsAdapter(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, DiscoverUser item) {
		// The holder is read back from the view tag, so the row must already carry a
		// BrowseRecordHolder as its tag, or this cast fails.
		ProfileBrowseRecordsListActivity.BrowseRecordHolder holder = (ProfileBrowseRecordsListActivity.BrowseRecordHolder) view.getTag();
		holder.setData(item);
	}

}
