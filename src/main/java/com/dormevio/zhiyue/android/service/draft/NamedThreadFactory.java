/*
 * A ThreadFactory that gives every thread it creates the same fixed name, or Thread's default name
 * when the name is null.
 */
package com.dormevio.zhiyue.android.service.draft;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
	private final String threadName;
	
	public NamedThreadFactory(String threadName) {
		this.threadName = threadName;
	}
	
	@Override
    public Thread newThread(Runnable r) {
		return threadName != null ? new Thread(r, threadName) : new Thread(r);
    }

}
