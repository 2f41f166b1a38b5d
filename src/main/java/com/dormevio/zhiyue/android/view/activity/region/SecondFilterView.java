/*
 * Builds a dimmed overlay that hosts one of five filter panels: sort order, category with
 * sub-options, region, trade type and price. Callers pass an index from 1 to 5 to show(), which
 * creates the matching panel on first use and hands it to showPanel. showPanel either makes that
 * panel the overlay's only child or, if the panel is already visible, hides it. Each panel
 * inflates its own layout and wires click, load and text listeners that receive both the panel and
 * this view. Touching the overlay outside a panel, or calling hide(), hides every panel built so
 * far, removes the children and sets the overlay GONE.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITAB;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 二手市场 弹出筛选框
 *
 */
public class SecondFilterView extends LinearLayout implements View.OnTouchListener {

	/**
	 * Kept from the constructor for inflating rows. RegionPanel casts it to Activity, so this view
	 * must be built with an Activity context before the region panel is requested.
	 */
	Context context;
	private ClassifyPanel classifyPanel;
	private RegionPanel regionPanel;
	private SortPanel sortPanel;
	private TradeTypePanel tradeTypePanel;
	private PriceFilterPanel pricePanel;
	ITAB itab1, itab2, itab3, itab4, itab5;

	public SecondFilterView(Context context) {
		super(context);
		init(context);
	}

	public SecondFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SecondFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Starts INVISIBLE so the overlay is laid out but not drawn until show(). Registering itself
	 * as its own touch listener lets taps on the dimmed area close it.
	 */
	private void init(Context context) {
		this.setClickable(true);
		this.setVisibility(View.INVISIBLE);
		this.context = context;
		this.setOnTouchListener(this);
	}

	/**
	 * Only panels already created are hidden, since the getters build them lazily. Each panel's
	 * hide() also sets this overlay GONE. removeAllViews detaches the attached panel view, so the
	 * next show adds it again.
	 */
	public void hide() {
		if (sortPanel != null) {
			sortPanel.hide();
		}
		if (classifyPanel != null) {
			classifyPanel.hide();
		}
		if (regionPanel != null) {
			regionPanel.hide();
		}
		if (tradeTypePanel != null) {
			tradeTypePanel.hide();
		}
		if (pricePanel != null) {
			pricePanel.hide();
		}
		removeAllViews();
		ViewUtils.toggleKeyboard(this, context, true);
		this.setVisibility(View.GONE);
	}

	/**
	 * Set on the first show() so the translucent backdrop is parsed and applied once. It is never
	 * cleared, so later shows keep the same background.
	 */
	private boolean flag = false;

	/**
	 * The index selects 1 sort, 2 classify, 3 region, 4 trade type or 5 price; any other value
	 * only applies the backdrop. Switching works because showPanel sets the current child GONE.
	 * After show(1) then show(2), the sort view is GONE, so a later show(1) opens it again instead
	 * of toggling it closed.
	 */
	public void show(int panel) {
		if (!flag) {
			setBackgroundColor(Color.parseColor("#aa000000"));
			flag = true;
		}
		if (panel == 1) {
			getSortPanel().show();
		} else if (panel == 2) {
			getClassifyPanel().show();
		} else if (panel == 3) {
			getRegionPanel().show();
		} else if (panel == 4) {
			getTradeTypePanel().show();
		} else if (panel == 5) {
			getPricePanel().show();
		}
	}

	public void setItab1(ITAB ITAB) {
		this.itab1 = ITAB;
	}

	public void setItab2(ITAB ITAB) {
		this.itab2 = ITAB;
	}

	public void setItab3(ITAB ITAB) {
		this.itab3 = ITAB;
	}

	public void setItab4(ITAB ITAB) {
		this.itab4 = ITAB;
	}

	public void setItab5(ITAB ITAB) {
		this.itab5 = ITAB;
	}

