package com.dormevio.zhiyue.android.view.activity.main;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于制约对同一频道进行多次请求的环境配置
 */
public class ClipEnvironment {
	/**
	 * 是否正在刷新的标示
	 */
	AtomicBoolean refreshing = new AtomicBoolean(false);

	/**
	 * 设置频道正在刷新的标志
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing.set(refreshing);
	}

	/**
	 * 一次性设置刷新标志的函数，确保仅有一个请求能够进入
	 */
	public boolean tryBeginRefresh() {
		// Only the caller that flips false to true gets true; all others get false until
		// setRefreshing(false) clears the flag.
		return this.refreshing.compareAndSet(false, true);
	}

	/**
	 * 检查是否正在刷新
	 * 
	 * @return true - 已经有请求处于工作中
	 */
	public boolean isRefreshing() {
		return this.refreshing.get();
	}

	/**
	 * Feeds shown before the current one inside this clip, the newest last.
	 */
	private final LinkedList<ClipArgs> history = new LinkedList<ClipArgs>();

	public void pushFeed(ClipArgs feed) {
		history.add(feed);
	}

	public boolean canGoBack() {
		return !history.isEmpty();
	}

	public ClipArgs popFeed() {
		return history.removeLast();
	}
}
