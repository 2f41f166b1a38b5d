/*
 * A Runnable that drops its thread to Android's background priority before calling the subclass's
 * execute, so the work runs below UI priority.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.os.Process;

/**
 * @description 以后台线程优先级执行的任务。
 * 
 */
public abstract class BackgroundTask implements Runnable {

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		execute();
	}
	
	public abstract void execute();
}
