/*
 * Handles taps on the preset price list of the price filter panel. The list shares anchorView and
 * the FilterCondition with the text fields, the text watcher and the confirm and reset listeners.
 * Picking a preset sets the range from 0 up to its list value; tapping the selected preset again
 * clears the range.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterOptionClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.PriceFilterPanel holder;
    final SecondFilterView filterView;

    FilterOptionClickListener(SecondFilterView.PriceFilterPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (holder.anchorView == view) {
            // 再次点击取消选中状态
            holder.priceAdapter.minValue = -1;
            // After deselecting, anchorView is cleared, so the next click on it
            // selects it again.
            holder.priceAdapter.maxValue = -1;
            holder.anchorView = null;
            view.setSelected(false);
            ((TextView) view).setTextColor(holder.owner.getResources().getColor(R.color.iOS7_a));
        } else {
            holder.priceAdapter.minValue = 0;
            // Example: a preset whose entry in priceList is "200" gives the range 0 to 200.
            holder.priceAdapter.maxValue = Integer.valueOf(holder.priceList.get(position));
            view.setSelected(true);
            ((TextView) view).setTextColor(holder.owner.getResources().getColor(R.color.iOS7_d));

            if (holder.anchorView != null) {
                if (holder.anchorView != view) {
                    holder.anchorView.setSelected(false);
                    ((TextView) holder.anchorView).setTextColor(holder.owner.getResources().getColor(R.color.iOS7_a));
                }
            }

            // Set before the fields are cleared. The text watcher only acts on non-blank text, so
            // clearing the fields with empty strings leaves this selection and its range in place.
            holder.anchorView = view;
            // 选中预设价格时清空输入框
            holder.startPriceEdit.setText("");
            holder.endPriceEdit.setText("");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
