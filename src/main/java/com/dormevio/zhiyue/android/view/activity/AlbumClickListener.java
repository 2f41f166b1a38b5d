/*
 * Handles taps in the album-only chooser built by AvatarSelector. The first item starts image
 * picking through the selector's ImagePickHelper and closes the selector's dialog, the second only
 * closes the dialog, and any other index does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class AlbumClickListener implements android.content.DialogInterface.OnClickListener {
    final AvatarSelector selector;
    final int            targetWith;
    final int            targetHeight;
    final boolean        crop;
    final int            maxCount;
    final List           images;

    AlbumClickListener(AvatarSelector selector, int targetWith, int targetHeight, boolean crop, int maxCount, List images) {
        super();
        this.selector = selector;
        this.targetWith = targetWith;
        this.targetHeight = targetHeight;
        this.crop = crop;
        this.maxCount = maxCount;
        this.images = images;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // Zero for both target sizes takes pickImage with the crop flag. Any nonzero size goes
            // to openAlbum with that size instead, and the crop flag is not passed there.
            if (targetWith == 0 && targetHeight == 0)
                selector.picker.pickImage(crop, maxCount, images);
            else
                selector.picker.openAlbum(maxCount, targetWith, targetHeight, images);

            selector.dialog.dismiss();
            break;

        case 1:
            dialog.dismiss();
            break;
        }
    }
}
