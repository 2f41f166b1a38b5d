/*
 * Holds the views of one coupon row and fills them from a CouponItemMeta. The constructor looks up
 * each child view once from the row root. bind then sets the title, picks between an all-time
 * validity label and a from/to pair, and picks between a limitless label and a left/total count.
 * Each choice sets visibility on both of its sides, so a reused row carries no visibility over
 * from an earlier item.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

class CouponItemHolder {
	View view;
	TextView titleView;
	TextView validTimeAllView;
	LinearLayout validTimeLayout;
	TextView validBeginView;
	TextView validEndView;
	TextView limitlessView;
	LinearLayout leaveCountLayout;
	TextView leaveCountView;
	TextView allCountView;
	ImageView imageView;

	public CouponItemHolder(View rootView) {
		view = rootView;
		titleView = (TextView) rootView.findViewById(R.id.text_coupon_name);
		validTimeAllView = (TextView) rootView.findViewById(R.id.text_coupon_valid_time_all);
		validTimeLayout = (LinearLayout) rootView.findViewById(R.id.lay_coupon_valid_time);
		validBeginView = (TextView) rootView.findViewById(R.id.text_coupon_valid_time_begin);
		validEndView = (TextView) rootView.findViewById(R.id.text_coupon_valid_time_end);
		limitlessView = (TextView) rootView.findViewById(R.id.text_coupon_limitless);
		leaveCountLayout = (LinearLayout) rootView.findViewById(R.id.lay_coupon_leave_count);
		leaveCountView = (TextView) rootView.findViewById(R.id.text_coupon_leave_count);
		allCountView = (TextView) rootView.findViewById(R.id.text_coupon_all_count);
		imageView = (ImageView) rootView.findViewById(R.id.ico_image);
	}

	public void bind(CouponItemMeta itemMeta, Activity activity) {
		titleView.setText(itemMeta.getTitle());
		if (itemMeta.getImages() != null && itemMeta.getImages().size() > 0) {
			// 标题末尾追加图片图标
			String text = itemMeta.getTitle() + " l";
			SpannableString sp = new
			SpannableString(text);
			Drawable d = activity.getResources().getDrawable(
			R.drawable.image_ico);
			// The icon gets square bounds of the image_ico_size dimension in pixels, because an
			// ImageSpan drawable with no bounds has no size to draw.
			int iconSize =
			((ZhiyueApplication)activity.getApplication()).getSystemManagers().getDimensionPixelSize(R.dimen.image_ico_size);
			d.setBounds(0, 0, iconSize, iconSize);
			sp.setSpan(new ImageSpan(d), text.length() - 1, text.length(),
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleView.setText(sp);
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		// A blank start time selects the single all-time label. Otherwise both the from and to
		// values are shown.
		if (StringUtils.isBlank(itemMeta.getFrom())) {
			validTimeAllView.setVisibility(View.VISIBLE);
			validTimeLayout.setVisibility(View.GONE);
		} else {
			validTimeAllView.setVisibility(View.GONE);
			validTimeLayout.setVisibility(View.VISIBLE);
			validBeginView.setText(itemMeta.getFrom());
			validEndView.setText(itemMeta.getTo());
		}
		// A total of -1 marks an unlimited coupon. Any other total shows left over total: for
		// example, left 37 and total 100 put "37" and "100" in the two count views.
		if (itemMeta.getTotal() == -1) {
			limitlessView.setVisibility(View.VISIBLE);
			leaveCountLayout.setVisibility(View.GONE);
		} else {
			limitlessView.setVisibility(View.GONE);
			leaveCountLayout.setVisibility(View.VISIBLE);
			leaveCountView.setText(Integer.toString(itemMeta.getLeft()));
			allCountView.setText(Integer.toString(itemMeta.getTotal()));
		}
	}
}
