/*
 * Lists a shop's products with tag filters, pull-to-refresh, load-more and an edit mode with
 * per-row checkboxes and batch actions. Each load goes through OrderItemLoader into
 * ProductLoadCallback, which hands the items to ProductAdapter.setItems. Selection is a static map
 * from row position to checked state. The activity, adapter and view holders share it, and
 * refreshSelection derives the checked positions and the select-all box from it. optionMeta marks
 * the product whose option panel is open and is kept across recreation as JSON. finish returns the
 * current canPay flag to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopProductListActivity extends FrameActivityBase {

	/**
	 * Static map from list position to checked state. onCreate replaces it, and setItems and
	 * initSelection reassign it, so every reader must fetch it again rather than keep an old
	 * reference.
	 */
	public static HashMap<Integer, Boolean> selectedMap;

	/**
	 * Read by ProductViewHolder.bind to decide whether rows show checkboxes or respond to option
	 * taps; resetEditMode sets it back to false.
	 */
	boolean editMode = false;

	boolean createTagSelected, stockTagSelected, salesTagSelected;
	/**
	 * tagFilter and sortOrder feed reloadProducts; setupTagFilters starts them at "1" and "0",
	 * matching the arguments of the first load in onCreate.
	 */
	String tagFilter;
	String sortOrder;

	ProductAdapter adapter;
	TrackingImageLoader imageLoader;

	OrderProductMetas productMetas;
	List<OrderProductMeta> productList;

	String itemId;

	LoadMoreListView listView;

	List<CheckBox> checkBoxes;

	/**
	 * The product whose option panel is expanded. bind compares it by reference with each row's
	 * product to choose panel visibility and the arrow icon.
	 */
	OrderProductMeta optionMeta;
	String shopImageId, shopName, shopSalesVolume, shopScore;
	boolean canPay, canCash;

	/**
	 * The extra keys written here are the ones onCreate reads back; the result comes back through
	 * the caller's onActivityResult with the given request code.
	 */
	public static void start(Activity activity, String itemId,
			String shopImageId, String shopName, String shopSalesVolume,
			String shopScore, boolean canPay, boolean canCash, int requestCode) {
		Intent intent = new Intent(activity, ShopProductListActivity.class);
		intent.putExtra("ITEMID", itemId);
		intent.putExtra("shopImageId", shopImageId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopSalesVolume", shopSalesVolume);
		intent.putExtra("shopScore", shopScore);
		intent.putExtra("CanPay", canPay);
		intent.putExtra("CanCash", canCash);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request codes 1 and 2, canPay is updated whenever data is returned, even on a
		// cancelled result; only RESULT_OK triggers a reload.
		if (requestCode == 2 || requestCode == 1) {
			if (data != null) {
				canPay = data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
			}
			if (resultCode == Activity.RESULT_OK) {
				reloadProducts();
				adapter.notifyDataSetChanged();
			}
		}
		// Request code 3 also reloads on success, but leaves edit mode through resetEditMode
		// instead of only notifying the adapter.
		if (requestCode == 3) {
			if (data != null) {
				canPay = data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
			}
			if (resultCode == Activity.RESULT_OK) {
				reloadProducts();
				resetEditMode();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shop_product_list);

		initHeader(true);

		findViewById(R.id.header_progress).setVisibility(View.GONE);

		itemId = getIntent().getStringExtra("ITEMID");
		shopImageId = getIntent().getStringExtra("shopImageId");
		shopName = getIntent().getStringExtra("shopName");
		shopSalesVolume = getIntent().getStringExtra("shopSalesVolume");
		shopScore = getIntent().getStringExtra("shopScore");
		canPay = getIntent().getBooleanExtra("CanPay", false);
		canCash = getIntent().getBooleanExtra("CanCash", false);

		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();

		// On recreation, the expanded product is restored from the JSON saved in
		// onSaveInstanceState; a parse failure is ignored and leaves optionMeta null.
		if (savedInstanceState != null) {
			String productMeta = savedInstanceState.getString("PRODUCT_META");
			try {
				optionMeta = JsonUtils.JsonParser.fromJson(productMeta,
						OrderProductMeta.class);
			} catch (Exception ex) {
				// skip
			}
		}

		// A new static map per onCreate drops any selection left over from an earlier instance.
		selectedMap = new HashMap<Integer, Boolean>();
		checkBoxes = new ArrayList<CheckBox>();

		listView = (LoadMoreListView) findViewById(R.id.list_product);
		// productList is still null here, so the adapter reports zero rows until setItems supplies
		// data.
		adapter = new ProductAdapter(getActivity(), productList, imageLoader,
				selectedMap);

		findViewById(R.id.lay_btn_add).setOnClickListener(
				new AddProductClickListener(this));

		// Runs before the first load, so tagFilter and sortOrder already hold their defaults.
		setupTagFilters();

		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) getApplication()).getModel());
		// The first load uses the same "1" and "0" filter and sort values that setupTagFilters
		// assigns.
		loader.loadProducts(itemId, true, true, true, "1", "0", "-1", "-1",
				new ProductLoadCallback());
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new ProductRefreshListener());

		findViewById(R.id.text_item_edit).setOnClickListener(
				new EditModeToggleListener(this));

		((CheckBox) findViewById(R.id.check_order_edit))
				.setOnClickListener(new SelectAllClickListener(this));

		findViewById(R.id.text_item_del).setOnClickListener(
				new DeleteClickListener(this));

		findViewById(R.id.text_order_top).setOnClickListener(
				new SelectedTopClickListener(this));

		findViewById(R.id.text_order_untop).setOnClickListener(
				new SelectedUntopClickListener(this));

		findViewById(R.id.text_order_putaway).setOnClickListener(
				new BatchStatusClickListener(this));

		findViewById(R.id.text_order_undercarriage).setOnClickListener(
				new UndercarriageOrderClickListener(this));

	}

	/**
	 * Resets the filters to the create tag with sort "0" and marks only that tag as selected. Each
	 * tag listener gets all three indicator images so it can switch which one is shown.
	 */
	private void setupTagFilters() {
		sortOrder = "0";

		// Init tags
		final ImageView tagCreateImg = (ImageView) findViewById(R.id.img_tag_create);
		final ImageView tagSalesImg = (ImageView) findViewById(R.id.img_tag_sell);
		final ImageView tagStockImg = (ImageView) findViewById(R.id.img_tag_stock);

		final TextView tagCreateText = (TextView) findViewById(R.id.text_tag_create);
		tagCreateText.setTextColor(getActivity().getResources().getColor(
				R.color.iOS7_c0));
		tagCreateImg.setVisibility(View.VISIBLE);
		createTagSelected = true;
		salesTagSelected = false;
		stockTagSelected = false;

		tagFilter = "1";

		findViewById(R.id.lay_tag_create).setOnClickListener(
				new CreateTagClickListener(this, tagCreateImg, tagSalesImg,
						tagStockImg));

		findViewById(R.id.lay_tag_sales).setOnClickListener(
				new SalesTagClickListener(this, tagCreateImg, tagSalesImg,
						tagStockImg));

		findViewById(R.id.lay_tag_stock).setOnClickListener(
				new StockTagClickListener(this, tagCreateImg, tagSalesImg,
						tagStockImg));
	}

	/**
	 * Loads two separate Animation instances so each can carry its own listener. The one played
	 * when isOpen is true gets UpArrowAnimationListener; the other gets
	 * DownArrowAnimationListener.
	 */
	final void toggleOptionAnimation(View view, boolean isOpen) {
		Animation openAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shop_product_option_close);
		Animation closeAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shop_product_option_close);
		if (isOpen) {
			view.startAnimation(openAnim);
		} else {
			view.startAnimation(closeAnim);
		}

		final AnimationListener openAnimListener = new UpArrowAnimationListener(
				this, view);
		final AnimationListener closeAnimListener = new DownArrowAnimationListener(
				this, view);
		openAnim.setAnimationListener(openAnimListener);
		closeAnim.setAnimationListener(closeAnimListener);
	}

	/**
	 * Returns whether the list is currently loading more data; ProductRefreshListener skips the
	 * reload when this is true.
	 */
	final boolean isListAtTop() {
		return listView.isLoadingMore();
	}

	private void stopRefreshing() {
		completeRefresh();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bitmaps held by the list's views are recycled once the activity is gone.
		BitmapRecycler.recycleViews(findViewById(R.id.list_product));
	}

	/**
	 * Only calls onRefreshComplete when a pull-to-refresh is active, so a load started elsewhere
	 * does not touch the refresh state.
	 */
	private void completeRefresh() {
		if (isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	final boolean isRefreshing() {
		return listView.isRefreshing();
	}

	/**
	 * Reloads the first page with the current tag filter and sort order; the two "-1" arguments
	 * are the same fixed values that onCreate passes.
	 */
	final void reloadProducts() {
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) getApplication()).getModel());

		loader.loadProducts(itemId, true, true, true, tagFilter, sortOrder, "-1", "-1",
				new ProductLoadCallback());
	}

	/**
	 * Either marks the list as having no more data or installs a listener that fetches the next
	 * page.
	 */
	private void setLoadMore(boolean hasNext) {
		if (!hasNext) {
			listView.setNoMoreData();
		} else {
			listView.setMore(new ShopProductLoadMoreListener(this));
		}
	}

	/**
	 * optionMeta is saved as JSON under PRODUCT_META, the key onCreate reads; a serialization
	 * failure is ignored, so nothing is restored.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (optionMeta != null) {
			try {
				outState.putString("PRODUCT_META",
						JsonUtils.JsonSerializer.toJson(optionMeta));
			} catch (Exception ex) {
				// skip
			}
		}
	}

	private class ProductRefreshListener implements
			PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull while the list is loading more only ends the refresh indicator, so two loads
			// do not run at once.
			if (!isListAtTop()) {
				reloadProducts();
			} else {
				stopRefreshing();
			}
		}
	}

	/**
	 * Adapter over the loaded products. It keeps its own reference to a selection map alongside
	 * the static one and rebuilds both through initSelection and setItems.
	 */
	class ProductAdapter extends BaseAdapter {

		private List<OrderProductMeta> list;
		boolean hasMore;
		TrackingImageLoader imageLoader;
		HashMap<Integer, Boolean> selectedMap;
		List<Integer> selectedIds;
		Activity activity;

		public ProductAdapter(Activity activity,
				List<OrderProductMeta> productList, TrackingImageLoader imageLoader,
				HashMap<Integer, Boolean> selectedMap) {
			super();
			this.imageLoader = imageLoader;
			list = productList;
			this.selectedMap = selectedMap;
			this.activity = activity;
			selectedIds = new ArrayList<Integer>();
		}

		/**
		 * Puts false for each position from 0 to size-1 and publishes the map as the static
		 * selectedMap. Keys at or beyond the current size stay as they were, and an empty list
		 * leaves the static map untouched.
		 */
		final void initSelection() {
			for (int i = 0; i < list.size(); ++i) {
				getSelectedMap().put(i, false);
				ShopProductListActivity.selectedMap = getSelectedMap();
			}
		}

		/**
		 * Reads the static map, not this.selectedMap. It collects checked positions in HashMap
		 * iteration order, which is not sorted. Select-all is ticked when the count equals the row
		 * count: with 3 rows all true, 3 == 3 ticks it, and an empty list with an empty map also
		 * ticks it (0 == 0). selectedIds becomes a new list, so holders that captured the old one
		 * keep it until they are bound again.
		 */
		public void refreshSelection() {
			selectedIds = new ArrayList<Integer>();
			for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedMap
					.entrySet()) {
				int key = entry.getKey();
				boolean isChecked = entry.getValue();
				if (isChecked) {
					selectedIds.add(key);
				}
			}

			// update select-all
			if (selectedIds.size() == list.size()) {
				((CheckBox) findViewById(R.id.check_order_edit)).setChecked(true);
			} else {
				((CheckBox) findViewById(R.id.check_order_edit))
						.setChecked(false);
			}
		}

		public HashMap<Integer, Boolean> getSelectedMap() {
			return selectedMap;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id, which matches the position keys of the
			// selection map.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Bitmaps in a recycled row are released before the row is reused for another product.
			BitmapRecycler.recycleViews(convertView);
			ProductViewHolder holder = null;
			// A view without a holder tag is inflated fresh so that the cast below always finds a
			// ProductViewHolder.
			if (null == convertView || null == convertView.getTag()) {
				convertView = createItemView();
			}
			holder = (ProductViewHolder) convertView.getTag();
			// Selection is recomputed for every row drawn, so the select-all box stays in step
			// with the map.
			refreshSelection();
			holder.bind(list.get(position), imageLoader, position,
					selectedIds, selectedMap);
			return convertView;
		}

		private View createItemView() {
			View view = View.inflate(ShopProductListActivity.this,
					R.layout.shop_product_list_item, null);
			// The holder starts with the adapter's current map and id list; bind replaces both on
			// every call.
			view.setTag(new ProductViewHolder(view, selectedMap, selectedIds));
			return view;
		}

		/**
		 * The list is always copied without null entries. A non-empty openList with one entry per
		 * item keeps the existing checks; otherwise a fresh all-false map is built. The non-empty
		 * case needs openList to be non-null.
		 */
		public void setItems(List<OrderProductMeta> productList,
				boolean hasMore, HashMap<Integer, Boolean> openList) {
			this.list = new ArrayList<OrderProductMeta>();
			addNonNull(productList);
			this.hasMore = hasMore;
			if (openList.size() > 0 && openList.size() == this.list.size()) {
				this.selectedMap = openList;
				refreshSelection();
			} else {
				// A fresh map is built and then published as the static map by initSelection,
				// replacing any earlier selection.
				this.selectedMap = new HashMap<Integer, Boolean>();
				initSelection();
				refreshSelection();
			}
			notifyDataSetChanged();
		}

		/**
		 * A null or empty input leaves the freshly created list empty, so getCount returns 0.
		 */
		private void addNonNull(List<OrderProductMeta> productList) {
			if (productList == null || productList.size() == 0) {
				return;
			}
			for (OrderProductMeta productMeta : productList) {
				if (productMeta == null) {
					continue;
				} else {
					this.list.add(productMeta);
				}
			}
		}
	}

	/**
	 * Caches one row's views and binds a product to them. Its click listeners receive the holder
	 * as context for per-row actions.
	 */
	class ProductViewHolder {

		final ShopProductListActivity owner = ShopProductListActivity.this;
		final ImageView productImage, topIcon, groupIcon, optionIcon,
				putawayIcon;
		final TextView productName, clipText, priceText, payedVolumeText,
				stockText, editText, recommendText, topText, putawayText,
				salesVolumeText;
		final CheckBox itemCheckBox;

		HashMap<Integer, Boolean> selectedMap;
		List<Integer> selectedIds;
		View view;

		public ProductViewHolder(View view,
				HashMap<Integer, Boolean> selectedMap,
				List<Integer> selectedIds) {
			super();
			this.view = view;
			this.selectedMap = selectedMap;
			this.selectedIds = selectedIds;

			productImage = (ImageView) view.findViewById(R.id.image_product);
			productName = (TextView) view.findViewById(R.id.text_product_name);
			topIcon = (ImageView) view.findViewById(R.id.ico_top_product);
			putawayIcon = (ImageView) view.findViewById(R.id.ico_putaway_product);
			groupIcon = (ImageView) view.findViewById(R.id.ico_group_product);
			optionIcon = (ImageView) view.findViewById(R.id.img_option);
			clipText = (TextView) view.findViewById(R.id.text_product_clip);
			priceText = (TextView) view.findViewById(R.id.text_product_price);
			salesVolumeText = (TextView) view
					.findViewById(R.id.text_sales_volume);
			payedVolumeText = (TextView) view
					.findViewById(R.id.text_payed_volume);
			stockText = (TextView) view.findViewById(R.id.text_product_stock);
			editText = (TextView) view.findViewById(R.id.text_product_edit);
			recommendText = (TextView) view
					.findViewById(R.id.text_product_recommend);
			topText = (TextView) view.findViewById(R.id.text_product_top);
			putawayText = (TextView) view
					.findViewById(R.id.text_product_putaway);
			itemCheckBox = (CheckBox) view.findViewById(R.id.check_item_edit);
		}

		/**
		 * Pushes a new selection into the adapter and recomputes the selected ids and the
		 * select-all box from the static map.
		 */
		public void updateSelection(HashMap<Integer, Boolean> selectedMap,
				List<Integer> selectedIds) {
			adapter.selectedMap = selectedMap;
			adapter.selectedIds = selectedIds;
			adapter.refreshSelection();
		}

		@SuppressWarnings("deprecation")
		public void bind(final OrderProductMeta product,
				TrackingImageLoader imageLoader, final int position,
				final List<Integer> selectedIds,
				final HashMap<Integer, Boolean> selectedMap) {
			// The selection references are stored before the null check, so even a null product
			// updates what the holder sees.
			this.selectedIds = selectedIds;
			this.selectedMap = selectedMap;
			if (product == null) {
				return;
			}

			if (product.getProductTypeGroup()) {
				groupIcon.setVisibility(View.VISIBLE);
			} else {
				groupIcon.setVisibility(View.GONE);
			}

			// top
			if (StringUtils.equals(product.getPin(), "1")) {
				topIcon.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.text_product_top))
						.setText(R.string.btn_untop_product);
				view.findViewById(R.id.text_product_top).setOnClickListener(
						new UntopProductClickListener(this));
			} else {
				topIcon.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.text_product_top))
						.setText(R.string.btn_top_product_shop);
				view.findViewById(R.id.text_product_top).setOnClickListener(
						new TopProductClickListener(this));
			}

			// putaway
			if (!NumberUtils.isEqual(product.getStatus(), 1)) {
				putawayIcon.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.text_product_putaway))
						.setText(R.string.btn_product_undercarriage);
				view.findViewById(R.id.text_product_putaway)
						.setOnClickListener(
								new UndercarriageProductClickListener(this));
			} else {
				putawayIcon.setVisibility(View.GONE);
				((TextView) view.findViewById(R.id.text_product_putaway))
						.setText(R.string.btn_product_putaway);
				view.findViewById(R.id.text_product_putaway).setOnClickListener(
						new PutawayProductClickListener(this));
			}

			productName.setText(product.getName());
			// Group or rush products show the group price; all others show the regular price, in
			// the same format.
			if (product.getProductTypeGroupOrRush()) {
				priceText.setText(String.format(
						getString(R.string.order_shop_amount),
						product.getGroupPrice()));
			} else {
				priceText.setText(String.format(
						getString(R.string.order_shop_amount),
						product.getPrice()));
			}

			payedVolumeText.setText("" + product.getStat().getTotal());
			salesVolumeText.setText("" + product.getStat().getFinishTotal());
			// A stock of 0 or less shows the out-of-stock text in a different colour instead of
			// the count.
			if (product.getStock() > 0) {
				stockText.setText(String.format(
						getString(R.string.product_stock), product.getStock()));
				stockText.setTextColor(getResources().getColor(
						R.color.text_sub));
			} else {
				stockText.setText(R.string.product_stock_none);
				stockText.setTextColor(getResources().getColor(
						R.color.iOS7_f0));
			}

			// This second check on isProductPin sets the top icon again, overriding the visibility
			// chosen from getPin above.
			if (product.isProductPin()) {
				topIcon.setVisibility(View.VISIBLE);
			} else {
				topIcon.setVisibility(View.GONE);
			}

			// Only the first image is requested, at 150 by 150; ProductImageLoadListener handles
			// the result. With no images, the empty placeholder replaces both the image and the
			// progress bar.
			if (product.getImages() != null && product.getImages().size() > 0) {
				view.findViewById(R.id.progress_bar).setVisibility(
						View.VISIBLE);
				productImage.setVisibility(View.VISIBLE);
				view.findViewById(R.id.image_loading).setVisibility(View.GONE);
				view.findViewById(R.id.image_null).setVisibility(View.GONE);

				imageLoader.displayImage(
						product.getImages().get(0).getImageId(),
						150, 150, productImage,
						new ProductImageLoadListener(this));
			} else {
				view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
				view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
				productImage.setVisibility(View.GONE);
			}

			// option
			final Animation openAnim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.shop_product_option_open);
			final Animation closeAnim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.shop_product_option_close);

			// One listener serves both the open and the close animation for this product.
			AnimationListener optAnimListener = new OptionAnimationListener(
					this, product);
			openAnim.setAnimationListener(optAnimListener);
			closeAnim.setAnimationListener(optAnimListener);

			// In edit mode the row body is disabled and checkboxes appear; if this row's option
			// panel is open, its icon plays the close animation.
			if (editMode) {
				itemCheckBox.setVisibility(View.VISIBLE);
				view.findViewById(R.id.product_item_info).setEnabled(false);

				if (optionMeta == product) {
					optionIcon.startAnimation(closeAnim);
				}
			} else {
				itemCheckBox.setVisibility(View.GONE);
				view.findViewById(R.id.product_item_info).setEnabled(true);

				// Outside edit mode, tapping the row body toggles the option panel through
				// ProductSwitchAnimListener.
				view.findViewById(R.id.product_item_info).setOnClickListener(
						new ProductSwitchAnimListener(this, product, closeAnim,
								openAnim));
			}

			if (optionMeta == product) {
				view.findViewById(R.id.lay_product_option).setVisibility(
						View.VISIBLE);
				optionIcon.setImageResource(R.drawable.product_item_option_up);
			} else {
				view.findViewById(R.id.lay_product_option).setVisibility(
						View.GONE);
				optionIcon
						.setImageResource(R.drawable.product_item_option_down);
			}

			view.findViewById(R.id.text_product_clip).setOnClickListener(
					new ApplyClipClickListener(this));
			view.findViewById(R.id.text_product_edit).setOnClickListener(
					new EditProductClickListener(this, product));
			view.findViewById(R.id.text_product_recommend).setOnClickListener(
					new RecommendClickListener(this));

			// The checkbox is wired only while visible. setChecked unboxes the map entry for this
			// position, so the map needs a value for each bound position, as initSelection
			// provides for 0 to size-1.
			if (itemCheckBox.getVisibility() == View.VISIBLE) {
				itemCheckBox
						.setOnClickListener(new CheckItemClickListener(this,
								position, selectedIds));
				itemCheckBox
						.setChecked(adapter.getSelectedMap().get(position));
			}
		}
	}

	/**
	 * Receives the results of OrderItemLoader. handle casts the result to OrderProductMetas and
	 * passes it on to onLoaded.
	 */
	class ProductLoadCallback implements AsyncQueryTask.QueryCallback {
		@Override
		public void handle(Exception ex, Object result, int nextCursor) {
			onLoaded(ex, (OrderProductMetas) result, nextCursor);
		}

		@Override
		public void onBegin() {
			// While a load runs, the header progress shows and the edit toggle is disabled;
			// onLoaded re-enables it whether the load succeeds or fails.
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			listView.setLoadingData();

			findViewById(R.id.text_item_edit).setEnabled(false);
		}

		public void onLoaded(Exception ex, OrderProductMetas product,
				int nextCursor) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);

			findViewById(R.id.text_item_edit).setEnabled(true);

			if (ex == null && product != null) {
				// A missing or empty item list swaps the list body for the empty-state layout and
				// leaves the adapter and productMetas unchanged.
				if (product.getItems() == null || product.getItems().size() <= 0) {
					findViewById(R.id.lay_body).setVisibility(View.GONE);
					findViewById(R.id.lay_none).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
					findViewById(R.id.lay_none).setVisibility(View.GONE);

					// More pages exist only when a next cursor is present and its long value is
					// above 0; a value of 0 marks the last page.
					boolean hasNext = (product.getNext() != null && product
							.getLongNext() > 0);

					// Passes the activity's static map, so checks carry over when it is non-empty
					// and matches the item count.
					adapter.setItems(product.getItems(), hasNext, selectedMap);

					// Kept for resetEditMode, which reads its items; it only changes when a load
					// returns items.
					productMetas = product;

					setLoadMore(hasNext);
				}
				completeRefresh();
			} else {
				// On failure the refresh indicator is completed as well.
				completeRefresh();
				// The failure notice appends the exception message when there is one, otherwise
				// only the fixed text.
				showNotice(getString(R.string.get_fail)
						+ (ex != null ? ex.getMessage() : ""));
			}
		}
	}

	/**
	 * The caller always gets RESULT_OK with the current canPay, including when the user backs out.
	 */
	@Override
	public void finish() {
		Intent res = new Intent();
		res.putExtra("ONLINE_PAY_ENABLE", canPay);
		setResult(Activity.RESULT_OK, res);
		super.finish();
	}

	/**
	 * Leaves edit mode. It unticks and hides select-all, hides the batch action bar, and resets
	 * every checked row to false. It needs productMetas, which is set only after a load that
	 * returned items.
	 */
	final void resetEditMode() {
		((CheckBox) findViewById(R.id.check_order_edit)).setChecked(false);
		findViewById(R.id.check_order_edit).setVisibility(View.GONE);
		findViewById(R.id.lot_product_order).setVisibility(View.GONE);
		editMode = false;
		productList = productMetas.getItems();
		adapter.initSelection();
		adapter.notifyDataSetChanged();
	}
}
