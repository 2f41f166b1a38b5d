/*
 * Updates an existing simple order item and replaces its cover. Field names are joined into one
 * string, the new cover draft and the image drafts are uploaded, and the results go with the form
 * data to the defined-list manager's update call. The OrderItemMeta it returns is the result of
 * submitItem for the ItemTask base.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

class SubmitUpdateOrderItemWithImage extends OrderAsyncTasks.ItemTask {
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
        final ImageDraftImpl coverDraft;
        final String contact;
        final String phone;
        final String address;
        final String remark;
        final boolean shippable;
        final List imageDrafts;
        final String startTime;
        final String endTime;

        SubmitUpdateOrderItemWithImage(OrderAsyncTasks owner, List fieldMetas, String name,
                String categoryId, String subCategoryId, String unitName,
                String price, String stock, String title, String description,
                String itemId, ImageDraftImpl coverDraft, String contact,
                String phone, String address, String remark,
                boolean shippable, List imageDrafts, String startTime, String endTime) {
            // The inner ItemTask superclass constructor has to be invoked on owner as the first
            // statement, before any field is set.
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
            this.coverDraft = coverDraft;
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
            // Every element is cast to OrderFieldMeta, so any other type throws
            // ClassCastException. Names x and y give "x;y;", and an empty list gives "".
            for (Object o : fieldMetas) {
                OrderFieldMeta orderFieldMeta = (OrderFieldMeta) o;
                orderFields += orderFieldMeta.getName();
                orderFields += ";";
            }
            // This calls the same manager method as SubmitUpdateOrderItem, but the cover argument
            // is the result of uploading coverDraft with the system managers. That upload is
            // evaluated before the image-list upload, and a failure in either stops the update.
            // shippable is sent as "1" or "0".
            return owner.zhiyueModel
                    .getOrderManagers()
                    .getOrderDefinedListManager()
                    .submitUpdateSimpleItem(name, categoryId, subCategoryId,
                            unitName, price, stock, orderFields, title,
                            description, itemId,
                            owner.uploadImage(coverDraft, owner.zhiyueModel.getSystemManagers()),
                            contact, phone, address, remark,
                            shippable ? "1" : "0", owner.uploadImages(imageDrafts), startTime, endTime);
        }
    }
