/*
 * Reacts to filter changes on the community contribution view. The message and block-list types
 * only open another screen. Every other type loads its contribution list into the shared
 * ContribHeaderHolder, from the page model's cache unless a server refresh is asked, else through
 * ContribLoader remote-first. The load callback then sets the title, ends refreshing and shows
 * either an error toast or the new list.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.community.message.ContribMessageActivity;
import com.dormevio.zhiyue.android.view.order.ContribLoader;

public class ContribActionListener implements CommunityFilterController.OnFilterChangedListener {

	final ContribLoader contribLoader;

	final ContribHeaderHolder contribHeader;

	final CommunityItemView.ItemViewConfig pageContext;

	final String userId;

	public ContribActionListener(String userId, ContribHeaderHolder contribHeader,
								 CommunityItemView.ItemViewConfig pageContext, ContribLoader contribLoader) {
		this.contribHeader = contribHeader;
		this.pageContext = pageContext;
		this.contribLoader = contribLoader;
		this.userId = userId;
	}

	@Override
	public void onFilterChanged(ContribService.ContribType type, boolean serverRefresh) {
		switch (type) {
			case ALL_MESSAGE:
				ContribMessageActivity.start(pageContext.context);
				break;
			case BLACK_LIST:
				Intent intent = new Intent(pageContext.context, BlockListActivity.class);
				pageContext.context.startActivity(intent);
				break;
			default:
				loadContribList(type, serverRefresh);
		}
	}

	private void loadContribList(ContribService.ContribType type, boolean serverRefresh) {
		ContribList contribList = pageContext.getModel().getContribManagers().getContribList(type);
		// The cache serves only when no server refresh is asked and the model holds a list for
		// this type.
		if (!serverRefresh && contribList != null) {
			// Runs the same steps in the same order as a remote load's onLoadStart then onResult:
			// loading state, then title and finished refresh, then the list.
			contribHeader.showLoading();
			updateTitle(type);
			applyContribList(ApiCachePolicy.FetchPolicy.MEMORY, type, contribList);
		} else {
			// Each request gets its own callback that remembers the requested type, so the result
			// is titled and shown under that type.
			contribLoader.loadContribs(userId, ApiCachePolicy.FetchPolicy.REMOTE_FIRST, type, new ContribRequestCallback(type));
		}
	}
	private void applyContribList(ApiCachePolicy.FetchPolicy fetchPolicy, ContribService.ContribType type, ContribList contribList) {
		contribHeader.showContribList(type, contribList);
		contribHeader.refreshAdapter();
	}

	private void updateTitle(ContribService.ContribType type) {
		contribHeader.setTitle(CommunityFilterController.getFilterLabel(type,pageContext.getSourceTitle()));
		contribHeader.finishRefresh();
	}

	class ContribRequestCallback implements ContribLoader.ContribLoadCallback {

		final ContribService.ContribType contribType;

		public ContribRequestCallback(ContribService.ContribType contribType) {
			this.contribType = contribType;
		}

		@Override
		public void onResult(ApiCachePolicy.FetchPolicy policy, ContribLoader.ContribLoadResult result) {
			updateTitle(contribType);
			// On error no list is applied, but the title and finished refresh state from the line
			// above still take effect.
			if (result.e != null) {
				ToastUtils.showError(pageContext.context, result.e);
			} else {
				applyContribList(policy, contribType, result.contribList);
			}

		}

		@Override
		public void onLoadStart() {
			contribHeader.showLoading();
		}

	}
}
