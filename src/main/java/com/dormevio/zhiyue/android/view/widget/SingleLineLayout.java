/*
 * Builds a horizontal row of small single-line labels from a tag list. It then posts
 * ChildOverflowTrimmer to drop the labels that do not fit once the row has widths.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.List;

/**
 * A row of tag labels that keeps to one line: the tags that do not fit are dropped once the row
 * has been measured.
 */
public class SingleLineLayout extends LinearLayout {

    public SingleLineLayout(Context context) {
        this(context, null);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<JiaoYouTagsBean> tags) {
        // Old labels are removed first, so each call replaces the row; a null or empty list leaves
        // the row empty.
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Four dp, used both as each label's side padding and as its right margin.
        int padding = DisplayUtils.dp2px(getContext(), 4);
        for (JiaoYouTagsBean tag : tags) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setSingleLine(true);
            label.setPadding(padding, 0, padding, 0);
            label.setText(tag.getName());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = padding;
            addView(label, lp);
        }
        // Posted instead of run now, because the new children have no measured widths until the
        // next layout pass.
        post(new ChildOverflowTrimmer(this));
    }
}
