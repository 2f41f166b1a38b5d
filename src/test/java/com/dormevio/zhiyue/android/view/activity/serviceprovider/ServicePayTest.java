/*
 * Checks three service-order screens under Robolectric against the local ApiServer, whose answers
 * are set per API method name and whose lastCall records the parameters each screen sent. Each
 * test starts a screen through its static starter on a host activity and opens the intent that
 * Screens.started captured. It then waits for the asynchronous load and asserts on views, toasts
 * and the next started activity. The host, the server and the signed-in user are made fresh before
 * each test, and the server stops after it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicePayTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theServicePaymentShowsTheAmountAndStaysOpenWhenThePaymentFails() throws Exception {
        // Three answers chain on one server: the payment info, one payment method for the
        // selection list, and a payPay reply holding only appId and sign. After that reply the
        // test expects the screen to stay open.
        server.answer("payPayInfo", "{\"code\":\"0\",\"data\":{\"baseAmount\":50,\"payAmount\":50}}")
                .answer("getAppPay", "[{\"id\":\"101\",\"name\":\"支付宝\"}]")
                .answer("payPay", "{\"appId\":\"a1\",\"sign\":\"s\"}");
        ServicePaymentPatternActivity.startPayment(host, "o9", "50");
        ServicePaymentPatternActivity pay = Screens.open(ServicePaymentPatternActivity.class, Screens.started(host));
        final ViewGroup methods = (ViewGroup) pay.findViewById(R.id.ll_pi_method_select);
        // The amount and the method list arrive by separate calls, so both are waited for
        // together. A baseAmount of 50 shows as " ¥50.00", with the leading space and two
        // decimals.
        Screens.waitFor(() -> " ¥50.00".equals(text(pay, R.id.tv_pi_pay_amount)) && methods.getChildCount() > 0);
        assertEquals("o9", server.lastCall("payPayInfo").params.get("orderId"));
        assertEquals(pay.getString(R.string.payment_type), text(pay, R.id.header_title));

        pay.findViewById(R.id.tv_pi_confirm).performClick();
        // Clicking confirm sends payPay. The toast marks that the reply was handled, and only
        // after it are the sent body and the screen's state checked.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("o9", server.lastCall("payPay").params.get("body"));
        assertFalse(pay.isFinishing());
        // No next activity means the failed payment started no result screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void thePayResultShowsTheOrderItsCodeAndLeadsToTheDetail() throws Exception {
        // qr_code_info feeds the QR bitmap, and come_to_provider 2 is the value the later
        // assertions tie to the service_method_to_provider text.
        server.answer("getOrder", "{\"code\":0,\"data\":{\"order_id\":\"o9\",\"shipping_fullname\":\"张三\","
                + "\"shipping_telephone\":\"13800000000\",\"shipping_address\":\"人民路1号\",\"qr_code_info\":\"service_order:1,order_id:o9\","
                + "\"products\":[{\"name\":\"擦窗\",\"telephone\":\"13900000000\",\"come_to_provider\":2}]}}");
        ServicePayResultActivity.startWithFrom(host, "o9", "key_from_create_order");
        ServicePayResultActivity result = Screens.open(ServicePayResultActivity.class, Screens.started(host));
        // The success text is asserted before any wait, so it comes from the start intent and not
        // from getOrder.
        assertEquals("提交成功", text(result, R.id.tv_success));
        // getQrBitmap turns non-null only once getOrder has been answered, which gates every check
        // that reads loaded data.
        Screens.waitFor(() -> result.getQrBitmap() != null);
        // The order id goes out as the parameter named i.
        assertEquals("o9", server.lastCall("getOrder").params.get("i"));
        assertEquals(result.getString(R.string.service_addr_info, "人民路1号"), text(result, R.id.tv_service_addr));
        assertEquals(result.getString(R.string.service_method_to_provider), text(result, R.id.tv_service_method));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_save_qrcode).getVisibility());

        result.findViewById(R.id.btn_order_detail).performClick();
        // The detail button must start ServiceOrderDetailActivity with the same order id under the
        // orderId extra.
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o9", detail.getStringExtra("orderId"));
    }

    @Test
    public void aScannedOrderCodeIsVerifiedWithItsKey() throws Exception {
        server.answer("acceptInOrder", "{\"code\":0}");
        // The scanned text carries order_id 12 and accept_key ab. The first argument, 200, comes
        // back as the result code when the screen closes.
        ServiceOrderCodeResultActivity.start(host, 200, "service_order:1,order_id:12,accept_key:ab");
        ServiceOrderCodeResultActivity code = Screens.open(ServiceOrderCodeResultActivity.class, Screens.started(host));
        // Before verifying, the screen shows the key in the bt_lsqr_error view.
        assertEquals("ab", text(code, R.id.bt_lsqr_error));
        // The first click sends acceptInOrder with the order id as param1 and the key as param2.
        // The button's text turning to i_know marks that the answer arrived.
        code.findViewById(R.id.bt_lsqr_know).performClick();
        Screens.waitFor(() -> code.getString(R.string.i_know).equals(text(code, R.id.bt_lsqr_know)));
        assertEquals("12", server.lastCall("acceptInOrder").params.get("param1"));
        assertEquals("ab", server.lastCall("acceptInOrder").params.get("param2"));
        assertEquals(code.getString(R.string.service_qr_success), text(code, R.id.tv_lsqr_success));

        // A second click on the same button closes the screen with the code given at start.
        code.findViewById(R.id.bt_lsqr_know).performClick();
        assertEquals(200, shadowOf(code).getResultCode());
    }
}
