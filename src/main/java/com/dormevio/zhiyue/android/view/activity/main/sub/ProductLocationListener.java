/*
 * Relays location state from the product tab bar to its ProductClipPage. An unavailable location
 * swaps the list for the locating layout, and a selection reloads the page.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ProductLocationListener implements ProductOrderTabBar.LocationStateListener {
    final ProductClipPage owner;

    ProductLocationListener(ProductClipPage productClipPage) {
        this.owner = productClipPage;
    }

    @Override
    public void onLocationUnavailable() {
        // Only the locating layout stays visible; setPullEnabled, loadData and refresh each hide
        // it again.
        this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(
                View.GONE);
        this.owner.productView.findViewById(R.id.lay_network_unusable)
                .setVisibility(View.GONE);
        this.owner.productView.findViewById(R.id.lay_location_locating)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected() {
        // Same show type, so the product view is not re-added, and clearFirst is true.
        this.owner.refresh(true, true);
    }
}
