/*
 * Handles the JS "newPage" command, whose one argument is a URL. It closes the dialog handed over
 * through JsBridgeHost.setDialog, if any, and opens the URL in SimpleBorwser. A blank URL does
 * nothing, and the dialog then stays open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class NewPageAction extends MenuAction {
	private Dialog dialog;
	Activity activity;

	static int argCount4 = 1;

	public NewPageAction(Activity activity) {
		super("newPage", argCount4);
		this.activity = activity;
	}

	public String getUrl() {
		return getArg(0);
	}

	@Override
	public void execute() {
		String url = getUrl();

		if (StringUtils.isNotBlank(url)) {
			if (dialog != null) {
				dialog.dismiss();
			}
			SimpleBorwser.start(activity, "", url);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

}
