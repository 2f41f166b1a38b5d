package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        SignedIn.user(ShopScreensTest.USER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    OrderPlacedListActivity openList(String type) throws Exception {
        OrderPlacedListActivity.start(host, type, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final OrderPlacedListActivity list = Robolectric.buildActivity(OrderPlacedListActivity.class, intent).setup().get();
        ShopScreensTest.waitFor(new ShopScreensTest.Check() {
            public boolean done() {
                return list.orderAdapter.getCount() > 0;
            }
        });
        return list;
    }

    View row(OrderPlacedListActivity list, int position) {
        return list.orderAdapter.getView(position, null, list.orderListView);
    }

    static void confirmLatestDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        idle();
    }

    @Test
    public void thePlacedListShowsTheOrdersWithTheirButtons() throws Exception {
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
        int loads = server.calls("getOrderOrders").size();
        row(list, 0).findViewById(R.id.btn_yellow).performClick();
        confirmLatestDialog();
        assertEquals("o1", server.lastCall("finishOrder").params.get("orderItemId"));
        assertEquals(loads + 1, server.calls("getOrderOrders").size());
    }

    @Test
    public void cancellingAnOrderSendsTheCancel() throws Exception {
        server.answer("getOrderOrders", PLACED).answer("orderCancel", "{\"code\":0}");
        OrderPlacedListActivity list = openList("1");
        Button cancel = (Button) row(list, 1).findViewById(R.id.btn_black);
        assertEquals(list.getString(R.string.order_cancel_text), cancel.getText().toString());
        cancel.performClick();
        confirmLatestDialog();
        assertEquals("o2", server.lastCall("orderCancel").params.get("orderId"));
    }

    @Test
    public void payingOpensThePayScreenWhichReportsAFailedPayment() throws Exception {
        server.answer("getOrderOrders", PLACED);
        OrderPlacedListActivity list = openList("1");
        Button pay = (Button) row(list, 1).findViewById(R.id.btn_yellow);
        assertEquals(list.getString(R.string.order_pay_again), pay.getText().toString());
        pay.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o2", next.getStringExtra("ORDERID"));

        OrderPayActivity payScreen = Robolectric.buildActivity(OrderPayActivity.class, next).setup().get();
        idle();
        assertTrue(((TextView) payScreen.findViewById(R.id.tv_pi_account_deduction)).getText().toString().contains("5"));
        Dialog before = ShadowDialog.getLatestDialog();
        payScreen.findViewById(R.id.tv_pi_confirm).performClick();
        idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed != before && failed.isShowing());
        assertEquals(payScreen.getString(R.string.pay_payed_failed),
                ((TextView) failed.findViewById(R.id.title)).getText().toString());
        assertNotNull(server.lastCall("payPay"));
    }

    @Test
    public void theReceivedListShowsTheBuyerAndTheShopConfirmsAnOrder() throws Exception {
        server.answer("getOrderOrders", "{\"next\":\"0\",\"badge\":{},\"items\":[{\"orderId\":\"o3\",\"status\":0,"
                + "\"amount\":\"5\",\"item\":{\"title\":\"小店\"},\"pay\":{\"type\":0},\"buyer\":{\"name\":\"李四\"},"
                + "\"data\":{\"addr\":\"西街2号\"},\"products\":[{\"id\":\"p1\",\"name\":\"豆浆\",\"num\":1}]}]}")
                .answer("confirmOrder", "{\"code\":0}");
        OrderPlacedListActivity list = openList("0");
        assertEquals(list.getString(R.string.order_received), ((TextView) list.findViewById(R.id.header_title)).getText().toString());
        View received = row(list, 0);
        assertEquals("李四", ((TextView) received.findViewById(R.id.text_customer_name)).getText().toString());
        assertEquals("西街2号", ((TextView) received.findViewById(R.id.text_customer_address)).getText().toString());
        assertEquals("0", server.lastCall("getOrderOrders").params.get("groupId"));

        Button deal = (Button) received.findViewById(R.id.btn_yellow);
        assertEquals(list.getString(R.string.order_shop_confirm_text), deal.getText().toString());
        deal.performClick();
        idle();
        assertEquals("o3", server.lastCall("confirmOrder").params.get("orderId"));
        assertTrue(deal.isEnabled());
    }
}
