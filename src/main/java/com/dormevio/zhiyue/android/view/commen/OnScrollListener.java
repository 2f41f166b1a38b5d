package com.dormevio.zhiyue.android.view.commen;

/**
 * Shows and hides a screen's progress while its list loads. Screens implement the pair as
 * onShow and onHide or as showProgress and hideProgress; callers use any of the names, each of
 * which hands on to the next.
 */
public interface OnScrollListener {
	default void onLoadBegin() {
		showProgress();
	}

	default void showProgress() {
		onShow();
	}

	default void onShow() {
	}

	default void onLoadEnd() {
		hideProgress();
	}

	default void hideProgress() {
		onHide();
	}

	default void onHide() {
	}
}
