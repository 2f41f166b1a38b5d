/*
 * Process-wide holder for one lazily created single-thread ExecutorService. Tasks submitted
 * through getExecutor run one at a time, in submission order.
 */
package com.dormevio.zhiyue.android.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushExecutor {

	private static PushExecutor instance = new PushExecutor();
	
	private ExecutorService executor;

	public static PushExecutor getInstance () {
		if (instance == null) {
			instance = new PushExecutor();
		}
		return instance;
	}
	
	public ExecutorService getExecutor () {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}
}
