/*
 * Lists the current user's coupons under three tabs: unused, used and expired. The selected tab is
 * held in status, survives recreation through the saved instance state, and is highlighted by
 * setupStatusTabs. A LoadMoreAdapter over the list view delegates item clicks and loading to
 * listener classes, and CouponLoadCallback applies a result only if its tab is still selected.
 * Items can be swiped to reveal a delete button, and a RESULT_OK for request code 1 refreshes the
 * list from the model's coupon manager.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.CouponRequest;
import com.dormevio.zhiyue.android.view.widget.SwipeTouchHelper;
import com.gyf.barlibrary.ImmersionBar;

public class MyCouponActivity extends FrameActivityBase {

	// 0: unused, 1: used, 2: expired
	int status = 0;

	LoadMoreAdapter<CouponItemMeta> couponList;

	public static void open(Activity c) {
		Intent intent = new Intent(c, MyCouponActivity.class);
		c.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				String couponItemId = data.getStringExtra("couponItemId");
				reloadCoupons(couponItemId);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon);
		initFrame(false);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.coupon_my_getlist);
		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		// Restores the tab chosen before recreation, while a fresh start begins on unused (0).
		if (savedInstanceState != null) {
			status = savedInstanceState.getInt("STATUS", 0);
		}

		setupStatusTabs();

		couponList = new LoadMoreAdapter<CouponItemMeta>(getActivity(),
				R.layout.coupon_list_item_customer,
				(LoadMoreListView) findViewById(R.id.list), null,
				new CouponItemClickListener(this),
				new CouponLoadMoreListener(this, app));
		// Paging starts switched off, and CouponLoadCallback turns it on when a loaded page
		// reports a next position of 0 or more.
		couponList.setHasMore(false);
	}

	/**
	 * Replaces the adapter's data with the items that the model's coupon manager holds for the
	 * currently selected status.
	 */
	final void reloadCoupons(String couponItemId) {
		CouponItemMetas couponItems = ((ZhiyueApplication) getApplicationContext())
				.getModel().getMyExtensionDataManager().getMyCouponManager()
				.getItems(status);
		couponList.setData(couponItems.getItems());
	}

	final void bindSwipeDelete(final CouponItemMeta couponItem,
			final View itemView) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// The swipe distance is 75 dp converted to pixels. For example, at density 2.0 the row
		// slides 150 px to reveal the delete button.
		int swipeWidth = (int) (75.0f * app.getDisplayMetrics().density);
		final SwipeTouchHelper mSwipeTouchHelper = new SwipeTouchHelper(
				swipeWidth, itemView.findViewById(R.id.btn_delete),
				itemView.findViewById(R.id.msg_item_left),
				new CouponDeleteListener(this, couponItem));
		itemView.setOnTouchListener(new CouponSwipeTouchListener(this,
				mSwipeTouchHelper));
	}

	/**
	 * Sets the tab labels and listeners, resets all three tabs to no border and the iOS7_a colour,
	 * then marks only the tab that matches status. A status outside 0–2 leaves no tab marked.
	 */
	final void setupStatusTabs() {
		View typeUnuse = findViewById(R.id.type_unuse);
		View typeUsed = findViewById(R.id.type_used);
		View typeExpired = findViewById(R.id.type_expired);

		((TextView) typeUnuse.findViewById(R.id.name))
				.setText(R.string.status_unused);
		((TextView) typeUsed.findViewById(R.id.name))
				.setText(R.string.status_used);
		((TextView) typeExpired.findViewById(R.id.name))
				.setText(R.string.status_expired);

		typeUnuse.setOnClickListener(new UnusedTabListener(this));
		typeUsed.setOnClickListener(new UsedTabListener(this));
		typeExpired.setOnClickListener(new ExpiredTabListener(this));

		typeUnuse.findViewById(R.id.border).setVisibility(View.GONE);
		typeUsed.findViewById(R.id.border).setVisibility(View.GONE);
		typeExpired.findViewById(R.id.border).setVisibility(View.GONE);

		((TextView) typeUnuse.findViewById(R.id.name))
				.setTextColor(getResources().getColor(R.color.iOS7_a));
		((TextView) typeUsed.findViewById(R.id.name))
				.setTextColor(getResources().getColor(R.color.iOS7_a));
		((TextView) typeExpired.findViewById(R.id.name))
				.setTextColor(getResources().getColor(R.color.iOS7_a));

		switch (status) {
		case 0:
			typeUnuse.findViewById(R.id.border).setVisibility(View.VISIBLE);
			((TextView) typeUnuse.findViewById(R.id.name))
					.setTextColor(getResources().getColor(R.color.iOS7_c0));
			break;
		case 1:
			typeUsed.findViewById(R.id.border).setVisibility(View.VISIBLE);
			((TextView) typeUsed.findViewById(R.id.name))
					.setTextColor(getResources().getColor(R.color.iOS7_c0));
			break;
		case 2:
			typeExpired.findViewById(R.id.border).setVisibility(View.VISIBLE);
			((TextView) typeExpired.findViewById(R.id.name))
					.setTextColor(getResources().getColor(R.color.iOS7_c0));
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATUS", status);
	}

	/**
	 * Remembers which tab issued the request, so results that arrive after the user has switched
	 * tabs are dropped.
	 */
	class CouponLoadCallback implements CouponRequest.ListCallback {
		int requestStatus;

		CouponLoadCallback(int requestStatus) {
			this.requestStatus = requestStatus;
		}

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		/**
		 * With pos 0, paging is turned off and setData is not called, so the existing list stays.
		 * Any other pos replaces the data and enables more only when getLongNext is 0 or higher.
		 * For example, pos 1 with next -1 shows the page and stops further loading. On an error or
		 * null data a toast appears and paging stops.
		 */
		@Override
		public void onLoaded(Exception e, CouponItemMetas data, int pos) {
			// ignore results for a tab that is no longer selected
			if (requestStatus != status)
				return;

			findViewById(R.id.header_progress).setVisibility(View.GONE);
			couponList.stopRefresh();
			if (e == null && data != null) {
				if (data.getItems() == null || data.getItems().size() == 0) {
					findViewById(R.id.text_no_any).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.text_no_any).setVisibility(View.GONE);
				}
				if (pos == 0) {
					couponList.setHasMore(false);
				} else {
					if (data.getLongNext() < 0) {
						couponList.setHasMore(false);
					} else {
						couponList.setHasMore(true);
					}
					couponList.setData(data.getItems());
				}
			} else {
				showToast(R.string.get_fail);
				couponList.setHasMore(false);
			}
		}
	}

	@Override
	public void initStatusBar(){
		// The status bar colour and dark text are applied only where the library reports dark-font
		// support. Otherwise immersionBar is left untouched.
		if(ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.iOS7_h__district).statusBarDarkFont(true).init();
		}
	}
}
