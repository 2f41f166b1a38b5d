/*
 * Copies a grid tap into the selection strip: the draft is added when its select marker is visible
 * and removed otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftTag;

class PhotoSelectListener implements PhotoClickListener {
  final PhotoGridManager owner;

  PhotoSelectListener(PhotoGridManager owner) {
    this.owner = owner;
  }

  @Override
  public void onPhotoClick(View v) {
    PhotoDraftTag tag = (PhotoDraftTag) v.getTag();
    // The tag has to be a PhotoDraftTag, and the select view's visibility alone decides between
    // add and remove.
    if (PhotoGridManager.isViewVisible(tag.getSelectView()))
      owner.selectionAdapter.addPhoto(tag.getDraft());
    else
      owner.selectionAdapter.removePhoto(tag.getDraft());
  }
}
