/*
 * Callbacks for the start, end, error and cancellation of a load.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface CommentActionCallback {
	void onLoadStart();

	void onLoadEnd();

	void onLoadError();

	void onLoadCancel();
}
