/*
 * Applies the price filter panel when its confirm view is tapped. It copies the two switches into
 * the shared FilterCondition as 1 or 0. Price bounds come from the typed fields; when both are
 * empty, it keeps a preset chosen through FilterOptionClickListener, or clears the bounds if there
 * is none. The result goes to the owner's itab5 and the panel hides.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterConfirmListener implements View.OnClickListener {
    final SecondFilterView.PriceFilterPanel holder;
    final SecondFilterView filterView;

    FilterConfirmListener(SecondFilterView.PriceFilterPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int boot = holder.newSwitch.isChecked() ? 1 : 0;
        boolean open = holder.priceSwitch.isChecked();
        // 获取金额填写内容
        String startText = holder.startPriceEdit.getText().toString();
        String endText = holder.endPriceEdit.getText().toString();
        holder.priceAdapter.isNew = boot;
        int special = (!open ? 0 : 1);
        holder.priceAdapter.special = special;
        // 开始价格
        if (!(TextUtils.isEmpty(startText) && TextUtils.isEmpty(endText))) {
            // Integer.valueOf throws on text that is not an int. The empty catch ends the block at
            // that point and leaves any bound already written in place.
            try {
                int startPrice = 0;
                if (!TextUtils.isEmpty(startText))
                    startPrice = Integer.valueOf(startText);
                else
                    startPrice = 0; // 为空时则默认为最小
                holder.priceAdapter.minValue = startPrice;
                int endPrice = 9999999;// 默认结束价格
                if (!TextUtils.isEmpty(endText))
                    endPrice = Integer.valueOf(endText);
                else
                    endPrice = 9999999;
                holder.priceAdapter.maxValue = endPrice;

                // 起始价格大于结束价格时交换两者

                if (holder.priceAdapter.minValue > holder.priceAdapter.maxValue) {
                    // Example: start "500" and end "100" give min 100 and max 500, and the two
                    // fields swap their text to match.
                    int minPrice = holder.priceAdapter.minValue;
                    int maxPrice = holder.priceAdapter.maxValue;
                    holder.priceAdapter.minValue = maxPrice;
                    holder.priceAdapter.maxValue = minPrice;
                    //交换界面的值
                    holder.startPriceEdit.setText(endText);
                    holder.endPriceEdit.setText(startText);
                }
            } catch (Exception e) {
            }
        } else if (holder.anchorView == null) {
            holder.priceAdapter.minValue = -1;
            holder.priceAdapter.maxValue = -1;
        }
        // 价格筛选
        if (holder.owner.itab5 != null)
            holder.owner.itab5.switch5(holder.priceAdapter);
        holder.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
