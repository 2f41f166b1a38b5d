/*
 * Builds a paged grid of clip tags. The constructor inflates a root layout holding a ViewPager,
 * whose adapter splits the tag list into pages of up to eight cells: two rows of four, or of three
 * when there are three tags or fewer. Each page is a GridView of icon-and-name cells. TagPaginator
 * maps a page and cell position onto the tags list, which every inner class reads from the
 * enclosing instance. The nav root view is hidden when there are eight tags or fewer, and tapping
 * a cell sets a ClipTagClickListener built from the grid adapter and its tag.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.impl.layout.CellSize;

import java.util.ArrayList;
import java.util.List;

public class ClipTagPager {

	private ViewGroup rootView;

	private static int defaultPadding = 10;

	private List<Tag> tags;
	ZhiyueApplication app;
	ImageView[] indicators;
	OnTagSelectedListener listener;
	private LayoutInflater inflater;
	private ViewPager pager;
	private TagPagerAdapter pagerAdapter;
	LinearLayout indicatorLayout;
	private View navRoot;

	/**
	 * With a null or empty tag list nothing is inflated, so getView then returns null.
	 */
	public ClipTagPager(List<Tag> tags, OnTagSelectedListener listener) {
		app = ZhiyueApplication.getInstance();
		if (tags != null && tags.size() > 0) {
			this.tags = tags;
			this.listener = listener;
			app = ZhiyueApplication.getInstance();
			inflater = (LayoutInflater) app
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			init();
		}
	}

	public View getView() {
		return rootView;
	}

	private void init() {
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.clip_sub_paper_selector_root, null);
		}

		pager = (ViewPager) rootView.findViewById(R.id.nav_grid_pager);
		navRoot = rootView.findViewById(R.id.nav_root);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.nav_footer);

		// With eight tags or fewer everything fits on one page, so the nav area is hidden and
		// replaced by a bottom padding of 10dp rounded to pixels, e.g. 10 * 2 + 0.5 truncated to
		// 20px at density 2.
		if (!hasManyTags()) {
			navRoot.setVisibility(View.GONE);
			pager.setPadding(0, 0, 0, (int) (defaultPadding
					* app.getDisplayMetrics().density + 0.5));
		}

		// Order matters: pager must already be assigned because the adapter's init sets its
		// offscreen page limit, and the adapter must exist before computeHeight reads the cell
		// size that init creates.
		pagerAdapter = new TagPagerAdapter();
		pager.getLayoutParams().height = pagerAdapter.computeHeight();
		pager.setAdapter(pagerAdapter);

		setupPageListener();
		setupIndicators();
	}

	/**
	 * Eight is the largest page size (two rows of four), so more than eight tags means at least a
	 * second page.
	 */
	private boolean hasManyTags() {
		return tags != null && tags.size() > 8;
	}

	private void setupPageListener() {
		pager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	/**
	 * Creates one indicator ImageView per page, the first with the focus drawable and the rest
	 * with the normal one, all sharing one LayoutParams object that has only a left margin;
	 * removeAllViews first keeps repeated calls from stacking indicators.
	 */
	private void setupIndicators() {
		int indicatorSize = app.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int indicatorWidth = app.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				indicatorSize, indicatorSize);
		indicatorParams.setMargins(indicatorWidth, 0, 0, 0);
		indicatorLayout.removeAllViews();
		if (pagerAdapter.getCount() > 0) {
			indicators = new ImageView[pagerAdapter.getCount()];
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				ImageView indicator = new ImageView(app);
				indicator.setLayoutParams(indicatorParams);

				indicators[i] = indicator;
				if (i == 0) {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
				} else {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
				}

				indicatorLayout.addView(indicators[i]);
			}

			pager.setCurrentItem(0);

			indicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	public interface OnTagSelectedListener {
		public void onTagSelected(Tag tag);
	}

	public class TagPaginator {
		public final int pageSize;

		public TagPaginator(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageCount() {
			if (tags == null)
				return 0;
			// Ceiling division: 10 tags with pageSize 8 gives 10 / 8 = 1, and since 8 < 10 the
			// count becomes 2.
			int pageCount = tags.size() / pageSize;
			if (pageSize * pageCount < tags.size()) {
				pageCount++;
			}
			return pageCount;
		}

		public int getItemCountInPage(int pageIndex) {
			if (tags == null)
				return 0;
			// Tags left from the page's start, capped at pageSize: page 1 of 10 tags with pageSize
			// 8 has 10 - 8 = 2 cells, and a page past the end gives a negative count and so 0.
			int remainingCount = tags.size() - pageIndex * pageSize;
			return remainingCount >= 0 ? Math.min(remainingCount, pageSize) : 0;
		}

		public Tag getTag(int pageIndex, int itemIndex) {
			if (tags == null || tags.size() == 0) {
				return null;
			}

			// Row-major index into tags; positions past the end give null.
			int tagIndex = pageIndex * pageSize + itemIndex;
			if (tagIndex < tags.size()) {
				return tags.get(tagIndex);
			} else {
				return null;
			}
		}
	}

	/**
	 * Every page view is built in init and instantiateItem hands out those same views, so pages
	 * keep their grids across swipes.
	 */
	private class TagPagerAdapter extends PagerAdapter {

		private final int rowCount = 2;

		private int columns = 4;

		private List<View> pageViews = new ArrayList<View>();

		private TagPaginator pageHelper;

		private int iconSize;

		private CellSize cellSize;

		public TagPagerAdapter() {
			init();
		}

		public void init() {
			pageViews.clear();
			// With three tags or fewer the grid uses three wider columns and the page size becomes
			// 6.
			if (tags != null && tags.size() <= 3)
				columns = 3;
			pageHelper = new TagPaginator(columns * rowCount);
			// 41dp rounded to pixels, e.g. 82px at density 2; createCellSize reads it, so it is
			// set first.
			iconSize = (int) (41 * app.getDisplayMetrics().density + 0.5);
			cellSize = createCellSize();
			for (int i = 0; i < pageHelper.getPageCount(); i++) {
				View pagerView = inflater.inflate(
						R.layout.nav_clip_sub_menu_pager_grid_nav, null);
                GridView grid = (GridView) pagerView
                        .findViewById(R.id.nav_grid_page_grid);
                grid.setNumColumns(columns);
                grid.setAdapter(new TagGridAdapter(pageHelper, i, cellSize,
                        iconSize));
                pageViews.add(pagerView);
            }
			// Keeps all prebuilt pages attached; with a single page the value passed is 0.
			pager.setOffscreenPageLimit(pageViews.size() - 1);
			notifyDataSetChanged();
		}

		/**
		 * A cell is one column of the screen width, e.g. 1080 / 4 = 270px, and as tall as a
		 * truncated 15dp top padding plus a rounded 21dp text line plus the icon: 30 + 42 + 82 =
		 * 154px at density 2.
		 */
		private CellSize createCellSize() {
			int appColumnWidth = columnWidth(app.getDisplayMetrics().widthPixels);
			int textHeight = (int) (21 * app.getDisplayMetrics().density + 0.5);
			int topPadding = (int) (15 * app.getDisplayMetrics().density);
			return new CellSize(appColumnWidth, topPadding + textHeight
					+ iconSize);
		}

		private int columnWidth(int pagerWidth) {
			return pagerWidth / columns;
		}

		/**
		 * Four tags or fewer fit in one row, so one cell height is counted; the footer is the nav
		 * footer dimension when there are several pages, else the same 10dp padding init applies.
		 * Example: 6 tags at density 2 gives 2 * 154 + 20 = 328px.
		 */
		private int computeHeight() {
			int rowCount = 2;
			if (tags != null && tags.size() <= 4) {
				rowCount = 1;
			}

			int gridHeight = rowCount * cellSize.getHeight();
			int footerHeight = hasManyTags() ? app.getResources()
					.getDimensionPixelSize(R.dimen.nav_split_district_footer)
					: ((int) (defaultPadding
							* app.getDisplayMetrics().density + 0.5));

			return gridHeight + footerHeight;
		}

		@Override
		public int getCount() {
			return pageHelper.getPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View pagerView = pageViews.get(position);
			container.addView(pagerView);
			return pagerView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * POSITION_NONE makes the pager drop and re-add every page when notifyDataSetChanged runs,
		 * as init does after rebuilding pageViews.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	class TagGridAdapter extends BaseAdapter {

		/**
		 * The enclosing ClipTagPager, not the ViewPager field of the same name.
		 */
		final ClipTagPager pager = ClipTagPager.this;

		private TagPaginator pageHelper;

		private final int pageIndex;

		final int iconSize;
		final CellSize cellSize;

		public TagGridAdapter(TagPaginator pageHelper, int pageIndex,
				CellSize cellSize, int iconSize) {
			this.pageHelper = pageHelper;
			this.cellSize = cellSize;
			this.iconSize = iconSize;
			this.pageIndex = pageIndex;
		}

		@Override
		public int getCount() {
			return pageHelper.getItemCountInPage(pageIndex);
		}

		@Override
		public Object getItem(int position) {
			return pageHelper.getTag(pageIndex, position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tag tag = (Tag) getItem(position);
			ViewHolder viewHolder;
			View view;
			if (convertView == null) {
				view = inflater.inflate(
						R.layout.nav_clip_sub_menu_pager_grid_item_round, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) view
						.findViewById(R.id.nav_grid_item_img);
				viewHolder.name = (TextView) view
						.findViewById(R.id.nav_grid_clip_name);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.name.setText(tag.getName());
			if (viewHolder.icon != null) {
				viewHolder.icon.getLayoutParams().width = iconSize;
				viewHolder.icon.getLayoutParams().height = iconSize;
				if (StringUtils.isNotBlank(tag.getIcon())) {
					ImageLoader.getInstance().displayUrlGallery(tag.getIcon(),
							viewHolder.icon, ImageLoader.getClipSubStyle());
				} else {
					ImageLoader.getInstance().displayResource(
							R.drawable.clip_sub_ico, viewHolder.icon);
				}
			}
			view.setOnClickListener(new ClipTagClickListener(this, tag));
			applyCellSize(view);
			return view;
		}

		/**
		 * Views inflated with a null parent have no layout params, so they get the cell's width
		 * and height; recycled views already carry params and only their height is reset.
		 */
		protected void applyCellSize(View view) {
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new AbsListView.LayoutParams(cellSize
						.getWidth(), cellSize.getHeight()));
			} else {
				view.getLayoutParams().height = cellSize.getHeight();
			}

		}

		class ViewHolder {
			ImageView icon;
			TextView name;
		}
	}
}
