/*
 * On click, reports a timeline share in the app-wide statistics and sends the stored url as a
 * WeChat webpage message to the timeline through the IWXAPI. It then dismisses the dialog. Unlike
 * WeChatShareListener, this handler also puts the prefix in front of the title. Its constructor
 * takes prefix before title and desc.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

@NBSInstrumented
final class WeChatZoneShareListener implements View.OnClickListener{

	final Bitmap bitmap;
	final String url;
	final String title;
	final String desc;
	final String prefix;
	final IWXAPI api;
	final Context context;
	final Dialog dialog;

	WeChatZoneShareListener(String url, String prefix, String title, String desc, Bitmap bitmap, IWXAPI api, Context context, Dialog dialog) {
		this.url = url;
		this.prefix = prefix;
		this.title = title;
		this.desc = desc;
		this.bitmap = bitmap;
		this.api = api;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The actionId is written before the report call reads it back from the same shared
		// object.
		ZhiyueApplication.sharedApp.getDataStatistic().actionId = "22";
		EventTracker.report("1",
				ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
				ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
				ZhiyueApplication.sharedApp.getDataStatistic().goodId,
				ZhiyueApplication.sharedApp.getDataStatistic().actionId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // With prefix "[Hot] " and title "News", the title becomes "[Hot] News", while a blank
        // prefix leaves "News". Either result goes through truncateByBytes with a limit of 512.
        if (StringUtils.isNotBlank(prefix)) {
            msg.title = CommonDialogs.truncateByBytes(prefix + title, 512);
        } else {
            msg.title = CommonDialogs.truncateByBytes(title, 512);
        }
        if (StringUtils.isNotBlank(desc)) {
            // The description is prefix plus desc, or the prefix alone when desc is blank, passed
            // through truncateByBytes with a limit of 1024.
            msg.description = CommonDialogs.truncateByBytes(prefix + desc, 1024);
        } else {
            msg.description = CommonDialogs.truncateByBytes(prefix, 1024);
        }
        msg.thumbData = BitmapRecycler.compressBitmap(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        // WXSceneTimeline sends to the timeline instead of a chat session.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        boolean succ = api.sendReq(req);
        // A false result from sendReq shows the notice toast, and the dialog is dismissed either
        // way.
        if (!succ) {
        	ToastUtils.show(context,
					context.getString(R.string.text_notice_share_wx));
        }
        dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
