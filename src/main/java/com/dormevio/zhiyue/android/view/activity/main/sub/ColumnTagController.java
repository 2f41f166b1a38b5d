/*
 * Keeps two bars of the same sort tabs, a sticky bar and a list-header bar, in step, and turns
 * taps into sort changes and SortTabListener calls. The constructor normalises the sort, builds
 * TagItems, binds the sticky bar before the header bar and creates the auto-refresh task. Both tag
 * listeners route taps into selectTag, which updates sort and selectedMap. onScroll chooses which
 * bar is visible, and onResume and onPause start and stop a repeating 15-second refresh.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ColumnTagController {

	/**
	 * Keys must run from 0 to size-1 without gaps, because buildTags looks titles up by loop
	 * index.
	 */
	static Map<Integer, String> TAG_TITLES = new HashMap<Integer, String>();
	static {
		TAG_TITLES.put(0, "最新");
		TAG_TITLES.put(1, "推荐");
		TAG_TITLES.put(2, "最火");

	}

	/**
	 * SORT_TO_POSITION and POSITION_TO_SORT must stay exact inverses: the constructor and
	 * bindStickyTag read a tab index from one map, and selectTag turns an index back into a sort
	 * with the other.
	 */
	static Map<String, Integer> SORT_TO_POSITION;
	static {
		SORT_TO_POSITION = new HashMap<String, Integer>();
		SORT_TO_POSITION.put("new", 0);
		SORT_TO_POSITION.put("ding", 1);
		SORT_TO_POSITION.put("hot", 2);

	}
	static Map<Integer, String> POSITION_TO_SORT;
	static {
		POSITION_TO_SORT = new HashMap<Integer, String>();
		POSITION_TO_SORT.put(0, "new");
		POSITION_TO_SORT.put(1, "ding");
		POSITION_TO_SORT.put(2, "hot");

	}

	private ArrayList<NormalListTagView.TagItem> tabItems = new ArrayList<NormalListTagView.TagItem>();

	// selectedMap 中保存当前选中tab所用的键
	private int selectedPosition;

	private Map<Integer, Integer> selectedMap; // key=tab的位置 value=1 表示已选中过；key=selectedPosition 时 value=当前选中的tab

	private String clipId;
	private String sort;

	private int tagHeight;

	NormalListTagView stickyTag;
	NormalListTagView headerTag;

	private SortTabListener listener;
	private ZhiyueApplication zhiyueApplication;

	interface SortTabListener {
		public void onStickyTabSelected();

		public void onHeaderTabSelected();

		public void onTabRefresh();
	}

	public ColumnTagController(NormalListTagView tag, NormalListTagView header,
			String clipId, String sort, SortTabListener listener) {
		stickyTag = tag;
		headerTag = header;
		this.clipId = clipId;
		this.sort = sort;
		// An unknown or null sort falls back to "ding", so bindStickyTag always finds a tab
		// position for it.
		if (SORT_TO_POSITION.get(sort) == null) {
			this.sort = "ding";
		}
		this.listener = listener;

		zhiyueApplication = ZhiyueApplication.getInstance();
		tagHeight = zhiyueApplication.getResources().getDimensionPixelSize(
				R.dimen.mommy_favorite_category_height);
		init();
	}

	private void init() {
		selectedMap = new HashMap<Integer, Integer>();

		// Order matters: selectedMap must exist before binding, and bindHeaderTag reads the
		// selection entry that bindStickyTag writes.
		buildTags();
		bindStickyTag();
		bindHeaderTag();

		refreshRunnable = new AutoRefreshTask(this);
	}

	private void buildTags() {
		int size = TAG_TITLES.size();
		for (int i = 0; i < size; i++) {
			NormalListTagView.TagItem tag = new NormalListTagView.TagItem(i, TAG_TITLES.get(i));
			tabItems.add(tag);
		}
	}

	private void bindStickyTag() {
		if (stickyTag == null || tabItems == null || tabItems.size() <= 0)
			return;

		// The current selection is kept under a key equal to the tab count, outside the tab
		// indices. With three tabs the key is 3, so sort "ding" gives selectedMap {3=1}.
		selectedPosition = tabItems.size();

		selectedMap.put(selectedPosition, SORT_TO_POSITION.get(sort));

		stickyTag.setTextColor(zhiyueApplication.getResources()
				.getColorStateList(R.color.sub_column_b_f));
		stickyTag.setTextSize(17);
		// Converts 42 dp to pixels with rounding; at density 2.0 this is (int) 84.5 = 84.
		stickyTag.setHeight((int) (42 * zhiyueApplication.getDisplayMetrics().density + 0.5));
		stickyTag.setTags(tabItems, selectedMap.get(selectedPosition));
		stickyTag.setCallback(new StickyTagListener(this));
		stickyTag.setVisibility(View.GONE);
		stickyTag.bindBadge(0, clipId, 8);
	}

	private void bindHeaderTag() {
		if (headerTag == null || tabItems == null || tabItems.size() <= 0)
			return;
		headerTag.setTextSize(16);
		headerTag.setTags(tabItems, selectedMap.get(selectedPosition));
		headerTag.bindBadge(0, clipId, 9);

		boolean modified = zhiyueApplication.getModel()
				.getAppCountsManager().isCtimeClipModified(clipId);
		if (modified)
			BadgeUpdater.updateBadge(zhiyueApplication, 0, 1,
					38, clipId, false);

		headerTag.setCallback(new HeaderTagListener(this));
	}

	/**
	 * Example starting from {3=1}. Tapping tab 0 finds no entry, so onTabRefresh runs and the map
	 * becomes {0=1, 3=0}. Tapping tab 1 also finds no entry and refreshes, giving {0=1, 1=1, 3=1}.
	 * Tapping tab 0 then finds an entry that differs from the stored 1, so a tab-selected callback
	 * fires instead of a refresh.
	 */
	final void selectTag(NormalListTagView parent, int selected) {
		Integer x = selectedMap.get(selected);
		parent.setSelect(selected);
		// sort changes before any listener call, so getSort inside a callback already returns the
		// new sort.
		sort = POSITION_TO_SORT.get(selected);

		if (x == null) {//代表第一次选中
			if (listener != null) {
				listener.onTabRefresh();
			}
			selectedMap.put(selected, 1);

			
		} else {//曾经选中过或者自己上一次刷新过了
			if (selected == selectedMap.get(selectedPosition)) {
				//如果是上一次选中的和本次的相同，刷新列表
				if(listener != null)
				listener.onTabRefresh();
			} else {
				// parent is the bar that mirrors the tap, not the tapped bar: HeaderTagListener
				// passes stickyTag and StickyTagListener passes headerTag.
				if (parent == headerTag) {
					if (listener != null) {
						listener.onHeaderTabSelected();
					}
				} else {
					if (listener != null) {
						listener.onStickyTabSelected();
					}
				}
			}

		}

		// Written last, so the same-tab comparison above sees the previous selection.
		selectedMap.put(selectedPosition, selected);
	}

	/**
	 * Needs a non-null stickyTag. Example with listHeight 600 and tagHeight 100: when item 1 leads
	 * with top -520, 520 >= 500 shows the sticky bar, while at -300 the header side stays. When
	 * item 0 leads the header side shows, and any later item shows the sticky side.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int listHeight,
			View tagView) {
		if (firstVisibleItem == 1) {
			View firstChild = view.getChildAt(0);
			if (firstChild != null) {
				int top = firstChild.getTop();
				if (top < 0) {// bottom
					if (-top >= listHeight - tagHeight) {
						stickyTag.setVisibility(View.VISIBLE);
						tagView.setVisibility(View.GONE);
						if (headerTag != null)
							headerTag.setVisibility(View.GONE);
					} else {
						stickyTag.setVisibility(View.GONE);
						tagView.setVisibility(View.VISIBLE);
						if (headerTag != null)
							headerTag.setVisibility(View.VISIBLE);
					}
				} else {// top
					stickyTag.setVisibility(View.GONE);
					tagView.setVisibility(View.VISIBLE);
					if (headerTag != null)
						headerTag.setVisibility(View.VISIBLE);
				}
			}
		} else if (firstVisibleItem == 0) {
			stickyTag.setVisibility(View.GONE);
			tagView.setVisibility(View.VISIBLE);
			if (headerTag != null)
				headerTag.setVisibility(View.VISIBLE);
		} else {
			stickyTag.setVisibility(View.VISIBLE);
			tagView.setVisibility(View.GONE);
			if (headerTag != null)
				headerTag.setVisibility(View.GONE);
		}
	}

	public String getSort() {
		return sort;
	}

	// Auto Refresh
	Runnable refreshRunnable;
	/**
	 * volatile, so the value onPause writes is seen by AutoRefreshTask when it decides whether to
	 * repost.
	 */
	volatile boolean resumed = true;
	Handler refreshHandler;

	public void onResume() {
		startAutoRefresh();
	}

	public void onPause() {
		stopAutoRefresh();
	}

	private void startAutoRefresh() {
		resumed = true;
		// Created on first resume. The no-argument Handler binds to the calling thread's Looper,
		// so this must run on a thread that has one.
		if (refreshHandler == null) {
			refreshHandler = new Handler();
		}
		refreshHandler.postDelayed(refreshRunnable, 15000L);
	}

	private void stopAutoRefresh() {
		// Clearing resumed stops an already running task from reposting; removeCallbacks drops the
		// post still waiting.
		resumed = false;
		if (refreshHandler != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
	}

}
