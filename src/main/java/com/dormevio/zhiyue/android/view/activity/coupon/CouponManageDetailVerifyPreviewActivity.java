/*
 * Shows a coupon's details and lets the user confirm its verification unless it is already used.
 * launch sends the CouponItemMeta as JSON. onCreate parses it, fills in the coupon number and a
 * RushTimer preview, then shows either the confirm control or the used notice. When a result for
 * request code 1 comes back with RESULT_OK, this activity also finishes with RESULT_OK, passing
 * success on to its own caller.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class CouponManageDetailVerifyPreviewActivity extends FrameActivity {

	CouponItemMeta couponItem;

	public static void launch(Activity activity, CouponItemMeta couponItem,
			int reqCode) {
		Intent intent = new Intent(activity,
				CouponManageDetailVerifyPreviewActivity.class);
		try {
			intent.putExtra("couponItem",
					JsonUtils.JsonSerializer.toJson(couponItem));
		} catch (Exception e) {
		}
		activity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_manage_detail_verify_preview);
		super.initFrame(false);
		// showCouponInfo and bindConfirmButton both dereference couponItem, so they rely on this
		// parse producing an item.
		String couponItemStr = getIntent().getStringExtra("couponItem");
		try {
			couponItem = JsonUtils.JsonParser.parse(
					couponItemStr, CouponItemMeta.class);
		} catch (Exception e) {
		}
		showCouponInfo();
		bindConfirmButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/*
	 * -------------------------------------------------------------------------
	 * internal features
	 * -------------------------------------------------------------------------
	 */

	private void showCouponInfo() {
		((TextView) findViewById(R.id.text_coupon_num)).setText(couponItem
				.getNum());
		RushTimer previewView = new RushTimer(this);
		// Here the server item's images fill the fifth argument and the draft list is null, which
		// is the reverse of the edit preview, where drafts are passed and the images are null.
		previewView.bindCoupon(couponItem.getTitle(),
				couponItem.getDesc(), couponItem.getFrom(), couponItem.getTo(),
				couponItem.getImages(), null);
	}

	private void bindConfirmButton() {
		// status 1: the coupon has already been used
		boolean used = couponItem.getStatus() == 1;
		// Only status 1 hides the confirm control. Any other value leaves it visible and
		// clickable.
		if (used) {
			findViewById(R.id.lay_verify_coupon_confirm).setVisibility(
					View.GONE);
			findViewById(R.id.text_notice_used).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.lay_verify_coupon_confirm).setVisibility(
					View.VISIBLE);
			findViewById(R.id.text_notice_used).setVisibility(View.GONE);
			findViewById(R.id.lay_verify_coupon_confirm)
					.setOnClickListener(
							new ConfirmClickListener(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BitmapRecycler.recycleViews(findViewById(R.id.counpon_preview));
	}

}
