/*
 * Binds the click listeners of a two-button bar. The primary button finishes the given activity,
 * and the secondary button gets whatever listener the caller supplied.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

public class ButtonBarController {

	final Activity activity;
	
	private final Button primaryButton;
	private final Button secondaryButton;

	private final View.OnClickListener secondaryClickListener;

	public ButtonBarController(Activity activity, Button primaryButton,
			Button secondaryButton, View.OnClickListener secondaryClickListener) {
		this.activity = activity;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.secondaryClickListener = secondaryClickListener;
	}

	/**
	 * The constructor sets no listeners, so nothing responds to clicks until this method runs.
	 */
	public void bindClickListeners() {
		primaryButton.setOnClickListener(new FinishClickListener(this));
		secondaryButton.setOnClickListener(secondaryClickListener);
	}

}
