/*
 * Holds one page of orders with total, next and a badge map of string counts, and lets callers
 * remove an order from the page or sum the badges.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderOrderMetas {
   List<OrderOrderMeta> items;
   String total;
   String next;
   Map<String, String> badge;

   public OrderOrderMetas() {
   }

   public OrderOrderMetas(List<OrderOrderMeta> items) {
      this.items = items == null?new ArrayList(0):items;
   }

   public int size() {
      return this.items.size();
   }

   public OrderOrderMeta get(int index) {
      return this.items.get(index);
   }

   /**
    * OrderOrderMeta does not override equals, so this removes only the same instance, not an
    * equal-looking copy; returns false when it is absent.
    */
   public boolean remove(OrderOrderMeta order) {
      return this.items.remove(order);
   }

   public String getTotal() {
      return this.total;
   }

   public String getNext() {
      return this.next;
   }

   /**
    * Returns -1 when next is null or not a whole number.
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

   public List<OrderOrderMeta> getItems() {
      return this.items;
   }

   public void setNext(String next) {
      this.next = next;
   }

   public Map<String, String> getBadge() {
      return this.badge;
   }

   /**
    * Adds up every badge value that parses as an int and skips the rest, e.g.
    * {"a":"2","b":"x","c":"3"} gives 5. A null badge gives 0, and a sum past Integer.MAX_VALUE
    * wraps around.
    */
   public int getBadgeCount() {
      int count = 0;
      if(this.badge != null) {
         Iterator iterator = this.badge.values().iterator();

         while(iterator.hasNext()) {
            String value = (String)iterator.next();

            try {
               count += Integer.parseInt(value);
            } catch (Exception e) {
               ;
            }
         }
      }

      return count;
   }

   public void setBadge(Map<String, String> badge) {
      this.badge = badge;
   }
}
