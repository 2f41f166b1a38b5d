/*
 * Holds one page of order items with total, next and data strings as received; filter drops items
 * in place and getIds collects their ids.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderItemMetas {
   List<OrderItemMeta> items;
   String total;
   String next;
   String data;

   public OrderItemMetas() {
   }

   public OrderItemMetas(List<OrderItemMeta> items) {
      this.items = items == null?new ArrayList(0):items;
   }

   public int size() {
      return this.items.size();
   }

   public OrderItemMeta get(int index) {
      return this.items.get(index);
   }

   /**
    * Removes items whose status is -1 through the iterator, which avoids
    * ConcurrentModificationException; does nothing when items is null or empty.
    */
   public void filter() {
      if(this.items != null && this.items.size() != 0) {
         Iterator it = this.items.iterator();

         while(it.hasNext()) {
            OrderItemMeta item = (OrderItemMeta)it.next();
            if(item.getStatus() == -1) {
               it.remove();
            }
         }
      }

   }

   /**
    * Skips null items but keeps a null itemId; items must be non-null here.
    */
   public List<String> getIds() {
      ArrayList result = new ArrayList(this.size());
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         OrderItemMeta item = (OrderItemMeta)iterator.next();
         if(item != null) {
            result.add(item.getItemId());
         }
      }

      return result;
   }

   public List<OrderItemMeta> getItems() {
      return this.items;
   }

   public String getTotal() {
      return this.total;
   }

   public String getNext() {
      return this.next;
   }

   /**
    * Returns -1 when next is null or not a whole number, e.g. "12345" gives 12345 while "abc" or
    * "" give -1.
    */
   public long getLongNext() {
      long newTime = -1L;

      try {
         newTime = Long.valueOf(this.next).longValue();
      } catch (NumberFormatException e) {
         ;
      }

      return newTime;
   }

   public void setNext(String next) {
      this.next = next;
   }

   public String getData() {
      return this.data;
   }
}
