/*
 * Writes an order's create and modify times, its clip and its tag into fixed views of the given
 * activity. When showTime is false, the whole time block is hidden instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class OrderTimeInfoBinder {

	Activity activity;
	boolean showTime;

	public OrderTimeInfoBinder(Activity activity, boolean showTime) {
		this.activity = activity;
		this.showTime = showTime;
	}

	public void bindOrderTimes(long createTime, long updateTime,
			String clip,String tag) {
		Activity activity = this.activity;

		if (showTime) {
			// Times of 0 or below count as missing and get the not-created text; a positive value
			// is formatted through DateUtils into the order_created_time pattern.
			if (createTime > 0) {
				((TextView) activity.findViewById(R.id.text_create_time))
						.setText(String.format(
								activity.getString(R.string.order_created_time),
								DateUtils.formatDateTime(createTime)));
			} else {
				((TextView) activity.findViewById(R.id.text_create_time))
						.setText(activity.getString(R.string.order_do_not_created_time));
			}

			if (updateTime > 0) {
				((TextView) activity.findViewById(R.id.text_modify_time))
						.setText(String.format(
								activity.getString(R.string.order_modified_time),
								DateUtils.formatDateTime(updateTime)));
			} else {
				((TextView) activity.findViewById(R.id.text_modify_time))
						.setText(activity.getString(R.string.order_do_not_modify_time));
			}
		} else {
			// With showTime false, the time text views are not written at all; only their
			// container lay_time is hidden.
			activity.findViewById(R.id.lay_time).setVisibility(View.GONE);
		}

		((TextView) activity.findViewById(R.id.text_clip)).setText(clip);
		
		// A blank tag leaves text_tag with its previous content rather than clearing it, so
		// rebinding with no tag keeps the last tag shown.
		if (StringUtils.isNotBlank(tag)) {
			((TextView) activity.findViewById(R.id.text_tag)).setText(tag);
		}
	}
}
