/*
 * Bridges the image grid's visibility events to the activity's hint view, hiding it on onHide and
 * showing it on onShow.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class BaseTougaoVisibilityListener implements ImageGridHelper.VisibilityListener {

    final BaseTougaoActivity activity;

    /**
     * Keeps the activity so both callbacks can reach its hintView field.
     */
    BaseTougaoVisibilityListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        // GONE rather than INVISIBLE, so the hint gives up its layout space while hidden.
        activity.hintView.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        activity.hintView.setVisibility(View.VISIBLE);
    }

}
