/*
 * Binds one coupon holder row in the customer list: avatar, name, a status label and a status text
 * chosen from the coupon's status code, plus three click targets. Each target gets its own
 * listener holding this adapter and the row's CouponItemMeta. Through the adapter's activity
 * field, those listeners open a private chat or the user's profile.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class CouponMemberListAdapter extends DefaultViewBinder<CouponItemMeta> {
	final CouponCustomerListActivity activity;
	final TrackingImageLoader imageLoader;

	CouponMemberListAdapter(CouponCustomerListActivity activity, TrackingImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	public void bindView(View v, CouponItemMeta meta) {
		// Rows whose meta or user is missing are left untouched, so they keep whatever the view
		// already showed, listeners included.
		if ((meta == null) || (meta.getUser() == null))
			return;
		String avatar = meta.getUser().getAvatar();
		ImageView avatarView = (ImageView) v.findViewById(R.id.image_member);
		this.imageLoader.displayImage(avatar, 0, 0, avatarView);
		((TextView) v.findViewById(R.id.member_name)).setText(meta.getUser().getName());
		((TextView) v.findViewById(R.id.member_status)).setText(R.string.status_field);
		// Status 0, 1 and 2 select the unused, used and expired texts; any other value skips the
		// update, so the notice field keeps its earlier text.
		switch (meta.getStatus()) {
		default:
			break;
		case 0:
			((TextView) v.findViewById(R.id.member_status_notice_info)).setText(R.string.status_unused);
			break;
		case 1:
			((TextView) v.findViewById(R.id.member_status_notice_info)).setText(R.string.status_used);
			break;
		case 2:
			((TextView) v.findViewById(R.id.member_status_notice_info)).setText(R.string.status_expired);
			break;
		}
		// New listeners are created on every bind so that each one captures this row's meta rather
		// than one from an earlier bind.
		v.findViewById(R.id.btn_member_msg).setOnClickListener(new MemberPrivateChatClickListener(this, meta));
		v.findViewById(R.id.image_member).setOnClickListener(new MemberProfileClickListener(this, meta));
		v.findViewById(R.id.info_member).setOnClickListener(new MemberInfoClickListener(this, meta));
	}
}
