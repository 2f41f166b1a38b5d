/*
 * Holds a product_id string and a rivals_num count. rivals_num defaults to 0 when unset, so an
 * explicit 0 cannot be told apart from a missing value.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CreateProductRespDataMeta {
    String product_id;
    int rivals_num;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getRivals_num() {
        return rivals_num;
    }

    public void setRivals_num(int rivals_num) {
        this.rivals_num = rivals_num;
    }
}
