/*
 * Drives a topic feed page: it reads the clip id, title and sort from a cookie, builds the header,
 * sort tags and paged list, and reloads on tag taps, user changes, resume and a fixed 30-second
 * schedule. A reload first re-queries the top section, whose callback rebuilds the header
 * (headline banner, hot-topic grid, recommended cards) through showTopicTop; the list is queried
 * separately through loadList. tagSelectionMap, sort and nextCursor are shared by the tag
 * listeners and query tasks to decide between a full reload and a list-only reload. Lifecycle
 * hooks pause, resume and tear down the banner, the handler messages and the scheduler.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.ShadowDrawableBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TopicPageController extends NavManager {

	ZhiyueModel zhiyueModel;
	AppCountsManager appCountsManager;
	FrameActivityBase pageViewHolder;

	LoadMoreListView pullListView;
	LoadMoreAdapter<MixFeedItemBvo> listController;
	TextView newMsgTip;
	FeedItemViewHelper.FeedItemOptions feedItemOptions;
	View topHeader;
	int headerCount;
	int topHeaderHeight;
	int titleBarHeight;
	int bannerImageCount;
	int listType;
	boolean fromDing;

	NormalListTagView headerTagView;

	NormalListTagView floatingTagView;

	String clipId = "";
	String sort = "";
	String subjectId = "";

	int pageSize = 20;

	float density;
	private String userId;
	String nextCursor = "0";
	float imageRatio = 0.3411f;
	long bannerHideInterval = 7 * 24 * 60 * 60 * 1000;

	String inform = "";
	/**
	 * Volatile so the false written by onPause and onDestroy is seen by code on other threads,
	 * such as the scheduler thread.
	 */
	volatile boolean isActive = true;
	AutoScrollPager<MixFeedItemBvo> headlineBanner = null;
	UserSettings userSettings = null;


	/**
	 * Kept here for banner images decoded off the UI thread; nothing in this class reads or clears
	 * it.
	 */
	List<Bitmap> bannerBitmaps = new ArrayList<>();

	private Resources resources;



	private String title;
	private DisplayMetrics displayMetrics;
	boolean showDivider = false;

	public TopicPageController(Activity activity, View contentView
			, boolean showDivider) {
		super(activity, contentView);
		this.showDivider = showDivider;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@Override
	public boolean handleBack() {
		// Back is reported as handled only after initViews has set ready to true.
		return ready;
	}

	public void setTitle(String name) {
		this.title = name;
	}

	@Override
	public boolean inflateViewStub(Bundle savedInstanceState, Object cookie) {
		// Runs the base inflation before any field below is set, so initViews sees clipId, title
		// and sort only after the cookie has been applied.
		super.inflateViewStub(savedInstanceState, cookie);

		if (activity instanceof FrameActivityBase) {
			pageViewHolder = (FrameActivityBase) activity;
		}

		if (cookie != null) {
			// The cookie must be a list of at least three strings in the order clip id, title,
			// sort; fewer elements throw IndexOutOfBoundsException.
			List<String> params = (List<String>) cookie;
			clipId = params.get(0);
			title = params.get(1);
			sort = params.get(2);
		}

		// An empty sort falls back to index 1, "ding", which must happen before initTagView looks
		// the sort up in sortIndexByKey.
		if (TextUtils.isEmpty(sort)){
			sort = SORTS.get(1);
		}
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		appCountsManager = zhiyueModel.getAppCountsManager();
		if (zhiyueModel != null) {
			userId = zhiyueModel.getUserId();
		}
		userSettings =
				ZhiyueApplication.getInstance().getUserSettings();

		// Created here, before initViews, because initTagView writes the starting selection into
		// it.
		tagSelectionMap = new HashMap<Integer, Integer>();

		resources = getResources();
		displayMetrics = resources.getDisplayMetrics();
		density = displayMetrics.density;

		return initViews(contentView);
	}

	private boolean initViews(View v) {


		newMsgTip = (TextView) v.findViewById(R.id.tv_atm_replay);
		// The unread-message callback and initPop are keyed by clipId, which is why onDestroy
		// passes the same clipId to destory.
		newMsgTip.setOnClickListener(new VipMessageClickListener(this));

		/*
         * 消息中心数字的监听
         */
		zhiyueModel
				.getAppCountsManager().addCallback(
				clipId,
				new UnreadMsgCallback(this));
		zhiyueModel.getAppCountsManager().initPop(clipId);

		final TextView tvTitle = (TextView) v.findViewById(R.id.header_title);

		// Without the divider the title is enlarged and pinned left with the horizontal margin;
		// with it the layout's own title params are kept.
		if (!showDivider) {
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX
					, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT
					, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
			tvTitle.setLayoutParams(layoutParams);
		}

		v.findViewById(R.id.divider_line).setVisibility(showDivider? View.VISIBLE : View.GONE);


		if(TextUtils.isEmpty(title)){
			tvTitle.setText("邻里");
		}else{
			tvTitle.setText(title);
			// A custom title is capped at 100dp on a single line, e.g. 300px on a density-3
			// screen.
			tvTitle.setMaxWidth((int)(100*activity.getResources().getDisplayMetrics().density));
			tvTitle.setSingleLine(true);
		}

		tagHeight = resources
				.getDimensionPixelSize(R.dimen.mommy_favorite_category_height);
		initTagView(v);

		v.findViewById(R.id.tv_text_left).setOnClickListener(
				new RankingEntryClickListener(this));
		rightHeaderLayout = (LinearLayout) v
				.findViewById(R.id.ll_header_right_0);
		rightHeaderLayout.setOnClickListener(new FollowSubjectClickListener(
				this));

		v.findViewById(R.id.tv_text_left).setOnClickListener(
				new RankingButtonClickListener(this));
		pullListView = (LoadMoreListView) findViewById(R.id.lmlv_atm);

		topHeader = View.inflate(getActivity(), R.layout.topic_main_head, null);

		// The adapter gets the header, item listener and load callback; later showTopicTop swaps
		// in a freshly built header through setHeaderView.
		listController = new FeedListAdapter(this, getActivity(), pullListView,
				topHeader, new SubjectFeedItemListener(this),
				new ListLoadCallback(this));

		pullListView.setOnScrollListener(new TopicScrollListener(this,v,tvTitle));
		// Set before scheduling so handleBack and the scheduled task see the page as ready.
		ready = true;

		refreshTask = new DelayedRefreshRunnable(this);
		// The first run comes 30 seconds after setup, then every 30 seconds after each run ends,
		// on the single scheduler thread; onDestroy shuts it down.
		refreshScheduler.scheduleWithFixedDelay(refreshTask,
				30000L, 30000L,
				TimeUnit.MILLISECONDS);

		return this.ready;
	}

	ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<>();
	int tagHeight = 0;

	/**
	 * Builds one TagItem per sort label and seeds tagSelectionMap: key tagCount (3) holds the
	 * current index, and keys 0 to 2 hold 1 once that tag has been loaded. For the default "ding"
	 * the map becomes {3:1, 1:1}.
	 */
	private void initTagView(View v) {

		for (int i = 0, size = sortLabels.size(); i < size; i++) {
			NormalListTagView.TagItem tagItem = new NormalListTagView.TagItem(i, sortLabels.get(i));
			tagItems.add(tagItem);
		}
		tagCount = sortLabels.size();
		tagSelectionMap.put(tagCount, sortIndexByKey.get(sort));
		// If sort is not one of "new", "ding" or "hot", the lookup returns null and unboxing into
		// put throws here.
		tagSelectionMap.put(sortIndexByKey.get(sort), 1); // mark first selected
		if (StringUtils.equals(sort, SORTS.get(1))){
			isRecommendSort = true;
		}else{
			isRecommendSort = false;
		}


		floatingTagView = (NormalListTagView) v.findViewById(R.id.atm_nltv);
		floatingTagView.setTextColor(resources.getColorStateList(R.color.sub_column_b_f));
		floatingTagView.setTextSize(17);
		floatingTagView.setHeight((int) (42 * density));
		// The starting index is passed only on this first bind; later selections go through
		// selectTag.
		floatingTagView.setTags(tagItems,
				tagSelectionMap.get(sortLabels.size())); // only for first init
		// value
		floatingTagView.setCallback(new TopTagSelectListener(this));
		// Hidden at start; the scroll listener controls whether it shows.
		floatingTagView.setVisibility(View.GONE);
		// badge
		floatingTagView.bindBadge(0, clipId,
				8);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_FIRST_USER from the VIP screen continues into posting.
		if (requestCode == FixNavActivity.REQUEST_VIP) {
			if (resultCode == Activity.RESULT_FIRST_USER) {
				openSubjectPost();
			}

		}else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			listController.setRefreshing();
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips the refresh while a load or refresh is running, so resuming doesn't start a second
		// request.
		if (!listController.isLoading() && !listController.isRefreshing()) {
			listController.setRefreshing();
		}
	}

	@Override
	public void setLoading(Object cookie, boolean loading) {
		// When the logged-in user id differs from the cached one, the top section is reloaded and
		// the new id stored, so the next call reloads only on a further change.
		if (zhiyueModel != null) {
			String userId = zhiyueModel.getUserId();
			if (!TextUtils.equals(userId, this.userId)) {
				resetAndReload();
				this.userId = userId;
			}
			isActive = true;
		}

		if (headlineBanner != null) {
			headlineBanner.onResume();
		}
		// Asks the handler to show banner photos one second later, with arg2 set to messageArg;
		// onPause and onDestroy remove any pending copy.
		Message msg = handler.obtainMessage(SHOW_BANNER_PHOTO);
		msg.what = SHOW_BANNER_PHOTO;
		msg.arg1 = 0;
		msg.arg2 = messageArg;
		handler.sendMessageDelayed(msg, 1000L);
	}

	@Override
	public void onPause() {
		super.onPause();
		isActive = false;
		if (headlineBanner != null) {
			headlineBanner.onPause();
		}
		// Drops a pending photo message so it doesn't fire while the page is paused.
		handler.removeMessages(SHOW_BANNER_PHOTO);
	}

	@Override
	public void onDestroy() {
		if(appCountsManager!=null){
			appCountsManager.destory(clipId);
		}
		// Removes a pending ApplyFlagRunnable so it can't run after teardown; only the latest one
		// posted is held in runnable.
		rightHeaderLayout.removeCallbacks(runnable);
		isActive = false;
		refreshTask = null;
		// shutdownNow stops the 30-second schedule and interrupts a run in progress; the scheduler
		// can't be restarted after this.
		refreshScheduler.shutdownNow();
		if (headlineBanner != null) {
			headlineBanner.destory();
		}
		handler.removeMessages(CHANGE_BANNER);
		handler.removeMessages(SHOW_BANNER_PHOTO);
	}

	/**
	 * The handler is created with this controller and takes the CHANGE_BANNER and
	 * SHOW_BANNER_PHOTO messages defined below.
	 */
	Handler handler = new SlideshowHandler(this);

	String bannerImagesKey = "key_pic";

	private static final int CHANGE_BANNER = 1;
	private static final int SHOW_BANNER_PHOTO = 2;

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	private Runnable runnable;

	private Runnable refreshTask;
	/**
	 * A single thread runs the periodic refresh, so two runs never overlap.
	 */
	private ScheduledExecutorService refreshScheduler = Executors
			.newSingleThreadScheduledExecutor();

	// =================================================

	boolean ready;
	/**
	 * The three maps share indices 0, 1, 2 for new, ding and hot. SORTS and sortIndexByKey must
	 * stay inverse of each other, and sortLabels gives the tag text in the same order. Index 1
	 * ("ding") is the default sort.
	 */
	static Map<Integer, String> sortLabels = new HashMap<Integer, String>();
	static Map<String, Integer> sortIndexByKey = new HashMap<String, Integer>();
	static Map<Integer, String> SORTS = new HashMap<Integer, String>();

	static {
		sortLabels.put(0, "最新");
		sortLabels.put(1, "推荐");
		sortLabels.put(2,"最火");

		sortIndexByKey.put("new", 0);
		sortIndexByKey.put("ding", 1);
		sortIndexByKey.put("hot", 2);

		SORTS.put(0, "new");
		SORTS.put(1, "ding");
		SORTS.put(2, "hot");
	}

	LinearLayout rightHeaderLayout;

	/**
	 * With resetAndReload true it jumps to the top and re-queries the top section first; in both
	 * cases it posts ApplyFlagRunnable 30ms later on the header layout and keeps it in runnable so
	 * onDestroy can cancel it.
	 */
	final void scheduleRefresh(boolean resetAndReload) {
		if (resetAndReload) {
			pullListView.setSelection(0);
			resetAndReload();
		}
		runnable = new ApplyFlagRunnable(this,resetAndReload);
		rightHeaderLayout.postDelayed(runnable, 30);
	}



	/**
	 * Resets paging to cursor "0" and clears inform before the query, so the reload starts at the
	 * first page.
	 */
	private void resetAndReload() {
		nextCursor = "0";
		inform = "";
		new TopicTopQueryTask(this)
				.setCallback(new TopicTopCallback(this)).execute();
	}

	final void onRefreshFinished(boolean resetAndReload) {
		scheduleRefresh(resetAndReload);
	}

	/**
	 * Builds the list query from this controller's state; the callback gets the resetAndReload
	 * flag to decide between replacing and appending results.
	 */
	final void loadList(boolean resetAndReload) {
		String sort = this.sort;
		new TopicListQueryTask(this).setCallback(
				new TopicListCallback(this,resetAndReload)).execute();
	}


	int messageArg;

	final void openSubjectPost() {
		// Request code 111 here is the one onActivityResult checks to refresh after a post.
		SubjectPostActivity.start(getActivity(), null, null, clipId,true,111,false);
	}

	final void showTopicTop(TopicTopBean bean) {
		// Each call inflates a new header, so the tag view, sections and listeners are all rebuilt
		// rather than updated in place.
		topHeader = View.inflate(getActivity(), R.layout.topic_main_head,
				null);
		headerTagView = (NormalListTagView) topHeader
				.findViewById(R.id.tmh_nltv);
		headerTagView.setTextSize(16);
		// The header tag view is bound from the same tagSelectionMap as the floating one, so both
		// show the same current sort.
		bindTagView(headerTagView);
		if (listController.getHeaderView() == null) {
			bindSections(bean);
		} else {
			bindSections(bean);
		}
		listController.setHeaderView(topHeader);
		topHeader.findViewById(R.id.tmh_nltv_line).setVisibility(View.VISIBLE);
		headerTagView.setVisibility(View.VISIBLE);
		// Photo loading starts only after the header is in place.
		startBackgroundTask();

	}

	/**
	 * 在后台线程加载轮播图片
	 */
	private void startBackgroundTask(){
		new SlideshowLoadThread(this).start();


	}


	/**
	 * 查询最近新增的图片
	 */
	final ArrayList<CharSequence> loadBannerImageUrls(){
		// Goes through the newest JPEG and PNG images by descending _id and keeps only those under
		// the DCIM prefixes. It stops at the first match that is over a day old, has no EXIF time,
		// or isn't newer than the user's last stored photo time. Up to three paths are taken, then
		// the newest photo's time is appended as a string; e.g. with five fresh photos the result
		// is three paths plus that time.
		int readCount = 0;
		long ctime = 0;
		ArrayList<CharSequence> alFile = new ArrayList<CharSequence>();
		File file = Environment.getExternalStorageDirectory();
		String rootPath = file.toString();

		Cursor cursor = null;

		ContentResolver cr = activity.getContentResolver();

		// 下面的查询条件将只返回jpeg和png类型的图片
		cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID,
						MediaStore.MediaColumns.DATA },
				"mime_type=? OR mime_type=?", new String[] { "image/jpeg",
						"image/png" }, "_id DESC");
		long ctimePic = 0;
		// The reference time is stored per user, so only photos newer than what this user was last
		// shown are taken.
		long referenceTime = userSettings.getLastPhotoTime(userId);
		if (cursor != null) {
			// 从游标中读取图片的路径
			while (cursor.moveToNext()) {
				String fullFileName = cursor.getString(cursor
						.getColumnIndex(MediaStore.MediaColumns.DATA));
				if (fullFileName.startsWith(rootPath + "/DCIM/100MEDIA")
						|| fullFileName.startsWith(rootPath
						+ "/DCIM/Camera/")
						|| fullFileName.startsWith(rootPath
						+ "DCIM/100Andro")) {
					Log.i("image path=",  fullFileName);
					try {
						ExifInterface exif = new ExifInterface(fullFileName);

						String value = exif.getAttribute(ExifInterface.TAG_DATETIME);
						if (value != null) {
							// The EXIF DATETIME is parsed into milliseconds so it can be compared
							// with the current time and the reference time.
							ctime = DateUtils.parseDateTime(value);
							if(!isWithinDay(System.currentTimeMillis(), ctime)) //大于一天不取
							break;
							if( ctime>referenceTime) { //比参考时间新
								alFile.add(fullFileName);
								readCount++;
								// Rows come newest first, so the first accepted photo's time is
								// the newest one.
								if(readCount == 1){
									//记录第一张图片的时间
									ctimePic = ctime;
								}

							}else //比参考时间旧，不取
								break;
						}else {
							break;
						}

						// Once readCount reaches 3 the loop ends, so at most three paths are
						// returned.
						if (readCount > 2)
							break;
					} catch (Exception e) {
						e.printStackTrace();
						// Any EXIF or parse failure drops the whole result and returns null.
						return null;
					}

				}
			}
		}
		// The time is appended only when a photo was accepted, so an empty list means nothing new
		// was found.
		if (ctimePic != 0){
			alFile.add(String.valueOf(ctimePic));
		}

		if (cursor != null) {
			cursor.close();
		}
		return alFile;
	}

	private boolean isWithinDay(long now, long ctime){
		// Strictly less than 86,400,000 ms; a photo exactly 24 hours old counts as too old.
		return now - ctime < 24*60*60*1000;
	}



	private int tagCount;
	private Map<Integer, Integer> tagSelectionMap;

	/**
	 * Passes the current index stored under key tagCount, so a rebuilt header shows the sort the
	 * user last picked.
	 */
	private void bindTagView(NormalListTagView tagView) {
		tagView.setTags(tagItems,
				tagSelectionMap.get(tagCount));
		// badge
		tagView.bindBadge(0, clipId,
				9);
		// Updates the badge when the clip's ctime has changed for this clipId.
		if (zhiyueModel.getAppCountsManager().isCtimeClipModified(clipId)) {
			BadgeUpdater.updateBadge(activity,
					0, 1, 38, clipId, false);
		}
		tagView.setCallback(new BottomTagSelectListener(this));
	}

	/**
	 * A tag never loaded before, or a second tap on the current tag, does a full reload; switching
	 * to a tag loaded earlier reloads only the list. From {3:1, 1:1}: tapping 0 does a full reload
	 * and gives {3:0, 1:1, 0:1}; tapping 1 then loads only the list; tapping 1 again does a full
	 * reload.
	 */
	final void selectTag(NormalListTagView tagView, int position) {
		Integer sel = tagSelectionMap.get(position);

		tagView.setSelect(position);

		sort = SORTS.get(position);
		if (SORTS.get(0).equals(sort)) {
			// Selecting "new" clears its new-sort badge and count for this clip.
			BadgeUpdater.clearNewSortBadge(activity, clipId);
			BadgeUpdater.clearNewSortCount(activity, clipId);
		}

		if (sel == null) {
			pullListView.setSelection(0);
			scheduleRefresh(true);
			tagSelectionMap.put(position, 1); // mark selected
		} else {
			if (position == tagSelectionMap.get(sortLabels.size())) {
				pullListView.setSelection(0);
				scheduleRefresh(true);
			} else {
				if (tagView == headerTagView) {
					// On the header's tags the list is put at position 2 instead of the top.
					pullListView.setSelection(2);
				}
				// Paging is reset before the list-only query so it starts from the first page.
				nextCursor = "0";
				inform = "";
				loadList(true);

			}
		}
		if (StringUtils.equals(sort, SORTS.get(1))){
			isRecommendSort = true;
		}else{
			isRecommendSort = false;
		}
		// Stored last so the comparison above uses the index selected before this tap.
		tagSelectionMap.put(sortLabels.size(), position);
	}

	boolean isRecommendSort;

	private void bindSections(TopicTopBean topTags) {
		// With no top data the whole header is hidden.
		if (topTags != null) {
			bindHeadlines(topTags);
			bindHotTopics(topTags);
			bindAttention(topTags);
		} else {
			topHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills a horizontal row of 139dp-square cards from recommendSubs2, one per non-null entry;
	 * the row and its title are hidden when the list is null or empty.
	 */
	private void bindAttention(TopicTopBean topTags) {
		List<TopicListBean> recommendSubs = topTags
				.getRecommendSubs2();
		LinearLayout hotTopicAttentionContainer = (LinearLayout) topHeader
				.findViewById(R.id.ll_tmh_attention);
		LinearLayout hotTopicContainer = (LinearLayout) topHeader
				.findViewById(R.id.ll_tmh_attention_container);
		// Old cards are removed first so rebinding doesn't stack duplicates.
		hotTopicContainer.removeAllViews();

		int size = 0;
		if (recommendSubs != null) {
			size = recommendSubs.size();
		} else {
			hotTopicAttentionContainer.setVisibility(View.GONE);
			hotTopicContainer.setVisibility(View.GONE);
		}
		if (size > 0) {
			TopicListBean topicListBean;
			for (int i = 0; i < size; i++) {
				topicListBean = recommendSubs.get(i);
				View item = View.inflate(getActivity(),
						R.layout.item_topic_attention_card, null);
				int childWidget = 139;
				new ShadowDrawableBuilder().setColor(item.getResources().getColor(R.color.iOS7_h0__district))
						.setShadowOffsetY(DisplayUtils.dp2px(item.getContext(), 0))
						.setCornerRadius(DisplayUtils.dp2px(item.getContext(), 4))
						.setShadowRadius(DisplayUtils.dp2px(item.getContext(), 4))
						.setColorMask(0x1fffffff)
						.setFixedHeight(DisplayUtils.dp2px(item.getContext(), childWidget))
						.setTargetView(item)
						.attachTo(new ViewGroup.LayoutParams(
								DisplayUtils.dp2px(item.getContext(), childWidget),
								DisplayUtils.dp2px(item.getContext(), childWidget)));
				if (topicListBean != null) {
					ImageView portrait = (ImageView) item
							.findViewById(R.id.iv_ita_portrait);
					TextView title = (TextView) item
							.findViewById(R.id.tv_ita_title);
					TextView join = (TextView) item
							.findViewById(R.id.tv_ita_join);
					TextView dynamic = (TextView) item
							.findViewById(R.id.tv_ita_dynamic);

					ImageLoader.getInstance().displayUrl(
							topicListBean.getImageId(), portrait);

					title.setText("#" + topicListBean.getTitle() + "#");
					join.setText(topicListBean.getActionCount() + "人参与");
					dynamic.setText(topicListBean.getDynamicCount() + "条动态");
					item.setTag(i);
					item.setOnClickListener(new TopicFollowClickListener(this,topicListBean));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
					lp.topMargin = 10;
					lp.bottomMargin = 10;
					if (i == 0){
						// Only the first card gets a left margin, so the row starts inset and each
						// card is then spaced by its right margin.
						lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
					}
					hotTopicContainer.addView(item,lp);
				}
			}
			topHeader.findViewById(R.id.ll_tmh_new_line)
					.setOnClickListener(
							new TopicRankingClickListener(this));
		} else {
			hotTopicAttentionContainer.setVisibility(View.GONE);
			hotTopicContainer.setVisibility(View.GONE);
		}
	}


	/**
	 * Puts hot topics two per row; rows is size divided by two, rounded up. With five topics there
	 * are three rows and the right half of the last row is hidden along with its divider.
	 */
	private void bindHotTopics(TopicTopBean topTags) {
		List<TopicListBean> recommendSubs = topTags
				.getRecommendSubs();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = (int) (8*density);
		if (recommendSubs != null && recommendSubs.size() > 0) {
			LinearLayout rgHot = (LinearLayout) topHeader
					.findViewById(R.id.ll_tmh_hot_container);
			topHeader.findViewById(R.id.ll_tmh_hot_line)
					.setOnClickListener(
							new HotTopicRankingClickListener(this));
			int size = recommendSubs.size();
			boolean odd = size % 2 == 1;
			int rows = odd ? size/2+1 : size/2;
			for (int i = 0; i < rows; i++) {
				LinearLayout item = (LinearLayout) View.inflate(getActivity(),
						R.layout.item_gridview_topic_like, null);
				TopicListBean leftCategory = recommendSubs
						.get(i * 2);
				if (leftCategory != null) {
					
					String imgUrl = leftCategory.getImageId();
					RoundImageView portrait = (RoundImageView) item
							.findViewById(R.id.iv_igtl_portrait);
					
					ImageLoader.getInstance().displayUrlCard(imgUrl, portrait);
					
					TextView title = (TextView) item
							.findViewById(R.id.tv_igtl_title);
					title.setText("#" + leftCategory.getTitle() + "#");

					TextView desc = (TextView) item
							.findViewById(R.id.tv_igtl_desc);
					StringBuilder builder = new StringBuilder();
					builder.append(leftCategory.getActionCount()).append("人参与")
							.append(" | ")
							.append(leftCategory.getDynamicCount()).append("条动态");
					desc.setText(builder.toString());

					View view_igtl_left = item
							.findViewById(R.id.rl_igtl_left);
					// Each half is (screen width − 40dp) / 2 wide and 48dp high; on a 1080px,
					// density-3 screen that is (1080 − 120) / 2 = 480px by 144px.
					view_igtl_left.getLayoutParams().width = (int) ((displayMetrics.widthPixels - 40*density)/2);
					view_igtl_left.getLayoutParams().height = (int) (48*density);
					view_igtl_left.requestLayout();
					view_igtl_left
							.setOnClickListener(new RecommendTopicClickListener(this,
									leftCategory,i));
				}
				if (i == rows-1 && odd) {
					View view_igtl_right = item
							.findViewById(R.id.rl_igtl_right);
					view_igtl_right.setVisibility(View.GONE);
					View lineView = item
							.findViewById(R.id.view_igtl_line);
					lineView.setVisibility(View.GONE);
				} else {
					TopicListBean rightCategory = recommendSubs
							.get(i * 2 + 1);
					if (rightCategory != null) {
						String imgUrl = rightCategory.getImageId();
						RoundImageView portrait = (RoundImageView) item
								.findViewById(R.id.iv_igtl_portrait_right);
						ImageLoader.getInstance().displayUrlCard(imgUrl, portrait);
						TextView title = (TextView) item
								.findViewById(R.id.tv_igtl_title_right);
						title.setText("#" + rightCategory.getTitle() + "#");

						TextView desc = (TextView) item
								.findViewById(R.id.tv_igtl_desc_right);
						StringBuilder builder = new StringBuilder();
						builder.append(rightCategory.getActionCount())
								.append("人参与")
								.append(" | ")
								.append(rightCategory
										.getDynamicCount()).append("条动态");
						desc.setText(builder.toString());

						View view_igtl_right = item
								.findViewById(R.id.rl_igtl_right);
						// The right half gets new LinearLayout params while the left half changes
						// its existing ones; both come out the same size.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels - 40*density)/2, (int)(48*density));
						view_igtl_right.setLayoutParams(layoutParams);
						view_igtl_right.requestLayout();
						view_igtl_right
								.setOnClickListener(new RecommendTopicOddClickListener(this, rightCategory, i));
					}
				}

				rgHot.addView(item,lp);
			}

			topHeader.findViewById(R.id.ll_tmh_recommend)
					.setVisibility(View.VISIBLE);
		} else {
			topHeader.findViewById(R.id.ll_tmh_recommend)
					.setVisibility(View.GONE);
		}
	}
	/**
	 * Builds the headline banner at screen width minus 16dp on each side, with height width ×
	 * imageRatio. On a 1080px, density-3 screen: margin 48, width 984, height 335, and the
	 * indicator area 2 × 36 + 335 = 407px. The section is hidden when there are no headlines.
	 */
	private void bindHeadlines(TopicTopBean topTags) {
		List<MixFeedItemBvo> headlines = topTags
				.getHeadlines();

		if (headlines != null && headlines.size() > 0) {
			Context context = pullListView.getContext();
			final int marginTop = DisplayUtils.dp2px(context, 16);
			int imageWidth = displayMetrics.widthPixels - 2 * marginTop;
			int imageHeight = (int) (imageWidth * imageRatio);
			// Destroys the previous banner before making a new one, so its auto-scroll stops and
			// only one banner is ever held.
			if (headlineBanner != null) {
				headlineBanner.destory();
				headlineBanner = null;
			}

			LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

			headlineBanner = new BannerImageAdapter(this, (LinearLayout) topHeader.findViewById(R.id.ll_tmh_container),
					getActivity(), headlines,
					listParams, imageWidth, imageHeight);

			LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtils.dp2px(context, 12) * 2 + imageHeight);

			headlineBanner.setIndicatorLayoutParams(indicatorParams);
			headlineBanner.getViewPager().setRequestEventView(pullListView);

			topHeader.findViewById(R.id.ll_tmh_container).setVisibility(
					View.VISIBLE);
		} else {
			topHeader.findViewById(R.id.ll_tmh_container).setVisibility(
					View.GONE);
		}
	}

	// =================================================

	public LoadMoreListView getListHolder() {
		return pullListView;
	}
}
