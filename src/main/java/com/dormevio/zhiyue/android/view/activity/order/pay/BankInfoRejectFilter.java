/*
 * Supplies a BankInfoSelector predicate, tied to the card-binding activity, that answers false for
 * every bank entry, so it matches none of them.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.BankInfoSelector;

class BankInfoRejectFilter implements BankInfoSelector.BankInfoPredicate {
    final ShopAccountCardBindActivity activity;

    BankInfoRejectFilter(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(BankInfoMeta bankInfo) {
        // No entry is rejected; the argument is never read.
        return false;
    }
}
