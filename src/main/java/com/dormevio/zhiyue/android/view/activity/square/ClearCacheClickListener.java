/*
 * Preference click handler that starts a cache-clearing background task with the given size limit
 * and keeps the running task in the activity's cacheCleaner field.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;
import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.CacheTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearCacheClickListener implements Preference.OnPreferenceClickListener {

	final AppSquareSettingActivity activity;
	final long limit;

	ClearCacheClickListener(AppSquareSettingActivity activity, long limit) {
		this.activity = activity;
		this.limit = limit;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Starts a task only while cacheCleaner is null, so later taps start nothing until
		// something resets the field; this listener never resets it.
		if (activity.cacheCleaner == null) {
			activity.cacheCleaner = new CacheTask(activity, limit);
			CacheTask task = activity.cacheCleaner;
			Void[] params = new Void[0];
			// An AsyncTask is started through the monitoring wrapper, and any other task calls
			// execute directly.
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		}
		return true;
	}
}
