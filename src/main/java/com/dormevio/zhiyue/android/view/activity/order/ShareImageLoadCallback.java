/*
 * Opens the share dialog for an order once its share image has finished loading. It takes its text
 * fields from the order's data map and falls back to the launcher icon when no bitmap arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShareImageLoadCallback extends ImageLoadTask.BitmapLoadCallback {
	final ShareImageClickListener parent;

	ShareImageLoadCallback(ShareImageClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onLoadFinished(ImageLoadTask loadTask, Bitmap bitmap) {
		// A null bitmap, for example after loading from the empty URL that ShareImageClickListener
		// passes when no image exists, is replaced with the launcher icon. This means the dialog
		// always gets an image.
		if (bitmap == null) {
			// The cast works only while the launcher icon resource is a plain bitmap drawable.
			bitmap = ((BitmapDrawable) parent.holder.owner.owner.getActivity().getResources().getDrawable(
					R.drawable.ic_launcher)).getBitmap();
		}
		// The dialog text is read from the data map under the keys shareText, shareDesc,
		// shareName, shareCode and shareUrl. A missing key is passed as whatever the map returns
		// for it.
		CommonDialogs.showShareDialog(	(ZhiyueApplication) parent.holder.owner.owner.getActivity().getApplication(),parent.holder.owner.owner.getActivity(), parent.holder.owner.owner.getLayoutInflater(), parent.holder.owner.owner.getActivity().getString(
				R.string.title_share_group_dialog), parent.meta.getData().get("shareText"),
				parent.meta.getData().get("shareDesc"),
				parent.meta.getData().get("shareName"),
				parent.meta.getData().get("shareCode"),
				parent.meta.getData().get("shareUrl"), bitmap);
	}

}
