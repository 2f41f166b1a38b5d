/*
 * Receives the outcome of a comments query and updates the activity's list, fail view and empty
 * view. onBegin puts the list into its loading state, and handle casts the result to ItemTypeMetas
 * before passing it to applyResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class CommentsLoadHandler implements QueryCallback {
	final OtherProfileCommentsActivity activity;

	CommentsLoadHandler(OtherProfileCommentsActivity otherProfileCommentsActivity) {
		activity = otherProfileCommentsActivity;
	}

	@Override
	public void handle(Exception e, Object result, int mark) {
		applyResult(e, (ItemTypeMetas) result, mark);

	}

	@Override
	public void onBegin() {
		activity.listView.setLoadingData();
	}

	public void applyResult(Exception e, ItemTypeMetas metas, int id) {
		boolean hasData;
		boolean hasNext;
		// Refresh is stopped first so the pull state ends on every path, failure included.
		activity.adapter.stopRefresh();
		if (e != null || metas == null) {
			activity.loadFailView.setState(View.VISIBLE, false);
			ToastUtils.show(activity.getActivity(),
					activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
		} else {
			activity.loadFailView.setState(View.GONE, false);
			activity.adapter.setData(metas.getItems());
			// Example: an empty item list with a long next of 5 shows the no-data state and leaves
			// the has-more flag untouched, since setHasMore runs only when items exist.
			hasData = metas.getItems() != null && metas.getItems().size() > 0;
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

}
