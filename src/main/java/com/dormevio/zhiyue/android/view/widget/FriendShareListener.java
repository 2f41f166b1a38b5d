/*
 * On click, records a share action in the app-wide statistics, opens a ShareFriendDialog with the
 * stored serial, title and url, and then dismisses the dialog that held this button. The
 * statistics object is reached through ZhiyueApplication.sharedApp, not through the application
 * field. That field is only handed on to showShareDialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.vip.ShareFriendDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FriendShareListener implements View.OnClickListener{

	final Context context;
	final ZhiyueApplication application;
	final String serial;
	final String title;
	final String url;
	final Dialog dialog;

	FriendShareListener(Context context, ZhiyueApplication application, String serial, String title, String url, Dialog dialog) {
		this.context = context;
		this.application = application;
		this.serial = serial;
		this.title = title;
		this.url = url;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// actionId is written into the shared statistics object first, because the report below
		// reads it back from that same object.
		ZhiyueApplication.sharedApp.getDataStatistic().actionId = "23";
		EventTracker.report("1",
				ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
				ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
				ZhiyueApplication.sharedApp.getDataStatistic().goodId,
				ZhiyueApplication.sharedApp.getDataStatistic().actionId);
		
        ShareFriendDialog shareFriendDialog = new ShareFriendDialog(context);
        shareFriendDialog.showShareDialog(application, serial, title, url);
        // The new share dialog is shown before this one is dismissed.
        dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
