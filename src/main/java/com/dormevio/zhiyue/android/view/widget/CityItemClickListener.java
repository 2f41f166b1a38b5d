/*
 * Handles a tap on a city picker row: it binds the tapped area for the given type, closes the
 * picker and notifies the helper's listener. owner.listener is read at tap time, so a listener set
 * after the picker opens still fires.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.k;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

class CityItemClickListener implements k {

    final Dialog dialog;
    final String type;
    final Context context;
    final CityPickerDialogHelper.CityAdapter adapter;
    final CityPickerDialogHelper owner;

    CityItemClickListener(CityPickerDialogHelper owner, CityPickerDialogHelper.CityAdapter adapter, Context context, String type, Dialog dialog) {
        this.owner = owner;
        this.adapter=adapter;
        this.context = context;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void c(ViewGroup viewGroup, View view, int position) {
        CityMetaBeanDataItem item = adapter.getItem(position);
        // A null item skips the bind request, yet the dialog still closes and the listener is
        // still notified.
        if (item != null){
            ZhiyueApplication.getInstance().getModel().bindArea(context, type, String.valueOf(item.getAreaId()), new BindAreaCallback(this));
        }

        dialog.dismiss();
        //回调通知页面更新
        if (owner.listener != null) owner.listener.onCitySelected();
    }
}
