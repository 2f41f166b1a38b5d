/*
 * Forwards an image click from the gallery adapter to the activity, which opens the image with
 * that ID.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

class ImageClickBridge implements GalleryImageAdapter.OnImageClickListener {
    final PhotoGalleryActivity activity;

    ImageClickBridge(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String imageId) {
        this.activity.openImage(imageId);
    }
}
