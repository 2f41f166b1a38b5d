/*
 * Copies a prepared share message to the clipboard when clicked, then closes the owning share
 * dialog; the click is bracketed by trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyShareTextListener implements View.OnClickListener {
	final ShareFriendDialog shareDialog;
	final String shareText;

	CopyShareTextListener(ShareFriendDialog shareDialog, String shareText) {
		this.shareDialog = shareDialog;
		this.shareText = shareText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ClipboardManager cmb = (ClipboardManager) shareDialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reading the clipboard back and comparing it to shareText confirms the copy took effect
		// before the success toast is shown.
		cmb.setText(shareText);
		if (StringUtils.equals(cmb.getText().toString(), shareText)) {
			ToastUtils.show(shareDialog.context, "复制成功");
		}
		// The dialog is dismissed whether or not the copy was confirmed.
		shareDialog.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
