/*
 * Menu action keyed "toIndex" that takes the user to the home screen. Inside FixNavActivity it
 * switches to the first fixed clip; anywhere else it starts FixNavActivity. In both cases it first
 * dismisses the dialog set through setDialog, if there is one.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class ToIndexMenuItem extends MenuAction {
	static int order = 0;

	Activity activity;
	private Dialog dialog;

	public ToIndexMenuItem(Activity activity) {
		super("toIndex", order);
		this.activity = activity;
	}

	@Override
	public void execute() {
		if (activity instanceof FixNavActivity) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// With an article selected, the current view is kept as it is and only the dialog is
			// closed.
			if (!((FixNavActivity) activity).isArticleSelected()) {
				((FixNavActivity) activity).switchToFirstFixClip();
			}
		} else {// 当前界面非首页，去起始页
			if (dialog != null) {
				dialog.dismiss();
			}
			Intent i = new Intent(activity, FixNavActivity.class);
			// The extra to_district is set to 1 for FixNavActivity to read.
			i.putExtra("to_district", 1);
			activity.startActivity(i);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
}
