/*
 * Full-screen confirmation dialog that inflates its layout, sizes it to the display and wires both
 * its ok button and its whole content view to close it. It shows itself from the constructor, so
 * callers only construct it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;

public class ConfirmDialog extends Dialog {

	/**
	 * Read by both click listeners, which finish this activity when finishActivity is true.
	 */
	Activity activity;

	public ConfirmDialog(Activity activity, final boolean finishActivity) {
		super(activity, R.style.normal_dialog);
		this.activity = activity;

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		View view = View.inflate(activity, R.layout.dialog_like_each_other, null);

		view.findViewById(R.id.bt_dleo_ok).setOnClickListener(new ConfirmOkClickListener(this, finishActivity));

		if (activity instanceof Activity) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			view.setMinimumHeight(display.getHeight());
			view.setMinimumWidth(display.getWidth());
		}

		view.setOnClickListener(new ConfirmViewClickListener(this, finishActivity));

		setContentView(view);

		setCanceledOnTouchOutside(false);

		show();
	}

}
