/*
 * Callback for one page of the visitor list. The refresh flag chosen at creation decides whether
 * the page replaces the list or extends it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WhoViewMeCallback implements AsyncQueryTask.QueryCallback {

	final ProfileBrowseRecordsListActivity activity;
	final boolean refresh;

	WhoViewMeCallback(ProfileBrowseRecordsListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void handle(Exception ex, Object result, int count) {
		onWhoViewLoaded(ex, (WhoViewMeMeta) result, count);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onWhoViewLoaded(Exception ex, WhoViewMeMeta meta, int count) {
        // The spinner and the refresh state are cleared first, so they reset on failure as well as
        // on success.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.listAdapter.stopRefresh();
		if (ex == null && meta != null) {
			if (refresh) {
				activity.listAdapter.setData(meta.getItems());
			} else {
				activity.listAdapter.appendData(meta.getItems());
			}

			// The next cursor is saved for the following page. A cursor equal to "-1" sets hasMore
			// to false, while any other value, such as "40", keeps loading enabled.
			activity.next = meta.getNext();
			boolean hasMore = !StringUtils.equals(meta.getNext(), String.valueOf(-1));
			activity.listAdapter.setHasMore(hasMore);
		} else {
			ToastUtils.show(activity.getActivity(), activity.getString(R.string.error_get_fail));
		}
	}

}
