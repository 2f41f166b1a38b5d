/*
 * Handles the result of submitting a product recommendation. onBegin sets the activity's isPosting
 * flag, and handleMeta clears it before anything else, so submitting is unlocked whatever the
 * outcome. A code of -9 opens a dialog saying the product cannot be recommended again within 7
 * days, with the last recommendation time. A code of 0 goes back and confirms success, and any
 * other code shows the message carried by the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ProductRecommendCallback implements AsyncQueryTask.QueryCallback {
    final ProductRecommendActivity activity;

    ProductRecommendCallback(ProductRecommendActivity productRecommendActivity) {
        this.activity = productRecommendActivity;
    }

    @Override
    public void handle(Exception e, Object meta, int count) {
        // The cast expects the query to deliver a ProductRecommendMeta. A null meta passes
        // through, and handleMeta then shows nothing.
        handleMeta(e, (ProductRecommendMeta) meta, count);
    }

    public void handleMeta(Exception e, ProductRecommendMeta meta, int count) {
        this.activity.isPosting = false;
        if (meta != null) {
            switch (meta.getCode()) {
                case -9:
                    CommonDialogs.showCustomDialog(this.activity.getActivity(), LayoutInflater.from(this.activity.getActivity()), "7天内不能重复推荐", "上次推荐时间\r\n"
                            + DateUtils.formatDateTime(meta.getTime()), "我知道了", false, false, new EmptyDialogClickListener(this));
                    break;
                case 0:
                    this.activity.back();
                    ToastUtils.show(this.activity.getActivity(), "商品推荐成功");
                    break;
                default:
                    ToastUtils.show(this.activity.getActivity(), meta.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onBegin() {
        this.activity.isPosting = true;
    }
}
