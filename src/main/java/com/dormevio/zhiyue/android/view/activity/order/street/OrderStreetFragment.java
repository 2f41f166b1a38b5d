/*
 * Drives a street page of order products with two lists, a selected list and a group list, or only
 * the group list when the page is a group clip. inflateViewStub wires the model, image loader,
 * locator and lists, then setGroupMode picks which list and title labels are visible. onResume and
 * onRefresh ask the visible list to reload. Once the location string lbs is known it feeds
 * loadProducts, and setLoading starts locating again while it is blank. Products in
 * productStatusMap get a per-second countdown through updateCountdown, scheduleTick, pruneExpired
 * and refreshStatus, which share handler, runnable and the cancel flag.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.main.sub.AMapLocationHelper;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.ColumnSelector;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderStreetFragment extends NavManager {
	/**
	 * Opens a tapped banner item: mixed feed items go through the link handler and are tracked by
	 * feed info or by link, and other items launch the article screen with permissions read from
	 * the article.
	 */
	class HeadlineClickListener implements HeadLineView.HeadLineListener {

		@Override
		public void onPageChanged(int index, int current) {
		}

		@Override
		public void onItemClick(CardMetaAtom metaAtom, int position) {
			if(metaAtom.getMixFeedItemBvo() != null) {
				LinkActionHandler.handleLink(activity, metaAtom.getMixFeedItemBvo());
				if(metaAtom.getMixFeedItemBvo().getFeedInfo() != null) {
					EventTracker.trackFeed(metaAtom.getMixFeedItemBvo().getFeedInfo().getFeedId(),
							metaAtom.getMixFeedItemBvo().getFeedInfo().getPosition(), metaAtom.getMixFeedItemBvo().getType(),
							metaAtom.getMixFeedItemBvo().getLinkId(), "1");
				} else if(metaAtom.getMixFeedItemBvo().getLink() != null) {
					// Link records use a one-based position, so the first banner item is recorded
					// as 1.
					EventTracker.track(ActionRecords.linkRecord(clipId, metaAtom
							.getMixFeedItemBvo().getLink().getId(),
							position + 1, ActionRecords.ActionKind.UNKNOW));
				}
			} else {
				// Each flag comes from an integer field: forwarding, comments and likes need
				// exactly 1, while sharing is allowed for any non-zero value.
				boolean allowForward = metaAtom.getArticle().getHref() == 1;
				boolean allowShare = metaAtom.getArticle().getShare() != 0;
				boolean allowComment = metaAtom.getArticle().getCmtAble() == 1;
				boolean allowLike = metaAtom.getArticle().getLikeAble() == 1;
				int articleAction = metaAtom.getArticle().getAction();
				boolean isFromSource = ArticleLauncher.isFromFeed(activity
						.getIntent());
				String forwardSourceClipId = metaAtom.getArticle().getClipId();
				// When the article carries no clip id, the atom's clip meta id is used as the
				// forward source, if there is one.
				if (StringUtils.isBlank(forwardSourceClipId)
						&& metaAtom.getClip() != null
						&& metaAtom.getClip().getMeta() != null)
					forwardSourceClipId = metaAtom.getClip().getMeta().getId();
				// The record targets the group page for group clips and the street page otherwise.
				EventTracker.track(ActionRecords.articleRecord(groupClip ? ActionRecords.EventTarget.GROUP : ActionRecords.EventTarget.STREET, metaAtom
						.getArticleId(), position + 1,
						ActionRecords.kindOf(metaAtom.getArticle())));
				
				ArticleLauncher.launch(activity, "",
						metaAtom, allowLike, allowShare,
						allowForward, allowComment, isFromSource,
						forwardSourceClipId, articleAction);
			}
		}
		
	}
	
	/**
	 * Banner and column views of one header; bindHeaderViews reads them back from a header view's
	 * tag so existing views are reused, and builds fresh ones when the tag holds none.
	 */
	class HeaderViews {
		HeadLineView headlineView;
		ColumnSelector columnView;
		
		public HeadLineView getHeadlineView() {
			return headlineView;
		}
		public void setHeadlineView(HeadLineView headlineView) {
			this.headlineView = headlineView;
		}
		public ColumnSelector getColumnView() {
			return columnView;
		}
		public void setColumnView(ColumnSelector columnView) {
			this.columnView = columnView;
		}
		
	}
	
	/**
	 * Row views of one product item, filled in by ProductListView.createHolder from the row
	 * layout.
	 */
	class ProductViewHolder extends ItemAdapterBase.ItemViewHolder {
		public View                shopIconLayout;
		public ImageView           shopIcon;
		public TextView            productName;
		public TextView            productPrice;
		public TextView            originalPrice;
		public ImageView           productImage;
		public View                locationLayout;
		public TextView            shopAddress;
		public View           moreRecommendIcon;
		public TextView            recommendEllipsis;
		public TextView            productRecommend;
		public View           moreRecommendLayout;
		public TextView            productComment;
		public View           imageLoading;
		public View           shopIconProgress;
		public View           statusLayout;
		public View           groupIcon;
		public View           commentLayout;
	}

	/**
	 * Pairs a product with the status bar in its row so the countdown can redraw that bar each
	 * second.
	 */
	class SelectedItem {
		LinearLayout statusView;
		OrderProductMeta productMeta;
		SelectedItem(LinearLayout statusView, OrderProductMeta productMeta) {
			this.statusView = statusView;
			this.productMeta = productMeta;
		}
	}
	
	/**
	 * Static cache of clip metadata keyed by clip id, filled by every header load and shared by
	 * all instances; a later meta with the same id replaces the earlier one.
	 */
	public static final Map<String, ClipMeta> clipMetas = new HashMap<String, ClipMeta>();

	/**
	 * Background of the status bar while a rush has not started; the red below marks one in
	 * progress.
	 */
	final static int green = Color.parseColor("#2ecc71");
	final static int red = Color.parseColor("#ff6b50");
	ZhiyueApplication application;
	TrackingImageLoader bitmapManager;

	/**
	 * Products whose status bar is counting down; pruneExpired removes entries that stopped
	 * counting and stopCountdown drops the whole map.
	 */
	TreeMap<String, SelectedItem> productStatusMap;
	/**
	 * Ids of products whose recommendation text the user expanded; they stay expanded on rebind.
	 */
	Map<String, String> expandedIds = new HashMap<String, String>();
	LoadMoreAdapter selectedListView;
	LoadMoreAdapter groupListView;
	HeadlineClickListener headlineListener;

	AMapLocationHelper locator;

	ZhiyueModel zhiyueModel;
	Handler handler;
	Runnable runnable;

	/**
	 * Set at the end of inflateViewStub and returned by handleBack.
	 */
	boolean initialized = false;
	boolean isSell;
	String clipId;
	String clipName;
	/**
	 * Whether the group list rather than the selected list is shown; it is changed only when the
	 * page is not a group clip, since groupClip fixes the page to the group list.
	 */
	boolean groupMode = false;
	boolean groupClip = false;

	/**
	 * Location string passed to loadProducts; while it is blank, setLoading starts locating again.
	 */
	String lbs;

	/**
	 * Request codes; the first constructor offsets them from its Ids argument, and the second
	 * keeps 1, 2 and 3.
	 */
	int codeOne = 1;
	int codeTwo = 2;
	int loginRequestCode = 3;

	Map<String, String> groupNames = new TreeMap<String, String>();

	boolean locating = false;
	View locateTip;
	
	/**
	 * True while updateCountdown has no tick chain running; it keeps a second chain of ticks from
	 * being scheduled.
	 */
	boolean cancel = true;

	/**
	 * With Ids of 100 the request codes become 101, 102 and 103; onActivityResult matches the
	 * third.
	 */
	public OrderStreetFragment(Activity activity, View container, int Ids,
			String id, String name, boolean clipGroup) {
		super(activity,container);
		this.codeOne = Ids + 1;
		this.codeTwo = Ids + 2;
		this.loginRequestCode = Ids + 3;
		this.groupClip = clipGroup;
		this.clipId = id;
		this.clipName = name;
	}

	/**
	 * Leaves the request codes at their defaults and passes no container to the base.
	 */
	public OrderStreetFragment(Activity activity, String id, String name,
			boolean clipGroup) {
		super(activity,null);
		this.groupClip = clipGroup;
		this.clipId = id;
		this.clipName = name;
	}

	@Override
	public boolean handleBack() {
		return initialized;
	}

	@Override
	public boolean inflateViewStub(Bundle savedInstanceState, java.lang.Object args) {
		super.inflateViewStub(savedInstanceState, args);
		if(getEnabledFlag())
			new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
		this.application = ((ZhiyueApplication) getApplication());
		this.zhiyueModel = application.getModel();
		this.bitmapManager = application.getImageDisplay();

		// The locator must exist before startLocating runs below.
		this.locator = new AMapLocationHelper(this.activity);
		this.locateTip = findViewById(R.id.lay_locate_status);

		// A group clip builds only the group list and never locates; otherwise both lists are
		// built, locating starts and the selected list is shown.
		if (this.groupClip) {
			initGroupList();
			setGroupMode(false);
			ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_group", clipId);
		} else {
			initSelectedList();
			initGroupList();
			startLocating();
			setGroupMode(false);
			ZhiyueApplication.instance.getDataStatistic().setCurruntSt("st_choose", clipId);
		}
		
		findViewById(R.id.text_add_product_group).setOnClickListener(
				new LoginPromptClickListener(this));
		findViewById(R.id.btn_header_refresh).setOnClickListener(
				new RefreshClickListener(this));

		// The back button appears and closes the page only when the base reports the visible flag.
		if(getVisibleFlag()) {
			findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}
		initialized = true;
		return true;
	}

	/**
	 * Reloads whichever list is on screen: always the group list for a group clip, otherwise the
	 * one chosen by groupMode.
	 */
	final void onRefresh() {
		if (groupClip)
			groupListView.requestLoadMore(true);
		else {
			if (groupMode)
				groupListView.requestLoadMore(true);
			else
				selectedListView.requestLoadMore(true);
		}
	}

	/**
	 * Shows the locating text, posts LocateUnusableTask to run after 3000 ms on a handler for the
	 * calling thread, then asks the locator for a position with LocateCallback.
	 */
	private void startLocating() {
		locating = false;
		((TextView) findViewById(R.id.text_locate_status))
				.setText(R.string.product_clip_locating);
		new Handler().postDelayed(new LocateUnusableTask(this),
				3000);
		locator.requestLocation(new  LocateCallback(this));
	}

	final void showLocateTip(View tip) {
		tip.setVisibility(View.VISIBLE);
	}

	private void stopLocating() {
		locator.stopUpdates();
	}

	/**
	 * Loads order items through OrderItemLoader with OrderLoadCallback; it is reached after a
	 * logged-in tap or a matching login result.
	 */
	final void requestJoin() {
		new OrderItemLoader(zhiyueModel).loadOrderItems(new OrderLoadCallback(this),
				false);
	}

	/**
	 * Starts the one-second tick when products are counting down, and stops everything when none
	 * are. A call while a tick chain runs does nothing, because cancel is then false; the handler
	 * and runnable are created once and reused.
	 */
	final void updateCountdown() {
		if (productStatusMap == null || productStatusMap.size() <= 0)
			this.stopCountdown();
		else {
			if (!cancel)
				return;

			this.cancel = false;
			if (this.handler == null)
				this.handler = new Handler();

			if (this.runnable == null) {
				this.runnable = new RefreshTask(this);
			}

			scheduleTick();
		}
	}

	/**
	 * Posts the runnable one second ahead; it does nothing once stopCountdown has cleared the
	 * handler and runnable.
	 */
	final void scheduleTick() {
		if (handler != null && this.runnable != null)
			handler.postDelayed(runnable, 1000);
	}

	/**
	 * Clearing the map as well as the callbacks means a later updateCountdown stops at once until
	 * new products are added.
	 */
	final void stopCountdown() {
		this.cancel = true;
		this.productStatusMap = null;
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			this.handler = null;
			this.runnable = null;
		}
	}

	/**
	 * Redraws every counting product and removes those whose status is neither waiting nor
	 * running. It returns true only when some remain: two entries of which one has ended leave one
	 * and return true, and a null or empty map returns false.
	 */
	final boolean pruneExpired() {
		boolean isRunning = false;
		if (this.productStatusMap != null && productStatusMap.size() > 0) {
			for (Iterator<Map.Entry<String, SelectedItem>> it = productStatusMap.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, SelectedItem> e = it.next();
				if (!refreshStatus(e.getValue()))
					it.remove();
			}
			isRunning = this.productStatusMap.size() > 0;
		}
		return isRunning;
	}

	/**
	 * Draws one status bar from the product's current group status and the system clock, and
	 * returns false when the product has no countdown.
	 */
	final boolean refreshStatus(SelectedItem item) {
		OrderProductMeta meta = item.productMeta;
		LinearLayout statusLayout = item.statusView;

		int status = meta.getCurrentGroupStatus();

		long now = System.currentTimeMillis();

		// 拼抢未开始
		if (status == 1) {
			// Seconds left until the start are split into days, hours, minutes and seconds: 90061
			// seconds gives 1 day, 1 hour, 1 minute and 1 second, each shown as 01, while values
			// of 10 or more are shown as they are.
			long time = (meta.getClientStartTime() - now) / 1000;
			long day = time / (3600 * 24);
			long hour = (time % (3600 * 24)) / 3600;
			long min = (time % 3600) / 60;
			long sec = time % 60;

			statusLayout.setVisibility(View.VISIBLE);
			statusLayout.setBackgroundColor(green);
			((TextView) statusLayout.findViewById(R.id.text_product_status))
					.setText(R.string.street_rush_waiting_status);
			((TextView) statusLayout.findViewById(R.id.text_status_day))
					.setText(day < 10 ? ("0" + Long.toString(day)) : Long
							.toString(day));
			((TextView) statusLayout.findViewById(R.id.text_status_hour))
					.setText(hour < 10 ? ("0" + Long.toString(hour)) : Long
							.toString(hour));
			((TextView) statusLayout.findViewById(R.id.text_status_minite))
					.setText(min < 10 ? ("0" + Long.toString(min)) : Long
							.toString(min));
			((TextView) statusLayout.findViewById(R.id.text_status_second))
					.setText(sec < 10 ? ("0" + Long.toString(sec)) : Long
							.toString(sec));
		} else if (status == 2) {
			// Same split as above, counted down to the end time.
			long time = (meta.getClientEndTime() - now) / 1000;
			long day = time / (3600 * 24);
			long hour = (time % (3600 * 24)) / 3600;
			long min = (time % 3600) / 60;
			long sec = time % 60;

			statusLayout.setVisibility(View.VISIBLE);
			statusLayout.setBackgroundColor(red);
			((TextView) statusLayout.findViewById(R.id.text_product_status))
					.setText(R.string.street_rush_doing_status);
			((TextView) statusLayout.findViewById(R.id.text_status_day))
					.setText(day < 10 ? ("0" + Long.toString(day)) : Long
							.toString(day));
			((TextView) statusLayout.findViewById(R.id.text_status_hour))
					.setText(hour < 10 ? ("0" + Long.toString(hour)) : Long
							.toString(hour));
			((TextView) statusLayout.findViewById(R.id.text_status_minite))
					.setText(min < 10 ? ("0" + Long.toString(min)) : Long
							.toString(min));
			((TextView) statusLayout.findViewById(R.id.text_status_second))
					.setText(sec < 10 ? ("0" + Long.toString(sec)) : Long
							.toString(sec));
		} else {
			// Any other status hides the bar, and the false result lets pruneExpired drop the
			// entry.
			statusLayout.setVisibility(View.GONE);
			return false;
		}
		return true;
	}

	/**
	 * Builds the selected list with its own header; it starts with no more pages to load.
	 */
	private void initSelectedList() {
		View headView = this.getActivity().getLayoutInflater()
				.inflate(R.layout.street_header_item, null);
		this.selectedListView = new ProductListView(this, getActivity(),
				R.layout.street_selected_item,
				(LoadMoreListView) findViewById(R.id.list_selected), headView,
				new ProductListAdapter(this), new StreetRefreshCallback(this));
		selectedListView.setHasMore(false);
	}

	/**
	 * Builds the group list header with its two status tabs and sets isSell to true before the
	 * list is created.
	 */
	private void initGroupList() {
		View groupHeadView = this.getActivity().getLayoutInflater()
				.inflate(R.layout.street_header_item, null);
		bindStatusTabs(groupHeadView);
		this.isSell = true;
		this.initGroupListView(groupHeadView);
	}

	/**
	 * Creates the group adapter on the first call; later calls only ask the existing adapter to
	 * reload.
	 */
	final void initGroupListView(View headView) {
		if (groupListView == null) {
			groupListView = new LoadMoreAdapter<OrderProductMeta>(getActivity(),
					R.layout.group_list_item,
					(LoadMoreListView) findViewById(R.id.list_group), headView,
					new OrderProductBinder(this), new StreetLoadListener(this));
			groupListView.setHasMore(false);
		} else
			groupListView.requestLoadMore(false);
	}

	private void bindStatusTabs(View headView) {
		final View statusWait = headView.findViewById(R.id.status_wait);
		final View statusDoing = headView.findViewById(R.id.status_doing);

		((TextView) statusWait.findViewById(R.id.name))
				.setText(activity.getResources().getString(
						R.string.text_title_group_waiting));
		((TextView) statusDoing.findViewById(R.id.name))
				.setText(activity.getResources().getString(
						R.string.text_title_group_doing));

		((TextView) statusWait.findViewById(R.id.name))
				.setTextColor(activity.getResources().getColor(
						DisplayUtils.resolveColor(activity, R.color.iOS7_b)));
		((TextView) statusDoing.findViewById(R.id.name))
				.setTextColor(activity.getResources().getColor(
						DisplayUtils.resolveColor(activity, R.color.iOS7_d)));
		// The in-progress tab starts with its border shown.
		statusDoing.findViewById(R.id.border).setVisibility(View.VISIBLE);

		// Each tab listener receives the other tab first, then its own tab and the header.
		statusWait.setOnClickListener(new GroupTabClickListener(this,
				statusDoing, statusWait, headView));
		statusDoing.setOnClickListener(new SellTabClickListener(this,
				statusWait, statusDoing, headView));
	}

	/**
	 * Requests products for a mode with the current lbs, and StreetDataCallback is given the mode
	 * of the request.
	 */
	final void loadProducts(String mode, boolean firstLoad, boolean more,
			boolean imageMode) {
		ApiCachePolicy.ApiSource source = new ApiCachePolicy.ApiSource();
		new OrderItemLoader(zhiyueModel).load(mode, lbs, firstLoad, more,
				source, imageMode, new StreetDataCallback(this, mode));
	}

	/**
	 * Fills a header view's banner and column slots from one load: non-empty data builds or
	 * updates the view and puts it in its slot, while empty data recycles the old view's bitmaps
	 * and clears the slot. A null header view is ignored.
	 */
	final void bindHeaderViews(View currentView,
			List<HeadLine> headlines, List<ClipMeta> clipMetaList,
			String mode, boolean firstLoad) {
		if (currentView != null) {
			Object tag = currentView.getTag();

			HeaderViews views = null;
			if (tag == null || !(tag instanceof HeaderViews))
				views = new HeaderViews();
			else
				views = (HeaderViews) tag;

			if (headlines != null && headlines.size() > 0) {
				HeadLineView headLineView = views.getHeadlineView();

				if (headLineView == null) {
					if (headlineListener == null)
						headlineListener = new HeadlineClickListener();
					headLineView = new HeadLineView(getActivity(), application
							.getDisplayMetrics().widthPixels, 4000,
							headlineListener);
					// The banner height is 0.3125 of the screen width, so a screen 1080 pixels
					// wide gives 337 pixels after truncation.
					headLineView.setHeight((int) (application
							.getDisplayMetrics().widthPixels * 0.3125F));
					headLineView.setData(headlines);
					views.setHeadlineView(headLineView);
				} else {
					headLineView.setData(headlines);
				}
				((LinearLayout) currentView.findViewById(R.id.lay_headline_root))
						.removeAllViews();
				((LinearLayout) currentView.findViewById(R.id.lay_headline_root))
						.addView(headLineView.getRootView());
			} else {
				HeadLineView headLineView = views.getHeadlineView();
				if (headLineView != null) {
					BitmapRecycler.recycleViews(headLineView.getRootView());
					((LinearLayout) currentView
							.findViewById(R.id.lay_headline_root))
							.removeAllViews();
					views.setHeadlineView((HeadLineView) null);
				}
			}

			// Every clip meta is cached by id for getClipMeta before the selector is shown.
			if (clipMetaList != null && clipMetaList.size() > 0) {
				for (ClipMeta meta : clipMetaList)
					this.clipMetas.put(meta.getId(), meta);

				ColumnSelector columns = views.getColumnView();
				if (columns == null) {
					// The selector also receives the headlines, and it is told whether the page is
					// not a group clip and whether the mode is "6".
					columns = new ColumnSelector(getActivity(), application
							.getDisplayMetrics().widthPixels, bitmapManager,
							headlines, new ColumnMenuListener(this),
							!this.groupClip, StringUtils.equals(mode,
									"6"));
					columns.setData(clipMetaList);
					views.setColumnView(columns);
				} else {
					columns.setData(clipMetaList);
				}
				((LinearLayout) currentView.findViewById(R.id.lay_column_root))
						.removeAllViews();
				((LinearLayout) currentView.findViewById(R.id.lay_column_root))
						.addView(columns.getSelectorView());
			} else {
				ColumnSelector columns = views.getColumnView();
				if (columns != null) {
					BitmapRecycler.recycleViews(columns.getSelectorView());
					((LinearLayout) currentView
							.findViewById(R.id.lay_column_root))
							.removeAllViews();
					views.setColumnView((ColumnSelector) null);
				}
			}
		}
	}

	/**
	 * Only a login result with code 1 for this page's login request goes on to the join.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == this.loginRequestCode && resultCode == 1)
			this.requestJoin();
	}

	@Override
	public void setLoading(java.lang.Object loadingObject, boolean loading) {
		if(!groupClip){
			if (StringUtils.isBlank(lbs))
				this.startLocating();
			else {
				if (this.groupListView.getDataCount() <= 0)
					this.groupListView.requestLoadMore(true);
			}
			updateCountdown();
		}
		if(StringUtils.isNotBlank(clipId)) {
			BadgeUpdater.update(activity, clipId);
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Recycles bitmaps under the list area, stops the countdown on street pages and releases the
	 * locator.
	 */
	@Override
	public void onDestroy() {
		BitmapRecycler.recycleViews(getActivity().findViewById(R.id.lay_list));
		
		if(!groupClip)
			stopCountdown();
		
		locator.destory();
	}

	/**
	 * A group clip shows its name as a disabled title and hides both mode labels. Otherwise the
	 * large label marks the current mode, the small label of the other mode gets the listener that
	 * switches, and the matching list is shown. The locate status bar is hidden in every case.
	 */
	final void setGroupMode(boolean group) {
		
		if (groupClip) {
			findViewById(R.id.text_group_title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_group_title))
					.setText(clipName);
			findViewById(R.id.text_selected_small).setVisibility(View.GONE);
			findViewById(R.id.text_group_big).setVisibility(View.GONE);
			findViewById(R.id.text_selected_big).setVisibility(View.GONE);
			findViewById(R.id.text_group_small).setVisibility(View.GONE);
			findViewById(R.id.text_group_title).setEnabled(false);
			findViewById(R.id.title_space).setVisibility(View.GONE);
		} else {
			this.groupMode = group;

			findViewById(R.id.text_group_title).setVisibility(View.GONE);
			findViewById(R.id.title_space).setVisibility(View.VISIBLE);
			if (group) {
				findViewById(R.id.text_selected_small).setVisibility(
						View.VISIBLE);
				findViewById(R.id.text_group_big).setVisibility(View.VISIBLE);
				findViewById(R.id.text_selected_big).setVisibility(View.GONE);
				findViewById(R.id.text_group_small).setVisibility(View.GONE);
				findViewById(R.id.text_selected_small).setOnClickListener(
						new GroupModeClickListener(this));

				findViewById(R.id.list_group).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_locate_status).setVisibility(View.GONE);
				findViewById(R.id.list_selected).setVisibility(View.GONE);
			} else {

				findViewById(R.id.text_selected_big).setVisibility(
						View.VISIBLE);
				findViewById(R.id.text_group_small).setVisibility(View.VISIBLE);

				findViewById(R.id.text_selected_small).setVisibility(View.GONE);
				findViewById(R.id.text_group_big).setVisibility(View.GONE);
				findViewById(R.id.text_group_small).setOnClickListener(
						new SellModeClickListener(this));
				findViewById(R.id.list_selected).setVisibility(View.VISIBLE);
				findViewById(R.id.list_group).setVisibility(View.GONE);
				findViewById(R.id.lay_locate_status).setVisibility(View.GONE);
				
			}
		}
	}

	/**
	 * Stops location updates and marks the countdown as not running, so the next updateCountdown
	 * schedules ticks again.
	 */
	@Override
	public void onPause() {
		super.onPause();

		stopLocating();
		cancel = true;
	}

	/**
	 * Returns null for an id that no header load has cached yet.
	 */
	public static ClipMeta getClipMeta(String clipId){
		return clipMetas.get(clipId);
	}
	
	/**
	 * Refreshes the list on screen unless it is already refreshing or loading, so no second
	 * request is started.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(!groupClip) {
			if(!groupMode) {
				if (!selectedListView.isRefreshing() && !selectedListView.isLoading()) {
					selectedListView.setRefreshing();
				}
			}
			else {
				if (!groupListView.isRefreshing() && !groupListView.isLoading()) {
					groupListView.setRefreshing();
				}
			}
		} else {
			if (!groupListView.isRefreshing() && !groupListView.isLoading()) {
				groupListView.setRefreshing();
			}
		}
	}
}
