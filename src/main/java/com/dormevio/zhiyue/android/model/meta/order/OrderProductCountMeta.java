/*
 * Describes one product line in an order: ids, name, image, quantity, status, and price and total
 * as strings.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

public class OrderProductCountMeta implements Serializable {
   String id;
   String productId;
   String image;
   String name;
   String price;
   String total;
   int num;
   int status;

   public String getId() {
      return this.id;
   }

   public String getProductId() {
      return this.productId;
   }

   public int getNum() {
      return this.num;
   }

   public String getPrice() {
      return this.price;
   }

   public String getTotal() {
      return this.total;
   }

   public int getStatus() {
      return this.status;
   }

   public String getName() {
      return this.name;
   }

   public String getImage() {
      return this.image;
   }

   /**
    * Splits image on ";" into separate entries.
    */
   public String[] getImages() {
      return StringUtils.split(this.image, ";");
   }

   /**
    * Returns 0.0 when price does not parse as a double, e.g. "12.5" gives 12.5 and "abc" gives
    * 0.0; the result is boxed.
    */
   public Double getDoublePrice() {
      double newPrice = 0.0D;

      try {
         newPrice = Double.valueOf(this.price).doubleValue();
      } catch (NumberFormatException e) {
         ;
      }

      return Double.valueOf(newPrice);
   }
}
