package com.dormevio.zhiyue.android.view.commen;

/**
 * Has only onShow and onHide and is unrelated to AbsListView's listener.
 */
public interface OnScrollListener {
	void onShow();
	void onHide();
}
