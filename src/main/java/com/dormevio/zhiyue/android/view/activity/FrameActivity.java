/*
 * Header and footer helpers for activities. Titles go through a new TitleBar on each call, image
 * buttons get their theme-resolved drawable, and text buttons get a string resource. A call leaves
 * a slot unchanged when its view is missing or its resource id is not usable.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.header.TitleBar;

public abstract class FrameActivity extends FrameActivityBase {

	@Override
	public void btnActionHeaderLeft(View v) {
		super.btnActionHeaderLeft(v);
	}

	protected void setHeaderTitleRes(int res) {
		setTitleRes(res);
	}

	/**
	 * Public, unlike the other helpers, and used with a back-arrow drawable to set up the standard
	 * header.
	 */
	public void setHeaderLeft(int titleRes, int leftDrawableRes) {
		setTitleRes(titleRes);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_header_left),
				leftDrawableRes);
	}

	protected void setHeaderLeftRight(int titleRes, int leftDrawableRes,
			int rightDrawableRes) {
		setTitleRes(titleRes);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_header_left),
				leftDrawableRes);
		setImageButtonResource(
				(ImageButton) findViewById(R.id.btn_header_right_0),
				rightDrawableRes);
	}

	/**
	 * The right slot here is given text through setButtonText, not an image.
	 */
	protected void setHeaderLeftTextRight(int titleRes, int leftDrawableRes,
			int rightTextRes) {
		setTitleRes(titleRes);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_header_left),
				leftDrawableRes);
		setButtonText((Button) findViewById(R.id.btn_header_right_0),
				rightTextRes);
	}

	/**
	 * Example: setFooterButtons(r, 0, 0, 0) changes only footer button 0, because
	 * setImageButtonResource skips ids of 0 or below.
	 */
	protected void setFooterButtons(int res0, int res1, int res2, int res3) {
		setImageButtonResource((ImageButton) findViewById(R.id.btn_footer_0),
				res0);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_footer_1),
				res1);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_footer_2),
				res2);
		setImageButtonResource((ImageButton) findViewById(R.id.btn_footer_3),
				res3);
	}

	/**
	 * A new TitleBar is made for each call, so no title helper is kept between calls.
	 */
	protected void setTitleRes(int res) {
		new TitleBar(this).setTitle(res);
	};
	
	protected void setTitleText(String text) {
		new TitleBar(this).setTitle(text);
	}

	/**
	 * The resource id is first mapped through DisplayUtils.getThemedResId for the current theme.
	 * Ids of 0 or below and missing buttons are skipped.
	 */
	protected void setImageButtonResource(ImageButton button, int res) {
		if (res <= 0 || button == null)
			return;
		button.setImageResource(DisplayUtils.getThemedResId(this, res));
	}

	/**
	 * Only an id of 0 is skipped here, while the image case also skips negative ids.
	 */
	protected void setButtonText(Button button, int res) {
		if (button == null || res == 0)
			return;
		button.setText(res);
	}
}
