/*
 * Returns the price filter panel to its starting state and applies it at once. Both switches go
 * off, the fields are emptied and any preset is unhighlighted. The FilterCondition is reset to -1
 * everywhere before it goes to the owner's itab5 and the panel hides.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterResetListener implements View.OnClickListener {
    final SecondFilterView.PriceFilterPanel holder;
    final SecondFilterView filterView;

    FilterResetListener(SecondFilterView.PriceFilterPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 更新数据
        holder.newSwitch.setChecked(false);
        holder.priceSwitch.setChecked(false);
        holder.startPriceEdit.setText("");
        holder.endPriceEdit.setText("");
        if (holder.anchorView != null) {
            holder.anchorView.setSelected(false);
            ((TextView) holder.anchorView).setTextColor(holder.owner.getResources().getColor(R.color.iOS7_a));
            holder.anchorView = null;
        }
        // After reset, isNew and special are -1 rather than the 0 that confirm writes for an
        // unchecked switch; isDefault treats both values as default.
        holder.priceAdapter.reset();
        // 价格筛选
        if (holder.owner.itab5 != null) {
            holder.owner.itab5.switch5(holder.priceAdapter);
        }
        holder.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
