/*
 * Holds the price filter state, where -1 means unset. isDefault also counts flags of 0 as default,
 * so only a flag of 1 or a non-negative bound makes the filter active.
 */
package com.dormevio.zhiyue.android.view.activity.region;

public class FilterCondition {

    public int isNew = -1;
    public int special = -1;
    public int minValue = -1;
    public int maxValue = -1;

    boolean isDefault() {
        return (isNew != 1 && special != 1 && minValue < 0 && maxValue < 0);
    }

    void reset() {
        isNew = -1;
        special = -1;
        minValue = -1;
        maxValue = -1;
    }
}
