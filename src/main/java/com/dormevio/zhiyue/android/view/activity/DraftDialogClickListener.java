/*
 * Handles a three-item choice dialog for an image draft. Item 0 reopens the image picker, item 1
 * removes the draft and notifies the clear callback, and item 2 just closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;

class DraftDialogClickListener implements DialogInterface.OnClickListener {
    final View view;
    final ImageDraftController.ClearCallback callback;
    final ImageDraftController controller;

    DraftDialogClickListener(ImageDraftController controller, View view, ImageDraftController.ClearCallback clearCallback) {
        this.controller = controller;
        this.view = view;
        this.callback = clearCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The dialog is dismissed before the picker opens. show is called with true, 1 and
                // a new empty list.
                dialog.dismiss();
                this.controller.imagePicker.show(true, 1, new ArrayList<ImageDraftImpl>());
                return;
            case 1:
                ImageDraftImpl tag = (ImageDraftImpl) this.view.getTag();
                // The controller's draft is cleared before the callback runs, so the callback
                // already sees no draft. The callback may be null, and onCleared always receives 1
                // here.
                this.controller.imageDraft = null;
                if (this.callback != null) {
                    this.callback.onCleared(which);
                }
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            // Any other index is ignored and leaves the dialog open.
            default:
                return;
        }
    }
}
