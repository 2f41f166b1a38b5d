package com.dormevio.zhiyue.android.view.activity.order;

/**
 * Pull-to-reload handler. A reload only fetches the first product image again.
 */
class RefreshCallback implements ReloadView.OnReloadListener {
    final OrderPlacedDetailActivity activity;

    RefreshCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        this.activity.loadFirstProductImage();
    }
}
