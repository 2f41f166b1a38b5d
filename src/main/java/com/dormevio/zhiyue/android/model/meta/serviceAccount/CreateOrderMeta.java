/*
 * Collects the data for one order: a list of CreateOrderProductMeta entries, plus a comment, an
 * address identifier and an app identifier, all held as strings.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

public class CreateOrderMeta {
    /**
     * Stored and returned by reference, and null until setProducts is called, so callers must
     * check it before iterating.
     */
    List<CreateOrderProductMeta> products;
    String comment;
    String address_id;
    String app_id;

    public List<CreateOrderProductMeta> getProducts() {
        return products;
    }

    public void setProducts(List<CreateOrderProductMeta> products) {
        this.products = products;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
