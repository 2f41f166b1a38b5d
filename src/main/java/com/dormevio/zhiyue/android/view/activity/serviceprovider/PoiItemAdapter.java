/*
 * Binds each map-screen POI to a list row, showing its title and a place string. It gives the row
 * a click listener that returns that POI to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class PoiItemAdapter extends DefaultViewBinder<PoiItem> {
    final ServiceProductEditAddrMapActivity activity;

    PoiItemAdapter(ServiceProductEditAddrMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, final PoiItem poiItem) {
        // A null view or item leaves the row as it was, including any listener it already has.
        if (view == null || poiItem == null)
            return;
        // Plain concatenation with no separator: province A, city B and area C give "ABC". The
        // same string goes to the click listener.
        String where = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName();
        ((TextView) view.findViewById(R.id.tv_pli_poi_where)).setText(poiItem.getTitle());
        ((TextView) view.findViewById(R.id.tv_pli_poi_city)).setText(where);

        view.setOnClickListener(new PoiItemClickListener(PoiItemAdapter.this, poiItem, where));
    }
}
