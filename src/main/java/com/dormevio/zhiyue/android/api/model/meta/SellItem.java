/*
 * Pairs an integer type with an item id string; they default to 0 and null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class SellItem implements Serializable {

    int type;

    String itemId;

    public void setType(int type) {
        this.type = type;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public String getItemId() {
        return itemId;
    }

}
