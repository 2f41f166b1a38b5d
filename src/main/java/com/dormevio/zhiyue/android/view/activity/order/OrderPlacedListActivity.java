/*
 * Shows a paged, pull-to-refresh list of orders: the received orders when the "type" extra is "0",
 * and the placed orders otherwise. loadOrders passes type and the status text to OrderItemLoader
 * along with a LoadCallback. That callback captures requestId, status and tagName at call time,
 * and applies a result only while its requestId still equals the activity's. It then refills the
 * OrderItemHolder adapter and pushes the returned badge counts to the tabs, the app-wide counts
 * and BadgeUpdater. The adapter draws three kinds of row: an empty view for a placeholder order, a
 * compact group row for type 3 orders, and a full row otherwise. Full rows take up to three action
 * buttons from status-keyed tables chosen by mode and payment type; each button carries its order
 * as its view tag.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.badge.BadgeTypes;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderPlacedListActivity extends FrameActivity {

	/**
	 * Raw "type" extra; isReceivedType decides the mode from it, and it is also sent unchanged to
	 * the loader.
	 */
	String type;
	OrderTabs tabController;
	OrderItemLoader orderListLoader;
	OrderItemHolder orderAdapter;
	LoadMoreListView orderListView;
	LayoutInflater layoutInflater;
	/**
	 * Current request number; a LoadCallback handles begin and result events only while its own
	 * copy equals this value.
	 */
	int requestId;
	int changedCount;
	/**
	 * Status filter sent with each load; -99 sends an empty status text, and the value is also
	 * used as the badge key after a load.
	 */
	int status;
	/**
	 * Carried through each LoadCallback into the adapter, which hands it to the click listener of
	 * every group row.
	 */
	String tagName;
	/**
	 * Last successfully loaded page, written just before configureLoadMore reads it.
	 */
	OrderOrderMetas orderMetas = null;
	/**
	 * Written by addProductView with the most recent product image it loaded.
	 */
	String imageId;

	/**
	 * orderType becomes the "order_type" extra; onCreate selects that tab only when the value is 0
	 * or more.
	 */
	public static void start(Context context, String type, int orderType) {
		Intent intent = new Intent(context, OrderPlacedListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("order_type", orderType);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful return from request codes 0, 1, 2, 4, 5 or 7
		// reloads the list; any other code, or a cancelled result, leaves it unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		} else if (requestCode == 5 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		} else if (requestCode == 7 && resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_order_list);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		tabController = new OrderTabs(getActivity(), new FilterChangeListener(this));
		orderListView = ((LoadMoreListView) findViewById(R.id.list_order));
		layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		orderListLoader = new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel());
		// The adapter starts with no rows; rows appear only after a LoadCallback calls
		// replaceItems.
		orderAdapter = new OrderItemHolder(new ArrayList(0), true, layoutInflater);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnRefreshListener(new PullToRefreshListener(this));
		// Received mode gets the received title and setupTabs(false, ...); every other type gets
		// the placed title and setupTabs(true, ...). Both receive the saved state so the tab
		// controller can restore itself.
		if (isReceivedType(type)) {
			((TextView) findViewById(R.id.header_title)).setText(getString(R.string.order_received));
			tabController.setupTabs(false, savedInstanceState);
		} else {
			((TextView) findViewById(R.id.header_title)).setText(getString(R.string.order_placed));
			tabController.setupTabs(true, savedInstanceState);
		}
		// The default of -1 marks a missing extra, so only 0 or more selects a tab; for example,
		// order_type 2 calls selectTab(2).
		int intExtra = intent.getIntExtra("order_type", -1);
		if (intExtra > -1)
			tabController.selectTab(intExtra);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		tabController.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BitmapRecycler.recycleViews(orderListView);
	}

	/**
	 * For example, status 3 gives "3".
	 */
	final String getStatusText() {
		// a status of -99 sends no status parameter
		if (status != -99)
			return "" + status;
		return "";
	}

	/**
	 * With no more pages, the end marker is set only when the last page had at least one order, so
	 * an empty result shows no marker. With more pages, a new load-more listener is installed.
	 */
	private void configureLoadMore(boolean hasMore) {
		if (!hasMore) {
			if ((orderMetas != null) && (orderMetas.size() > 0))
				orderListView.setNoMoreData();
		} else
			orderListView.setMore(new OrderPlacedLoadMoreListener(this));
	}

	/**
	 * The callback gets copies of requestId, status and tagName, so later changes to these fields
	 * do not alter how this response is matched or labelled.
	 */
	final void loadOrders() {
		orderListLoader.load(type, getStatusText(), new LoadCallback(this.requestId, this.status, this.tagName));
	}

	final boolean isLoadingMore() {
		return orderListView.isLoadingMore();
	}

	final boolean isRefreshing() {
		return orderListView.isRefreshing();
	}

	/**
	 * Completes the refresh only while the list is refreshing, so calling it after a load that was
	 * not pull-triggered does nothing.
	 */
	private void finishRefresh() {
		if (isRefreshing())
			orderListView.onRefreshComplete();
	}

	final void onRefreshDone() {
		finishRefresh();
	}

	/**
	 * Only the exact string "0" means received orders; any other value means placed orders.
	 */
	public static boolean isReceivedType(String type) {
		return StringUtils.equals(type, "0");
	}

	@Override
	public void initStatusBar() {
		// Sets the status bar color through the immersionBar field inherited from FrameActivity.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	/**
	 * List adapter for the orders. items, status and tagName come from the last replaceItems call,
	 * and the four action tables are built once in the constructor. getItem returns null, so click
	 * handlers get their order from view tags.
	 */
	class OrderItemHolder extends BaseAdapter {

		final OrderPlacedListActivity owner = OrderPlacedListActivity.this;

		/**
		 * One button's label resource and its click listener.
		 */
		private class ButtonAction {

			View.OnClickListener clickListener;
			int textRes;

			private ButtonAction(int textRes, View.OnClickListener clickListener) {
				this.textRes = textRes;
				this.clickListener = clickListener;
			}
		}

		/**
		 * Actions for the first, second and third buttons, which bindActionButtons applies to the
		 * black, red and yellow buttons in that order; a null action hides its button.
		 */
		private class ButtonSet {

			OrderPlacedListActivity.OrderItemHolder.ButtonAction firstAction;
			OrderPlacedListActivity.OrderItemHolder.ButtonAction secondAction;
			OrderPlacedListActivity.OrderItemHolder.ButtonAction thirdAction;

			private ButtonSet(OrderPlacedListActivity.OrderItemHolder.ButtonAction first,
					OrderPlacedListActivity.OrderItemHolder.ButtonAction second,
					OrderPlacedListActivity.OrderItemHolder.ButtonAction third) {
				firstAction = first;
				secondAction = second;
				thirdAction = third;
			}

		}

		/**
		 * Row holder for type 3 orders; it shows only the first product and the order turnover.
		 */
		class OrderGroupViewHolder {

			final OrderItemHolder owner = OrderItemHolder.this;
			View view;
			View noProductView;
			ImageView productImage;
			TextView productName;
			TextView productPrice;
			TextView productCount;
			TextView orderAmount;

			public OrderGroupViewHolder(View view) {
				this.view = view;
				noProductView = view.findViewById(R.id.img_product_none);
				productImage = ((ImageView) view.findViewById(R.id.img_product));
				productName = ((TextView) view.findViewById(R.id.text_product_name));
				productPrice = ((TextView) view.findViewById(R.id.text_product_price));
				productCount = ((TextView) view.findViewById(R.id.text_product_count));
				orderAmount = ((TextView) view.findViewById(R.id.text_order_amount));
			}

			/**
			 * A blank URL starts no request and leaves the ImageView unchanged; otherwise the URL
			 * is rebuilt for the given pixel size.
			 */
			private void loadImage(ImageView view, String url, int width, int height) {
				if (!StringUtils.isBlank(url)) {
					url = ImageUrlBuilder.buildSizedUrl(url, width, height);
					((ZhiyueApplication) OrderPlacedListActivity.this.getApplication()).getImageDisplay().displayImage(url, view,
							new GroupImageLoadCallback(this));
				}
			}

			/**
			 * An order with a null or empty product list returns before any view is touched, so a
			 * reused row keeps what it showed before.
			 */
			public void bind(OrderOrderMeta meta, int status, String tagName) {
				if ((meta.getProducts() == null) || (meta.getProducts().size() < 1)) {
					return;
				}
				String productName = meta.getProducts().get(0).getName();
				String productImage = meta.getProducts().get(0).getImage();
				// A non-blank image field is replaced by the first entry of getImages(); a blank
				// one stays blank and brings up the no-product view below.
				if (StringUtils.isNotBlank(productImage)) {
					productImage = meta.getProducts().get(0).getImages()[0];
				}
				int productCount = meta.getProducts().get(0).getNum();
				Float productPrice = new Float(0.0F);
				Float orderAmount = new Float(0.0F);
				// Both values are parsed in one try block. For example, price "12.5" with turnover
				// "abc" keeps 12.5 and leaves the amount at 0; a bad price also leaves the amount
				// at 0, because the turnover is never parsed.
				try {
					productPrice = Float.valueOf(meta.getProducts().get(0).getPrice());
					orderAmount = Float.valueOf(meta.getTurnover());
				} catch (Exception e) {
					// unparsable prices stay at zero
				}
				// 50 dp in pixels; at density 2.0 this gives a 100 by 100 px request.
				int imageSize = (int) (((ZhiyueApplication) OrderPlacedListActivity.this.getApplication())
						.getDisplayMetrics().density * 50.0F);
				if (StringUtils.isBlank(productImage)) {
					this.noProductView.setVisibility(View.VISIBLE);
				} else {
					this.noProductView.setVisibility(View.GONE);
					loadImage(this.productImage, productImage, imageSize, imageSize);
				}
				this.productName.setText(productName);
				this.productPrice.setText(String.format(OrderPlacedListActivity.this.getString(R.string.order_shop_amount),
						new Object[] { StringUtils.formatNumber(productPrice.floatValue()) }));
				this.productCount.setText("x" + productCount);
				this.orderAmount.setText(new StringBuilder(String.valueOf(StringUtils.formatNumber(orderAmount.floatValue())))
						.append(OrderPlacedListActivity.this.getString(R.string.pay_account_unit)).toString());
				// The listener gets this holder, the order, and the adapter's status and tag name
				// from the last replaceItems.
				this.view.setOnClickListener(new GroupOrderListClickListener(this, meta, status, tagName));
			}
		}

		/**
		 * Row holder for orders that are not type 3, with shop, totals, products, up to three
		 * action buttons and, in received mode, customer details.
		 */
		class OrderProductViewHolder {

			final OrderItemHolder owner = OrderItemHolder.this;
			View view;
			TextView shopName;
			TextView stateText;
			TextView countText;
			TextView totalPrice;
			TextView transportFeeText;
			TextView payStatusText;
			View shopInfoLayout;
			Button btnShare;
			Button blackButton;
			Button redButton;
			Button yellowButton;
			ImageView groupProductImage;
			ImageView productGroupImage;
			View customerInfoLayout;
			View callCustomerLayout;
			TextView customerNameText;
			TextView customerMemoText;
			TextView customerAddressText;

			public OrderProductViewHolder(View view) {
				this.view = view;
				shopName = ((TextView) view.findViewById(R.id.text_shop_name));
				stateText = ((TextView) view.findViewById(R.id.order_state_shop_text));
				countText = ((TextView) view.findViewById(R.id.order_list_count));
				totalPrice = ((TextView) view.findViewById(R.id.order_all_price));
				transportFeeText = ((TextView) view.findViewById(R.id.order_transport_fee));
				payStatusText = ((TextView) view.findViewById(R.id.order_status_pay_text));
				shopInfoLayout = view.findViewById(R.id.lay_shop_info);
				btnShare = ((Button) view.findViewById(R.id.btn_share));
				blackButton = ((Button) view.findViewById(R.id.btn_black));
				redButton = ((Button) view.findViewById(R.id.btn_red));
				yellowButton = ((Button) view.findViewById(R.id.btn_yellow));
				groupProductImage = ((ImageView) view.findViewById(R.id.imag_group_product));
				productGroupImage = ((ImageView) view.findViewById(R.id.imag_product_group));
				customerInfoLayout = view.findViewById(R.id.lay_custmer_info);
				callCustomerLayout = view.findViewById(R.id.lay_call_custmer);
				customerNameText = ((TextView) view.findViewById(R.id.text_customer_name));
				customerMemoText = ((TextView) view.findViewById(R.id.text_customer_memo));
				customerAddressText = ((TextView) view.findViewById(R.id.text_customer_address));
			}

			/**
			 * Inflates a new view on every call and appends it to lay_products_root, which
			 * bindProducts clears first. The first product drops its top spacing, and in received
			 * mode also its product line. The status text is set but made INVISIBLE, which unlike
			 * GONE still reserves its space.
			 */
			private void addProductView(OrderProductCountMeta meta, boolean first, String statusMessage) {
				View itemView = OrderPlacedListActivity.this.getLayoutInflater().inflate(R.layout.order_detail_shop_item,
						null);
				if (first) {
					itemView.findViewById(R.id.item_space).setVisibility(View.GONE);
					if (OrderPlacedListActivity.isReceivedType(OrderPlacedListActivity.this.type))
						itemView.findViewById(R.id.line_product).setVisibility(View.GONE);
				} else {
					itemView.findViewById(R.id.item_space).setVisibility(View.VISIBLE);
				}
				((TextView) itemView.findViewById(R.id.order_commodity_name)).setText(meta.getName());
				((TextView) itemView.findViewById(R.id.order_state_invisible)).setText(statusMessage);
				((TextView) itemView.findViewById(R.id.order_state_invisible)).setVisibility(View.INVISIBLE);
				((TextView) itemView.findViewById(R.id.order_commodity_price)).setText(meta.getPrice()
						+ OrderPlacedListActivity.this.getString(R.string.pay_account_unit));
				((TextView) itemView.findViewById(R.id.order_commodity_count)).setText("x"
						+ Integer.valueOf(meta.getNum()).toString());
				// Same 50 dp image size as in group rows.
				int i = (int) (((ZhiyueApplication) OrderPlacedListActivity.this.getApplication()).getDisplayMetrics().density
						* 50.0F);
				// A blank image shows the no-image marker and hides the progress bar; otherwise
				// the first entry of getImages() is loaded and also stored in the activity's
				// imageId.
				if (StringUtils.isBlank(meta.getImage())) {
					itemView.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
					itemView.findViewById(R.id._progress_bar).setVisibility(View.GONE);
				} else {
					imageId = meta.getImages()[0];
					loadImage((ImageView) itemView.findViewById(R.id.img_order_commodity_item), imageId, i, i);
				}
				((LinearLayout) this.view.findViewById(R.id.lay_products_root)).addView(itemView);
			}

			/**
			 * Chooses a table by mode and pay type: received with pay type 0 uses sellerOffline,
			 * received with 1 uses sellerOnline, placed with 0 uses buyerOffline, and placed with
			 * 1 uses buyerOnline. A missing pay, another pay type or an unmapped status hides all
			 * three buttons. Every path sets all three visibilities, which matters because rows
			 * are reused.
			 */
			private void bindActionButtons(Button firstButton, Button secondButton, Button thirdButton, OrderOrderMeta meta) {
				TreeMap<Integer, OrderPlacedListActivity.OrderItemHolder.ButtonSet> actionMap = null;
				if (meta.getPay() == null) {
					firstButton.setVisibility(View.GONE);
					secondButton.setVisibility(View.GONE);
					thirdButton.setVisibility(View.GONE);
					return;
				}
				if (OrderPlacedListActivity.isReceivedType(OrderPlacedListActivity.this.type)) {
					if (meta.getPay().getType() == 0)
						actionMap = OrderPlacedListActivity.OrderItemHolder.this.sellerOfflineActions;
					else if (meta.getPay().getType() == 1)
						actionMap = OrderPlacedListActivity.OrderItemHolder.this.sellerOnlineActions;
				} else if (meta.getPay().getType() == 0)
					actionMap = OrderPlacedListActivity.OrderItemHolder.this.buyerOfflineActions;
				else if (meta.getPay().getType() == 1) {
					actionMap = OrderPlacedListActivity.OrderItemHolder.this.buyerOnlineActions;
				}

				if (actionMap == null) {
					firstButton.setVisibility(View.GONE);
					secondButton.setVisibility(View.GONE);
					thirdButton.setVisibility(View.GONE);
					return;
				}

				// The status is boxed as the key. For example, a placed order with pay type 1 and
				// status 2 shows cancel on black, nothing on red and pay again on yellow.
				ButtonSet buttonSet = actionMap.get(meta.getStatus());
				if (buttonSet == null) {
					firstButton.setVisibility(View.GONE);
					secondButton.setVisibility(View.GONE);
					thirdButton.setVisibility(View.GONE);
				} else {
					if (buttonSet.firstAction != null) {
						firstButton.setVisibility(View.VISIBLE);
						firstButton.setText(buttonSet.firstAction.textRes);
						firstButton.setOnClickListener(buttonSet.firstAction.clickListener);
						// Click listeners read the order back from this tag through
						// getMetaFromView.
						firstButton.setTag(meta);
					} else {
						firstButton.setVisibility(View.GONE);
					}
					if (buttonSet.secondAction != null) {
						secondButton.setVisibility(View.VISIBLE);
						secondButton.setText(buttonSet.secondAction.textRes);
						secondButton.setOnClickListener(buttonSet.secondAction.clickListener);
						secondButton.setTag(meta);
					} else {
						secondButton.setVisibility(View.GONE);
					}
					if (buttonSet.thirdAction != null) {
						thirdButton.setVisibility(View.VISIBLE);
						thirdButton.setText(buttonSet.thirdAction.textRes);
						thirdButton.setOnClickListener(buttonSet.thirdAction.clickListener);
						thirdButton.setTag(meta);
					} else {
						thirdButton.setVisibility(View.GONE);
					}
				}
			}

			/**
			 * Draws at most the first two products, but the count sums num over all of them. For
			 * example, nums 1, 2 and 4 give two views and a count of 7. A total of 0 hides
			 * lay_products_info; a null list leaves the container empty and the count and info
			 * layout untouched.
			 */
			private void bindProducts(OrderOrderMeta meta) {
				((LinearLayout) view.findViewById(R.id.lay_products_root)).removeAllViews();
				List<OrderProductCountMeta> productCounts = meta.getProducts();
				if (productCounts != null) {
					int shownCount = 0;
					int totalCount = 0;
					for (int j = 0; j < productCounts.size(); j++) {
						OrderProductCountMeta productCount = productCounts.get(j);
						// only the first two products are shown
						if (shownCount < 2) {
							addProductView(productCount, shownCount == 0, meta.getStatusMessage());
							shownCount++;
						}
						totalCount += productCount.getNum();
					}

					countText.setText(String.format(OrderPlacedListActivity.this.getString(R.string.order_shop_count),
							new Object[] { new StringBuilder(String.valueOf(totalCount)).toString() }));
					if (totalCount != 0) {
						((LinearLayout) this.view.findViewById(R.id.lay_products_info)).setVisibility(View.VISIBLE);
						return;
					}

					((LinearLayout) this.view.findViewById(R.id.lay_products_info)).setVisibility(View.GONE);

				}
			}

			/**
			 * Same as the group row's loader, but the result goes to ItemImageLoadCallback.
			 */
			private void loadImage(ImageView v, String url, int width, int height) {
				if (!StringUtils.isBlank(url)) {
					url = ImageUrlBuilder.buildSizedUrl(url, width, height);
					((ZhiyueApplication) OrderPlacedListActivity.this.getApplication()).getImageDisplay().displayImage(url, v,
							new ItemImageLoadCallback(this));
				}
			}

			/**
			 * Fills every part of the row each time because rows are reused; mode-specific parts
			 * are set in the branch at the end.
			 */
			public void bind(OrderOrderMeta meta) {
				this.shopName.setText(meta.getItem().getTitle());
				this.stateText.setText(meta.getStatusMessage());
				this.totalPrice.setText(meta.getAmount()
						+ OrderPlacedListActivity.this.getString(R.string.pay_account_unit));
				Float transportFee = new Float(0.0F);
				// Any failure counts as zero here, including a null data map or a missing key,
				// since the catch takes every Exception.
				try {
					transportFee = Float.valueOf(meta.getData().get("transportFee"));
				} catch (Exception e) {
					// a missing or unparsable fee counts as zero
				}
				if (transportFee.floatValue() <= 0.0F) {
					this.transportFeeText.setVisibility(View.GONE);
				} else {
					this.transportFeeText.setVisibility(View.VISIBLE);
					// The fee is shown divided by 100; for example, "500" is shown as the
					// formatted number 5.
					this.transportFeeText
							.setText(String.format(OrderPlacedListActivity.this.getString(R.string.order_transport_fee),
									new Object[] { StringUtils.formatNumber(transportFee.floatValue() / 100.0F) }));
				}
				this.payStatusText.setText(meta.getNotice());
				bindProducts(meta);
				// Share starts hidden on every bind and is shown again only for placed orders with
				// a share discount.
				this.btnShare.setVisibility(View.GONE);
				bindActionButtons(this.blackButton, this.redButton, this.yellowButton, meta);
				this.view.setOnClickListener(new OrderDetailClickListener(this, meta));
				// Received mode hides the shop block and marks type 2 orders. Customer details
				// appear only when both the buyer and the data map are present.
				if (OrderPlacedListActivity.isReceivedType(OrderPlacedListActivity.this.type)) {
					this.shopInfoLayout.setVisibility(View.GONE);
					if (meta.getType() == 2)
						this.productGroupImage.setVisibility(View.VISIBLE);
					else {
						this.productGroupImage.setVisibility(View.GONE);
					}
					if ((meta.getBuyer() == null) || (meta.getData() == null)) {
						this.customerInfoLayout.setVisibility(View.GONE);
					} else {
						this.customerInfoLayout.setVisibility(View.VISIBLE);
						String customerName;
						// The "name" entry in the data map wins over the buyer's own name.
						if (meta.getData().get("name") != null)
							customerName = meta.getData().get("name");
						else {
							customerName = meta.getBuyer().getName();
						}
						this.customerNameText.setText(customerName);
						String memo = meta.getData().get("memo");
						// A non-blank memo adds a colon after the name and fills the memo text;
						// otherwise the memo is cleared so a reused row shows none.
						if (StringUtils.isNotBlank(memo)) {
							this.customerNameText.setText(customerName + ":");
							this.customerMemoText.setText(memo);
						} else {
							this.customerMemoText.setText("");
						}
						this.customerAddressText.setText((CharSequence) meta.getData().get("addr"));
						this.callCustomerLayout.setOnClickListener(new CallCustomerClickListener(this, meta));
					}
				} else {
					if (meta.getIsShareDiscount()) {
						this.btnShare.setVisibility(View.VISIBLE);
						this.btnShare.setOnClickListener(new ShareImageClickListener(this, meta));
					}
					// Placed mode makes the shop block clickable and marks type 2 orders with the
					// group image.
					this.shopInfoLayout.setOnClickListener(new ProductItemClickListener(this, meta));
					if (meta.getType() == 2)
						this.groupProductImage.setVisibility(View.VISIBLE);
					else {
						this.groupProductImage.setVisibility(View.GONE);
					}
				}
			}
		}

		/**
		 * Inflated and sized once, then returned for every placeholder row.
		 */
		View emptyView;
		final int green = Color.parseColor("#ff2ECC71");
		private boolean hasMore;
		/**
		 * Never holds nulls, because addItems skips them; replaceItems swaps in a new list instead
		 * of clearing this one.
		 */
		private List<OrderOrderMeta> items = new ArrayList();
		LayoutInflater layoutInflater;
		/**
		 * The most recent loading dialog from showDialog.
		 */
		Dialog dialog;
		final int redColor = Color.parseColor("#ffE74C3C");
		/**
		 * Status and tag name from the last replaceItems, passed to group rows when they bind.
		 */
		private int status;
		private String tagName;
		/**
		 * Action tables keyed by order status, one per mode and pay type pair, filled by
		 * initActionMaps.
		 */
		private TreeMap<Integer, OrderPlacedListActivity.OrderItemHolder.ButtonSet> sellerOnlineActions;
		private TreeMap<Integer, OrderPlacedListActivity.OrderItemHolder.ButtonSet> buyerOnlineActions;
		private TreeMap<Integer, OrderPlacedListActivity.OrderItemHolder.ButtonSet> sellerOfflineActions;

		private TreeMap<Integer, OrderPlacedListActivity.OrderItemHolder.ButtonSet> buyerOfflineActions;

		/**
		 * The items initializer runs before this body, so addItems has a list to append to; the
		 * action tables are then built once for the adapter's lifetime.
		 */
		public OrderItemHolder(List<OrderOrderMeta> list, boolean hasMore, LayoutInflater inflater) {
			addItems(list);
			this.hasMore = hasMore;
			this.layoutInflater = inflater;
			initActionMaps();
		}

		/**
		 * Appends without clearing; a null or empty list adds nothing, and null elements are
		 * dropped.
		 */
		private void addItems(List<OrderOrderMeta> list) {
			if ((list == null) || (list.size() == 0)) {
				return;
			}
			for (OrderOrderMeta meta : list) {
				if (meta != null)
					items.add(meta);
			}
		}

		/**
		 * Height is screen height minus the header and lay_tag heights minus 200 dp. For example,
		 * 1920 px, header 144, lay_tag 120 and density 3 give padding (int)(600.5) = 600 and a
		 * height of 1920 - 264 - 600 = 1056. It is measured only on first use.
		 */
		private View createEmptyView() {
			if (emptyView == null) {
				emptyView = layoutInflater.inflate(R.layout.order_manager_list_empty_item, null);
				int headHeight = findViewById(R.id.header).getHeight();
				int headerHeight = findViewById(R.id.lay_tag).getHeight() + headHeight;
				int paddingPx = (int) (200.0F * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density + 0.5D);
				int emptyViewHeight = ((ZhiyueApplication) getApplication()).getDisplayMetrics().heightPixels - headerHeight
						- paddingPx;
				// MATCH_PARENT makes the empty view span the list width.
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, emptyViewHeight);
				this.emptyView.setLayoutParams(layoutParams);
			}
			return emptyView;
		}

		/**
		 * The holder is stored as the tag so getView can tell later whether this view fits a group
		 * row.
		 */
		private View createGroupView() {
			View view = layoutInflater.inflate(R.layout.order_manager_list_item_group, null);
			view.setTag(new OrderPlacedListActivity.OrderItemHolder.OrderGroupViewHolder(view));
			return view;
		}

		private View createItemView() {
			View view = layoutInflater.inflate(R.layout.order_manager_list_item, null);
			view.setTag(new OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder(view));
			return view;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Action buttons carry the order itself as their tag; row views carry holders, so for them
		 * this returns null.
		 */
		final OrderOrderMeta getMetaFromView(View view) {
			if ((view.getTag() instanceof OrderOrderMeta)) {
				return (OrderOrderMeta) view.getTag();
			}
			return null;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderOrderMeta orderOrderMeta = items.get(position);
			BitmapRecycler.recycleViews(convertView);
			// the placeholder item shows the empty view
			if (StringUtils.equals(orderOrderMeta.getOrderId(), "-9999")) {
				convertView = createEmptyView();
			} else if (orderOrderMeta.getType() == 3) {
				if ((convertView == null) || (convertView.getTag() == null)
						|| !(convertView.getTag() instanceof OrderGroupViewHolder)) {
					convertView = createGroupView();
				}
				((OrderPlacedListActivity.OrderItemHolder.OrderGroupViewHolder) convertView.getTag()).bind(orderOrderMeta,
						status, tagName);
			} else {
				if ((convertView == null) || (convertView.getTag() == null)
						|| !(convertView.getTag() instanceof OrderProductViewHolder)) {
					convertView = createItemView();
				}
				((OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder) convertView.getTag()).bind(orderOrderMeta);
			}
			return convertView;
		}

		/**
		 * The listeners are created once and shared by all rows; each one finds its order through
		 * the clicked button's tag. For example, status 3 in sellerOnline puts close on the first
		 * button and confirm on the third.
		 */
		private void initActionMaps() {
			this.sellerOnlineActions = new TreeMap();
			this.sellerOfflineActions = new TreeMap<>();
			this.buyerOnlineActions = new TreeMap();
			this.buyerOfflineActions = new TreeMap<>();
			RefundToCustomerClickListener refundToCustomerListener = new RefundToCustomerClickListener(this);
			OrderRefundClickListener orderRefundListener = new OrderRefundClickListener(this);
			OrderDenyRefundClickListener denyRefundListener = new OrderDenyRefundClickListener(this);
			ProductCommentClickListener productCommentListener = new ProductCommentClickListener(this);
			new ConfirmReceiptClickListener(this);
			DealOrderClickListener dealOrderListener = new DealOrderClickListener(this);
			CancelOrderClickListener cancelOrderListener = new CancelOrderClickListener(this);
			AppealClickListener appealListener = new AppealClickListener(this);
			VipDialogClickListener vipDialogListener = new VipDialogClickListener(this);
			RefundCustomerClickListener refundCustomerListener = new RefundCustomerClickListener(this);
			ContactShopClickListener contactShopListener = new ContactShopClickListener(this);
			OrderConfirmCustomerClickListener confirmCustomerListener = new OrderConfirmCustomerClickListener(this);
			OrderFinishClickListener orderFinishListener = new OrderFinishClickListener(this);
			OrderPayClickListener orderPayListener = new OrderPayClickListener(this);
			OrderCommentClickListener orderCommentListener = new OrderCommentClickListener(this);
			OrderReviewClickListener orderReviewListener = new OrderReviewClickListener(this);
			this.sellerOnlineActions.put(Integer.valueOf(1),
					new ButtonSet(null, new ButtonAction(R.string.order_refund, refundToCustomerListener), null));
			this.sellerOnlineActions.put(Integer.valueOf(3), new ButtonSet(
					new ButtonAction(R.string.oreder_close_text, vipDialogListener), null,
					new ButtonAction(R.string.order_shop_confirm_text, dealOrderListener)));
			this.sellerOnlineActions.put(
					Integer.valueOf(20),
					new ButtonSet(new ButtonAction(R.string.order_refuse_refund, denyRefundListener), new ButtonAction(
							R.string.order_refund_to_customer, orderRefundListener), null));
			this.sellerOnlineActions.put(Integer.valueOf(14), new ButtonSet(new ButtonAction(R.string.order_reivewed_text,
					productCommentListener), null, null));
			this.sellerOnlineActions.put(Integer.valueOf(15), new ButtonSet(new ButtonAction(R.string.order_reivewed_text,
					productCommentListener), null, null));
			this.sellerOnlineActions.put(Integer.valueOf(10003), new ButtonSet(new ButtonAction(R.string.oreder_close_text,
					refundToCustomerListener), null, null));
			this.sellerOfflineActions.put(Integer.valueOf(0),
					new ButtonSet(new ButtonAction(R.string.oreder_close_text, vipDialogListener), null, new ButtonAction(
							R.string.order_shop_confirm_text, dealOrderListener)));
			this.sellerOfflineActions.put(Integer.valueOf(1),
					new ButtonSet(new ButtonAction(R.string.oreder_close_text, vipDialogListener), null, null));
			this.buyerOnlineActions.put(Integer.valueOf(1),
					new ButtonSet(null, new ButtonAction(R.string.order_refund_text, refundCustomerListener), new ButtonAction(
							R.string.order_confirm_text, confirmCustomerListener)));
			this.buyerOnlineActions.put(Integer.valueOf(2), new ButtonSet(new ButtonAction(R.string.order_cancel_text,
					cancelOrderListener), null, new ButtonAction(R.string.order_pay_again, orderPayListener)));
			this.buyerOnlineActions.put(Integer.valueOf(3),
					new ButtonSet(new ButtonAction(R.string.order_cancel_text, cancelOrderListener), null, null));
			this.buyerOnlineActions.put(Integer.valueOf(14), new ButtonSet(
					new ButtonAction(R.string.order_reivew_text, orderCommentListener), null, null));
			this.buyerOnlineActions.put(Integer.valueOf(15), new ButtonSet(
					new ButtonAction(R.string.order_reivewed_text, orderReviewListener), null, null));
			this.buyerOnlineActions.put(Integer.valueOf(10003), new ButtonSet(new ButtonAction(
					R.string.order_cancel_text, cancelOrderListener), null, null));
			this.buyerOnlineActions.put(Integer.valueOf(22),
					new ButtonSet(null, new ButtonAction(R.string.order_appeal_text, appealListener), null));
			this.buyerOfflineActions.put(Integer.valueOf(0),
					new ButtonSet(new ButtonAction(R.string.order_cancel_text, cancelOrderListener), null, null));
			this.buyerOfflineActions.put(Integer.valueOf(1), new ButtonSet(null, new ButtonAction(R.string.order_apply_colse,
					contactShopListener), new ButtonAction(R.string.order_confirm_done, orderFinishListener)));
			this.buyerOfflineActions.put(Integer.valueOf(14), new ButtonSet(new ButtonAction(R.string.order_reivew_text,
					orderCommentListener), null, null));
			this.buyerOfflineActions.put(Integer.valueOf(15), new ButtonSet(new ButtonAction(R.string.order_reivewed_text,
					orderReviewListener), null, null));
		}

		/**
		 * Each call replaces the stored reference with a new loading dialog.
		 */
		final void showDialog(int textRes) {
			dialog = CommonDialogs.showLoadingDialog(getActivity(), getLayoutInflater(), textRes);
			dialog.show();
		}

		/**
		 * The self check comes first, so messaging one's own id shows the notice. A blank id or
		 * name otherwise does nothing.
		 */
		final void startChat(String userId, String userName) {
			if (StringUtils.equals(((ZhiyueApplication) getApplication()).getModel().getUserId(), userId)) {
				showNotice(R.string.error_dont_send_to_self);
			} else {
				if ((StringUtils.isBlank(userId)) || (StringUtils.isBlank(userName))) {
					return;
				}
				ChattingStarter.startPrivateChatting(getActivity(), userName, userId);
			}
		}

		/**
		 * Sets status and tagName before refilling so that rebinding rows read the new values;
		 * notifyDataSetChanged then redraws the list.
		 */
		public void replaceItems(List<OrderOrderMeta> list, int status, String tagName, boolean hasMore) {
			this.items = new ArrayList();
			this.status = status;
			this.tagName = tagName;
			addItems(list);
			this.hasMore = hasMore;
			notifyDataSetChanged();
		}
	}

	/**
	 * One instance per loadOrders call, holding that call's request number, status and tag name.
	 */
	class LoadCallback implements OrderItemLoader.LoadListener {

		/**
		 * A single order with id "-9999", used when a load returns no orders.
		 */
		ArrayList<OrderOrderMeta> placeholderItems;
		int requestId;
		int status;
		String tagName;

		LoadCallback(int requestId, int status, String tagName) {
			this.requestId = requestId;
			this.status = status;
			this.tagName = tagName;
			this.placeholderItems = new ArrayList();
			// placeholder that makes the adapter show the empty view
			OrderOrderMeta placeholder = new OrderOrderMeta();
			placeholder.setOrderId("-9999");
			this.placeholderItems.add(placeholder);
		}

		@Override
		public void onBegin() {
			if (requestId == OrderPlacedListActivity.this.requestId) {
				findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
				orderListView.setLoadingData();
				orderListView.setEnabled(false);
			}
		}

		@Override
		public void onLoadResult(Exception e, OrderOrderMetas orderMetas, int total, boolean hasMore) {
			if (requestId != OrderPlacedListActivity.this.requestId) {
				return;
			}
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			orderListView.setEnabled(true);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
			} else {
				orderAdapter.replaceItems(orderMetas.getItems(), this.status, this.tagName, hasMore);
				OrderPlacedListActivity.this.orderMetas = orderMetas;
				configureLoadMore(hasMore);
				// An empty page replaces the rows just set with the placeholder and hasMore false,
				// so the empty view fills the list.
				if ((OrderPlacedListActivity.this.orderMetas == null) || orderMetas.size() == 0)
					orderAdapter.replaceItems(placeholderItems, this.status, this.tagName, false);
				tabController.setBadgeNum(orderMetas.getBadge());
				// The current status is the badge key; for example, status 3 reads badge "3", and
				// a blank count counts as 0.
				int statusInt = BadgeTypes.fromColumnType(status);
				String countStr = orderMetas.getBadge().get("" + status);
				int countInt = StringUtils.isBlank(countStr) ? 0 : Integer.valueOf(countStr).intValue();
				BadgeUpdater.updateBadge(getActivity(), countInt, statusInt, "" + status);
				// Copies every badge entry into the current user's order counts, but only when the
				// model, its counts and both maps exist.
				Map<String, String> orderBadge = orderMetas.getBadge();
				ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
				if (model != null) {
					AppCounts appCounts = model.getAppCountsManager().getAppCounts(model.getUserId());
					Map order = appCounts == null ? null : appCounts.getOrder();
					if (orderBadge != null && order != null) {
						for (String key : orderBadge.keySet()) {
							order.put(key, orderBadge.get(key));
						}
					}
				}
				Map<String, String> badge = orderMetas.getBadge();
				if (badge != null) {
					for (String key : badge.keySet()) {
						// Each badge key is parsed as an integer column type; each count is parsed
						// with blank meaning 0.
						int badgeType = BadgeTypes.fromColumnType(Integer.valueOf(key));
						String badgeCount = badge.get(key);
						BadgeUpdater.updateTypeBadge(getActivity(),
								StringUtils.isBlank(badgeCount) ? 0 : Integer.valueOf(badgeCount).intValue(), badgeType,
								true, 0);
					}
				}
				// The total badge count goes to the received or the placed counter according to
				// the mode.
				if (OrderPlacedListActivity.isReceivedType(type))
					BadgeUpdater.updateReceivedCount(getActivity(), orderMetas.getBadgeCount());
				else {
					BadgeUpdater.updatePlacedCount(getActivity(), orderMetas.getBadgeCount());
				}
			}
			finishRefresh();
		}
	}
}
