/*
 * Holds a value together with the time, in whole seconds, at which it was last set, and reports it
 * as expired once more than expiredSecond seconds have passed. For example, with expiredSecond 60
 * and a set at second 100, isExpired is false at second 160 and true at 161.
 */
package com.dormevio.zhiyue.android.model.manager;

public class ExpiredElement<T> {

	final long expiredSecond;
	T data;
	long lastUpdateSecond;
	
	public ExpiredElement(long expiredSecond, T data) {
		super();
		this.expiredSecond = expiredSecond;
		setData(data);
	}
	
	public void setData(T data) {
		this.data = data;
		this.lastUpdateSecond = getSecond();
	}

	public T getData() {
		return data;
	}

	public boolean isExpired() {
		return getSecond() - lastUpdateSecond > expiredSecond;
	}

	private static long getSecond() {
		return System.currentTimeMillis() / 1000;
	}

}
