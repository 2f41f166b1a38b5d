/*
 * Adds to PushActionHandler only a link to the PushRunnable that created it; the api client,
 * activity, application and gate callback go to the superclass, whose dispatch PushRunnable calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class PushTask extends PushActionHandler {

	final PushRunnable parent;

	PushTask(PushRunnable parent, ArticleApiClient apiModel, Activity activity, ZhiyueApplication application,
                    ActionDispatcher.ActionGateCallback callback) {
		super(apiModel, activity, application, callback);
		this.parent = parent;
	}
}
