/*
 * Builds one choice box in code: an icon on the left, and a title above a description on the
 * right. The checked state is not stored apart from the icon. Each icon setter also sets the flag,
 * so isChecked reports which of the two setters ran last. No click handling is added here, so the
 * caller switches boxes by calling the setters.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * One choice of a profile ad style: an icon beside a title and a description. Setting the
 * selected icon checks it, setting the unselected icon unchecks it.
 */
public class ProfileADTypeSelectBox extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    /**
     * False until an icon setter runs, so a box given no icon reads as unchecked.
     */
    private boolean checked;

    public ProfileADTypeSelectBox(Context context) {
        this(context, null);
    }

    public ProfileADTypeSelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One 10dp value is used for the box's outer padding and for the gap between the icon and
        // the texts.
        int padding = DisplayUtils.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        descView = new TextView(context);
        texts.addView(titleView);
        texts.addView(descView);
        // Width 0 with weight 1 gives the text column all the width the icon leaves over.
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setText(String title, String desc) {
        titleView.setText(title);
        descView.setText(desc);
    }

    /**
     * For example, setSelectedIcon(a) then setUnselectedIcon(b) shows b and makes isChecked false;
     * the resource ids themselves play no part in the flag.
     */
    public void setSelectedIcon(int resId) {
        iconView.setImageResource(resId);
        checked = true;
    }

    public void setUnselectedIcon(int resId) {
        iconView.setImageResource(resId);
        checked = false;
    }

    public boolean isChecked() {
        return checked;
    }
}
