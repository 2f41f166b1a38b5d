/*
 * Key listener for an image dialog that returns true for the back key's down event and false for
 * every other event.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截返回键，弹层不随返回键关闭
 */
final class NewStyleImageKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Only the back key's down event is consumed; its up event and other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return false;
	}
}
