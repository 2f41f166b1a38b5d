/*
 * Its three-argument bind drops the BindInfo and calls the two-argument bind, which does nothing
 * unless a subclass overrides it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

public class DefaultViewBinder<T> implements ItemAdapterBase.ItemBinder<T> {

    public void bind(View v, T item) {
    }

    @Override
    public void bind(View v, T item, ItemAdapterBase.BindInfo bindInfo) {
        bind(v, item);
    }

}