	/**
	 * Panels are built on first request and then reused, so their selection state (position,
	 * selected indices) survives hide() and later shows.
	 */
	public SortPanel getSortPanel() {
		if (sortPanel == null) {
			sortPanel = new SortPanel();
		}
		return sortPanel;
	}

	public ClassifyPanel getClassifyPanel() {
		if (classifyPanel == null)
			classifyPanel = new ClassifyPanel();
		return classifyPanel;
	}

	public RegionPanel getRegionPanel() {
		if (regionPanel == null)
			regionPanel = new RegionPanel();
		return regionPanel;
	}

	public TradeTypePanel getTradeTypePanel() {
		if (tradeTypePanel == null)
			tradeTypePanel = new TradeTypePanel();
		return tradeTypePanel;
	}

	public PriceFilterPanel getPricePanel() {
		if (pricePanel == null)
			pricePanel = new PriceFilterPanel();
		return pricePanel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touches delivered to the overlay itself close everything and are consumed. Events for
		// any other view return false, so normal dispatch continues.
		if (v == this) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * Contract that showPanel relies on: isShowing() reads the panel view's own visibility, and
	 * hide() also hides the overlay.
	 */
	interface FilterPanel {

		public abstract boolean isShowing();

		public abstract void hide();
	}

	/**
	 * 排序view
	 */
	class SortPanel implements FilterPanel {
		final SecondFilterView owner = SecondFilterView.this;

		private ListView listView;
		private View view;
		View anchorView;
		SortAdapter sortAdapter = null;
		List<IdNameMeta> sortMetas = new ArrayList<IdNameMeta>();
		int position;

		public SortPanel() {
			// Ids are not in display order: the third row carries id "3" and the fourth row
			// carries id "2". Code that maps a clicked row must read the id from this list rather
			// than use the row index.
			sortMetas.add(new IdNameMeta("0", "最后更新"));
			sortMetas.add(new IdNameMeta("1", "最新发布"));
			sortMetas.add(new IdNameMeta("3", "价格最低"));
			sortMetas.add(new IdNameMeta("2", "价格最高"));
			view = inflate();
			listView = (ListView) view;
			listView.setOnItemClickListener(new FilterAreaClickListener(this, SecondFilterView.this));
			// Passing null makes the adapter fall back to its built-in four labels, which match
			// sortMetas row for row.
			sortAdapter = new SortAdapter(null);
			listView.setAdapter(sortAdapter);
			view.setVisibility(INVISIBLE);
		}

		public View inflate() {
			return View.inflate(getContext(), R.layout.second_sort_layout, null);
		}

		/**
		 * 显示排序面板
		 */
		public void show() {
			showPanel(this, view);
			// Pushing position after showPanel makes the highlighted row follow it each time the
			// panel opens.
			sortAdapter.update(position);
			sortAdapter.notifyDataSetChanged();
		}

		@Override
		public void hide() {
			// Setting the view GONE makes isShowing() false. The panel is not a View, so the
			// unqualified setVisibility resolves to the enclosing overlay, and hiding any panel
			// hides the whole filter. The view stays attached until the overlay removes it.
			view.setVisibility(View.GONE);
			setVisibility(GONE);
		}

		@Override
		public boolean isShowing() {
			return view.getVisibility() == VISIBLE;
		}
	}

	/**
	 * 排序列表适配器，未传入列表时显示默认排序项
	 */
	class SortAdapter extends BaseAdapter {

		private List<String> list;
		private List<String> sortItems;
		/**
		 * -1 highlights no row until update() is called.
		 */
		private int position = -1;

		public SortAdapter(List<String> list) {
			this.list = list;
			sortItems = new ArrayList<>();
			sortItems.add("最后更新");
			sortItems.add("最新发布");
			sortItems.add("价格最低");
			sortItems.add("价格最高");
		}

		public void update(int selectedItem) {
			position = selectedItem;
		}

		@Override
		public int getCount() {
			// A null list means the four default labels are counted and shown.
			return list == null ? sortItems.size() : list.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data, so clicks have to be resolved by row position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is ignored. Rows therefore start
			// unselected, and only the matching row needs setSelected(true).
			convertView = View.inflate(context, R.layout.item_second_sort_layout, null);
			TextView title = (TextView) convertView.findViewById(R.id.tv_issl_title);
			title.setText(list == null ? sortItems.get(position) : list.get(position));

			if (position == this.position) {
				title.setSelected(true);
				convertView.findViewById(R.id.view_issl).setSelected(true);
			}
			return convertView;
		}
	}

	/**
	 * 区域分页列表
	 */
	class RegionPanel implements FilterPanel {

		private LoadMoreListView regionList;
		LoadMoreAdapter<PortalRegion> regionAdapter;
		PortalRegions regions;
		int position = -1;
		View anchorView;
		private View view;
		/**
		 * Takes its model and context from the application singleton rather than from this view.
		 */
		RegionDataSource regionLoader = new RegionDataSource(ZhiyueApplication.getInstance().getModel(),
				ZhiyueApplication.getInstance());

		public RegionPanel() {
			view = inflate();
			regionList = (LoadMoreListView) view.findViewById(R.id.list);
			regionList.setMode(PullToRefreshBase.Mode.DISABLED);
			RegionItemListener regionItemListener = new RegionItemListener(this, SecondFilterView.this);
			// The cast requires an Activity context; otherwise building the panel throws
			// ClassCastException. Loading and row binding go to RegionLoadListener and
			// RegionAdapterListener, which receive this panel to read and update its fields.
			regionAdapter = new LoadMoreAdapter<PortalRegion>((Activity) context,
					R.layout.item_second_region_layout, regionList, null, new RegionLoadListener(this, SecondFilterView.this),
					new RegionAdapterListener(this, SecondFilterView.this, regionItemListener));
			regionAdapter.requestLoadMore(false);
			view.setVisibility(INVISIBLE);
		}

		public View inflate() {
			return View.inflate(getContext(), R.layout.second_region, null);
		}

		public void show() {
			showPanel(this, view);
			// showPanel adds views with WRAP_CONTENT height; replacing the params makes the region
			// list fill the overlay. This also runs when the call has just toggled the panel
			// closed.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			view.setLayoutParams(params);
		}

		@Override
		public void hide() {
			view.setVisibility(View.GONE);
			setVisibility(GONE);
		}
		
		@Override
		public boolean isShowing() {
			return view.getVisibility() == VISIBLE;
		}
	}

	/**
	 * 分类面板
	 */
	class ClassifyPanel implements FilterPanel {
		final SecondFilterView filterView = SecondFilterView.this;

		private ListView classifyListView;// 分类
		private ListView subSortListView;// 排序方式
		private View view;
		ClassifyAdapter classifyAdapter;
		SubSortAdapter subSortAdapter;
		/**
		 * clipId and typeId are set by loadCategories. The loader was given this panel, so it
		 * reads them from here.
		 */
		String clipId;
		private AsyncQueryTask<Boolean> categoryLoader;
		View anchorView;
		SecondHandManager handManager = new SecondHandManager(ZhiyueApplication.getInstance().getModel());
		View selectedClassifyView;
		/**
		 * Row indices of the highlighted category and sub-option. Both default to 0, and row 0 of
		 * the sub list is the "all" entry that setSubItems inserts.
		 */
		int selectedClassifyIndex = 0;
		int selectedSubIndex = 0;
		/**
		 * Category id to preselect. getView clears it to "" once the matching row is bound, so
		 * preselection happens once per load.
		 */
		private String typeId;

		public ClassifyPanel() {
			view = inflate();
			classifyListView = (ListView) view.findViewById(R.id.lv_sc_left);
			subSortListView = (ListView) view.findViewById(R.id.lv_sc_right);
			classifyAdapter = new ClassifyAdapter();
			subSortAdapter = new SubSortAdapter();
			classifyListView.setAdapter(classifyAdapter);
			subSortListView.setAdapter(subSortAdapter);
			view.setVisibility(INVISIBLE);
			// The loader and its callback are created once. loadCategories only sets the query
			// fields and executes the loader.
			categoryLoader = new ClassifyLoader(this, SecondFilterView.this)
					.setCallback(new ClassifyLoadCallback(this, SecondFilterView.this));
		}

		public void loadCategories(String clipId, String typeId) {
			this.clipId = clipId;
			this.typeId = typeId;
			// The fields must be assigned before execute(), because the loader reads them from
			// this panel.
			categoryLoader.execute();
		}

		public View inflate() {
			return View.inflate(getContext(), R.layout.second_classify, null);
		}

		/**
		 * 显示面板
		 */
		public void show() {
			showPanel(this, view);
		}

		@Override
		public void hide() {
			view.setVisibility(View.GONE);
			setVisibility(GONE);
		}

		class ClassifyAdapter extends BaseAdapter {
			final ClassifyPanel panel = ClassifyPanel.this;

			List<IdNameMeta> list;

			public ClassifyAdapter() {
				if (list == null)
					list = new ArrayList<>();
			}

			/**
			 * Copies the items into the adapter's own list. Null clears the list and leaves the
			 * category column empty.
			 */
			public void setData(List<IdNameMeta> items) {
				list.clear();
				if (items != null) {
					list.addAll(items);
				}
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Unlike the sort adapter, rows are recycled here, so the selected state is set or
				// cleared explicitly below.
				if (convertView == null)
					convertView = View.inflate(context, R.layout.item_second_classify_left_layout, null);
				TextView title = (TextView) convertView.findViewById(R.id.tv_iscll_title);
				title.setText(list.get(position).getName());
				// The tag keeps the row index with the view for the click listener attached below.
				convertView.setTag(position);
				// When typeId matches this row's id, the row becomes the selected index and typeId
				// is cleared, so no later row can match. The right list is then filled with that
				// category's sub-options. Example: with typeId "5" and rows bound in order with
				// ids "1" and "5", row 0 is not highlighted because typeId is still non-blank; row
				// 1 then matches and is highlighted.
				if (StringUtils.isNotBlank(typeId) && StringUtils.equals(list.get(position).getId(), typeId)) {
					selectedClassifyIndex = position;
					typeId = "";
					IdNameMeta meta = list.get(position);
					List<IdNameMeta> metas = handManager.getSortSubList(meta.getId());
					subSortAdapter.setSubItems(meta, metas);
				}

				// While typeId is non-blank, no row is highlighted, not even the default index 0.
				// selectedClassifyView records the highlighted row view for code that holds this
				// panel.
				if (selectedClassifyIndex == position && StringUtils.isBlank(typeId)) {
					convertView.findViewById(R.id.rl_iscll_item).setSelected(true);
					convertView.findViewById(R.id.tv_iscll_title).setSelected(true);
					selectedClassifyView = convertView;
				} else {
					convertView.findViewById(R.id.rl_iscll_item).setSelected(false);
					convertView.findViewById(R.id.tv_iscll_title).setSelected(false);
				}
				convertView.setOnClickListener(new ClassifyLeftClickListener(this));
				return convertView;
			}
		}

		class SubSortAdapter extends BaseAdapter {
			final ClassifyPanel panel = ClassifyPanel.this;

			List<IdNameMeta> list;

			public SubSortAdapter() {
				if (list == null)
					list = new ArrayList<>();
			}

			IdNameMeta parentMeta;

			/**
			 * Prepends an entry labelled with R.string.service_all that carries the parent's id,
			 * so real sub-options start at row 1. Example: parent id "7" with two sub-items gives
			 * three rows, and row 0 has id "7". Null items leave the list empty, without the extra
			 * entry. selectedSubIndex is not reset here.
			 */
			public void setSubItems(IdNameMeta parentMeta, List<IdNameMeta> items) {
				list.clear();
				this.parentMeta = parentMeta;
				if (items != null) {
					list.add(new IdNameMeta(parentMeta.getId(), context.getString(R.string.service_all)));
					list.addAll(items);
				}
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = View.inflate(context, R.layout.item_second_sort_layout, null);
				TextView title = (TextView) convertView.findViewById(R.id.tv_issl_title);
				title.setText(list.get(position).getName());
				// selectedSubIndex lives on the panel, not the adapter. Rows are recycled, so both
				// branches are needed to clear a stale highlight.
				if (selectedSubIndex == position) {
					convertView.findViewById(R.id.view_issl).setSelected(true);
					convertView.findViewById(R.id.tv_issl_title).setSelected(true);
				} else {
					convertView.findViewById(R.id.view_issl).setSelected(false);
					convertView.findViewById(R.id.tv_issl_title).setSelected(false);
				}

				convertView.setTag(position);
				convertView.setOnClickListener(new SubSortClickListener(this));
				return convertView;
			}

		}

		@Override
		public boolean isShowing() {
			return view.getVisibility() == VISIBLE;
		}

	}

	/**
	 * 显示交易类型（转出，求购）
	 *
	 */
	class TradeTypePanel implements FilterPanel {

		private ListView listView;

		private View view;
		TypeSortAdapter typeAdapter;

		View anchorView;
		/**
		 * These two labels are passed to the adapter. Because the list is non-null, the adapter's
		 * fallback labels are never displayed.
		 */
		List<String> itemList = new ArrayList<>();
		int position = 0;

		public TradeTypePanel() {
			itemList.add("转出");
			itemList.add("求购");
			typeAdapter = new TypeSortAdapter(itemList);
			view = inflate();
			listView = (ListView) view;
			listView.setOnItemClickListener(new TradeTypeItemClickListener(this, SecondFilterView.this));
			listView.setAdapter(typeAdapter);
			view.setVisibility(INVISIBLE);
		}

		public View inflate() {
			return View.inflate(getContext(), R.layout.second_sort_layout, null);
		}

		/**
		 * 显示交易类型面板
		 */
		public void show() {
			showPanel(this, view);
		}

		@Override
		public void hide() {
			view.setVisibility(View.GONE);
			setVisibility(GONE);
		}

		@Override
		public boolean isShowing() {
			return view.getVisibility() == VISIBLE;
		}

		class TypeSortAdapter extends BaseAdapter {

			private List<String> list;
			private List<String> sortItems;
			/**
			 * Defaults to 0, so the first trade type row is highlighted before any update().
			 */
			private int position = 0;

			public TypeSortAdapter(List<String> list) {
				this.list = list;
				sortItems = new ArrayList<>();
				sortItems.add("最后更新");
				sortItems.add("最新发布");
				sortItems.add("价格最低");
				sortItems.add("价格最高");
			}

			public void update(int selectedItem) {
				position = selectedItem;
			}

			@Override
			public int getCount() {
				return list == null ? sortItems.size() : list.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				convertView = View.inflate(context, R.layout.item_second_sort_layout, null);
				TextView title = (TextView) convertView.findViewById(R.id.tv_issl_title);
				title.setText(list == null ? sortItems.get(position) : list.get(position));

				if (position == this.position) {
					title.setSelected(true);
					convertView.findViewById(R.id.view_issl).setSelected(true);
				}
				return convertView;
			}

		}
	}

	/**
	 * 
	 * 弹出 价格筛选view
	 *
	 */
	class PriceFilterPanel implements FilterPanel {
		final SecondFilterView owner = SecondFilterView.this;

		CheckBox priceSwitch;// 价格开关
		CheckBox newSwitch;// 新旧开关
		EditText startPriceEdit, endPriceEdit;// 起始价格
		private GridView priceGridView;// 固定价格
		private Button sureButton;// 确定按钮
		View anchorView;
		List<String> priceList;
		FilterCondition priceAdapter = new FilterCondition();
		private View view;

		public PriceFilterPanel() {
			view = inflate();
			view.setOnTouchListener(new FilterTouchListener(this, SecondFilterView.this));
			newSwitch = (CheckBox) view.findViewById(R.id.cb_lsf_new_switch);
			priceSwitch = (CheckBox) view.findViewById(R.id.cb_lsf_price_switch);
			priceGridView = (GridView) view.findViewById(R.id.gv_lsf);
			endPriceEdit = (EditText) view.findViewById(R.id.et_lsf_end);
			startPriceEdit = (EditText) view.findViewById(R.id.et_lsf_start);
			// One watcher instance serves both price fields.
			FilterTextWatcher textWatcher = new FilterTextWatcher(this, SecondFilterView.this);
			startPriceEdit.addTextChangedListener(textWatcher);
			endPriceEdit.addTextChangedListener(textWatcher);
			sureButton = (Button) view.findViewById(R.id.bt_lsf_sure);
			sureButton.setOnClickListener(new FilterConfirmListener(this, SecondFilterView.this));
			view.findViewById(R.id.bt_lsf_reset).setOnClickListener(new FilterResetListener(this, SecondFilterView.this));
			// PriceAdapter's constructor fills priceList, so priceList is null until this line
			// runs. The item click listener is attached after it.
			priceGridView.setAdapter(new PriceAdapter());
			priceGridView.setOnItemClickListener(new FilterOptionClickListener(this, SecondFilterView.this));
			view.setVisibility(INVISIBLE);
		}

		public View inflate() {
			return View.inflate(context, R.layout.layout_second_filter, null);
		}

		/**
		 * 显示价格面板
		 */
		public void show() {
			showPanel(this, view);
		}

		@Override
		public void hide() {
			view.setVisibility(View.GONE);
			setVisibility(GONE);
		}

		@Override
		public boolean isShowing() {
			return view.getVisibility() == VISIBLE;
		}

		/**
		 * 
		 * 固定价格适配器
		 *
		 */
		class PriceAdapter extends BaseAdapter {

			public PriceAdapter() {
				// Writes the enclosing panel's priceList, so code outside the adapter can read the
				// same values by grid position.
				priceList = new ArrayList<String>();
				priceList.add("0");
				priceList.add("100");
				priceList.add("300");
				priceList.add("500");
				priceList.add("1000");
				priceList.add("2000");
			}

			@Override
			public int getCount() {
				return priceList.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Builds a new TextView per call, sized 83 by 26 dp. "0" shows the free label, and
				// other entries read as an upper bound; for example "300" becomes "300元以下".
				TextView textView = new TextView(context);
				textView.setLayoutParams(new AbsListView.LayoutParams(DisplayUtils.dp2px(context, 83),
						DisplayUtils.dp2px(context, 26)));
				if (StringUtils.equals(priceList.get(position), "0")) {
					textView.setText(context.getString(R.string.free));
				} else {
					textView.setText(priceList.get(position) + "元以下");
				}
				textView.setBackgroundResource(R.drawable.selector_price_region);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(getResources().getColor(R.color.iOS7_a));
				return textView;
			}
		}
	}

	/**
	 * 判断是否是当前窗口，进行弹出窗口隐藏处理
	 */
	private void showPanel(FilterPanel panel, View view) {
		// Pressing the same tab again toggles: a panel already visible is hidden, and its hide()
		// also hides this whole overlay, so show() twice in a row with the same index closes it.
		if (panel.isShowing()) {
			panel.hide();
		} else {
			// Hiding the current child makes its panel's isShowing() false, so switching tabs
			// leaves no other panel marked as showing. removeAllViews then detaches it.
			if (getChildAt(0) != null)
				getChildAt(0).setVisibility(GONE);
			view.setVisibility(View.VISIBLE);
			this.setVisibility(View.VISIBLE);
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Runs on both branches, whether the panel was just opened or closed.
		ViewUtils.toggleKeyboard(this, context, true);
	}

}
