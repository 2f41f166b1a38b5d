/*
 * Binds a PortalRegion to a row of the region filter list. It shows the name and the distance
 * followed by m, and highlights the row whose position equals the panel's position field. It then
 * attaches a RegionFilterItemClickListener carrying the item and its bind info.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class RegionLoadListener extends DefaultViewBinder<PortalRegion> {
    final SecondFilterView.RegionPanel holder;
    final SecondFilterView filterView;

    RegionLoadListener(SecondFilterView.RegionPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void bind(View view, PortalRegion item, ItemAdapterBase.BindInfo bindInfo) {
        // A null item leaves the row untouched.
        if (item == null)
            return;
        // A null view gets a freshly inflated row layout to fill in.
        if (view == null)
            view = View.inflate(filterView.context, R.layout.item_second_region_layout, null);

        TextView name = (TextView) view.findViewById(R.id.tv_isrl_title);
        TextView subname = (TextView) view.findViewById(R.id.tv_isrl_sub);
        name.setText(item.getName());
        // For example, a distance of 350 shows as 350m.
        subname.setText(item.getDistance() + "m");

        // Both branches set all three selected states, because a reused row may still carry
        // another row's highlight.
        if (holder.position == bindInfo.getPosition()) {
            view.findViewById(R.id.view_arrow).setSelected(true);
            name.setSelected(true);
            subname.setSelected(true);
        } else {
            view.findViewById(R.id.view_arrow).setSelected(false);
            name.setSelected(false);
            subname.setSelected(false);
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item.
        view.setOnClickListener(new RegionFilterItemClickListener(this, item, bindInfo));
    }

}
