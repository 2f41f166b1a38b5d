package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceEvaluteActivity;

/**
 * Asks the buyer of a finished service order to review it; confirming opens the review screen
 * for a result under the given request code.
 */
public class WantedResultCallback implements CommonDialogs.ViewClickListener {
    final Activity activity;
    final OrderDetailDataMeta order;
    final int requestCode;

    public WantedResultCallback(Activity activity, OrderDetailDataMeta order, int requestCode) {
        this.activity = activity;
        this.order = order;
        this.requestCode = requestCode;
    }

    public void show() {
        CommonDialogs.showSimpleDialog(activity, activity.getLayoutInflater(), "服务已完成",
                "服务已完成，去评价一下吧", "去评价", this, null);
    }

    @Override
    public void onClick(View view) {
        ServiceEvaluteActivity.start(activity, order, requestCode);
    }
}
