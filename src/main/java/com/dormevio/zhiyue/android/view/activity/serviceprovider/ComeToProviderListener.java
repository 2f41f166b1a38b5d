/*
 * Maps a two-option radio pair onto the order's come-to-provider value. The first option stores 1
 * and the second stores 2 on ServiceOrderConfirmActivity's orderProductMeta, so the stored value
 * follows the last selection made.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.feed.MutualRadioListener;

class ComeToProviderListener implements MutualRadioListener.SelectionListener {
    final ServiceOrderConfirmActivity activity;

    ComeToProviderListener(ServiceOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstSelected() {
        activity.orderProductMeta.setCome_to_provider(1);

    }

    @Override
    public void onSecondSelected() {
        activity.orderProductMeta.setCome_to_provider(2);
    }
}
