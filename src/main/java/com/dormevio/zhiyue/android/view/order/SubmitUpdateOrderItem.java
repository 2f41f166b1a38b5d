/*
 * Updates an existing simple order item identified by itemId. Field names are joined into one
 * string, the image drafts are uploaded, and the defined-list manager receives the form values
 * along with the given cover URL. The returned OrderItemMeta goes back through submitItem to the
 * ItemTask base.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

class SubmitUpdateOrderItem extends OrderAsyncTasks.ItemTask {
        final OrderAsyncTasks owner;
        final List fieldMetas;
        final String name;
        final String categoryId;
        final String subCategoryId;
        final String unitName;
        final String price;
        final String stock;
        final String title;
        final String description;
        final String itemId;
        final String coverUrl;
        final String contact;
        final String phone;
        final String address;
        final String remark;
        final boolean shippable;
        final List imageDrafts;
        final String startTime;
        final String endTime;

        SubmitUpdateOrderItem(OrderAsyncTasks owner, List fieldMetas, String name, String categoryId,
                String subCategoryId, String unitName, String price,
                String stock, String title, String description, String itemId,
                String coverUrl, String contact, String phone, String address,
                String remark, boolean shippable, List imageDrafts,
                String startTime, String endTime) {
            // owner.super() binds the inner ItemTask superclass to the owning OrderAsyncTasks
            // instance.
            owner.super();
            this.owner = owner;
            this.fieldMetas = fieldMetas;
            this.name = name;
            this.categoryId = categoryId;
            this.subCategoryId = subCategoryId;
            this.unitName = unitName;
            this.price = price;
            this.stock = stock;
            this.title = title;
            this.description = description;
            this.itemId = itemId;
            this.coverUrl = coverUrl;
            this.contact = contact;
            this.phone = phone;
            this.address = address;
            this.remark = remark;
            this.shippable = shippable;
            this.imageDrafts = imageDrafts;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        protected OrderItemMeta submitItem() throws Exception {
            // Field names, each followed by ';'
            String orderFields = "";
            // A non-OrderFieldMeta element throws ClassCastException at the cast. Fields a and b
            // yield "a;b;", and no fields yield "".
            for (Object o : fieldMetas) {
                OrderFieldMeta orderFieldMeta = (OrderFieldMeta) o;
                orderFields += orderFieldMeta.getName();
                orderFields += ";";
            }
            // The cover is sent as the given coverUrl with no upload, unlike
            // SubmitUpdateOrderItemWithImage; only imageDrafts are uploaded. An exception from
            // that upload stops the update before the manager is called. shippable is sent as "1"
            // or "0".
            return owner.zhiyueModel
                    .getOrderManagers()
                    .getOrderDefinedListManager()
                    .submitUpdateSimpleItem(name, categoryId, subCategoryId,
                            unitName, price, stock, orderFields, title,
                            description, itemId, coverUrl, contact, phone,
                            address, remark, shippable ? "1" : "0",
                            owner.uploadImages(imageDrafts), startTime, endTime);
        }
    }
