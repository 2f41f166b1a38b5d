/*
 * Opens an image dialog over the currently selected drafts, starting at the draft whose strip item
 * was tapped.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftHolder;
import com.dormevio.zhiyue.android.view.widget.ImageDialog;

class PhotoPreviewListener implements PhotoClickListener {
  final PhotoGridManager owner;

  PhotoPreviewListener(PhotoGridManager owner) {
    this.owner = owner;
  }

  @Override
  public void onPhotoClick(View v) {
    // The view's tag has to be a PhotoDraftHolder, because the draft shown in that item is read
    // from it.
    final ImageDraftImpl draft = ((PhotoDraftHolder) v.getTag()).getDraft();
    ImageDialog.show(owner.activity, owner.activity.getLayoutInflater(), owner.photoAdapter.selectedImages, indexOfDraft(draft), null);
  }

  private int indexOfDraft(ImageDraftImpl draft) {
    int index = owner.photoAdapter.selectedImages.indexOf(draft);
    // A draft that is not in the list makes indexOf return -1, so the dialog opens at the first
    // image instead.
    return index > 0 ? index : 0;
  }
}
