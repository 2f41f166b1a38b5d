package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.utils.json.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderMetasTest {

    private static OrderProductMeta product(String json) {
        return OrderProductMeta.parserFromJsonString(json);
    }

    private static int statusAfterRefresh(String json) {
        OrderProductMeta p = product(json);
        p.reFreshClientStartTime();
        p.reFreshClientEndTime();
        return p.getCurrentGroupStatus();
    }

    @Test
    public void stockSellsOutNormalAndRushProductsAndTheCapSellsOutGroupsAndRushes() {
        assertTrue(product("{\"type\":0,\"stock\":0}").isSellOut());
        assertFalse(product("{\"type\":0,\"stock\":3,\"unknown\":1}").isSellOut());
        assertTrue(product("{\"type\":1,\"stock\":0,\"groupMaxAmount\":9}").isSellOut());
        assertFalse(product("{\"type\":2,\"stock\":0,\"groupSellAmount\":1,\"groupMaxAmount\":5}").isSellOut());
        assertTrue(product("{\"type\":2,\"stock\":0,\"groupSellAmount\":5,\"groupMaxAmount\":5}").isSellOut());
        assertTrue(product("{\"type\":1,\"stock\":4,\"groupSellAmount\":6,\"groupMaxAmount\":5}").isSellOut());
        assertFalse(product("{\"type\":2,\"stock\":0,\"groupSellAmount\":9,\"groupMaxAmount\":0}").isSellOut());
        assertNull(product(" "));
        assertNull(product("{\"stock\":"));
    }

    @Test
    public void groupStatusFollowsTheServerCountdownsAndTheServerStatus() {
        assertEquals(OrderProductMeta.PRODUCT_GROUP_STATUS_WAITING,
                statusAfterRefresh("{\"type\":2,\"remainSeconds\":60,\"endSeconds\":120}"));
        assertEquals(OrderProductMeta.PRODUCT_GROUP_STATUS_DOING,
                statusAfterRefresh("{\"type\":1,\"remainSeconds\":0,\"endSeconds\":60}"));
        assertEquals(OrderProductMeta.PRODUCT_GROUP_STATUS_DOING,
                statusAfterRefresh("{\"type\":2,\"groupStatus\":2,\"remainSeconds\":60,\"endSeconds\":120}"));
        assertEquals(OrderProductMeta.PRODUCT_GROUP_STATUS_CLOSED,
                statusAfterRefresh("{\"type\":2,\"groupStatus\":3,\"remainSeconds\":0,\"endSeconds\":60}"));
        assertEquals(OrderProductMeta.PRODUCT_GROUP_STATUS_CLOSED,
                statusAfterRefresh("{\"type\":2,\"remainSeconds\":-5,\"endSeconds\":-1}"));
        assertEquals(0, statusAfterRefresh("{\"type\":0,\"remainSeconds\":0,\"endSeconds\":60}"));
    }

    @Test
    public void productShowsItsFirstImageAndAReadablePrice() {
        OrderProductMeta p = product("{\"imageId\":\"z\",\"images\":[{\"imageId\":\"a\"},{\"imageId\":\"b\"}],"
                + "\"price\":\"12.5\",\"data\":{\"shareDiscount\":\"1\"}}");
        assertEquals("a", p.getImageId());
        assertEquals(12.5, p.getDoublePrice(), 0);

        p = product("{\"imageId\":\"z\",\"images\":[],\"price\":\"free\",\"data\":{\"shareDiscount\":\"0\"},"
                + "\"admin\":{\"editable\":0,\"cliped\":1}}");
        assertEquals("z", p.getImageId());
        assertEquals(0, p.getDoublePrice(), 0);
    }

    @Test
    public void shopParamsAllowMessagesUnlessOffAndPaymentOnlyWhenOn() throws Exception {
        OrderItemMeta bare = JsonReader.parseObject("{\"itemId\":\"7\",\"data\":\"{broken\"}", OrderItemMeta.class);
        assertTrue(bare.canMessage());
        assertFalse(bare.canPay());
        assertTrue(bare.getDataMap().isEmpty());

        OrderItemMeta shop = JsonReader.parseObject("{\"params\":{\"msg\":\"0\",\"pay\":\"1\",\"cash\":\"2\",\"area\":\"north\"},"
                + "\"data\":\"{\\\"k\\\":\\\"v\\\"}\"}", OrderItemMeta.class);
        assertFalse(shop.canMessage());
        assertTrue(shop.canPay());
        assertFalse(shop.canCash());
        assertEquals("v", shop.getDataMap().get("k"));
    }
}
