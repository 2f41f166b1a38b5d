/*
 * Wires the album screen's cancel and OK buttons. OK goes through AlbumConfirmListener to the
 * supplied SelectionListener. The layout must contain btn_cancel and btn_ok.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

class SelectionController {

    public SelectionController(Activity activity, List<ImageDraftImpl> selectedImages, SelectionListener listener) {
        activity.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, activity));
        activity.findViewById(R.id.btn_ok).setOnClickListener(new AlbumConfirmListener(this, listener));
    }

    /**
     * Implemented by SelectionResultListener, which returns the selection to the caller.
     */
    public interface SelectionListener {
        void onSelectionConfirmed();
    }
}
