/*
 * Sends the activity's current selection back to the caller. It stores the list in ZhiyueBundle,
 * passes the key under "image" with RESULT_OK, and finishes.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;

class SelectionResultListener implements SelectionController.SelectionListener {
    final AlbumActivity albumActivity;

    SelectionResultListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onSelectionConfirmed() {
        Intent intent = new Intent();
        // The field is read at call time, so a list replaced by onActivityResult is the one sent
        // back.
        long key = ZhiyueBundle.getInstance().put(albumActivity.selectedImages);
        intent.putExtra("image", key);
        albumActivity.setResult(Activity.RESULT_OK, intent);
        albumActivity.finish();
    }
}
