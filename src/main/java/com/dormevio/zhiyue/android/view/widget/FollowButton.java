/*
 * Follow button built from an inflated layout that holds a text label, an icon and a loading
 * image. setType picks one of three styles (0, 1, 2) for the background, icon and text colour.
 * setLoading swaps the label and icon for an animated GIF chosen by the same type, and setText
 * shows the label again with new text. The type is shared state: setLoading reads whichever type
 * was set last.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;

public class FollowButton extends LinearLayout {
	
	private View rootView;
	
	private TextView textView;

	private ImageView iconView;
	
	private ImageView loadingView;
	
	private LinearLayout buttonLayout;
	
	/**
	 * Style index read by setLoading; init applies 0.
	 */
	private int type = 0;

	public FollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FollowButton(Context context) {
		super(context);
		init();
	}

	public FollowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		// Inflates the layout into this view and looks up its children under the root. The other
		// methods rely on these fields, so init must run first, as each constructor makes sure.
		rootView = View.inflate(getContext(), R.layout.view_follow_button, this).findViewById(R.id.rl_vfb_root);
		textView = (TextView) rootView.findViewById(R.id.iv_vfb_text);
		iconView = (ImageView) rootView.findViewById(R.id.iv_vfb_image);
		loadingView = (ImageView) rootView.findViewById(R.id.iv_vfb_loading);
		buttonLayout = (LinearLayout) rootView.findViewById(R.id.ll_button);
		
		setType(0);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Each listener is wrapped in a DelegatingClickListener that also holds this button.
		super.setOnClickListener(new DelegatingClickListener(this, l));
	}
	
	public void setType(int type) {
		// Runs first so that a style change always ends any loading state and shows the label and
		// icon again.
		setLoading(false);
		this.type = type;
		// Values other than 0, 1 and 2 only change the stored type and leave the current look as
		// it was.
		switch (type){
		case 0:
			rootView.setBackgroundResource(R.drawable.shape_h0_white_2_60);
			iconView.setImageResource(R.drawable.icon_plus_blue);
			textView.setText("  关注");
			textView.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
			break;
		case 1:
			rootView.setBackgroundResource(R.drawable.shape_k0_2);
			iconView.setImageResource(R.drawable.ico_red_packet_in_follow);
			textView.setText("  关注");
			textView.setTextColor(Color.WHITE);
			break;
		case 2:
			rootView.setBackgroundResource(R.drawable.shape_white_round_2dp);
			iconView.setImageResource(R.drawable.ico_profile_following_redpacket);
			textView.setText("  关注");
			textView.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
			break;
		}
	}

	public void setLoading(boolean loading) {
		// The label row and the loading image are shown one at a time.
		buttonLayout.setVisibility(loading ? View.GONE : VISIBLE);
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
		// The GIF for the current type is loaded on each call. Types 1 and 2 share one animation,
		// and other types load nothing.
		switch (type) {
		case 0:
			Glide.with(getContext()).load(Integer.valueOf(R.drawable.card_details_following_loading)).asGif().into(loadingView);
			break;
		case 1:
			Glide.with(getContext()).load(Integer.valueOf(R.drawable.user_following_loading)).asGif().into(loadingView);
			break;
		case 2:
			Glide.with(getContext()).load(Integer.valueOf(R.drawable.user_following_loading)).asGif().into(loadingView);
			break;
		}
	}

	public void setText(String text) {
		buttonLayout.setVisibility(VISIBLE);
		loadingView.setVisibility(View.GONE);
		// Null or empty text becomes an empty label.
		textView.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	public void setImageResource(int resId) {
		iconView.setImageResource(resId);
	}
}
