/*
 * Owns the shop list view. The constructor inflates the layout, adds it to the container and
 * installs scroll handling, while only the two-argument setItems attaches the adapter. Both
 * setItems overloads go through bindList, which gives the items to the adapter, installs the
 * pull-to-refresh listener and picks the footer with resetFooter. clear empties the adapter and
 * then either resets the footer or strips the container. Lifecycle calls are forwarded to the
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.activity.sp.SpListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SpListController implements SpListControl {
	final MainViewHost host;
	final ClipArgs clipArgs;
	final LoadMoreListView listView;

	final SpListAdapter adapter;

	final ArticleNavigator navigator;
	final ViewGroup container;

	final ClipEnvironment environment;

	final int tabType;

	/**
	 * The inflated list layout; the two-argument setItems removes all container children and adds
	 * this back.
	 */
	View view = null;

	/**
	 * Holds the last isHitCache value passed to bindList.
	 */
	boolean hasMore;

	public SpListController(SlidingMenu lm, MainViewHost host,
			ClipArgs clipArgs, ArticleNavigator navigator,
			ClipEnvironment environment, ViewGroup containerView,
			Bundle savedInstanceState, int tabType) {

		this.host = host;
		this.clipArgs = clipArgs;

		this.navigator = navigator;
		this.environment = environment;

		this.container = containerView;
		this.tabType = tabType;

		view = host.getInflater().inflate(R.layout.sp_shop_list, null);

		listView = (LoadMoreListView) view.findViewById(R.id.main_list);
		containerView.addView(view);

		// listView shows this adapter only after a two-argument setItems calls setAdapter; the
		// three-argument overload just notifies it.
		adapter = new SpListAdapter(
				(Activity) host.getContext(), clipArgs.getClipId(), null,
				clipArgs.isLbs(), host.getInflater(),
				lm, savedInstanceState, null, tabType);

		ScrollHelper scrollHelper = new ScrollHelper(host.getContext(),
				containerView);

		listView.setOnScrollListener(new SpListScrollListener(this, scrollHelper, host));
	}

	@Override
    public void setRefreshing(){
		Logger.d("SpLoadMoreListViewController", "setRefreshing");
		listView.setRefreshing();
	}
	@Override
    public boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	@Override
    public boolean isRefreshing() {
		return listView.isRefreshing();
	}

	@Override
    public void onRefreshComplete(){
		Logger.d("SpLoadMoreListViewController", "onRefreshComplete");
		environment.setRefreshing(false);
		listView.onRefreshComplete();
		// The refresh listener is set again after every completed refresh, not only in bindList.
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
    public void setRefreshEnabled(boolean enabled) {
		// Rebuilds the footer from the adapter's current list, passing !enabled as resetFooter's
		// isHitCache.
		resetFooter(adapter.getList(), !enabled);
	}

	@Override
    public void setItems(SpItemList sfl, boolean isHitCache, boolean scrollToTop) {
		Logger.d("SpLoadMoreListViewController", "notifyDataSetChanged(, , )");
		bindList(sfl, isHitCache);
		adapter.notifyDataSetChanged();
		// The jump to the top is skipped for an empty list.
		if (scrollToTop && sfl.size() > 0) {
			((ListView) listView.getRefreshableView()).setSelection(0);
		}
	}

	@Override
    public void clear(boolean refresh) {
		// Pending image loads are cancelled and bitmaps recycled before the adapter is emptied.
		host.getImageLoader().cancelAll();
		BitmapRecycler.recycleViews(listView);

		adapter.clear();
		if (refresh) {
			resetFooter(new ArrayList<SpItem>(), false);
		} else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	/**
	 * Initialised with the field, before the constructor body runs, and shared by bindList and
	 * onRefreshComplete.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ControllerRefreshListener(this);

	@Override
    public void setItems(SpItemList sfl, boolean isHitCache) {
		Logger.d("SpLoadMoreListViewController", "setData()");
		bindList(sfl, isHitCache);
		// Unlike the other overload, this attaches the adapter and rebuilds the container with
		// view as its only child, which also restores it after clear(false).
		listView.setAdapter(adapter);

		container.destroyDrawingCache();
		container.removeAllViews();
		container.addView(view, LayoutConstants.DEFAULT_LAYOUT_PARAMS);
	}

	/**
	 * The adapter list is set before resetFooter runs, so the footer is chosen from the same
	 * items.
	 */
	private void bindList(SpItemList sfl, boolean isHitCache) {
		this.hasMore = isHitCache;
		adapter.setList(sfl.getItems());
		listView.setOnRefreshListener(refreshListener);
		resetFooter(sfl.getItems(), isHitCache);
	}

	/**
	 * A null or empty list gets the no-data footer. A non-empty list gets the no-more-data footer
	 * when isHitCache is false and a load-more trigger when it is true; for example, 5 items with
	 * isHitCache true call setMore.
	 */
	private void resetFooter(List<SpItem> list, boolean isHitCache) {
		Logger.d("SpLoadMoreListViewController", "resetFooter");
		if (list != null) {
			if (list.size() == 0) {
				Logger.d("SpLoadMoreListViewController",
						"resetFooter setNoData() 0");
				listView.setNoData();
			} else if (!isHitCache) {
				Logger.d("SpLoadMoreListViewController",
						"resetFooter setNoMoreData()");
				listView.setNoMoreData();
			} else {
				Logger.d("SpLoadMoreListViewController",
						"resetFooter setMore()");
				listView.setMore(new LoadMoreTrigger(
						this));
			}
		} else {
			Logger.d("SpLoadMoreListViewController",
					"resetFooter setNoData() 1");
			listView.setNoData();
		}
	}

	@Override
    public void onResume() {
		if (adapter != null)
			adapter.onResume();

	}

	@Override
    public void onDestroy() {
		if (adapter != null)
			adapter.onDestroy();
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
		if (adapter != null)
			adapter.onSaveInstanceState(outState);
	}

	@Override
    public void onPause() {
		if (adapter != null)
			adapter.onPause();
	}

}
