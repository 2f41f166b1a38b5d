/*
 * Describes one field of an order form: its key name, title, memo, type code, option list and
 * integer flags, exposed read-only.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderFieldMeta {
   /**
    * type is a raw int; these four codes cover 0 to 3, but nothing here rejects other values.
    */
   public static final int TYPE_STRING = 0;
   public static final int TYPE_NUMBER = 1;
   public static final int TYPE_EMAIL = 2;
   public static final int TYPE_OPTIONS = 3;
   /**
    * These key strings are the same as NAME, TEL, ADD and MEMO in OrderOrderMeta.
    */
   public static final String ORDER_FIELD_NAME = "name";
   public static final String ORDER_FIELD_TEL = "tel";
   public static final String ORDER_FIELD_ADDR = "addr";
   public static final String ORDER_FIELD_MEMO = "memo";
   int fix;
   List<String> options;
   String name;
   String title;
   String memo;
   int optional;
   int size;
   int type;

   public int getFix() {
      return this.fix;
   }

   public List<String> getOptions() {
      return this.options;
   }

   public String getName() {
      return this.name;
   }

   public String getTitle() {
      return this.title;
   }

   public String getMemo() {
      return this.memo;
   }

   public int getOptional() {
      return this.optional;
   }

   public int getSize() {
      return this.size;
   }

   public int getType() {
      return this.type;
   }
}
