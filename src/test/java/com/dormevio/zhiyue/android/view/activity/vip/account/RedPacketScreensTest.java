/*
 * Tests the red-packet send screen and the received-packet detail screen against ApiServer.
 * openCreate builds the send screen's intent for a recipient id, and send fills the amount and
 * greeting and then taps save. Each test therefore only queues the redPacketAdd answer it needs.
 * The tests cover a send that opens payment, a refused send that shows the server's message, a
 * missing recipient, and the detail screen's text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The screen's own createIntent is used, so the recipient extra is set exactly as the app sets
     * it.
     */
    private RedPacketCreateActivity openCreate(String toUserId) {
        Intent intent = RedPacketCreateActivity.createIntent(RuntimeEnvironment.getApplication(), toUserId);
        return Screens.open(RedPacketCreateActivity.class, intent);
    }

    /**
     * The amount is typed in yuan. The screen converts it before the request, as the first test
     * shows.
     */
    private void send(RedPacketCreateActivity create, String amount, String says) {
        ((EditText) create.findViewById(R.id.et_ar_amount)).setText(amount);
        ((EditText) create.findViewById(R.id.et_ar_says)).setText(says);
        // The save click starts the add request asynchronously, so callers must wait for its
        // effect.
        create.findViewById(R.id.btn_ar_save).performClick();
    }

    @Test
    public void sendingARedPacketAsksTheServerInFenThenOpensThePayment() throws Exception {
        server.answer("redPacketAdd", "{\"result\":0,\"data\":{\"redPacketId\":\"77\",\"payInfo\":{\"orderId\":\"o-1\",\"type\":3}}}");
        RedPacketCreateActivity create = openCreate("200");
        send(create, "12.34", "恭喜发财");
        // The money label echoes the typed amount with a ¥ prefix as soon as it is typed.
        assertEquals("¥12.34", ((TextView) create.findViewById(R.id.tv_ar_money)).getText().toString());

        // This waits for the add answer's redPacketId to reach the screen, which happens before
        // the payment is started.
        Screens.waitFor(() -> create.redPacketId != null);
        Map<String, String> params = server.lastCall("redPacketAdd").params;
        // 12.34 yuan goes out as 1234 fen. The recipient id 200 and the greeting also go out as
        // parameters.
        assertTrue(params.containsValue("1234"));
        assertTrue(params.containsValue("恭喜发财"));
        assertTrue(params.containsValue("200"));
        ShadowActivity.IntentForResult pay = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(RedPackagePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("o-1", pay.intent.getStringExtra("orderId"));
        // payInfo's numeric type 3 reaches the pay screen as the string extra TYPE "3", alongside
        // the orderId.
        assertEquals("3", pay.intent.getStringExtra("TYPE"));
        assertEquals("77", create.redPacketId);
        assertEquals("1234", create.amount);
    }

    @Test
    public void aRefusedRedPacketShowsTheServersMessageAndPaysNothing() throws Exception {
        // A result of 1 counts as a refusal. The server's message is shown as a toast, and no
        // payment activity is started.
        server.answer("redPacketAdd", "{\"result\":1,\"message\":\"余额不足\"}");
        RedPacketCreateActivity create = openCreate("200");
        send(create, "5", "");
        Screens.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void withoutARecipientTheSendScreenCloses() {
        // With an empty recipient id, the send screen finishes while it is being opened.
        RedPacketCreateActivity create = openCreate("");
        assertTrue(create.isFinishing());
    }

    /** The text of the first TextView on the screen. */
    static String firstText(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        // This follows only child 0 at each level. A non-group view, or an empty group, on that
        // path ends in a cast or null-pointer exception.
        while (!(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void openingAReceivedRedPacketShowsTheServersAnswer() throws Exception {
        server.answer("toCheckRedPacketReceive", "{\"result\":0,\"message\":\"你领到了5元\"}");
        Activity host = Screens.host();
        // The packet id 55 is passed through the start intent, and the detail screen sends it to
        // toCheckRedPacketReceive.
        RedPacketReceiveDetailActivity.start(host, "55");
        Intent started = shadowOf(host).getNextStartedActivity();
        RedPacketReceiveDetailActivity detail = Screens.open(RedPacketReceiveDetailActivity.class, started);
        // The first text reads "加载中" until the answer arrives. The screen then replaces it with
        // the server's message.
        Screens.waitFor(() -> !"加载中".equals(firstText(detail)));
        assertEquals("你领到了5元", firstText(detail));
        assertTrue(server.lastCall("toCheckRedPacketReceive").params.containsValue("55"));
    }
}
