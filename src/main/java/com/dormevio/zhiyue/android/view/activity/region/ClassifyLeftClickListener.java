/*
 * Handles a tap on a row of the left-hand category list. It moves the selected look from the
 * previously tapped row to this one and looks up that category's subcategories through the panel's
 * handManager. It then hands them to the sub-list adapter and records the tapped index on the
 * panel.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ClassifyLeftClickListener implements View.OnClickListener {
    final SecondFilterView.ClassifyPanel.ClassifyAdapter itemHolder;

    ClassifyLeftClickListener(SecondFilterView.ClassifyPanel.ClassifyAdapter itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row's tag must be an Integer index into the adapter's list, or the cast throws.
        Integer index = (Integer) v.getTag();

        // The previous row is null before the first tap, so there is nothing to clear then.
        if (itemHolder.panel.selectedClassifyView != null) {
            itemHolder.panel.selectedClassifyView.findViewById(R.id.rl_iscll_item).setSelected(false);
            itemHolder.panel.selectedClassifyView.findViewById(R.id.tv_iscll_title).setSelected(false);
        }
        itemHolder.panel.selectedClassifyView = v;

        // 点击父列表，显示子列表
        itemHolder.panel.selectedClassifyView.findViewById(R.id.rl_iscll_item).setSelected(true);
        v.findViewById(R.id.tv_iscll_title).setSelected(true);
        // The tapped parent category's id is the key for the subcategory lookup.
        IdNameMeta item = itemHolder.list.get(index);
        List<IdNameMeta> subList = itemHolder.panel.handManager.getSortSubList(item.getId());
        itemHolder.panel.subSortAdapter.setSubItems(item, subList);

        itemHolder.panel.selectedClassifyIndex = index;
        NBSEventTraceEngine.onClickEventExit();
    }
}
