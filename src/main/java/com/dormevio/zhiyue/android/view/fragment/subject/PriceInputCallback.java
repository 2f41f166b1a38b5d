/*
 * Receives the price confirmed in the price edit dialog and writes it, formatted by
 * StringUtils.formatPrice, into the product edit fragment's price text.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;

class PriceInputCallback implements PriceEditDialog.PriceConfirmListener {
    final PriceDialogClickListener listener;

    PriceInputCallback(PriceDialogClickListener priceDialogClickListener) {
        this.listener = priceDialogClickListener;
    }

    @Override
    public void onPriceConfirmed(double price) {
        // Reaches the fragment through the click listener that opened the dialog.
        this.listener.fragment.priceText.setText(StringUtils.formatPrice(price));
    }

}
