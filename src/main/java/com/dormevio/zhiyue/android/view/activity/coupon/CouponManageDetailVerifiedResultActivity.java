/*
 * Shows the outcome of verifying a coupon: either a tappable success panel or a failure panel with
 * a message. launch passes the result as extras and adds the reason only when it is non-null. On
 * failure the message is the reason if it is not blank, otherwise a fixed expiry message when
 * couponStatus is 2, and otherwise whatever text the layout already holds.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class CouponManageDetailVerifiedResultActivity extends FrameActivity {

	public static void launch(Activity activity, String couponNum,
			boolean isVerifiedSuccess, String reason, int couponStatus, int reqCode) {
		Intent intent = new Intent(activity,
				CouponManageDetailVerifiedResultActivity.class);
		intent.putExtra("couponNum", couponNum);
		intent.putExtra("isVerifiedSuccess", isVerifiedSuccess);
		intent.putExtra("couponStatus", couponStatus);
		if (reason != null)
			intent.putExtra("REASON", reason);
		activity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_manage_detail_verified_result);
		super.initFrame(false);
		Intent intent = getIntent();
		String reason = intent.getStringExtra("REASON");
		boolean verifiedSuccess = intent.getBooleanExtra("isVerifiedSuccess",
				false);
		// The default of 0 never matches the expiry case, so a missing status falls through to the
		// layout's text.
		int couponStatus = intent.getIntExtra("couponStatus", 0);

		if (verifiedSuccess) {
			findViewById(R.id.lay_verified_success).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_verified_failed).setVisibility(View.GONE);
			// On success the header's left button is hidden, and the success panel gets its own
			// click handler instead.
			findViewById(R.id.btn_header_left).setVisibility(View.GONE);
			findViewById(R.id.lay_verified_success).setOnClickListener(
					new VerifiedClickListener(this));
		} else {
			findViewById(R.id.lay_verified_success).setVisibility(View.GONE);
			findViewById(R.id.lay_verified_failed).setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(reason)) {
				((TextView) findViewById(R.id.text_verified_failed))
						.setText(reason);
			} else if (couponStatus == 2) {
				((TextView) findViewById(R.id.text_verified_failed))
						.setText(R.string.coupon_verify_expire_fail);
			}
		}

	}
}
