/*
 * Builds and drives the second-hand list screen: the constructor inflates the layout and creates
 * the adapter, the column tag controller and the scroll and touch listeners, and the public
 * methods move card links into the adapter and the footer state. setData4 attaches the adapter and
 * puts the view into the container; later applyLinkData calls swap the data and consume any
 * one-shot scrollTarget that TagSortListener set. Refresh state is shared with the pull listener:
 * restartRefresh detaches refreshListener, and onRefreshComplete or applyLink reattaches it. Item
 * clicks set the statistic channel and then track an article intent.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.ClipEnvironment;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.CardListView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 二手列表视图及功能控制器
 */
public class SecondHandViewController {

	private final View view;
	final LoadMoreListView listView;
	final SecondHandAdapter adapter;
	final ColumnTagController tagController;

	/**
	 * A one-shot scroll request that tab selection sets and the next applyLinkData consumes: TOP
	 * jumps to row 0, OVER_BODY_SORT jumps to row 2, KEEP leaves the list where it is, and INVALID
	 * means no request is pending.
	 */
	public enum ScrollTarget {
		INVALID, KEEP, TOP, OVER_BODY_SORT
	};

	/**
	 * Put back to INVALID after each use, so a request applies to only one data update.
	 */
	ScrollTarget scrollTarget = ScrollTarget.INVALID;

	// 触摸按下时的纵坐标，用于判断下拉
	float touchStartY = 0.0F;

	// 主调活动的容器和功能控制器
	final MainViewHost host;

	// 容器的容器
	final ViewGroup container;

	final ClipArgs clipArgs;

	final ArticleNavigator cardActions;

	final ClipEnvironment sortHost;

	/** 准备数据引用并初始化各类控件 */
	public SecondHandViewController(final MainViewHost host, // 级联视图主体
			final ClipArgs clipArgs, // 序列参数
			final ArticleNavigator cardActions, // 卡片管理器
			final ClipEnvironment sortHost, // 栏目环境
			final ViewGroup container, // 级联视图容器
			FeedItemViewHelper.ArticleDetailHandler articleDetailHandler) {

		// ------1、数据引用

		this.host = host;

		this.clipArgs = clipArgs;

		this.cardActions = cardActions;

		this.sortHost = sortHost;

		this.container = container;

		// ----2、视图初始化

		view = host.getInflater().inflate(R.layout.secondhand_main, null);
		// 级联视图
		listView = (LoadMoreListView) view.findViewById(R.id.maFin_list);
		listView.setNoDataText("暂无内容");

		adapter = new SecondHandAdapter(host, cardActions,
				new CardClickHandler(), this, clipArgs, articleDetailHandler);

		// The tag bar is looked up in the hosting activity, not in the inflated view, so
		// host.getContext() must be an Activity; the cast fails otherwise.
		final NormalListTagView frameTagBar = (NormalListTagView) ((Activity) host
				.getContext()).findViewById(R.id.main_frame_nltv);
		final NormalListTagView tagView = adapter.getTagView();

		titleView = ((Activity) host.getContext()).findViewById(R.id.header_title);

		titleLeftView = ((Activity) host.getContext()).findViewById(R.id.header_title_left);

		// 列表栏目排序
		tagController = new ColumnTagController(frameTagBar, tagView,
				clipArgs.getClipId(), clipArgs.getSort(), new TagSortListener(
				this, cardActions));

		ScrollHelper scrollHelper = new ScrollHelper(host.getContext(),
				container);

		// The scroll and touch listeners keep a reference to this controller and work on its
		// fields, such as touchStartY and adapter.
		listView.setOnScrollListener(new SecondHandScrollListener(
				this, scrollHelper, host));

		listView.setOnTouchEventListener(new TouchEventListener(this));

	}

	public void setRefreshing() {
		Logger.d("SecondHandViewController", "setRefreshing");
		listView.setRefreshing();
	}

	public void setLoadingData() {
		listView.setLoadingData();
	}

	/**
	 * The refresh listener is removed before the refresh starts, so this refresh started from code
	 * does not run refreshListener; onRefreshComplete reattaches it.
	 */
	public void restartRefresh() {
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
		setRefreshing();
	}

