/*
 * Shows the draggable grab image on each global layout pass when the app counts' packet info has
 * grab set to "1". It walks from the application model to the counts manager and packet info, and
 * stops without action at any null. When grab is on, it makes the image visible, places it near
 * the bottom of the controller's content view, and attaches click and touch listeners that both
 * point back to this listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.view.widget.DragGifImageView;

class GrabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DistrictMenuWithFeedController controller;

    GrabLayoutListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onGlobalLayout() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (model != null) {
            AppCountsManager appCountsManager = model.getAppCountsManager();
            if (appCountsManager != null) {
                AppCounts.PacketInfo packetInfo = appCountsManager.getPacketInfo();
                // Calling equals on the literal also covers a null grab value without throwing.
                if (packetInfo != null && "1".equals(packetInfo.getGrab())) {
                    DragGifImageView dragGifImageView = (DragGifImageView) this.controller.findViewById(R.id.gif_dml);
                    dragGifImageView.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) dragGifImageView.getLayoutParams()).topMargin = this.controller.contentView.getHeight() - 120;
                    // Each pass with grab on builds new listeners that replace the ones set
                    // before.
                    dragGifImageView.setOnClickListener(new GrabClickListener(this));
                    dragGifImageView.setOnTouchListener(new GrabTouchListener(this));
                }
            }
        }
    }
}
