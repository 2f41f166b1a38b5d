/*
 * Shows shop order items in a load-more list and reacts to results that come back from screens it
 * launches. onCreate connects the list view to an OrderItemAdapter that starts with an empty list.
 * It then hands loading to an OrderListController, together with the header progress view and a
 * callback bound to this activity. Rows are drawn by ShopViewHolder, and a row gets a click
 * listener only when the activity was started with the group-product flag. RefundCallback shows a
 * blocking dialog while a query runs, then opens either the group list or the product editor for
 * one order item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends FrameActivity {

	Dialog progressDialog;
	LoadMoreListView orderListView;
	TrackingImageLoader imageFetcher;
	OrderListController listLoader;
	OrderItemAdapter adapter;// 订单表列表内容
	// 是否直接创建团购商品
	boolean createGroupProduct = false;

	/**
	 * Opens the list in its plain mode, so rows get no click listener.
	 */
	public static void start(final Context context) {
		startForGroupProduct(context, false);
	}

	/**
	 * createGP travels as the CREATE_GROUP_PRODUCT extra. onCreate reads it back with false as the
	 * default, so an intent without the extra behaves like start().
	 */
	public static void startForGroupProduct(final Context context, boolean createGP) {
		final Intent intent = new Intent(context, OrderListActivity.class);
		intent.putExtra("CREATE_GROUP_PRODUCT", createGP);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result triggers a refresh whatever the request code, so every child screen that
		// returns RESULT_OK causes the list to reload.
		if (resultCode == Activity.RESULT_OK) {
			orderListView.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_order_list);
		super.initSlidingMenu();

		slidingMenu.setTouchModeAbove(0);

		createGroupProduct = getIntent().getBooleanExtra("CREATE_GROUP_PRODUCT", false);

		orderListView = (LoadMoreListView) findViewById(R.id.list_order);
		imageFetcher = ((ZhiyueApplication) getApplication()).getImageDisplay();

		((TextView) findViewById(R.id.text_header_title)).setText(R.string.my_shop);
		((TextView) findViewById(R.id.text_action_name)).setText(String.format(getString(R.string.order_create_order), getString(R.string.shop)));
		findViewById(R.id.btn_header_post_order).setOnClickListener(new OrderAddClickListener(this));

		// The adapter starts with an empty list rather than null because getCount calls size()
		// directly; data replaces it later through setList.
		adapter = new OrderItemAdapter(new ArrayList(0), getLayoutInflater(), getActivity());
		orderListView.setAdapter(adapter);
		ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
		// The controller receives the list view and the header progress view to drive, and the
		// callback ties its results back to this activity.
		listLoader = new OrderListController(model, orderListView, findViewById(R.id.header_progress), new OrderListActivityCallback(this));
	}

	/**
	 * The dialog is kept in progressDialog so RefundCallback.onResult can dismiss it; a second
	 * call replaces the reference with the newer dialog.
	 */
	private void showProgressDialog(int msgId) {
		progressDialog = CommonDialogs.showLoadingDialog(getActivity(), getLayoutInflater(), msgId);
		progressDialog.show();
	}

	/**
	 * Callback for an asynchronous query about one order item. The item is captured at
	 * construction because the handle arguments carry only the result, the exception and a page
	 * number.
	 */
	class RefundCallback implements AsyncQueryTask.QueryCallback {
		OrderItemMeta orderItem;

		@Override
		public void handle(Exception ex, Object result, int page) {
			// The raw result is cast here, so the task feeding this callback must deliver an
			// OrderProductMetas or null.
			onResult(ex, (OrderProductMetas) result, page);
		}

		RefundCallback(OrderItemMeta orderItem) {
			this.orderItem = orderItem;
		}

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);

			showProgressDialog(R.string.order_dealing_refund_text);
		}

		/**
		 * Both progress indicators are cleared before any branch runs, so the UI is released on
		 * success and failure alike.
		 */
		public void onResult(Exception ex, OrderProductMetas metas, int page) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (ex == null && metas != null) {
				// A non-empty product list goes to the group list screen. A null or empty list
				// goes to the product editor; for example, zero products opens
				// OrderProductDetailEditActivity.launchForShop.
				if (metas.getItems() != null && metas.getItems().size() > 0) {
					OrderGroupListActivity.start(getActivity(), null, orderItem.getItemId(),
							orderItem.getOwnerAvatar(),
							orderItem.getOwnerUserName(),
							"0", 
							"0", 
							orderItem.canPay(),
							orderItem.canCash(),
							2
							);
				} else {
					OrderProductDetailEditActivity.launchForShop(getActivity(), null, orderItem.getItemId(),
							orderItem.getOwnerAvatar(),
							orderItem.getOwnerUserName(),
							"0", 
							"0", 
							orderItem.canPay(),
							orderItem.canCash(),
							true,
							2);
				}
			} else {
				// When the result is null and there is no exception, only the get_fail text is
				// shown, with nothing appended.
				ToastUtils.show(getActivity(), getActivity().getString(R.string.get_fail) + (ex != null ? ex.getMessage() : ""));
			}
		}
	}


	/**
	 * Adapter over a raw list of OrderItemMeta objects. While binding rows it reads the enclosing
	 * activity's imageFetcher and createGroupProduct fields.
	 */
	class OrderItemAdapter extends BaseAdapter {

		private List typeList;
		private LayoutInflater inflater;
		Activity activity;

		/**
		 * Replaces the whole backing list and redraws. The list must not be null, because getCount
		 * reads its size.
		 */
		public void setList(List typeList) {
			this.typeList = typeList;
			notifyDataSetChanged();
		}

		public OrderItemAdapter(List typeList, LayoutInflater inflater, Activity activity) {
			this.typeList = typeList;
			this.inflater = inflater;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return typeList.size();
		}

		/**
		 * Returns null for every position, so code that needs a row's item must read the backing
		 * list instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							final ViewGroup parent) {

			final OrderItemMeta orderItem = (OrderItemMeta) typeList.get(position);

			// Releases the bitmaps held by a recycled row before that row is rebound to a new
			// item.
			BitmapRecycler.recycleViews(convertView);
			View itemView = null;
			// A recycled view without a tag has no ShopViewHolder, so it is replaced by a freshly
			// inflated row instead of being reused.
			if (convertView == null || convertView.getTag() == null) {
				itemView = createItemView();
			} else {
				itemView = convertView;
			}

			ShopViewHolder holder = (ShopViewHolder) itemView.getTag();
			holder.bind(orderItem, getActivity(), null, false, imageFetcher, true, 1, null);

			// The listener is attached only in group-product mode. createGroupProduct is set in
			// onCreate, so within one activity either every row gets a listener or none does.
			if (createGroupProduct) {
				itemView.setOnClickListener(new OrderItemSettingsClickListener(this, orderItem));
			}

			return itemView;
		}

		/**
		 * Inflates without a parent and stores the holder as the tag, which getView checks when
		 * deciding whether to reuse a view.
		 */
		private View createItemView() {
			final View item = inflater.inflate(
					R.layout.shop_list_item, null
			);
			item.setTag(new ShopViewHolder(item));
			return item;
		}
	}
}
