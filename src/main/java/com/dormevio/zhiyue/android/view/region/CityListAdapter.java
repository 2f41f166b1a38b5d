/*
 * RecyclerView adapter for city rows. It writes each item's name into R.id.tv_tc_city and marks
 * the row whose position equals selectedIndex as selected, clearing the mark on every other row.
 */
package com.dormevio.zhiyue.android.view.region;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class CityListAdapter extends m<CityMetaBeanDataItem> {

    /**
     * Only stores the index and does not refresh anything; the mark changes as rows are bound
     * next.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Defaults to 0, so the first row is shown as selected until another index is set.
     */
    private int selectedIndex;
    public CityListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }


    @Override
    protected n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p viewHolderHelper, int position, CityMetaBeanDataItem item) {
        viewHolderHelper.bp(R.id.tv_tc_city).setText(item.getName());
        // Example: with selectedIndex 2, the row at position 2 is selected and rows 0, 1 and 3 are
        // cleared. Because both branches set the state, recycled rows never keep a stale mark.
        if (selectedIndex == position) {
            viewHolderHelper.fm().setSelected(true);
        } else {
            viewHolderHelper.fm().setSelected(false);
        }
    }


}
