/*
 * Shows a shop's coupons for a single status, with a header and footer whose actions exist only in
 * edit mode. launch passes the shop id, status and edit flag. onCreate builds the header and
 * footer, attaches them to the list, and then hands the list, progress bar and flags to
 * CouponListAdapter, which does the loading. Any RESULT_OK that comes back reloads the list
 * through the adapter, whatever the request code.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class ShopCouponListActivity extends FrameActivity {

	ListView listView;
	View footerView;
	boolean editMode;

	CouponListAdapter couponAdapter;

	public static void launch(Context c, String shopItemId, int status,
			boolean editMode) {
		Intent intent = new Intent(c, ShopCouponListActivity.class);
		intent.putExtra("shopItemId", shopItemId);
		intent.putExtra("status", status);
		intent.putExtra("edit", editMode);
		c.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			couponAdapter.loadCoupons(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list_shop_edit);
		// initSlidingMenu has to run before slidingMenu is used on the next line.
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);
		String shopItemId = getIntent().getStringExtra("shopItemId");
		int status = getIntent().getIntExtra("status", 0);
		editMode = getIntent().getBooleanExtra("edit", false);

		listView = (ListView) findViewById(R.id.list_coupon);

		// The header and footer are attached before CouponListAdapter is constructed with this
		// list view.
		listView.addHeaderView(createHeaderView(shopItemId));
		footerView = createFooterView(shopItemId);
		listView.addFooterView(footerView);

		ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
		couponAdapter = new CouponListAdapter(getActivity(), model, listView,
				((ProgressBar) findViewById(R.id.header_progress)), shopItemId,
				editMode, 0, status, new ShopCouponRefreshListener(this));
	}

	private View createHeaderView(String shopItemId) {
		View headerView = getLayoutInflater().inflate(
				R.layout.coupon_list_item_header, null);
		// In edit mode the create row starts coupon creation for this shop. Outside edit mode the
		// whole edit block is hidden.
		if (editMode) {
			((RelativeLayout) headerView.findViewById(R.id.lay_create_coupon))
					.setOnClickListener(new CreateCouponClickListener(this,
							shopItemId));
		} else {
			((LinearLayout) headerView.findViewById(R.id.lay_coupon_edit))
					.setVisibility(View.GONE);
		}
		return headerView;
	}

	private View createFooterView(String shopItemId) {
		View footerView = getLayoutInflater().inflate(
				R.layout.coupon_list_item_footer, null);
		// The invalid-coupon link gets a listener only in edit mode and is hidden otherwise.
		if (editMode) {
			((LinearLayout) footerView
					.findViewById(R.id.lay_check_invalid_coupon))
					.setOnClickListener(new CheckInvalidClickListener(this,
							shopItemId));
		} else {
			((LinearLayout) footerView
					.findViewById(R.id.lay_check_invalid_coupon))
					.setVisibility(View.GONE);
		}
		return footerView;
	}

}
