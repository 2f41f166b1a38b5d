/*
 * Builds a photo picker from two views: a grid of all images backed by PhotoAdapter and a PhotoBar
 * strip that holds the current selection. A tap on a grid cell goes to PhotoSelectListener, which
 * adds or removes that draft in the strip. A tap on a strip item goes to PhotoPreviewListener,
 * which opens a dialog over the adapter's selected list. Both listeners reach back into this
 * manager's package-visible fields, and recycle frees the bitmaps held by both views.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.header.ImageSize;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.bar.PhotoBar;

import java.util.List;

class PhotoGridManager {
  final PhotoAdapter photoAdapter;
  final PhotoBar selectionAdapter;
  final Activity activity;

  private final GridView photoGrid;

  /**
   * Built in a field initializer, before the constructor body runs; it only keeps this reference
   * and reads photoAdapter later, at click time.
   */
  private final PhotoClickListener previewClickListener = new PhotoPreviewListener(
      this);

  public PhotoGridManager(Activity activity, TrackingImageLoader loader, List<ImageDraftImpl> allImages,
      List<ImageDraftImpl> selectedImages, int maxSelectCnt,
      PhotoAdapter.SelectionListener selectionListener, int themeStyle, int isFrom) {
    this.activity = activity;

    selectionAdapter = new PhotoBar(activity, loader, maxSelectCnt);
    selectionAdapter.addClickListener(previewClickListener);
    // Loads any drafts that are already selected into the strip; a null list leaves the strip
    // empty.
    if (selectedImages != null) {
      for (ImageDraftImpl image : selectedImages) {
        selectionAdapter.addPhoto(image);
      }
    }

    PhotoClickListener selectClickListener = new PhotoSelectListener(this);
    // The cell size comes from getSize, which reads the activity, so activity has to be assigned
    // before this line.
    photoAdapter = new PhotoAdapter(activity, loader, allImages, selectedImages, new ImageSize(getSize()), maxSelectCnt, selectClickListener, selectionListener, themeStyle, isFrom);


    photoGrid = (GridView) activity.findViewById(R.id.photo_grid);
    photoGrid.setAdapter(photoAdapter);
  }

  public void recycle() {
    BitmapRecycler.recycleViews(photoGrid);
    selectionAdapter.recycle();
  }

  private int getSize() {
    int maxWidthPixels = ((ZhiyueApplication) activity.getApplication()).getModel().getMaxWidthPixels();
    int photoPadding = activity.getResources().getDimensionPixelSize(R.dimen.photo_padding);
    // Width left after padding on both sides, split into four columns; e.g. 1080 px with 20 px
    // padding gives (1080 - 40) / 4 = 260 px, and integer division drops any remainder.
    return (maxWidthPixels - photoPadding * 2) / 4;
  }

  static boolean isViewVisible(View view) {
    // Only VISIBLE counts, so INVISIBLE and GONE both give false.
    return View.VISIBLE == view.getVisibility();
  }
}
