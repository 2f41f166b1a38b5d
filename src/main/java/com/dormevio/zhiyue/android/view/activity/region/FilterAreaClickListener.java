/*
 * Handles a tap on the sort panel's list. It marks the tapped row and its title as selected and
 * unmarks the previously selected row. It then passes the chosen entry's id and name to the
 * owner's itab1 before hiding the panel.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterAreaClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.SortPanel holder;
    final SecondFilterView filterView;

    FilterAreaClickListener(SecondFilterView.SortPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        view.setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);
        // The tapped row is kept as anchorView so the next tap can clear its highlight; tapping
        // the same row again leaves it selected.
        if (holder.anchorView != null) {
            if (holder.anchorView != view) {
                holder.anchorView.setSelected(false);
            }
        }

        holder.anchorView = view;
        IdNameMeta selectMeta = holder.sortMetas
                .get(position);
        // 排序
        if (selectMeta != null) {
            // When itab1 is null, the highlight still moves but no sort change is passed on.
            if (holder.owner.itab1 != null)
                holder.owner.itab1.switch1(
                        selectMeta.getId(),
                        selectMeta.getName());
        }
        holder.hide();
        holder.position = position;
        NBSEventTraceEngine.onItemClickExit();
    }
}
