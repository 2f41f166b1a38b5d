/*
 * Watches the price fields. Once a field holds non-blank text, any selected preset is
 * unhighlighted and forgotten and the range goes back to -1, so the confirm listener takes its
 * bounds from the typed text instead.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class FilterTextWatcher implements TextWatcher {
    final SecondFilterView.PriceFilterPanel holder;
    final SecondFilterView filterView;

    FilterTextWatcher(SecondFilterView.PriceFilterPanel holder, SecondFilterView filterView) {
        this.holder = holder;
        this.filterView = filterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text, such as the empty strings set when a preset is picked or the panel is reset,
        // changes nothing here.
        if (StringUtils.isNotBlank(s.toString())
                && holder.anchorView != null) {
            holder.anchorView.setSelected(false);
            ((TextView) holder.anchorView).setTextColor(holder.owner.getResources().getColor(R.color.iOS7_a));
            holder.anchorView = null;

            holder.priceAdapter.minValue = -1;
            holder.priceAdapter.maxValue = -1;
        }
    }
}
