/*
 * Receives the product image loaded for sharing and opens the share dialog with that image and the
 * text fields from the share info. It reaches the activity through the parent share callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShareBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

    final ShareInfoCallback parent;

    final ShareInfoMeta meta;

    ShareBitmapCallback(ShareInfoCallback parent, ShareInfoMeta meta) {
        super();
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    public void onLoadFinished(final BitmapRecycler.ImageLoadTask loader, final Bitmap bitmap) {
        Bitmap toSharedBitmap = bitmap;
        // A failed load delivers a null bitmap, so the app launcher icon is used instead and the
        // dialog always gets an image.
        if (toSharedBitmap == null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) parent.activity.getActivity().getResources().getDrawable(R.drawable.ic_launcher);
            toSharedBitmap = bitmapDrawable.getBitmap();
        }

        // The five share fields are read from the meta's data map by key. Each value must be a
        // String or null, or its cast throws.
        CommonDialogs.showShareDialog((ZhiyueApplication) parent.activity.getActivity().getApplication(), parent.activity.getActivity(), parent.activity.getLayoutInflater(), parent.activity
                .getActivity().getString(R.string.title_share_group_dialog), (String) meta.getData().get("shareText"), (String) meta.getData().get("shareDesc"), (String) meta
                .getData().get("shareName"), (String) meta.getData().get("shareCode"), (String) meta.getData().get("shareUrl"), toSharedBitmap);
    }

}
