/*
 * Holds the values for one share menu entry: an icon resource, a title, a subtitle, an integer tag
 * and whether the entry is enabled. Every field is set in the constructor and read through
 * getters.
 */
package com.dormevio.zhiyue.android.view.activity.article;

public class ShareMenuItem {
    int iconRes;

    /**
     * 显示的标题
     */
    String title;

    /**
     * 子标题
     */
    String subtitle;

    /**
     * An integer identifier returned unchanged by getTag.
     */
    int tag;

    /**
     * 是否可用
     */
    boolean enabled;

    public ShareMenuItem(int iconRes, String title, String subtitle, int tag, boolean enabled) {
        super();
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.enabled = enabled;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
