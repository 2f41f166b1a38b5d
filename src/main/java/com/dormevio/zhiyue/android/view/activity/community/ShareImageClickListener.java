/*
 * Sends the current share to WeChat when the user picks chat or moments. It first tries to fill
 * CommunityActions.shareBitmap from the share_image view on screen. It then sends that bitmap as
 * an image message or falls back to a text share, and finally records the share with a code that
 * depends on the moments flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareImageClickListener implements CommonDialogs.ViewClickListener {

	final CommunityActions owner;

	final View view;

	final boolean isMomentsShare;

	ShareImageClickListener(CommunityActions owner, View view,
			boolean isMomentsShare) {
		this.owner = owner;
		this.view = view;
		this.isMomentsShare = isMomentsShare;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		ImageView iv = (ImageView) view.findViewById(R.id.share_image);
		// The view's bitmap is borrowed only when no valid bitmap is held and the share has
		// images; the drawing cache is tried first, then a BitmapDrawable, and any other drawable
		// leaves shareBitmap unchanged.
		if ((owner.shareBitmap == null || !owner.shareBitmap.isValid())
				&& !owner.shareInfo.getImageList().isEmpty()) {
			Bitmap bitmap = iv.getDrawingCache();
			if (bitmap != null) {
				owner.shareBitmap = owner.new BitmapHolder(bitmap, false);
			} else {
				Drawable drawable = iv.getDrawable();
				if (drawable instanceof BitmapDrawable) {
					BitmapDrawable bd = (BitmapDrawable) drawable;
					bitmap = bd.getBitmap();
					owner.shareBitmap = owner.new BitmapHolder(bitmap, false);
				}
			}
		}
		// Text is sent when there is still no valid bitmap or the SDK level is below 12; otherwise
		// the bitmap goes out as an image message.
		if (owner.shareBitmap == null || !owner.shareBitmap.isValid()
				|| SystemManagers.getSdkVersion() < 12) {
			owner.shareTextToWeixin(isMomentsShare);
		} else {
			owner.sendWeixinMessage(isMomentsShare, owner.shareBitmap.bitmap);
		}

		// Moments records "4" and chat records "3", whichever send branch ran above.
		if (isMomentsShare) {
			owner.recordShareSuccess(

			"4");
		} else {
			owner.recordShareSuccess(

			"3");
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
