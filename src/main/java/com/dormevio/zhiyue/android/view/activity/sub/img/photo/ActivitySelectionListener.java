/*
 * Relays every selection change from PhotoAdapter to PhotoActivity.refreshSelection, whether the
 * change was a select or a deselect.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

class ActivitySelectionListener implements
        PhotoAdapter.SelectionListener {
    final PhotoActivity activity;

    ActivitySelectionListener(PhotoActivity photoActivity) {
        activity = photoActivity;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        activity.refreshSelection();
    }
}
