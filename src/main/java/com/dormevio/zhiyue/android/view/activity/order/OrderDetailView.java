/*
 * Assembles an order detail screen from four parts built once in the constructor: a time and clip
 * binder, a shop presenter, an operation view and a product list view. bindOrderInfo pushes one
 * OrderShopInfo through those parts in a fixed order. The remaining public methods forward
 * refresh, like, activity-result and selection calls to the shop presenter or the operation view.
 * The flags passed in decide what each part shows, and preview also adds a touch listener on the
 * body that calls ViewUtils.toggleKeyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.TreeMap;

public class OrderDetailView {

	/**
	 * Also read by TouchHideKeyboardListener on each touch, so it must stay set while that
	 * listener is attached.
	 */
	Activity activity;

	OrderTimeInfoBinder infoBinder;
	OrderShopPresenter shopView;
	OrderOperationView operationView;
	ProductListView productView;
	
	TrackingImageLoader imageHelper;
	boolean showTime;
	boolean canMessage;
	boolean canEdit;
	/**
	 * When true, bindOrderInfo adds the touch listener to the body and hides the preview notice;
	 * when false, the notice is made visible.
	 */
	boolean preview;
	boolean showShipping;
	int orderType;

	public OrderDetailView(Activity activity, TrackingImageLoader imageHelper,
			boolean showShop, boolean showOperation, boolean showTime,
			boolean canMessage, boolean canEdit, boolean preview,
			boolean showShipping, int orderType) {
		this.activity = activity;
		this.imageHelper = imageHelper;

		this.showTime = showTime;
		this.canMessage = canMessage;
		this.canEdit = canEdit;
		this.preview = preview;
		this.showShipping = showShipping;
		this.orderType = orderType;

		// The fields must be assigned before this call, because initViews reads preview and
		// showShipping from the fields rather than from its parameters.
		initViews(activity, imageHelper, showShop, showOperation, showTime,
				canMessage,canEdit,orderType);
	}

	private void initViews(Activity activity, TrackingImageLoader imageHelper,
			boolean showShop,boolean showOperation,boolean showTime,boolean canMessage,boolean canEdit,int orderType) {
		infoBinder = new OrderTimeInfoBinder(activity, showTime);
		shopView = new OrderShopPresenter(activity, imageHelper,canMessage,canEdit,orderType);
		operationView = new OrderOperationView(activity, showOperation,preview);
		productView = new ProductListView(activity, showShipping);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		shopView.onActivityResult(requestCode, resultCode, data);
	}

	public void showEmptyInfo() {
		// Binds a placeholder order built from blank strings, -1L for both long arguments, false
		// and two nulls, so every part is filled without real order data.
		bindOrderInfo(new OrderShopInfo("", "", "", -1L, -1L, "", "", "", "",
				"", "","", "", false, null, "", "", "", "",null));
	}
	
	public void bindOrderInfo(OrderShopInfo info) {
		// setOnTouchListener replaces any earlier listener, so binding again in preview mode
		// doesn't stack listeners.
		if (preview) {
			activity.findViewById(R.id.body).setOnTouchListener(
					new TouchHideKeyboardListener(OrderDetailView.this));
		}
		
		if (preview) {
			((TextView) activity.findViewById(R.id.text_order_preview_notice))
					.setVisibility(View.GONE);
		} else {
			((TextView) activity.findViewById(R.id.text_order_preview_notice))
					.setVisibility(View.VISIBLE);
		}
		
		// Parts are bound in this order: times and tags, then shop, then products loaded by order
		// id, then dispatch. bindDispatch receives the operation view after it has been given this
		// order's id.
		infoBinder.bindOrderTimes(info.getCreateTime(), info.getUpdateTime(),
				info.getClip(),info.getTag());
		shopView.bindShopInfo(info);
		operationView.loadProducts(info.getOrderId());
		
		productView.bindDispatch(operationView,info.getMeta());
	}

	/**
	 * Shop images are recycled before the operation view adjusts its layout.
	 */
	public void refresh() {
		shopView.recycleImages();
		operationView.adjustLayout();
	}

	public void updateLike(Boolean liked,ProgressBar progressBar,int likeRequestCode,int loginRequestCode) {
		shopView.initLikeState(liked, progressBar,likeRequestCode,loginRequestCode);
	}

	public boolean isLikeEnabled() {
		return shopView.isLiked();
	}

	public TreeMap<String, CountedProduct> getCommentMap() {
		return operationView.getSelectedProducts();
	}
	
	public void clearComments(){
		operationView.clearCounts();
	}
}
