// Stand-in for Android-PullToRefresh's loading header: a state label and the last-updated label shown above the list.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only two text labels are drawn, with no arrow or spinner as in the library, and their texts are
 * fixed rather than read from string resources.
 */
public class LoadingLayout extends LinearLayout {

    private final TextView stateLabel;
    private final TextView updatedLabel;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        stateLabel = new TextView(context);
        stateLabel.setTextColor(Color.DKGRAY);
        stateLabel.setPadding(0, padding, 0, 0);
        addView(stateLabel);
        updatedLabel = new TextView(context);
        updatedLabel.setTextColor(Color.GRAY);
        updatedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        updatedLabel.setPadding(0, 0, 0, padding);
        updatedLabel.setVisibility(View.GONE);
        addView(updatedLabel);
        reset();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        updatedLabel.setText(label);
        updatedLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    void reset() {
        stateLabel.setText("下拉刷新");
    }

    void releaseToRefresh() {
        stateLabel.setText("松开刷新");
    }

    void refreshing() {
        stateLabel.setText("正在刷新...");
    }
}
