/*
 * Receives the result of a thumbnail image load for a WeChat share and then finishes the share.
 * The loaded bitmap becomes the message thumbnail, or the launcher icon does when the bitmap is
 * null. The message is then sent to the timeline or to a chat, as the stored flag says.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class ImageShareListener implements RequestListener<String, Bitmap> {

	final ShareHelper shareHelper;
	final WXMediaMessage message;
	final boolean timeline;

	ImageShareListener(ShareHelper shareHelper, WXMediaMessage message, boolean timeline) {
		this.shareHelper = shareHelper;
		this.message = message;
		this.timeline = timeline;
	}

	@Override
	public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
		// Returning false lets the image library handle the failure as usual, and no message is
		// sent on this path.
		return false;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
		if (resource == null) {
			BitmapDrawable drawable = (BitmapDrawable) shareHelper.context.getResources().getDrawable(R.drawable.ic_launcher);
			shareHelper.setThumbnail(message, drawable.getBitmap(), true);
			shareHelper.sendWXMessage(message, timeline);
		} else {
			shareHelper.setThumbnail(message, resource, true);
			shareHelper.sendWXMessage(message, timeline);
		}
		return false;
	}

}
