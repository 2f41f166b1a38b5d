/*
 * Describes one order in detail: its total, shipping contact, status, provider contact, product
 * lines, customer info, refund record and QR code string. The class is Serializable, so Java
 * serialization of a whole instance succeeds only if every non-transient field value can also be
 * serialized, including ProductMeta, CustomerInfoMeta and OrderDetailDataMetaRefund. histories
 * reuses this same class, so each history entry can itself carry products and further histories.
 * All fields are package-private with plain accessors and no checks.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;

import java.io.Serializable;
import java.util.List;

public class OrderDetailDataMeta implements Serializable {
    String order_id;
    String comment;
    /**
     * Stored as a float, so an amount such as 0.1 is held only as a binary approximation, and sums
     * of totals can show rounding error.
     */
    float total;
    String shipping_fullname;
    String shipping_telephone;
    String shipping_address;
    /**
     * Defaults to 0 if never set. It is kept separately from order_status_name, and nothing in
     * this class keeps the two in step.
     */
    int order_status_id;
    String order_status_name;
    /**
     * Kept as a raw string rather than parsed into a date, so any formatting or ordering by date
     * is left to callers.
     */
    String date_added;
    String provider_id;
    String app_id;
    String provider_where;
    String provider_name;
    String provider_telephone;
    /**
     * Stored and returned by reference, and null until setProducts is called.
     */
    List<ProductMeta> products;
    /**
     * Each entry is an OrderDetailDataMeta itself, so the structure can nest to any depth. A list
     * that contains this same object would make a naive recursive walk, or a recursive
     * toString-style dump, loop without end.
     */
    List<OrderDetailDataMeta> histories;
    CustomerInfoMeta customer_info;
    String app_customer_id;
    String avatar_image_url;
    /**
     * 二维码信息
     */
    String qr_code_info;
    /**
     * 退款记录
     */
    OrderDetailDataMetaRefund refund;

    public OrderDetailDataMetaRefund getRefund() {
        return refund;
    }

    public void setRefund(OrderDetailDataMetaRefund refund) {
        this.refund = refund;
    }

    public String getQr_code_info() {
        return qr_code_info;
    }

    public void setQr_code_info(String qr_code_info) {
        this.qr_code_info = qr_code_info;
    }

    public String getApp_customer_id() {
        return app_customer_id;
    }

    public void setApp_customer_id(String app_customer_id) {
        this.app_customer_id = app_customer_id;
    }

    public String getAvatar_image_url() {
        return avatar_image_url;
    }

    public void setAvatar_image_url(String avatar_image_url) {
        this.avatar_image_url = avatar_image_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getShipping_fullname() {
        return shipping_fullname;
    }

    public void setShipping_fullname(String shipping_fullname) {
        this.shipping_fullname = shipping_fullname;
    }

    public String getShipping_telephone() {
        return shipping_telephone;
    }

    public void setShipping_telephone(String shipping_telephone) {
        this.shipping_telephone = shipping_telephone;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public int getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(int order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getProvider_where() {
        return provider_where;
    }

    public void setProvider_where(String provider_where) {
        this.provider_where = provider_where;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_telephone() {
        return provider_telephone;
    }

    public void setProvider_telephone(String provider_telephone) {
        this.provider_telephone = provider_telephone;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this order's products directly.
     */
    public List<ProductMeta> getProducts() {
        return products;
    }

    public void setProducts(List<ProductMeta> products) {
        this.products = products;
    }

    public List<OrderDetailDataMeta> getHistories() {
        return histories;
    }

    public void setHistories(List<OrderDetailDataMeta> histories) {
        this.histories = histories;
    }

    public CustomerInfoMeta getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfoMeta customer_info) {
        this.customer_info = customer_info;
    }
}
