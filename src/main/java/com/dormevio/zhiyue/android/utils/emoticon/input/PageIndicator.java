/*
 * Draws a row of page dots and keeps at most one of them highlighted. The constructor clears the
 * container, adds one ImageView per page sized and spaced from dimension resources, and selects
 * the first dot. onPageSelected then moves the selected state from the old dot to the new one and
 * remembers the new position.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PageIndicator {

    /**
     * Starts at 0 to match the first dot, which the constructor marks as selected.
     */
    private int currentPosition = 0;

    final int pageCount;
    final ImageView[] indicators;

    public PageIndicator(LinearLayout indicatorContainer, int pageCount) {
        this.pageCount = pageCount;
        this.indicators = new ImageView[pageCount];
        int indicatorSize = indicatorContainer.getContext().getResources()
                .getDimensionPixelSize(R.dimen.emoticon_pager_indicator_size);
        int indicatorEdge = indicatorContainer.getContext().getResources()
                .getDimensionPixelSize(R.dimen.emoticon_pager_indicator_edge);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        // Only a left margin is set, so dots are separated by the edge size and the first dot is
        // also offset from the container's start.
        params.setMargins(indicatorEdge, 0, 0, 0);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView indicator = new ImageView(indicatorContainer.getContext());
            indicator.setLayoutParams(params);
            indicators[i] = indicator;
            indicators[i].setBackgroundResource(R.drawable.indicator_emoticon_page_selector);
            indicators[i].setSelected(i == 0);
            indicatorContainer.addView(indicators[i]);
        }
    }

    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Selecting the current page, or an index past the last dot, returns early without
        // touching any dot or currentPosition. For example, with 3 pages, position 3 is ignored
        // and the old dot stays highlighted.
        if (currentPosition == position) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        if (position >= pageCount) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        if (currentPosition >= 0 && currentPosition < pageCount) {
            indicators[currentPosition].setSelected(false);
        }
        indicators[position].setSelected(true);
        currentPosition = position;
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
