/*
 * Builds one share-grid cell in code when constructed: a vertical, horizontally centred
 * LinearLayout with the icon sized in dp and the label below it, padded on all sides by the same
 * dp amount. The view and the type are fixed at construction, and getView always returns that same
 * view.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * One target of the share grid: its icon over its label, and the share action type that a tap on
 * it dispatches.
 */
public class ListItemData {

    protected final View view;
    final int type;

    /**
     * @param iconResId the icon
     * @param text      the label
     * @param iconWidth icon width in dp
     * @param iconHeight icon height in dp
     * @param padding   padding around the item in dp
     * @param type      the share action type
     */
    public ListItemData(Context context, int iconResId, String text, int iconWidth, int iconHeight,
            int padding, int type) {
        this.type = type;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding and icon size arrive in dp and are turned into pixels here, so callers pass
        // density-independent values.
        int paddingPx = DisplayUtils.dp2px(context, padding);
        layout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        layout.addView(icon, new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, iconWidth),
                DisplayUtils.dp2px(context, iconHeight)));
        TextView label = new TextView(context);
        // The label gets a fixed id so code holding the cell can find it with findViewById.
        label.setId(R.id.text_share_btn);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        layout.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // There is one view instance per item, and Android lets a view have only one parent, so
        // the same cell cannot be added to two containers.
        this.view = layout;
    }

    public View getView() {
        return view;
    }

    public int getType() {
        return type;
    }
}
