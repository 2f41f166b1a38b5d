package com.dormevio.zhiyue.android.view.activity.article;

/**
 * One cell of an article's more-actions grid: an icon, the text for its two states, the action
 * tag and whether the item is in its selected (checked) state.
 */
public class MoreActionItem {

    final int iconRes;
    final String text;
    final String selectedText;
    final int tag;
    boolean selected;

    public MoreActionItem(int iconRes, String text, String selectedText, int tag, boolean selected) {
        this.iconRes = iconRes;
        this.text = text;
        this.selectedText = selectedText;
        this.tag = tag;
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconResId() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public String getUncheckedText() {
        return text;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getCheckedText() {
        return selectedText;
    }

    public int getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }
}
