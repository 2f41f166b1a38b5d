/*
 * Handles a tap on a subcategory row. It moves the highlight from the previously tapped row to
 * this one, reports the chosen id and label through the filter view's itab2.switch2, closes the
 * panel and records the chosen index.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubSortClickListener implements View.OnClickListener {
    final SecondFilterView.ClassifyPanel.SubSortAdapter itemHolder;

    SubSortClickListener(SecondFilterView.ClassifyPanel.SubSortAdapter itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row's tag must be an Integer index into the adapter's list, or the cast throws.
        Integer index = (Integer) v.getTag();

        // 点击具体的子列表项目
        if (itemHolder.panel.anchorView != null) {
            itemHolder.panel.anchorView.findViewById(R.id.view_issl).setSelected(false);
            itemHolder.panel.anchorView.findViewById(R.id.tv_issl_title).setSelected(false);
        }
        itemHolder.panel.anchorView = v;
        v.findViewById(R.id.view_issl).setSelected(true);
        v.findViewById(R.id.tv_issl_title).setSelected(true);

        IdNameMeta item = itemHolder.list.get(index);
        // Index 0 reports the parent category's name instead of its own. Tapping row 0 under
        // parent X passes X, while row 2 passes that subcategory's own name.
        itemHolder.panel.filterView.itab2.switch2(item.getId(), index.intValue() == 0 ? itemHolder.parentMeta.getName() : item.getName());
        itemHolder.panel.hide();

        itemHolder.panel.selectedSubIndex = index;
        NBSEventTraceEngine.onClickEventExit();
    }
}
