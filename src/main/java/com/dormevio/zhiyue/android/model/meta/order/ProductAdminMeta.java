/*
 * Holds two permission integers read by OrderProductMeta, where a value of 1 or more means
 * allowed; a missing block counts as editable but not clipped.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * 商品管理权限
 **/
public class ProductAdminMeta {
    /**
     * cliped：产品是否已经被微刊
     * editable：产品已经被微刊或已经成团是否可编辑(1: 可以编辑, 0 :不可以编辑)
     */
    int cliped ,
    editable ;

    public int getCliped() {
        return cliped;
    }

    public void setCliped(int cliped) {
        this.cliped = cliped;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }
}
