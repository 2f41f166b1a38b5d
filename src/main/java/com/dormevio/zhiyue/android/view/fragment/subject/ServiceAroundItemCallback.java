/*
 * Binds one provider row: bind casts the item to ProviderMeta and calls onItemClick. onItemClick
 * runs the default binder and then lets the fragment's bindProvider fill in the row.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

//        将  服务列表绑定数据

class ServiceAroundItemCallback extends DefaultViewBinder {

    final ServiceAroundFragment fragment;

    ServiceAroundItemCallback(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, Object data, ItemAdapterBase.BindInfo bindInfo) {
        onItemClick(view, (ProviderMeta) data,  bindInfo);
    }

    public void onItemClick(View view, ProviderMeta data, ItemAdapterBase.BindInfo bindInfo) {
        // The default binding runs first, so whatever bindProvider sets is applied last.
        super.bind(view, data);
        fragment.bindProvider(view, data, bindInfo);
    }
}