	public boolean isLoading() {
		return listView.isLoading();
	}

	public boolean isRefreshing() {
		return listView.isRefreshing();
	}

	/**
	 * Clears the environment's refreshing flag as well as the list's, then restores the listener
	 * that restartRefresh removed.
	 */
	public void onRefreshComplete() {
		Logger.d("SecondHandViewController", "onRefreshComplete");
		sortHost.setRefreshing(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(refreshListener);
	}

	public void pauseAdapter() {
		if (adapter != null) {
			adapter.pauseHeadline();
		}
		if (tagController != null) {
			tagController.onPause();
		}
	}

	public void resumeAdapter() {
		if (adapter != null) {
			adapter.resumeHeadline();
		}

		if (tagController != null) {
			tagController.onResume();
		}
	}

	/**
	 * The footer follows the adapter's current link; resetFooter decides which footer state that
	 * link gets.
	 */
	public void updateFooter() {
		resetFooter(adapter.currentCardLink());
	}

	public void notifyDataSetChanged() {
		resetFooter(adapter.currentCardLink());
		adapter.notifyDataSetChanged();
	}

	/**
	 * The link is applied and the adapter notified before any scrolling, so the selection targets
	 * the new rows.
	 */
	public void applyLinkData(CardLink link, boolean scrollToTop) {

		Logger.d("SecondHandViewController", "notifyDataSetChanged(, , )");

		applyLink(link);

		adapter.notifyDataSetChanged();

		// A pending tab request takes priority over scrollToTop. For example, after a header-tab
		// selection, OVER_BODY_SORT selects row 2 even when scrollToTop is false.
		if (scrollTarget != ScrollTarget.INVALID) {
			switch (scrollTarget) {
			case TOP:
				listView.setSelection(0);
				break;
			case OVER_BODY_SORT:
				listView.setSelection(2);
				break;
			}
			// This is cleared even for KEEP, which moves nothing but still suppresses the
			// scrollToTop jump for this update.
			scrollTarget = ScrollTarget.INVALID;
		} else if (scrollToTop && link.atomSize() > 0) {
			((ListView) listView.getRefreshableView()).setSelection(0);
		}
	}

	/**
	 * Image requests are cancelled and bitmaps recycled before the adapter empties. With true, the
	 * view stays in the container and the footer shows no data; with false, the container is
	 * emptied, so setData4 must run again to show the list.
	 */
	public void clear(boolean cancelAllRequestTasks) {
		host.getImageLoader().cancelAll();
		BitmapRecycler.recycleViews(listView);
		adapter.clear();
		if (cancelAllRequestTasks) {
			resetFooter(null);
		} else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	/**
	 * Replaces whatever the container held with this controller's view, filled to the container's
	 * size. applyLink runs first, so the adapter already holds the link when it is attached.
	 */
	public void setData4(CardLink link) {
		Logger.d("SecondHandViewController", "setData()");
		applyLink(link);
		listView.setAdapter(adapter);
		container.destroyDrawingCache();
		container.removeAllViews();
		container.addView(view, LayoutConstants.FILL_LAYOUT);
	}

	public void setPortalData(SecondHandPortalData data) {
		adapter.setPortalData(data, clipArgs.getClipId());
	}

	/**
	 * Blank labels are ignored. Otherwise the label and the current time are stored on the
	 * application, and that record's text is shown in the pull header.
	 */
	public void updateLastRefreshTime(String timeLabel) {
		if (StringUtils.isNotBlank(timeLabel)) {
			LastUpdateTime lastUpdateTime = new LastUpdateTime(timeLabel,
					System.currentTimeMillis());
			host.getApplication().setLastUpdateTime(lastUpdateTime);
			listView.getLoadingLayout()
					.setLastUpdatedLabel(lastUpdateTime.toString());
		}
	}

	/**
	 * Shared by setData4 and applyLinkData: it sets the adapter data, restores the refresh
	 * listener and then updates the footer.
	 */
	private void applyLink(CardLink link) {
		adapter.setCardLink(link);
		listView.setOnRefreshListener(refreshListener);
		resetFooter(link);
	}

	/**
	 * Instance field initializers run before the constructor body, so this listener exists before
	 * any method can attach it.
	 */
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new SecondHandPullRefreshListener(this);

	/**
	 * Receives the raw list position and shifts it down by one when a header row exists, so it
	 * indexes atoms. Example with a header: raw 3 gives atom index 2, the view type is checked at
	 * 3, and 3 is tracked through position + 1. Without a header: raw 2 gives atom 2, the view
	 * type is checked at 2, and 3 is tracked.
	 */
	public void onItemClick(int position) {

		if (adapter.hasHeader()) {
			position--;
		}
		CardMetaAtom atom = adapter.getAtom2(position);
		if (atom != null) {
			if (atom.getArticle() != null) {
				if (adapter.hasHeader()) {
					// position > 0 makes the first body row always count as "cl_list"; view type 2
					// switches the channel to "article_top", keyed by the clip meta item id.
					if (position > 0
							&& adapter.getItemViewType(position + 1) == 2) {
						ZhiyueApplication.sharedApp.getDataStatistic()
								.setCurrentCl(
										"article_top",
										atom.getClip().getMeta().getItemId());

					} else {
						ZhiyueApplication.sharedApp.getDataStatistic()
								.setCurrentCl(
										"cl_list",
										atom.getArticle().getItemId());
					}
				} else {
					if (adapter.getItemViewType(position) == 2) {
						ZhiyueApplication.sharedApp.getDataStatistic()
								.setCurrentCl(
										"article_top",
										atom.getClip().getMeta().getItemId());

					} else {
						ZhiyueApplication.sharedApp.getDataStatistic()
								.setCurrentCl(
										"cl_list",
										atom.getArticle().getItemId());
					}
				}

				// The navigator is told about the atom before the intent is tracked.
				cardActions.onAtomChanged(atom);

				ActionRecords.ArticleIntent articleIntent = ArticleNavigator
						.createFeedTask(atom.getArticleId(), clipArgs,
								atom.isPin(), adapter.getPinnedCount(),
								position + 1, ActionRecords.kindOf(atom
										.getArticle()));

				// The list source is overwritten so the tracked intent is attributed to the
				// second-hand list.
				articleIntent.listSource = ActionRecords.ListSource.SECOND_HAND;

				EventTracker.track(articleIntent);

			} else {
				// An atom with no article but a mixed-feed article gets an article built from it
				// and stored on the atom, then goes through the same steps. Any exception inside
				// the try is printed and swallowed, so nothing is tracked for that click, although
				// the article may already be set. Atoms with neither kind of article are ignored.
				if (atom.getMixFeedItemBvo() != null
						&& atom.getMixFeedItemBvo().getArticle() != null) {
					try {
						atom.setArticle(ArticleBuilder.make(atom
								.getMixFeedItemBvo().getArticle(), null,
								ZhiyueApplication.sharedApp
										.getHtmlParserImpl(), ZhiyueApplication.sharedApp
										.getWallpaperDesiredMinimumWidth()));
						if (adapter.hasHeader()) {
							if (position > 0
									&& adapter.getItemViewType(position + 1) == 2) {
								ZhiyueApplication.sharedApp.getDataStatistic()
										.setCurrentCl(
												"article_top",
												atom.getClip().getMeta()
														.getItemId());

							} else {
								ZhiyueApplication.sharedApp.getDataStatistic()
										.setCurrentCl(
												"cl_list",
												atom.getArticle().getItemId());
							}
						} else {
							if (adapter.getItemViewType(position) == 2) {
								ZhiyueApplication.sharedApp.getDataStatistic()
										.setCurrentCl(
												"article_top",
												atom.getClip().getMeta()
														.getItemId());

							} else {
								ZhiyueApplication.sharedApp.getDataStatistic()
										.setCurrentCl(
												"cl_list",
												atom.getArticle().getItemId());
							}
						}

						cardActions.onAtomChanged(atom);

						ActionRecords.ArticleIntent articleIntent = ArticleNavigator
								.createFeedTask(atom.getArticleId(),
										clipArgs, atom.isPin(),
										adapter.getPinnedCount(), position + 1,
										ActionRecords.kindOf(atom
												.getArticle()));

						articleIntent.listSource = ActionRecords.ListSource.SECOND_HAND;

						EventTracker.track(articleIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * A null or empty link shows no data, and a link whose noMore is true shows the end-of-list
	 * footer. Any other link gets a load-more footer with a SecondHandLoadMoreChecker bound to
	 * this controller.
	 */
	private void resetFooter(CardLink link) {
		Logger.d("SecondHandViewController", "resetFooter");
		if (link != null) {
			if (link.size() == 0) {
				Logger.d("SecondHandViewController", "resetFooter setNoData() 0");
				listView.setNoData();
			} else if (link.noMore()) {
				Logger.d("SecondHandViewController", "resetFooter setNoMoreData()");
				listView.setNoMoreData();
			} else {
				Logger.d("SecondHandViewController", "resetFooter setMore()");
				listView.setMore(new SecondHandLoadMoreChecker(this));
			}
		} else {
			Logger.d("SecondHandViewController", "resetFooter setNoData() 1");
			listView.setNoData();
		}
	}

	public String getSort() {
		return tagController != null ? tagController.getSort() : null;
	}

	/**
	 * The listener is given to the adapter as its header click handler, not as a handler for each
	 * row.
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener2) {
		if (adapter != null) {
			adapter.setHeaderClickListener(itemClickListener2);
		}
	}

	View titleView;
	View titleLeftView;

	/**
	 * Card click callback passed to the adapter; the zero-based positions it receives are tracked
	 * as position + 1.
	 */
	private class CardClickHandler implements CardListView.CardClickCallback {
		@Override
		public void onItemClick(final CardMetaAtom atom, int position) {

			// Mixed-feed cards open through the link handler. They are tracked as a feed click
			// when feed info exists, otherwise by link id with an unknown kind, and not at all
			// when both are missing.
			if (atom.getMixFeedItemBvo() != null) {
				LinkActionHandler.handleLink((Activity) host.getContext(),
						atom.getMixFeedItemBvo());

				if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
					EventTracker.trackFeedClick(atom.getMixFeedItemBvo()
							.getFeedInfo().getFeedId(), atom
							.getMixFeedItemBvo().getFeedInfo().getPosition(),
							atom.getMixFeedItemBvo().getType(), atom
									.getMixFeedItemBvo().getLinkId(), "1");
				} else {
					if (atom.getMixFeedItemBvo().getLink() != null) {
						EventTracker.track(ActionRecords.buildIntent(
								clipArgs.getClipId(), atom.getMixFeedItemBvo()
										.getLink().getId(), position + 1,
								ActionRecords.ActionKind.UNKNOW));

					}
				}

			} else {
				cardActions.onAtomChanged(atom);

				EventTracker
						.track(ActionRecords.buildIntent(clipArgs.getClipId(),
								atom.getArticleId(), position + 1,
								ActionRecords.kindOf(atom.getArticle())));

				// The channel uses SQ_ARGS only when both it and the current sq value are
				// non-blank; otherwise it falls back to the article's clip id.
				if (!StringUtils.isBlank(ZhiyueApplication.sharedApp
						.getDataStatistic().getCurrentSq())
						&& !StringUtils.isBlank(ZhiyueApplication.sharedApp
								.getDataStatistic().SQ_ARGS)) {
					ZhiyueApplication.sharedApp.getDataStatistic().setCurrentCl(
							"cl_pic",
							ZhiyueApplication.sharedApp.getDataStatistic().SQ_ARGS);
				} else {
					ZhiyueApplication.sharedApp.getDataStatistic().setCurrentCl(
							"cl_pic",
							atom.getArticle().getClipId());
				}
			}
		}

		/**
		 * Scroll state changes are not acted on here.
		 */
		@Override
		public void onScrollStateChanged(int first, int last) {

		}
	}

}
