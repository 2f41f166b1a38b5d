/*
 * Robolectric tests for the order screens. OrderPlacedListActivity is opened with type "1" for the
 * orders a buyer placed, or "0" for those a shop received. Each test queues server answers and
 * opens the list, then builds rows from its adapter, clicks their buttons and confirms the dialog
 * that follows. The checks cover the call parameters the server records, the list reload, and the
 * intents started for payment, an order's detail and a group buy's orders.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * A buyer's orders paid online: o1 is sent (status 1), o2 awaits payment (status 2), all of it
     * from the account's balance.
     */
    static final String PLACED = "{\"next\":\"0\",\"badge\":{},\"items\":["
            + "{\"orderId\":\"o1\",\"status\":1,\"amount\":\"5\",\"item\":{\"title\":\"小店\"},\"pay\":{\"type\":1},"
            + "\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}]},"
            + "{\"orderId\":\"o2\",\"status\":2,\"amount\":\"5\",\"turnover\":\"5\",\"discount\":\"0\",\"item\":{\"title\":\"小店\"},"
            + "\"pay\":{\"type\":1},\"payInfo\":{\"baseAmount\":5,\"accountAmount\":5,\"payAmount\":0},\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"num\":2}]}]}";

    /**
     * Started in setUp and stopped in tearDown; each test queues its own answers on it.
     */
    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        // Signs in the user that ShopScreensTest defines.
        SignedIn.user(ShopScreensTest.USER);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    OrderPlacedListActivity openList(String type) throws Exception {
        // Starts the list for the type, with 0 as its second argument, and waits until the adapter
        // holds at least one order.
        OrderPlacedListActivity.start(host, type, 0);
        OrderPlacedListActivity list = Screens.open(OrderPlacedListActivity.class, Screens.started(host));
        Screens.waitFor(() -> list.orderAdapter.getCount() > 0);
        return list;
    }

    View row(OrderPlacedListActivity list, int position) {
        // Builds a fresh row from the adapter without a recycled view; clicks on its buttons reach
        // the list's actions, as the tests show.
        return list.orderAdapter.getView(position, null, list.orderListView);
    }

    /** Waits until an order action went through and the list it changed has loaded again. */
    static void waitForReload(OrderPlacedListActivity list) throws Exception {
        // Neither condition is reset here, so once an action has counted, a second wait in the
        // same test returns as soon as the list view is enabled.
        Screens.waitFor(() -> list.changedCount > 0 && list.orderListView.isEnabled());
    }

    static void confirmLatestDialog() {
        // In these confirmation dialogs the confirm button has the id delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
    }

    @Test
    public void thePlacedListShowsTheOrdersWithTheirButtons() throws Exception {
        // o1 has status 1: its yellow button confirms receipt, the red one shows and the black one
        // is gone.
        server.answer("getOrderOrders", PLACED);
        OrderPlacedListActivity list = openList("1");
        assertEquals(2, list.orderAdapter.getCount());
        View sent = row(list, 0);
        assertEquals("小店", ((TextView) sent.findViewById(R.id.text_shop_name)).getText().toString());
        Button confirm = (Button) sent.findViewById(R.id.btn_yellow);
        assertEquals(list.getString(R.string.order_confirm_text), confirm.getText().toString());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.btn_red).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.btn_black).getVisibility());
    }

    @Test
    public void confirmingReceiptSendsItAndReloadsTheList() throws Exception {
        server.answer("getOrderOrders", PLACED).answer("finishOrder", "{\"code\":0}");
        OrderPlacedListActivity list = openList("1");
        // The count is taken before the action, so the reload must add exactly one call.
        int loads = server.calls("getOrderOrders").size();
        row(list, 0).findViewById(R.id.btn_yellow).performClick();
        confirmLatestDialog();
        waitForReload(list);
        assertEquals("o1", server.lastCall("finishOrder").params.get("orderItemId"));
        assertEquals(loads + 1, server.calls("getOrderOrders").size());
    }

    @Test
    public void cancellingAnOrderSendsTheCancel() throws Exception {
        server.answer("getOrderOrders", PLACED).answer("orderCancel", "{\"code\":0}");
        OrderPlacedListActivity list = openList("1");
        // o2, at status 2, has a black cancel button.
        Button cancel = (Button) row(list, 1).findViewById(R.id.btn_black);
        assertEquals(list.getString(R.string.order_cancel_text), cancel.getText().toString());
        cancel.performClick();
        confirmLatestDialog();
        waitForReload(list);
        assertEquals("o2", server.lastCall("orderCancel").params.get("orderId"));
    }

    @Test
    public void payingOpensThePayScreenWithWhatTheBalanceCovers() throws Exception {
        server.answer("getOrderOrders", PLACED);
        OrderPlacedListActivity list = openList("1");
        // On o2 the yellow button reads order_pay_again.
        Button pay = (Button) row(list, 1).findViewById(R.id.btn_yellow);
        assertEquals(list.getString(R.string.order_pay_again), pay.getText().toString());
        pay.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen gets the order id under ORDERID and its pay info under order_pay_info.
        assertEquals("o2", next.getStringExtra("ORDERID"));

        // accountAmount is 5 in o2's payInfo; the delta of 0 requires an exact match.
        assertEquals(5f, ((PayInfoDataMeta) next.getSerializableExtra("order_pay_info")).getAccountAmount(), 0);
    }

    @Test
    public void aReceivedOrderWhoseReviewCannotBeLoadedSaysTheLoadFailed() throws Exception {
        String received = "{\"orderId\":\"o4\",\"status\":14,\"amount\":\"5\",\"item\":{\"title\":\"小店\","
                + "\"owner\":{\"tel\":\"025123456\"}},"
                + "\"pay\":{\"type\":0},\"data\":{\"name\":\"张三\"},\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"2.5\",\"num\":2}]}";
        // The detail call returns the same order that the list shows.
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[" + received + "]}")
                .answer("getOrderOrder", received);
        OrderPlacedListActivity list = openList("1");
        row(list, 0).performClick();
        OrderPlacedDetailActivity order = Screens.open(OrderPlacedDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // the server does not answer the order's review
        String failed = order.getString(R.string.load_fail) + ":";
        // Waits for both the review request and a toast.
        Screens.waitFor(() -> server.lastCall("getReviews") != null && ShadowToast.getTextOfLatestToast() != null);
        // The review request carries the order id as productId.
        assertEquals("o4", server.lastCall("getReviews").params.get("productId"));
        // Only the prefix is checked; the assertion prints the toast on failure.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(failed));
    }

    @Test
    public void theReceivedListShowsTheBuyerAndTheShopConfirmsAnOrder() throws Exception {
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[{\"orderId\":\"o3\",\"status\":0,"
                + "\"amount\":\"5\",\"item\":{\"title\":\"小店\"},\"pay\":{\"type\":0},\"buyer\":{\"name\":\"李四\"},"
                + "\"data\":{\"addr\":\"西街2号\"},\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"num\":1}]}]}")
                .answer("confirmOrder", "{\"code\":0}");
        OrderPlacedListActivity list = openList("0");
        // Type "0" titles the list order_received.
        assertEquals(list.getString(R.string.order_received), ((TextView) list.findViewById(R.id.header_title)).getText().toString());
        View received = row(list, 0);
        assertEquals("李四", ((TextView) received.findViewById(R.id.text_customer_name)).getText().toString());
        assertEquals("西街2号", ((TextView) received.findViewById(R.id.text_customer_address)).getText().toString());
        // The type is sent as groupId.
        assertEquals("0", server.lastCall("getOrderOrders").params.get("groupId"));

        Button deal = (Button) received.findViewById(R.id.btn_yellow);
        assertEquals(list.getString(R.string.order_shop_confirm_text), deal.getText().toString());
        deal.performClick();
        waitForReload(list);
        assertEquals("o3", server.lastCall("confirmOrder").params.get("orderId"));
        // After the reload, the confirm button is enabled again.
        assertTrue(deal.isEnabled());
    }

    @Test
    public void aGroupBuyRowOpensItsOrdersWhichTheShopConfirmsTogether() throws Exception {
        // A group buy, type 3, with a turnover of 22.5 and 5 of one product at 4.5; its two orders
        // hold 2 and 3 of it.
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[{\"orderId\":\"g1\",\"type\":3,\"status\":0,"
                + "\"turnover\":\"22.5\",\"data\":{\"groupStatus\":\"1\",\"action\":\"1\"},"
                + "\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"price\":\"4.5\",\"num\":5}]}]}")
                .answer("orderGroupOrders", "{\"items\":[{\"orderId\":\"o1\",\"data\":{\"name\":\"李四\"},\"pay\":{\"payStatusMessage\":\"已支付\"},\"products\":[{\"name\":\"豆浆\",\"price\":\"4.5\",\"num\":2}]},"
                        + "{\"orderId\":\"o2\",\"data\":{\"name\":\"王五\"},\"pay\":{\"payStatusMessage\":\"已支付\"},\"products\":[{\"name\":\"豆浆\",\"price\":\"4.5\",\"num\":3}]}]}")
                .answer("confirmOrder", "{\"code\":0}");
        OrderPlacedListActivity list = openList("0");
        View group = row(list, 0);
        assertEquals("豆浆", ((TextView) group.findViewById(R.id.text_product_name)).getText().toString());
        group.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderGroupProductOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The group row opens the group's orders, passing its id under ORDER_ID.
        assertEquals("g1", next.getStringExtra("ORDER_ID"));

        OrderGroupProductOrderListActivity orders = Screens.open(OrderGroupProductOrderListActivity.class, next);
        TextView count = (TextView) orders.footerView.findViewById(R.id.text_product_count);
        // The footer's count must read x5 once the group has loaded.
        Screens.waitFor(() -> "x5".equals(count.getText().toString()));
        assertEquals("g1", server.lastCall("orderGroupOrders").params.get("parentId"));
        ListView rows = (ListView) orders.findViewById(R.id.list);
        // The view at adapter position 1 shows the first buyer, 李四.
        View buyer = rows.getAdapter().getView(1, null, rows);
        assertEquals("李四", ((TextView) buyer.findViewById(R.id.text_customer_name)).getText().toString());
        // The footer's amount starts with the group's turnover.
        assertTrue(((TextView) orders.footerView.findViewById(R.id.text_order_amount)).getText().toString().startsWith("22.5"));

        orders.footerView.findViewById(R.id.btn_confirm).performClick();
        // Confirming the group sends confirmOrder with the group id, then closes the screen with
        // RESULT_OK.
        Screens.waitFor(() -> orders.isFinishing());
        assertEquals("g1", server.lastCall("confirmOrder").params.get("orderId"));
        assertEquals(Activity.RESULT_OK, shadowOf(orders).getResultCode());
    }
}
