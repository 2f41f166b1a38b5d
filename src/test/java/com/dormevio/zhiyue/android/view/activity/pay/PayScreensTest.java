/*
 * Exercises the order, recharge, red package and web pay screens against the local ApiServer with
 * a signed-in user. Each test answers the calls its screen makes, opens the screen from the host's
 * recorded intent and waits for the fetched amounts to show. It then presses confirm and checks
 * what was sent to payPay, the dialog shown or the result the screen sets. payInfo turns JSON into
 * a PayInfoDataMeta with the app's own mapper, so OrderPayActivity receives amounts in the form
 * the server's JSON takes.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.order.OrderPayActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    ApiServer server;
    Activity host;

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

    /**
     * Malformed JSON makes the mapper throw, which fails the test.
     */
    static PayInfoDataMeta payInfo(String json) throws Exception {
        return JsonMappers.getMapper().readValue(json, PayInfoDataMeta.class);
    }

    @Test
    public void anOrderPaidOnlineListsThePayMethodsAndReportsWhenWeChatCannotPay() throws Exception {
        server.answer("getAppPay", "[{\"id\":\"101\",\"name\":\"支付宝\"},{\"id\":\"102\",\"name\":\"微信\"}]")
                .answer("payPay", "{\"appId\":\"wx1\",\"prepayId\":\"pp1\",\"sign\":\"s\"}");
        // payAmount 10 is the value the screen shows and sends, not baseAmount 12; the leading
        // semicolon in ;p1 is kept as given.
        OrderPayActivity.start(host, "o5", false, 1, ";p1", true,
                payInfo("{\"baseAmount\":12,\"accountAmount\":2,\"payAmount\":10}"));
        OrderPayActivity pay = Screens.open(OrderPayActivity.class, Screens.started(host));
        ViewGroup methods = (ViewGroup) pay.findViewById(R.id.ll_pi_method_select);
        Screens.waitFor(() -> methods.getChildCount() > 0);
        // WeChat is not installed here, so only the other method is offered, and it is chosen
        assertEquals(1, methods.getChildCount());
        assertEquals("支付宝", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_pi_channel)).getText().toString());
        assertTrue(((CheckBox) methods.getChildAt(0).findViewById(R.id.cb_pi_pay)).isChecked());
        // The amount is shown with a leading space, the yuan sign and two decimals, so 10 becomes
        // " ¥10.00".
        assertEquals(" ¥10.00", ((TextView) pay.findViewById(R.id.tv_pi_pay_amount)).getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.tv_pi_confirm).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("o5", server.lastCall("payPay").params.get("body"));
        // The order id travels as body and the price as the float string 10.0.
        assertEquals("10.0", server.lastCall("payPay").params.get("price"));
        // the chosen method reaches the screen's pay notice, which keeps the order's products
        assertEquals(";p1", ZhiyueApplication.instance.getDataStatistic().goodId);
        // The dialog that replaced before carries the pay_payed_failed title.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.pay_payed_failed), ((TextView) failed.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRechargeShowsItsAmountAndPaysNothingWithoutAPayMethod() throws Exception {
        // No accountAmount is given, so the whole 20 remains to pay.
        server.answer("payPayInfo", "{\"code\":\"0\",\"data\":{\"baseAmount\":20,\"payAmount\":20}}");
        RemainingRechargePayActivity.start(host, "r1", "3", 1);
        RemainingRechargePayActivity pay = Screens.open(RemainingRechargePayActivity.class, Screens.started(host));
        TextView amount = (TextView) pay.findViewById(R.id.tv_pi_pay_amount);
        // Waiting on the formatted amount also waits for payPayInfo to be answered.
        Screens.waitFor(() -> "20.00".equals(amount.getText().toString()));
        assertEquals("r1", server.lastCall("payPayInfo").params.get("orderId"));
        // Without an accountAmount the balance row is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_panp_account).getVisibility());

        // No pay method list was answered, so confirm starts nothing: the progress view stays
        // INVISIBLE and payPay is never called.
        pay.findViewById(R.id.tv_pi_confirm).performClick();
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.header_progress).getVisibility());
        assertNull(server.lastCall("payPay"));
    }

    @Test
    public void aRedPacketTheServerRefusesStaysOpenAndReportsCancelled() throws Exception {
        // The balance covers all 6, so payAmount is 0, and no payPay reply is registered for the
        // confirm that follows.
        server.answer("payPayInfo", "{\"code\":\"0\",\"data\":{\"baseAmount\":6,\"accountAmount\":6,\"payAmount\":0}}");
        RedPackagePayActivity.start(host, "rp1", "4", "红包", 2);
        RedPackagePayActivity pay = Screens.open(RedPackagePayActivity.class, Screens.started(host));
        Screens.waitFor(() -> pay.findViewById(R.id.header_progress).getVisibility() == View.INVISIBLE);
        assertEquals("红包", ((TextView) pay.findViewById(R.id.header_title)).getText().toString());
        pay.findViewById(R.id.tv_pi_confirm).performClick();
        // Both conditions are needed, because hidden progress alone was already true before the
        // click; the call must also have gone out.
        Screens.waitFor(() -> server.lastCall("payPay") != null
                && pay.findViewById(R.id.header_progress).getVisibility() == View.INVISIBLE);
        assertEquals("rp1", server.lastCall("payPay").params.get("body"));
        // The screen stays open and sets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aWebPaymentTheBalanceCoversClosesWithSuccess() throws Exception {
        // payPay is answered with an empty object, and the screen takes that as success.
        server.answer("payPayInfo", "{\"code\":\"0\",\"data\":{\"baseAmount\":3,\"accountAmount\":3,\"payAmount\":0}}")
                .answer("payPay", "{}");
        WebPayActivity.start(host, "w1", "5", 3);
        WebPayActivity pay = Screens.open(WebPayActivity.class, Screens.started(host));
        Screens.waitFor(() -> pay.findViewById(R.id.header_progress).getVisibility() == View.INVISIBLE);
        assertEquals("w1", server.lastCall("payPayInfo").params.get("orderId"));
        pay.findViewById(R.id.tv_pi_confirm).performClick();
        // Finishing is the success signal, and the result intent must also carry a WEBCB extra.
        Screens.waitFor(() -> pay.isFinishing());
        assertEquals("w1", server.lastCall("payPay").params.get("body"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(shadowOf(pay).getResultIntent().hasExtra("WEBCB"));
    }
}
