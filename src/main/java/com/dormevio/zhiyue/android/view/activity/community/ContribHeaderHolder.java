/*
 * Groups the title view, the contribution list controller and the refresh helper so callers drive
 * them together. showLoading passes null to the list, shows its loading state and starts
 * refreshing, finishRefresh completes the list refresh and stops refreshing, and showContribList
 * then fills the list.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.widget.TextView;

import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

public class ContribHeaderHolder {

	final TextView titleView;

	final ContribListController contribList;

	final RefreshHelper refreshLayout;

	public ContribHeaderHolder(TextView titleView, ContribListController contribList,
							   RefreshHelper refreshLayout) {
		this.titleView = titleView;
		this.contribList = contribList;
		this.refreshLayout = refreshLayout;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void showLoading() {
		contribList.appendContribList(null);
		contribList.showLoadingState();
		refreshLayout.setRefreshing();
	}

	public void finishRefresh() {
		contribList.onRefreshComplete();
		refreshLayout.stopRefreshing();
	}

	public void showContribList(ContribService.ContribType type, ContribList contribList) {
		// this. is needed here because the parameter named contribList shadows the controller
		// field.
		this.contribList.showContribList(type, contribList, 0);
	}

	public void refreshAdapter(){
		// Only the last-update time is refreshed; the list content was set by showContribList.
		contribList.updateLastUpdateTime();
	}

}
