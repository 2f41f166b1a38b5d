/*
 * Builds a popup with two create buttons for an item: one button is wired at once, and the other
 * only after the item's products load. The constructor inflates the layout, sizes and styles the
 * window, wires the shop button, and starts an OrderItemLoader product query. The query's
 * ProductEditPopup callback later chooses the group button's listener. While the query runs, the
 * host activity's header progress is shown and its add button disabled. toggle shows or hides the
 * window under an anchor view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

public class ProductCreatePopupWindow extends PopupWindow {
	Activity activity;

	/**
	 * These shop values are kept on the popup and also handed unchanged to the shop button's
	 * listener in the constructor.
	 */
	String itemId;

	String shopScore;

	String shopImageId;

	String shopName;

	String shopSalesVolume;

	boolean shopCanPayOnline;

	boolean shopCashPayEnable;

	private View contentView;
	/**
	 * Kept as a field because the load callback sets its click listener after the constructor
	 * returns. Until then this class gives it no listener, and after a failed load it still has
	 * none.
	 */
	LinearLayout groupShopButton;

	public ProductCreatePopupWindow(final Activity activity, final String itemId, String shopImageId, String shopName, String shopSalesVolume, String shopScore,
			boolean shopCanPayOnline, boolean shopCashPayEnable) {

		this.activity = activity;
		this.itemId = itemId;

		this.shopImageId = shopImageId;
		this.shopName = shopName;
		this.shopSalesVolume = shopSalesVolume;
		this.shopScore = shopScore;
		this.shopCanPayOnline = shopCanPayOnline;
		this.shopCashPayEnable = shopCashPayEnable;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.shop_product_create, null);

		// The popup is as wide as the default display and as tall as its parent allows, through
		// MATCH_PARENT.
		final int width = activity.getWindowManager().getDefaultDisplay().getWidth();

		setContentView(contentView);
		setWidth(width);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		setFocusable(true);
		setOutsideTouchable(true);
		this.update();

		// Color 0 is fully transparent, so any visible background comes from the inflated layout.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.popupwindow_animation);

		groupShopButton = (LinearLayout) contentView.findViewById(R.id.create_group_shop);
		LinearLayout shopButton = (LinearLayout) contentView.findViewById(R.id.create_product_shop);

		// The shop button listener receives this popup, the activity and every shop value passed
		// to the constructor.
		shopButton.setOnClickListener(new CreateShopProductClickListener(this, activity, itemId, shopImageId, shopName, shopSalesVolume, shopScore, shopCanPayOnline, shopCashPayEnable));
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel());
		String id = itemId;
		// The flags and string values are fixed literals passed to loadProducts as they stand;
		// only the item id varies between popups.
		boolean hasPaid = true;
		boolean canLimitBuy = true;
		boolean sendCoin = true;
		String feeUnit = "0";
		String limitUnit = "1";
		String limitFX = "2";
		String priceCoin = "3";
		// the result decides what the group shop button opens
		loader.loadProducts(id, hasPaid, canLimitBuy, sendCoin, feeUnit, limitUnit, limitFX, priceCoin, new ProductEditPopup());
	}

	/**
	 * Shows the popup below view, shifted right by half the view's layout-param width and down 5
	 * pixels, or dismisses it if it is already showing. Width 200 gives an x offset of 100, while
	 * MATCH_PARENT (-1) gives 0 by integer division.
	 */
	public void toggle(View view) {
		if (!isShowing()) {
			showAsDropDown(view, view.getLayoutParams().width / 2, 5);
		} else {
			dismiss();
		}
	}

	/**
	 * Callback for the product query. It changes views of the host activity, not of the popup, so
	 * that activity's layout must contain header_progress and lay_btn_add.
	 */
	class ProductEditPopup implements AsyncQueryTask.QueryCallback {

		public void onMetasLoaded(Exception e, OrderProductMetas metas, int totalCount) {
			activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
			activity.findViewById(R.id.lay_btn_add).setEnabled(true);
			// On failure, the toast shows get_fail followed by the exception message, or nothing
			// extra when only metas was null. The method returns before any listener is set.
			if (e != null || metas == null) {
				ToastUtils.show(activity, activity.getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
				return;
			}
			// A null or empty item list selects ProductEditClickListener; one or more items select
			// GroupListClickListener.
			if (metas.getItems() == null || metas.getItems().size() <= 0) {
				groupShopButton.setOnClickListener(new ProductEditClickListener(ProductCreatePopupWindow.this));
			} else {
				groupShopButton.setOnClickListener(new GroupListClickListener(ProductCreatePopupWindow.this));
			}
		}

		@Override
		public void handle(Exception e, Object o, int n) {
			onMetasLoaded(e, (OrderProductMetas) o, n);
		}

		@Override
		public void onBegin() {
			activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.lay_btn_add).setEnabled(false);
		}
	}

}
