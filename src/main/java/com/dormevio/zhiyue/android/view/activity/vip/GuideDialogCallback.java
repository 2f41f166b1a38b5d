/*
 * Callback for an asynchronous query started from GuideDialog; it touches the dialog only while
 * the fragment is still added. A result of Integer 0 counts as success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.FragmentActivity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GuideDialogCallback implements AsyncQueryTask.QueryCallback {
    final GuideDialog dialog;

    GuideDialogCallback(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBegin() {
        // The isAdded check avoids using the context or views after the dialog fragment has been
        // detached.
        if (dialog.isAdded()) {
            ToastUtils.show(dialog.getContext(), "");
        }
    }

    @Override
    public void handle(Exception e, Object result, int method) {
        if (dialog.isAdded()) {
            if (result instanceof Integer && (Integer) result == 0) {
                // On success the pager jumps to its last page; for example, with 3 pages it goes
                // to index 2.
                dialog.viewPager.setCurrentItem(dialog.list.size() - 1);
                FragmentActivity activity = dialog.getActivity();
                if (activity instanceof FixNavActivity) {
                    // The page at index 2 of the hosting activity is refreshed only when it is a
                    // VipProfileFragment.
                    NavManager navManager = ((FixNavActivity) activity).getPageAt(2);
                    if (navManager != null && navManager instanceof VipProfileFragment) {
                        ((VipProfileFragment) navManager).refresh();
                    }
                }
            } else {
                ToastUtils.show(dialog.getContext(), "");
            }
        }
    }
}
