/*
 * Plain model for one demo row: a name given at construction and an image resource that defaults
 * to the launcher icon.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import com.dormevio.zhiyue.android.R;

public class DemoItem {
    private int imageResId = R.drawable.ic_launcher;
    private String name;

    public DemoItem(String name) {
        this.name = name;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public String getName() {
        return this.name;
    }
}
