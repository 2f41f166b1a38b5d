/*
 * Sets the text of the activity's header_title view from a string resource or a plain string. It
 * falls back to the char_null resource when the id is zero or the string is null or empty.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Activity标题栏
 * 
 */
public class TitleBar {

	private final Activity activity;

	public TitleBar(Activity activity) {
		this.activity = activity;
	}

	public void setTitle(int resId) {
		TextView headerTitle = (TextView) activity.findViewById(R.id.header_title);
		// A screen that has no header title view is left unchanged.
		if (headerTitle != null) {
			if (resId != 0) {
				headerTitle.setText(resId);
			} else {
				headerTitle.setText(R.string.char_null);
			}
		}
	}

	public void setTitle(String title) {
		TextView headerTitle = (TextView) activity.findViewById(R.id.header_title);
		if (title != null && title.length() > 0) {
			headerTitle.setText(title);
		} else {
			headerTitle.setText(R.string.char_null);
		}
	}
}
