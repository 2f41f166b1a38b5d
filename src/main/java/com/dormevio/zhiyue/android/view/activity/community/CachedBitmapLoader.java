/*
 * Bitmap-load callback for the share flow: it wraps the loaded bitmap in a BitmapHolder with true
 * as its second argument (ShareImageClickListener passes false), stores it in shareBitmap, then
 * reopens the share dialog for the same view and moments flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class CachedBitmapLoader extends ImageLoadTask.BitmapLoadCallback {

	final CommunityActions owner;

	final View view;

	final boolean isMomentsShare;

	CachedBitmapLoader(CommunityActions owner, View view,
			boolean isMomentsShare) {
		this.owner = owner;
		this.view = view;
		this.isMomentsShare = isMomentsShare;
	}

	@Override
	public void onLoadFinished(ImageLoadTask task, final Bitmap bitmap) {
		owner.shareBitmap = owner.new BitmapHolder(bitmap, true);
		owner.showShareDialog(view, isMomentsShare);
	}
}
