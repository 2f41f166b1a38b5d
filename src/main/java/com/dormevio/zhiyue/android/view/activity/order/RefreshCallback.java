package com.dormevio.zhiyue.android.view.activity.order;

/**
 * Confirm handler of the share-discount dialog. It only fetches the first product image again,
 * whose callback opens the share dialog.
 */
class RefreshCallback implements ShareDiscountDialog.ConfirmListener {
    final OrderPlacedDetailActivity activity;

    RefreshCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.loadFirstProductImage();
    }
}
