/*
 * Holds one page of OrderMemberMeta entries with total and next strings; size and get index the
 * list.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class OrderMemberMetas {
   List<OrderMemberMeta> items;
   String total;
   String next;

   public OrderMemberMetas() {
   }

   /**
    * A null list becomes empty; the no-arg constructor leaves items null, so size and get then
    * throw NullPointerException.
    */
   public OrderMemberMetas(List<OrderMemberMeta> items) {
      this.items = items == null?new ArrayList(0):items;
   }

   public int size() {
      return this.items.size();
   }

   public OrderMemberMeta get(int index) {
      return this.items.get(index);
   }

   public List<OrderMemberMeta> getItems() {
      return this.items;
   }

   public String getTotal() {
      return this.total;
   }

   public String getNext() {
      return this.next;
   }
}
