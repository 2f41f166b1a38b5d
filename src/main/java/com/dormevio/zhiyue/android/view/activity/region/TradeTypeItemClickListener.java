/*
 * Handles a pick in the trade-type list. It swaps the selected row, reports the position and its
 * label through itab4 when that is set, closes the panel and tells the type adapter which position
 * is chosen.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradeTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.TradeTypePanel filter;
    final SecondFilterView filterView;

    TradeTypeItemClickListener(SecondFilterView.TradeTypePanel filter, SecondFilterView filterView) {
        this.filter = filter;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        view.setSelected(true);

        if (filter.anchorView != null)
            filter.anchorView.setSelected(false);
        filter.anchorView = view;

        // When itab4 is null no switch is reported, but the panel still records and shows the new
        // position.
        if (filterView.itab4 != null)
            filterView.itab4.switch4(position, filter.itemList.get(position));

        filter.hide();

        // update receives the stored position; tapping the third row passes 2.
        filter.position = position;
        filter.typeAdapter.update(filter.position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
