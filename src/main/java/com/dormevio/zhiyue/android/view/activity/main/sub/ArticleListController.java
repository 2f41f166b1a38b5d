/*
 * Drives one article list screen: it inflates a pull-to-refresh, load-more list, wraps a CardLink
 * in a CommunityCardAdapter and places the list in the container. Small listener classes in this
 * package reach back into its package-private fields. Data arrives through setData5 for first
 * display and through setLink for later updates. Both go through bindLink, which attaches the
 * link, the refresh, click and long-click listeners, the footer state and the sliding-menu touch
 * mode. The footer state set by resetFooter decides whether MoreLoadTrigger can ask the navigator
 * for more, and refreshWithoutListener must be followed by onRefreshComplete to reattach
 * refreshListener.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItemView.ItemViewConfig;
import com.dormevio.zhiyue.android.view.activity.community.CommunityImageSizer;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.adapter.CommunityCardAdapter;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class ArticleListController {

	/**
	 * Wires the view tree before any data exists: the list view, item view config and adapter are
	 * created here with a null link, so setData5 or setLink must run before items show. The
	 * request codes are only stored here and are later handed to the share, comment and login
	 * flows.
	 */
	public ArticleListController(MainViewHost hostView, ClipArgs pageInfo, SlidingMenu slidingMenu,
			ArticleNavigator listener, ClipEnvironment pageNews, ViewGroup container, int normalTouchMode,
			int secondaryTouchMode, int requestCodeFirst, int requestCodeArticle, int requestCodeComment,
			int requestCodeShare, int commentMode, int loginRequestCode) {
		this.host = hostView;
		this.pageInfo = pageInfo;
		this.listener = listener;
		this.refreshHost = pageNews;
		this.container = container;
		this.slidingMenu = slidingMenu;
		this.normalTouchMode = normalTouchMode;
		this.secondaryTouchMode = secondaryTouchMode;
		this.firstRequestCode = requestCodeFirst;
		this.articleRequestCode = requestCodeArticle;
		this.commentRequestCode = requestCodeComment;
		this.shareRequestCode = requestCodeShare;
		this.commentMode = commentMode;
		this.loginRequestCode = loginRequestCode;

		listView = (LoadMoreListView) hostView.getInflater().inflate(R.layout.main_list, null);

		cardAdapterHelper = new ItemViewConfig(pageInfo.getTitle(), new AdapterCallback(), hostView.getContext(), hostView.getModel(),
				hostView.getApplication().getImageDisplay(), hostView.getApplication().getResources().getDisplayMetrics(),
				hostView.getContext().getApplicationContext(), hostView.getApplication().getArticleTransform(), CommunityImageSizer.getMultiImageSize(hostView.getContext()),
				CommunityImageSizer.getSingleImageSize(hostView.getContext()));

		listAdapter = new CommunityCardAdapter(null, pageInfo, cardAdapterHelper, hostView.getDisplayMetrics(),
				new CardLinkCallback());
		// Must run after the adapter exists; each of the five listeners receives this controller
		// and works on its fields.
		bindAdapterCallbacks();

		// restrict the sliding menu's split touch area to the header height
		if (this.slidingMenu != null)
			this.slidingMenu.setSplitTouchModeHeightBoundry((int) (hostView
					.getDisplayMetrics().widthPixels * HeadLineView.aspectRatio));

		// set scroll listener of the pulllist view
		ScrollHelper scrollHelper = new ScrollHelper(hostView.getContext(), container);
        // The scroll listener receives both touch modes and the host; needsTouchReset, set by
        // setTouchMode, records whether the menu currently uses a mode other than normalTouchMode.
        listView.setOnScrollListener(new ArticleListScrollListener(this, scrollHelper, normalTouchMode, secondaryTouchMode, hostView));
	}

	final MainViewHost host;
	final ClipArgs pageInfo;
	final ArticleNavigator listener;
	final ClipEnvironment refreshHost;
	final ViewGroup container;
	final SlidingMenu slidingMenu;
	/**
	 * Not final, unlike the other settings, so package code may change the baseline mode that
	 * setTouchMode compares against.
	 */
	int normalTouchMode;
	final int secondaryTouchMode;
	final int firstRequestCode;
	final int articleRequestCode;
	final int commentRequestCode;
	final int shareRequestCode;
	final int commentMode;
	final int loginRequestCode;

	final LoadMoreListView listView;
	final CommunityCardAdapter listAdapter;
	final ItemViewConfig cardAdapterHelper;
	/**
	 * Compared by CommunityActionListener to decide whether an unlike should redraw the list.
	 */
	ContribType listType;
	/**
	 * Set by CommentEditListener when a share is chosen and read by handleActivityResult once
	 * binding returns.
	 */
	ShareContent shareTarget;
	/**
	 * Consumed and reset to null by the applyPending methods and clearPendingItem.
	 */
	CommunityItem pendingItem;

	// make sure setTouchMode match list's position
	boolean needsTouchReset = false;

	/**
	 * Only the adapter's headline is paused; resumeImageLoading undoes it.
	 */
	public void pauseImageLoading() {
		if (listAdapter != null)
			listAdapter.pauseHeadline();
	}

	public void resumeImageLoading() {
		if (listAdapter != null)
			listAdapter.resumeHeadline();
	}

	private void bindAdapterCallbacks() {

		listAdapter.setItemActionListener(new CommunityActionListener(this));
		listAdapter.setShareListener(new CommunityItemClickListener(this));
		listAdapter.setBlListener(new CommentEditListener(this));
		listAdapter.setLeftClickListener(new ArticleClickListener(this));
		listAdapter.setRightClickListener(new ImageClickListener(this));

	}

	public void setRefreshing() {
		Logger.d("OrderListViewController", "setRefreshing");
		listView.setRefreshing();
	}

	public void setLoadingData() {
		listView.setLoadingData();
	}

	/**
	 * Detaches refreshListener before starting the refresh indicator, so the pull-to-refresh
	 * library has no listener to call for this refresh; onRefreshComplete puts it back.
	 */
	public void refreshWithoutListener() {
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
		setRefreshing();
	}

	public boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	public boolean isRefreshing() {
		return listView.isRefreshing();
	}

    /**
     * Clears the environment's refreshing flag, which MoreLoadTrigger checks, ends the indicator
     * and reattaches refreshListener, undoing refreshWithoutListener.
     */
    public void onRefreshComplete() {
		Logger.d("OrderListViewController", "onRefreshComplete");
		refreshHost.setRefreshing(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * 列表尾部的各种状态管理
	 */
	public void resetFooter() {
		resetFooter(listAdapter.getCardLink());
	}

	/**
	 * Recomputes the footer from the adapter's current link before redrawing, then restores the
	 * normal touch mode.
	 */
	public void notifyDataSetChanged() {
		resetFooter(listAdapter.getCardLink());
		listAdapter.notifyDataSetChanged();
		refreshTouchMode();
	}

	/**
	 * Rebinds all listeners to the new link. It scrolls to the top only when asked and the link
	 * has at least one atom; with zero atoms the selection is left alone.
	 */
	public void setLink(CardLink link, boolean scroll) {
		Logger.d("OrderListViewController", "notifyDataSetChanged(, , )");

		// 更新列表头
		bindLink(link);

		// 更新列表
		listAdapter.notifyDataSetChanged();
		if (scroll && link.atomSize() > 0)
			listView.getRefreshableView().setSelection(0);

		// 更新滑动选框属性
		refreshTouchMode();
	}

	/**
	 * Cancels pending image loads and recycles bitmaps before dropping the link. With footer true
	 * the list stays in the container and shows the no-data footer; with false the container is
	 * emptied, so setData5 is needed to show the list again.
	 */
	public void clear(boolean footer) {
		host.getImageLoader().cancelAll();
		refreshTouchMode();
		BitmapRecycler.recycleViews(listView);
		listAdapter.setCardLink(null);
		if (footer)
			resetFooter(null);
		else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	/**
	 * First-display path: unlike setLink, it also attaches the adapter to the list view and
	 * replaces whatever the container held with the list, filling it.
	 */
	public void setData5(CardLink link) {
		Logger.d("OrderListViewController", "setData()");

		// 更新滑动选框属性
		refreshTouchMode();

		bindLink(link);
		listView.setAdapter(listAdapter);

		container.destroyDrawingCache();
		container.removeAllViews();
		container.addView(listView, LayoutConstants.FILL_PARAMS);
	}

	/**
	 * Blank or null input does nothing. Otherwise the given string is paired with the local clock,
	 * stored on the application and shown as the pull header's last-updated label.
	 */
	public void setLastUpdateTime(String serverTime) {
		if (StringUtils.isNotBlank(serverTime)) {
			LastUpdateTime time = new LastUpdateTime(serverTime, System.currentTimeMillis());
			host.getApplication().setLastUpdateTime(time);
			listView.getLoadingLayout().setLastUpdatedLabel(time.toString());
		}
	}

	/**
	 * Acts only after onShareSelected has stored shareTarget; otherwise the result is ignored.
	 * shareTarget is not cleared here, so a later result reuses the same share data.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (shareTarget != null) {
			com.dormevio.zhiyue.android.view.activity.community.ShareArticle shareArticle = new com.dormevio.zhiyue.android.view.activity.community.ShareArticle("",
					"", shareTarget.getArticleId(), "", shareTarget.getShareUrl(), shareTarget.getShareTitle(), null,
					shareTarget.getShareImage(), null, host.getApplication().getAppInfo().getAppName());
			CommunityActions.handleBindResult(requestCode, resultCode, data,
					(Activity) host.getContext(), shareArticle, articleRequestCode, commentRequestCode, shareRequestCode);
		}
	}

	/**
	 * Headline callback passed to the adapter: page changes switch the sliding menu to
	 * secondaryTouchMode, and clicks open the item.
	 */
	private class CardLinkCallback implements HeadLineView.HeadLineListener {

        @Override
		public void onPageChanged(int head, int tail) {
			setTouchMode(secondaryTouchMode);
		}

        @Override
		public void onItemClick(CardMetaAtom atom, int pos) {
			// A mixed-feed item is opened through LinkActionHandler. It is logged as a feed click
			// when it carries feed info, otherwise as a channel record when it has a link. A plain
			// atom goes to the navigator. Logged positions are one-based, so pos 0 is recorded as
			// 1.
			if (null != atom.getMixFeedItemBvo()) {
				// 如果是mixed feed，则特殊处理
				LinkActionHandler.handleLink((Activity) host.getContext(),
						atom.getMixFeedItemBvo());
				if (null != atom.getMixFeedItemBvo().getFeedInfo()) {
					EventTracker.logFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(),
							atom.getMixFeedItemBvo().getFeedInfo().getPosition(),
							atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
				}else if (null != atom.getMixFeedItemBvo().getLink()){
					// 频道打点ems
					EventTracker.logRecord(ActionRecords.buildRecord(pageInfo
							.getClipId(), atom.getMixFeedItemBvo().getLink().getId(), pos + 1,
							ActionRecords.ActionKind.UNKNOW));
				}
			} else {
				// 跳到文章
				listener.onAtomChanged(atom);

				// 频道打点ems
				EventTracker.logRecord(ActionRecords.buildRecord(pageInfo
						.getClipId(), atom.getArticleId(), pos + 1, ActionRecords.kindOf(atom.getArticle())));
			}
		}
	}

	public void setComments(String articleId, List<ArticleComment> permanentComments, int volumeCount) {
		listAdapter.setComments(articleId, permanentComments, volumeCount);
	}

	/**
	 * Removes the pending item and its creator's contribution from the adapter, then forgets it;
	 * applyPendingContent and applyPendingCreator each do one half. With no pending item all three
	 * are no-ops.
	 */
	public void applyPendingItem() {
		if (listAdapter != null && pendingItem != null) {
			listAdapter.removeItem(pendingItem);
			listAdapter.removeContribUser(pendingItem.getCreater());

			pendingItem = null;
		}
	}

	public void applyPendingContent() {
		if (listAdapter != null && pendingItem != null) {
			listAdapter.removeItem(pendingItem);

			pendingItem = null;
		}
	}

	public void applyPendingCreator() {
		if (listAdapter != null && pendingItem != null) {
			listAdapter.removeContribUser(pendingItem.getCreater());

			pendingItem = null;
		}
	}

	/**
	 * Drops the pending item without touching the adapter.
	 */
	public void clearPendingItem() {
		pendingItem = null;
	}

	/**
	 * listener for refresh list view
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ArticleListRefreshListener(this);

	/**
	 * Called from CardLongClickListener; the dialog's click listener receives key and articleId,
	 * so nothing is deleted until the user confirms.
	 */
	final void confirmDeleteArticle(String title, String key, String articleId) {
		CommonDialogs.showDeleteConfirmDialog(host.getContext(), host.getInflater(),
				host.getContext().getString(R.string.ask_article_delete), title,
				new CardLinkDeleteClickListener(this, key, articleId));
	}

	/**
	 * Listeners are recreated for each link so that the click handlers index into the link being
	 * shown. The long-click listener that leads to deletion is attached only when the page has a
	 * non-blank clip id.
	 */
	private void bindLink(CardLink link) {
		// 更新列表头
		listAdapter.setCardLink(link);

		// bind listeners
		listView.setOnRefreshListener(refreshListener);
		listView.getRefreshableView()
				.setOnItemClickListener(new CardLinkItemClickListener(this, link));

		if (StringUtils.isNotBlank(pageInfo.getClipId())) {
			listView.getRefreshableView().setOnItemLongClickListener(
					new CardLongClickListener(this, link));
		}

		// 更新列表尾部
		resetFooter(link);

		// 更新滑动选框属性
		refreshTouchMode();
	}

	/**
	 * Chooses one footer state. A null or empty link shows no-data, a link reporting noMore shows
	 * end-of-list, and anything else arms a MoreLoadTrigger; for example, a link with 20 atoms and
	 * noMore false gets the trigger.
	 */
	final void resetFooter(CardLink link) {
		Logger.d("OrderListViewController", "resetFooter");
		if (link != null) {
			if (link.size() == 0) {
				Logger.d("OrderListViewController", "resetFooter setNoData() 0");
				listView.setNoData();
			} else if (link.noMore()) {
				Logger.d("OrderListViewController", "resetFooter setNoMoreData()");
				listView.setNoMoreData();
			} else {
				Logger.d("OrderListViewController", "resetFooter setMore()");
				listView.setMore(new MoreLoadTrigger(this));
			}
		} else {
			Logger.d("OrderListViewController", "resetFooter setNoData() 1");
			listView.setNoData();
		}
	}

	/**
	 * needsTouchReset is true whenever the requested mode differs from normalTouchMode. When
	 * normalTouchMode is 2, the menu is pinned to 2 whatever is requested: normal 2 with request 0
	 * gives menu 2 and needsTouchReset true, while normal 1 with request 0 gives menu 0. Without a
	 * sliding menu only the flag changes.
	 */
	final void setTouchMode(int mode) {
		needsTouchReset = (mode != normalTouchMode);
		if (normalTouchMode == 2) {
			if (slidingMenu != null)
				slidingMenu.setTouchModeAbove(2);
		} else {
			if (slidingMenu != null)
				slidingMenu.setTouchModeAbove(mode);
		}
	}

	/**
	 * Returns to normalTouchMode, which also clears needsTouchReset.
	 */
	private void refreshTouchMode() {
		setTouchMode(normalTouchMode);
	}
}
