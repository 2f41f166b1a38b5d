/*
 * Serializable record of one gift: product_id, name, image, jifen_price and jifen_detail_prefix,
 * all strings, with accessors named after the underscored fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreMallRecommendGift implements Serializable {

    String product_id;
    String name;
    String image;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs the caller to parse it and to
     * handle text that does not parse.
     */
    String jifen_price;
    String jifen_detail_prefix;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJifen_price() {
        return jifen_price;
    }

    public void setJifen_price(String jifen_price) {
        this.jifen_price = jifen_price;
    }

    public String getJifen_detail_prefix() {
        return jifen_detail_prefix;
    }

    public void setJifen_detail_prefix(String jifen_detail_prefix) {
        this.jifen_detail_prefix = jifen_detail_prefix;
    }
}
