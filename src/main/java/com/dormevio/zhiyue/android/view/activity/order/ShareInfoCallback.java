/*
 * Fetches share content for the product info screen. The given dialog is shown when the query
 * starts and dismissed when it ends. On success the product's first image is loaded and passed to
 * a ShareBitmapCallback, which opens the share dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShareInfoCallback implements AsyncQueryTask.QueryCallback {

    final OrderProductDetailInfoActivity activity;

    final Dialog dialog;

    ShareInfoCallback(OrderProductDetailInfoActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handle(Exception error, Object res, int taskId) {
        applyShareInfo(error, (ShareInfoMeta) res, taskId);
    }

    @Override
    public void onBegin() {
        dialog.show();
    }

    public void applyShareInfo(Exception error, ShareInfoMeta shareInfoMeta, int taskId) {
        // The dialog is dismissed before any branch, so it closes on every outcome.
        dialog.dismiss();

        if (error != null) {
            ToastUtils.showError(activity.getActivity(), error);
        } else {
            // A result of 0 means success, and any other value or a null meta shows the share
            // content error.
            if (shareInfoMeta != null && shareInfoMeta.getResult() == 0) {
                // Uses the first image's id when the list has any entries, and otherwise an empty
                // id.
                String productImageId = activity.product.getImages() != null && activity.product.getImages().size() > 0 ? activity.product
                        .getImages().get(0).getImageId() : "";
                // The throwaway ImageView only serves as a load target, and the 100 by 100 bitmap
                // reaches the share dialog through the listener.
                activity.imageLoader.displayImageWithListener(productImageId, 100, 100, new ImageView(activity.getActivity()), new ShareBitmapCallback(this,
                        shareInfoMeta));
            } else {
                activity.showMessage(activity.getActivity().getString(R.string.error_get_share_content));
            }
        }
    }

}
