package com.dormevio.zhiyue.android.view.activity.main;

/**
 * 首页frame的消息回调接口
 */
public interface MainViewCallback {
	/**
	 * 频道的刷新开始
	 */
	public void onRefreshStart();

	/**
	 * 频道的刷新结束
	 */
	public void onRefreshEnd();
}
