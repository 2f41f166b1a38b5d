/*
 * On click, reports a share action to the app-wide statistics and builds a WeChat webpage message
 * from the stored url, title, prefix, description and thumbnail bitmap. It then sends the message
 * to a chat session through the IWXAPI. A false return from sendReq shows a toast, and the dialog
 * is dismissed whether or not the send succeeded.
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

/**
 * 通过微信分享给好友
 */
@NBSInstrumented
final class WeChatShareListener implements View.OnClickListener{

	final Bitmap bitmap;
	final String url;
	final String title;
	final String desc;
	final String prefix;
	final IWXAPI api;
	final Context context;
	final Dialog dialog;

	WeChatShareListener(String url, String title, String desc, String prefix, Bitmap bitmap, IWXAPI api, Context context, Dialog dialog) {
		this.url = url;
		this.title = title;
		this.desc = desc;
		this.prefix = prefix;
		this.bitmap = bitmap;
		this.api = api;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// actionId is set on the shared statistics object before the report, which reads it from
		// there.
		ZhiyueApplication.sharedApp.getDataStatistic().actionId = "21";
		EventTracker.report("1",
                ZhiyueApplication.sharedApp.getDataStatistic().serialNum,
				ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
				ZhiyueApplication.sharedApp.getDataStatistic().goodId,
				ZhiyueApplication.sharedApp.getDataStatistic().actionId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title is sent without the prefix, unlike in WeChatZoneShareListener.
        msg.title = CommonDialogs.truncateByBytes(title, 512);
        // The prefix is always sent. With a blank desc, the description is just the prefix.
        // The title and description are cut to the SDK's byte limits.
        if (StringUtils.isNotBlank(desc))
            msg.description = CommonDialogs.truncateByBytes(prefix + desc, 1024);
        else
            msg.description = CommonDialogs.truncateByBytes(prefix, 1024);
        // The thumbnail is the stored bitmap turned into bytes by BitmapRecycler.compressBitmap.
        msg.thumbData = BitmapRecycler.compressBitmap(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the transaction id of this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession targets a chat session rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A false result from sendReq triggers the notice toast, and dismiss still follows.
        boolean succ = api.sendReq(req);
        if (!succ) {
        	ToastUtils.show(context,
					context.getString(R.string.text_notice_share_wx));
        }
        dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
