/*
 * Reads an order's delivery details through the shared policy-driven fetch in ServiceBase, and
 * writes such details into the "delivery" folder. The fetched copy is filed as "delivery_" plus
 * the delivery id. saveOrderDelivery files its copy by the platform id it is given, so a read
 * finds a saved copy only when the same id is passed to both.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Delivery settings of orders.
 */
public class DeliveryService extends ServiceBase {

    public DeliveryService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "delivery");
    }


    public OrderDeliveryMeta getOrderDelivery(FetchPolicy policy, String deliveryId) throws ApiException, HttpException, NetworkException, IOException {
        // The policy alone decides between the stored copy and the server. No ApiSource is passed,
        // so the caller can't learn which one answered.
        return fetchObject(policy, null, OrderDeliveryMeta.class, key("delivery", deliveryId),
                "getOrderDelivery", "deliveryId", deliveryId);
    }

    /**
     * Kept locally under the platform id; a copy that can't be written is dropped.
     */
    public void saveOrderDelivery(OrderDeliveryMeta meta, String platformId) {
        try {
            // saveJson skips a null meta, which leaves any earlier copy in place.
            saveJson(key("delivery", platformId), meta);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSerializeException e) {
            e.printStackTrace();
        }
    }
}
