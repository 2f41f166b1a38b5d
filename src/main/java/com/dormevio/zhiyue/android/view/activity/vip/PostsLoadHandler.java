/*
 * Applies a finished posts query to the activity. On begin, the list enters its loading state. On
 * handle, the result is cast to ItemTypeMetas, and either the fail view and a toast with the error
 * message are shown, or the data is set and the empty view and has-more flag follow from it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class PostsLoadHandler implements QueryCallback {
	final OtherProfilePostsActivity activity;

	PostsLoadHandler(OtherProfilePostsActivity otherProfilePostActivity) {
		activity = otherProfilePostActivity;
	}

	@Override
	public void handle(Exception e, Object result, int mark) {
		applyResult(e, (ItemTypeMetas) result, mark);
	}

	public void applyResult(Exception e, ItemTypeMetas metas, int id) {
		boolean hasData;
		boolean hasNext;
		// Stopping refresh before the branch ends the pull state whether or not the load failed.
		activity.adapter.stopRefresh();
		if (e != null || metas == null) {
			activity.loadFailView.setState(View.VISIBLE, false);
			ToastUtils.show(activity.getActivity(),
					activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
		} else {
			activity.loadFailView.setState(View.GONE, false);
			activity.adapter.setData(metas.getItems());
			hasData = metas.getItems() != null && metas.getItems().size() > 0;
			// A positive long next means more pages, but it is applied only when items exist; for
			// example, two items with a next of 0 turn load-more off.
			hasNext = metas.getLongNext() > 0;
			if (!hasData) {
				activity.adapter.showNoData("");
				activity.setEmptyViewVisibility(View.VISIBLE);
			} else {
				activity.adapter.setHasMore(hasNext);
				activity.setEmptyViewVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBegin() {
		activity.listView.setLoadingData();
	}
}
