/*
 * Holds five delivery settings for an order, all kept as strings, minAmount included, so any
 * numeric use must parse it. Values come either all at once through the full constructor or one by
 * one through the setters.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class OrderDeliveryMeta {
   private String self;
   private String address;
   private String toHome;
   private String minAmount;
   private String area;

   public OrderDeliveryMeta() {
   }

   /**
    * Every parameter is a String, so passing them out of order (self, address, toHome, minAmount,
    * area) still compiles and silently stores values in the wrong fields.
    */
   public OrderDeliveryMeta(String self, String address, String toHome, String minAmount, String area) {
      this.self = self;
      this.address = address;
      this.toHome = toHome;
      this.minAmount = minAmount;
      this.area = area;
   }

   public String getSelf() {
      return this.self;
   }

   public void setSelf(String self) {
      this.self = self;
   }

   public String getAddress() {
      return this.address;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public String getToHome() {
      return this.toHome;
   }

   public void setToHome(String toHome) {
      this.toHome = toHome;
   }

   public String getMinAmount() {
      return this.minAmount;
   }

   public void setMinAmount(String minAmount) {
      this.minAmount = minAmount;
   }

   public String getArea() {
      return this.area;
   }

   public void setArea(String area) {
      this.area = area;
   }
}
