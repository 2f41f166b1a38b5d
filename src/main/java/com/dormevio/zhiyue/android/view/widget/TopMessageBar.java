package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Wraps an inflated bar with description text and left and right icons. The caller adds
 * getRootView() to a parent itself.
 */
public class TopMessageBar {

	private View rootView;

	private final TextView descText;

	private final ImageView leftIcon;

	private final ImageView rightIcon;

	public TopMessageBar(Context context, ViewGroup parent) {
		// attachToRoot is false, so parent only supplies layout params and the view is not added
		// yet.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.layout_top_message_bar, parent, false);
		descText = (TextView) rootView.findViewById(R.id.tv_ltmb_desc);
		leftIcon = (ImageView) rootView.findViewById(R.id.iv_ltmb_left);
		rightIcon = (ImageView) rootView.findViewById(R.id.iv_ltmb_right);
		// Clickable makes the right icon take its own taps even before a listener is set.
		rightIcon.setClickable(true);
	}

	public View getRootView() {
		return rootView;
	}

	public void setDesc(String desc) {
		// findViewById returns null when the layout lacks the id; these setters then do nothing.
		if (null != descText)
			descText.setText(desc);
	}

	public void setLeftIconResource(int resid) {
		if (null != leftIcon)
			leftIcon.setImageResource(resid);
	}
	
	public void setRightIconResource(int resid) {
		if (null != rightIcon)
			rightIcon.setImageResource(resid);
	}

	public void setLeftIconVisibility(int visibility) {
		if (null != leftIcon)
			leftIcon.setVisibility(visibility);
	}

	public void setRootClickListener(View.OnClickListener listener) {
		if (null != rootView)
			rootView.setOnClickListener(listener);
	}

	public void setRightIconClickListener(View.OnClickListener rightListener) {
		if (null != rightIcon)
			rightIcon.setOnClickListener(rightListener);
	}
}
