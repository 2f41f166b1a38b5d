package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

/**
 * Binds one coupon member row: avatar, name, usage status and three click targets.
 */
class CouponMemberListAdapter extends DefaultViewBinder<CouponItemMeta> {
	final CouponCustomerListActivity activity;
	final ImageLoader2 imageLoader;

	CouponMemberListAdapter(CouponCustomerListActivity paramCouponCustomerListActivity, ImageLoader2 paramImageLoader2) {
		this.activity = paramCouponCustomerListActivity;
		this.imageLoader = paramImageLoader2;
	}

	public void bindView(View paramView, CouponItemMeta paramCouponItemMeta) {
		// Rows without a coupon or without a user are left as they were, with no listeners
		// rebound.
		if ((paramCouponItemMeta == null) || (paramCouponItemMeta.getUser() == null))
			return;
		String str2 = paramCouponItemMeta.getUser().getAvatar();
		ImageLoader2 localImageLoader2 = this.imageLoader;
		ImageView localImageView1 = (ImageView) paramView.findViewById(R.id.image_member);
		// Zero width and height are passed to the image loader for the avatar.
		localImageLoader2.displayImage(str2, 0, 0, localImageView1);
		((TextView) paramView.findViewById(R.id.member_name)).setText(paramCouponItemMeta.getUser().getName());
		((TextView) paramView.findViewById(R.id.member_status)).setText(R.string.status_field);
		// Status 0 is unused, 1 used and 2 expired; any other value leaves the previous status
		// text in a reused row.
		switch (paramCouponItemMeta.getStatus()) {
		default:
			break;
		case 0:
			((TextView) paramView.findViewById(R.id.member_status_notice_info)).setText(R.string.status_unused);
			break;
		case 1:
			((TextView) paramView.findViewById(R.id.member_status_notice_info)).setText(R.string.status_used);
			break;
		case 2:
			((TextView) paramView.findViewById(R.id.member_status_notice_info)).setText(R.string.status_expired);
			break;
		}
		// Listeners are made again on each bind so a recycled row never acts on an older item.
		View.OnClickListener localOnClickListener1 = new MemberPrivateChatClickListener(this, paramCouponItemMeta);
		paramView.findViewById(R.id.btn_member_msg).setOnClickListener(localOnClickListener1);
		View.OnClickListener localOnClickListener2 = new MemberProfileClickListener(this, paramCouponItemMeta);
		paramView.findViewById(R.id.image_member).setOnClickListener(localOnClickListener2);
		View.OnClickListener localOnClickListener3 = new MemberInfoClickListener(this, paramCouponItemMeta);
		paramView.findViewById(R.id.info_member).setOnClickListener(localOnClickListener3);
	}
}
