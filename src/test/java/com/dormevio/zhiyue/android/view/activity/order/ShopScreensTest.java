/*
 * Robolectric tests that drive the ordering screens: the shop preview, then the order form, then
 * the placed order, plus a path from the product detail. They run against a local ApiServer that
 * gives canned JSON answers by method name and records each call's parameters. Each test signs a
 * user in and registers answers before building a screen. It takes the next started intent from
 * the screen's shadow and builds the following screen from it. Screens.waitFor is used wherever a
 * screen fills itself from the server after setup.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /** A signed-in user whose sign-in does not expire. */
    static final String USER = "{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}";
    /**
     * The owner's address comes back later as the order form's address extra. The text "status":1,
     * is matched by a replace in the product detail test, so editing it breaks that test.
     */
    static final String SHOP = "{\"itemId\":\"s1\",\"title\":\"小店\",\"rev\":\"3\",\"status\":1,"
            + "\"owner\":{\"name\":\"王老板\",\"address\":\"东街1号\"},\"params\":{\"pay\":\"0\",\"cash\":\"1\",\"self\":\"1\"}}";
    /**
     * The only product, p1 at 2.5, is what the order total and the sent parameters are checked
     * against. The "}]}" at the end occurs once, and the rush test relies on that to append a
     * second product.
     */
    static final String PRODUCTS = "{\"next\":\"-1\",\"items\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"stock\":9,\"type\":0}]}";

    /**
     * A new server is started before each test and stopped after it, so answers and recorded calls
     * never carry over between tests.
     */
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the shop as a signed-in user, picks two of its product and taps buy. */
    static Intent buyFromTheShop(ApiServer server) throws Exception {
        SignedIn.user(USER);
        // The answers must be registered before the activity is built, because setup starts
        // loading the shop.
        server.answer("getOrderItem", SHOP).answer("getOrderProductMetas", PRODUCTS);
        Intent intent = OrderLauncher.buildPlaceIntent(RuntimeEnvironment.getApplication(), "小店", "s1");
        OrderPlacePreviewActivity shop = Robolectric.buildActivity(OrderPlacePreviewActivity.class, intent).setup().get();
        final LinearLayout products = (LinearLayout) shop.findViewById(R.id.lay_order_products);
        // The product rows are added after the shop loads, so the test waits for the first row
        // before reading it.
        Screens.waitFor(() -> products.getChildCount() > 0);
        // Confirms the shop id from the launch intent reached the server as orderItemId.
        assertEquals("s1", server.lastCall("getOrderItem").params.get("orderItemId"));
        assertEquals("小店", ((TextView) shop.findViewById(R.id.text_header_title)).getText().toString());
        View row = products.getChildAt(0);
        assertEquals("豆浆", ((TextView) row.findViewById(R.id.text_product_name)).getText().toString());

        ((IncreaseDecreaseCountView) row.findViewById(R.id.count_manager)).setCount(2);
        shop.findViewById(R.id.btn_buy).performClick();
        // Only the intent is returned; callers build the next activity from it themselves.
        return shadowOf(shop).getNextStartedActivity();
    }

    @Test
    public void theShopShowsItsProductsAndBuyingOpensTheOrderForm() throws Exception {
        Intent next = buyFromTheShop(server);
        assertEquals(OrderProductPlaceConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("ITEM_ID"));
        assertEquals("东街1号", next.getStringExtra("address"));
    }

    @Test
    public void theOrderFormSendsTheOrderAndOpensThePlacedOrder() throws Exception {
        Intent form = buyFromTheShop(server);
        // The answer is registered before the tap, since tapping buy sends createOrder right away.
        server.answer("createOrder", "{\"code\":0,\"orderId\":\"o9\"}");
        final OrderProductPlaceConfirmActivity confirm =
                Robolectric.buildActivity(OrderProductPlaceConfirmActivity.class, form).setup().get();
        // Two units at 2.5 each give 5, shown with two decimals as "5.00".
        assertEquals("5.00", ((TextView) confirm.findViewById(R.id.text_total)).getText().toString());
        ((EditText) confirm.findViewById(R.id.edit_name)).setText("李四");
        confirm.findViewById(R.id.btn_buy).performClick();
        // Finishing the form is the sign that the order reply has been handled.
        Screens.waitFor(() -> confirm.isFinishing());
        Map<String, String> sent = server.lastCall("createOrder").params;
        // Only values are checked, not the parameter names, so this holds however the ids and the
        // count are keyed.
        assertTrue(sent.containsValue("s1"));
        assertTrue(sent.containsValue("p1"));
        assertTrue(sent.containsValue("2"));
        Intent placed = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderPlacedDetailActivity.class.getName(), placed.getComponent().getClassName());
        assertEquals("o9", placed.getStringExtra("orderId"));
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // This is the reply the placed order screen loads; its name and id are what the checks
        // below look for.
        server.answer("getOrderOrder", "{\"orderId\":\"o9\",\"status\":0,\"amount\":\"5\",\"item\":{\"title\":\"小店\","
                + "\"owner\":{\"tel\":\"025123456\"}},\"pay\":{\"type\":0,\"payStatusMessage\":\"货到付款\"},\"data\":{\"name\":\"李四\",\"tel\":\"13800000000\"},"
                + "\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}]}");
        final OrderPlacedDetailActivity order = Robolectric.buildActivity(OrderPlacedDetailActivity.class, placed).setup().get();
        // Each detail row is a layout whose value sits in its menu_content child.
        Screens.waitFor("the placed order's id not shown", () -> "o9".equals(
                ((TextView) order.findViewById(R.id.order_id).findViewById(R.id.menu_content)).getText().toString()));
        // The order id handed over in the intent is sent back as parentOrderId.
        assertEquals("o9", server.lastCall("getOrderOrder").params.get("parentOrderId"));
        assertEquals("李四", ((TextView) order.findViewById(R.id.order_customer_name).findViewById(R.id.menu_content))
                .getText().toString());
    }

    @Test
    public void aFailedOrderLetsTheBuyerTryAgain() throws Exception {
        Intent form = buyFromTheShop(server);
        final OrderProductPlaceConfirmActivity confirm =
                Robolectric.buildActivity(OrderProductPlaceConfirmActivity.class, form).setup().get();
        final View buy = confirm.findViewById(R.id.btn_buy);
        // The name field is still empty here; the tap must send nothing and leave the button
        // usable.
        buy.performClick();
        assertTrue(buy.isEnabled());
        assertEquals(null, server.lastCall("createOrder"));

        ((EditText) confirm.findViewById(R.id.edit_name)).setText("李四");
        buy.performClick();
        // No createOrder answer is set up in this test. The checks expect the call to be made, the
        // button to become enabled again, and no next screen to open.
        Screens.waitFor(() -> server.lastCall("createOrder") != null && buy.isEnabled());
        assertNotNull(server.lastCall("createOrder"));
        assertTrue(buy.isEnabled());
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aRushProductWithinItsLimitIsOrderedBesideAnotherProduct() throws Exception {
        SignedIn.user(USER);
        // Adds p2 as a type 1 product with groupPrice 1 and groupLimit 2 next to the plain p1.
        server.answer("getOrderItem", SHOP).answer("getOrderProductMetas", PRODUCTS.replace("}]}",
                "},{\"id\":\"p2\",\"name\":\"油条\",\"price\":\"1.5\",\"groupPrice\":\"1\",\"stock\":9,\"type\":1,\"groupLimit\":2}]}"));
        Intent intent = OrderLauncher.buildPlaceIntent(RuntimeEnvironment.getApplication(), "小店", "s1");
        OrderPlacePreviewActivity shop = Robolectric.buildActivity(OrderPlacePreviewActivity.class, intent).setup().get();
        final LinearLayout products = (LinearLayout) shop.findViewById(R.id.lay_order_products);
        // Waits for more than one row, since both products must be shown before counts are set.
        Screens.waitFor(() -> products.getChildCount() > 1);
        // two 豆浆 and the two 油条 that its limit allows
        for (int i = 0; i < products.getChildCount(); i++) {
            ((IncreaseDecreaseCountView) products.getChildAt(i).findViewById(R.id.count_manager)).setCount(2);
        }
        shop.findViewById(R.id.btn_buy).performClick();
        final OrderProductPlaceConfirmActivity confirm = Robolectric.buildActivity(OrderProductPlaceConfirmActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        ((EditText) confirm.findViewById(R.id.edit_name)).setText("李四");
        confirm.findViewById(R.id.btn_buy).performClick();
        // The button is disabled right after the tap, while the order is being sent.
        assertFalse(confirm.findViewById(R.id.btn_buy).isEnabled());
        Screens.waitFor(() -> server.lastCall("createOrder") != null);
    }

    @Test
    public void theProductDetailShowsTheProductAndItsBuyWindowOpensTheOrderForm() throws Exception {
        SignedIn.user(USER);
        server.answer("productInfo", "{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"stock\":9,\"type\":0,"
                + "\"stat\":{\"total\":3},\"shop\":" + SHOP.replace("\"status\":1,", "\"status\":1,\"sellStat\":{\"sells\":4},") + "}");
        Intent intent = OrderProductDetailInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "p1", false, false, false);
        final OrderProductDetailInfoActivity detail =
                Robolectric.buildActivity(OrderProductDetailInfoActivity.class, intent).setup().get();
        Screens.waitFor("the product's name not shown", () -> "豆浆".equals(
                ((TextView) detail.findViewById(R.id.text_title_product)).getText().toString()));
        // Confirms the product id from the intent was sent as productId.
        assertEquals("p1", server.lastCall("productInfo").params.get("productId"));

        detail.findViewById(R.id.btn_buy).performClick();
        // The buy tap opens a window held in confirmDialog, and the count and second buy button
        // are inside it.
        View window = detail.confirmDialog.getContentView();
        ((IncreaseDecreaseCountView) window.findViewById(R.id.count_manager)).setCount(1);
        window.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderProductPlaceConfirmActivity.class.getName(), next.getComponent().getClassName());
        // Even without the shop preview, the form gets the shop id s1, taken from the shop nested
        // in the product reply.
        assertEquals("s1", next.getStringExtra("ITEM_ID"));
    }
}
