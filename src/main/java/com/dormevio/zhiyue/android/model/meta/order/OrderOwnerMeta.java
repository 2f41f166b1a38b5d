/*
 * Holds an order item owner's contact details and linked user, each returned as stored and
 * possibly null; OrderItemMeta's owner helpers guard only against this object or its user being
 * null.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.Serializable;

public class OrderOwnerMeta implements Serializable {
   String name;
   String memo;
   String tel;
   String qq;
   String address;
   String email;
   VoUserMe user;

   public String getEmail() {
      return this.email;
   }

   public VoUserMe getUser() {
      return this.user;
   }

   public String getName() {
      return this.name;
   }

   public String getMemo() {
      return this.memo;
   }

   public String getTel() {
      return this.tel;
   }

   public String getQq() {
      return this.qq;
   }

   public String getAddress() {
      return this.address;
   }
}
