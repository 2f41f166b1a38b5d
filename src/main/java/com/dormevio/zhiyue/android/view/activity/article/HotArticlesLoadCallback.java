/*
 * Applies a hot-articles query result to the activity. On failure it shows the state view, hides
 * the loading view and shows a toast. On success it hides the state view, fills the adapter and
 * toggles the empty view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class HotArticlesLoadCallback implements AsyncQueryTask.QueryCallback<TopicListMainBean> {

	final HotArticlesActivity activity;

	HotArticlesLoadCallback(HotArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.loadingView.setLoadingData();
	}

	@Override
	public void handle(Exception e, TopicListMainBean result, int requestId) {
		// Refresh is stopped before either branch runs, so the indicator is cleared on success and
		// on failure.
		activity.adapter.stopRefresh();
		if (e != null || result == null) {
			activity.stateView.setState(View.VISIBLE, false);
			activity.loadingView.setVisibility(View.GONE);
			ToastUtils.show(activity.getActivity(),
					activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
			return;
		} else {
			activity.stateView.setState(View.GONE, false);
			activity.loadingView.setVisibility(View.VISIBLE);
		}

		activity.adapter.setData(result.getItems());

		// A null or empty item list shows the empty view.
		boolean hasItems = result.getItems() != null && result.getItems().size() > 0;
		// Load-more is switched off after every successful response, whatever its size.
		activity.adapter.setNoMoreData();
		if (!hasItems) {
			activity.setEmptyVisibility(View.VISIBLE);
		} else {
			activity.setEmptyVisibility(View.GONE);
		}
	}

}
