/*
 * Adds read-only accessors in alias pairs over three inherited fields, so callers using either
 * checked or selected wording read the same values; the constructor passes every argument to
 * ShareMenuItem in order.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * A ShareMenuItem as the more-actions grids read it: the title is the text of the normal state,
 * the subtitle the text of the selected (checked) state, and enabled is whether it is selected.
 */
public class MoreActionItem extends ShareMenuItem {

    public MoreActionItem(int iconRes, String text, String selectedText, int tag, boolean selected) {
        super(iconRes, text, selectedText, tag, selected);
    }

    /**
     * Returns the inherited iconRes as given to the constructor.
     */
    public int getIconResId() {
        return iconRes;
    }

    public String getText() {
        return title;
    }

    public String getUncheckedText() {
        return title;
    }

    public String getSelectedText() {
        return subtitle;
    }

    public String getCheckedText() {
        return subtitle;
    }

    public boolean isSelected() {
        return enabled;
    }

    public boolean isChecked() {
        return enabled;
    }
}
