/*
 * Serializable holder for a single sale price kept as a double. The field is public, so it can be
 * read or written with or without the accessors.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.io.Serializable;

public class SecondHandsListItemPrice implements Serializable {
    public double getSalePrice() {
        return salePrice;
    }
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }
    public double salePrice;
}
