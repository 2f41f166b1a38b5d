/*
 * Wraps the OrderFieldMeta list for an order form; size and get pass straight through to it.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class OrderDefaultsMeta {
   List<OrderFieldMeta> fields;

   public OrderDefaultsMeta() {
   }

   public OrderDefaultsMeta(List<OrderFieldMeta> fields) {
      // A null list becomes an empty one; after the no-arg constructor fields stays null, so size
      // and get throw NullPointerException.
      this.fields = fields == null ? new ArrayList(0) : fields;
   }

   public int size() {
      return this.fields.size();
   }

   public OrderFieldMeta get(int index) {
      return this.fields.get(index);
   }

   public List<OrderFieldMeta> getFields() {
      return this.fields;
   }
}
