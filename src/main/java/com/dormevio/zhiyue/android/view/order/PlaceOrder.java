/*
 * Places an order for one shop. The items map is flattened into three parallel ';'-separated
 * strings, extras are serialized to JSON, and all of it goes to the placed-order manager.
 * fetchOrder returns the manager's OrderOrderMeta to the inherited OrderTask logic.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.util.Map;
import java.util.Set;

class PlaceOrder extends OrderAsyncTasks.OrderTask {
        final OrderAsyncTasks owner;
        final Map items;
        final String shopId;
        final String contactName;
        final Map extras;
        final String couponCode;
        final String remark;

        PlaceOrder(OrderAsyncTasks owner, Map items, String shopId, String contactName, Map extras,
                String couponCode, String remark) {
            owner.super();
            this.owner = owner;
            this.items = items;
            this.shopId = shopId;
            this.contactName = contactName;
            this.extras = extras;
            this.couponCode = couponCode;
            this.remark = remark;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected OrderOrderMeta fetchOrder() throws Exception {
            // Parallel ';'-separated lists of product ids, amounts and types
            String productId = "";
            String amount = "";
            String type = "";
            boolean firstEntry = true;
            // Items must map String ids to PlaceProductData; the entry set is cast unchecked, so
            // other types fail with ClassCastException inside the loop. All three strings follow
            // the map's entry order, so position n in each refers to the same item.
            for (Map.Entry<String, PlaceProductData> entry : (Set<Map.Entry<String, PlaceProductData>>) items
                    .entrySet()) {
                // The id and amount separators are added whenever the string built so far is not
                // blank, while the type separator depends on firstEntry. Example: {p1 → amount 2,
                // type a; p2 → amount 1, type b} gives "p1;p2", "2;1" and "a;b"; an empty map
                // leaves all three "".
                if (!StringUtils.isBlank(productId)) {
                    productId += ";";
                }
                productId += entry.getKey();
                PlaceProductData data = entry.getValue();
                if (!StringUtils.isBlank(amount)) {
                    amount += ";";
                }
                amount += data.getAmount();
                if (!firstEntry) {
                    type += ";";
                }
                type += data.getType();
                firstEntry = false;
            }
            return owner.zhiyueModel
                    .getOrderManagers()
                    .getOrderPlacedListManager()
                    .placeOrder(shopId, contactName,
                            JsonWriter.toJson(extras), productId, amount,
                            type, couponCode, remark);
        }
    }
