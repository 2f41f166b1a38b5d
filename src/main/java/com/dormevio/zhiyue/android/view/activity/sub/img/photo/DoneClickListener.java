/*
 * Top-bar confirm handler that ends PhotoActivity through finishWithCompletion, which returns the
 * selection with result code 100 instead of RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

class DoneClickListener implements
        TopBarController.OnConfirmListener {
    final PhotoActivity activity;

    DoneClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finishWithCompletion();
    }
}
