/*
 * Handles taps on a thumbnail in the footer bar. It opens the image dialog over the activity's
 * current selection, starting at the tapped image.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftHolder;
import com.dormevio.zhiyue.android.view.widget.ImageDialog;

class PhotoTagClickListener implements PhotoClickListener {
    final AlbumActivity albumActivity;

    PhotoTagClickListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onPhotoClick(View v) {
        // The tag was set by PhotoItemClickListener just before it called this method.
        PhotoDraftHolder photoHolder = (PhotoDraftHolder) v.getTag();
        ImageDialog.show(albumActivity.getActivity(), albumActivity.getLayoutInflater(), albumActivity.selectedImages, findIndex(photoHolder.getDraft()), null);
    }

    private int findIndex(ImageDraftImpl image) {
        int index = albumActivity.selectedImages.indexOf(image);
        // indexOf returns -1 when the draft is not in the list, and that maps to 0. For example,
        // -1 becomes 0, so the dialog opens at the first image.
        if (index <= 0) {
            index = 0;
        }
        return index;
    }
}
