/*
 * Controls a block with a coupon row and a member row. The constructor hides the whole block, and
 * bind makes it visible again only when at least one of the two rows has something to show. Each
 * shown row gets a click listener that opens the related screen. Both setMemberStatus and bind
 * write memberJoined, which MemberClickListener reads at click time, so a later status change
 * affects the next tap.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CouponView {
	Activity activity;
	View rootView;
	View couponLayout;
	TextView couponCountText;
	View memberLayout;
	boolean memberJoined;
	TextView memberMsgText;

	public CouponView(Activity activity, View couponViewRoot) {
		super();
		this.activity = activity;
		this.rootView = couponViewRoot;
		this.couponLayout = couponViewRoot.findViewById(R.id.lay_coupon);
		this.couponCountText = (TextView) couponLayout
				.findViewById(R.id.text_coupon_count);

		this.memberLayout = couponViewRoot.findViewById(R.id.lay_member);
		this.memberMsgText = (TextView) memberLayout
				.findViewById(R.id.text_member_msg);

		// The block stays hidden until bind finds a row worth showing. If neither row qualifies,
		// bind leaves the root with whatever visibility it already had.
		couponViewRoot.setVisibility(View.GONE);
	}

	public void setMemberStatus(boolean status) {
		this.memberJoined = status;
		if (!status) {
			memberMsgText.setText(R.string.member_join_notice);
		} else {
			memberMsgText.setText(R.string.member_joined_status_notice);
		}
	}

	public void bind(final String shopId, String couponCount, String memberId,
			boolean isJoined, final String userId, String hasMember,
			final int entranceType) {
		this.memberJoined = isJoined;
		boolean hasCoupon = false;
		// A null or non-numeric couponCount throws here; the exception is swallowed and hasCoupon
		// stays false. For example, "0", "abc" and null all hide the coupon row, while "3" shows
		// it.
		try {
			hasCoupon = Integer.valueOf(couponCount) != 0;
		} catch (Exception e) {
		}
		if (StringUtils.isNotBlank(couponCount) && hasCoupon) {
			rootView.setVisibility(View.VISIBLE);
			couponLayout.setVisibility(View.VISIBLE);
			// The hidden_with_coupon view follows the coupon row, so it is shown and hidden
			// together with that row.
			rootView.findViewById(R.id.hidden_with_coupon).setVisibility(
					View.VISIBLE);
			couponCountText.setText(String.format(
					activity.getString(R.string.coupon_count), couponCount));
			couponLayout.setOnClickListener(new CouponClickListener(this,
					shopId));
		} else {
			couponLayout.setVisibility(View.GONE);
			rootView.findViewById(R.id.hidden_with_coupon).setVisibility(
					View.GONE);
		}

		// The member row appears only when a member id exists and hasMember is exactly "1". A
		// value of "0", "true" or null hides it.
		if (memberId != null && StringUtils.equals(hasMember, "1")) {
			rootView.setVisibility(View.VISIBLE);
			memberLayout.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.hidden_with_member).setVisibility(
					View.VISIBLE);
			if (!isJoined) {
				memberMsgText.setText(R.string.member_join_notice);
			} else {
				memberMsgText.setText(R.string.member_joined_status_notice);
			}
			memberLayout.setOnClickListener(new MemberClickListener(this,
					shopId, memberId, entranceType));
		} else {
			memberLayout.setVisibility(View.GONE);
			rootView.findViewById(R.id.hidden_with_member).setVisibility(
					View.GONE);
		}
	}
}
