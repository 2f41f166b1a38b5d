/*
 * Drives the wallet screens in Robolectric with a signed-in user against a local ApiServer that
 * answers API methods with canned JSON and records requests. The wallet is reached through
 * MyAccountAction, and from it the red packets, withdrawal, recharge and trade detail screens.
 * Screens started for a result get their answers through receiveResult, so tests can follow chains
 * such as withdraw form to phone check and back. The checks cover the shown text, the intent
 * extras passed on, and the parameters each request sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.HomeScreensTest;
import com.dormevio.zhiyue.android.view.activity.MyAccountAction;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.dormevio.zhiyue.android.view.activity.pay.RemainingRechargePayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    /**
     * Balance 25, minimum 10, three coupons and a bound savings card. Tests derive variants by
     * replacing the exact text "\"amount\":25"; "minAmount" does not match it, because its quote
     * comes before the "m".
     */
    static final String ACCOUNT = "{\"code\":\"0\",\"amount\":25,\"minAmount\":10,\"couponCount\":3,"
            + "\"account\":\"6222000011112222\",\"accountType\":\"储蓄卡\",\"bankName\":\"工商银行\","
            + "\"bank\":{\"id\":\"icbc\",\"name\":\"工商银行\"}}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // Signed in after the server starts, so every test runs with a user.
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads a view's text; it throws if the id is missing or the view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the wallet from the account entry, as the app does, once the server's account has shown. */
    static MyWalletActivity openWallet(ApiServer server, String account) throws Exception {
        // The answer must be registered before the action runs, because the wallet asks for
        // accountInfo as it opens.
        server.answer("accountInfo", account);
        Activity host = Screens.host();
        new MyAccountAction(host).execute();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), started.getComponent().getClassName());
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, started);
        // The coupon label fills only once the account answer is shown, so waiting for it means
        // every account field is in place.
        Screens.waitFor(() -> text(wallet, R.id.tv_amw_welfare).length() > 0);
        return wallet;
    }

    @Test
    public void theWalletShowsTheAccountAndOpensTheRedPackets() throws Exception {
        MyWalletActivity wallet = openWallet(server, ACCOUNT);

        // couponCount 3 shows as "3张" and amount 25 as "￥25.00", with two decimals.
        assertEquals("3张", text(wallet, R.id.tv_amw_welfare));
        assertEquals("￥25.00", text(wallet, R.id.tv_amw_accout));
        assertEquals("工商银行", text(wallet, R.id.tv_amw_bind));
        assertEquals(View.GONE, wallet.findViewById(R.id.fl_my_wallet_broadcast).getVisibility());

        server.answer("redPacketDetail", "{\"redPacketACnt\":\"2\",\"redPacketAmount\":\"12.5\",\"next\":\"-1\","
                + "\"redPacketDetail\":[{\"tradeName\":\"李四的红包\",\"amount\":\"10\"},{\"tradeName\":\"王五的红包\",\"amount\":\"2.5\"}]}");
        wallet.findViewById(R.id.fl_amw_red_packet).performClick();
        Intent redPackets = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyRedPacketActivity.class.getName(), redPackets.getComponent().getClassName());
        MyRedPacketActivity mine = Screens.open(MyRedPacketActivity.class, redPackets);
        Screens.waitFor(() -> HomeScreensTest.shows(mine.getWindow().getDecorView(), "王五的红包"));
        assertEquals("累计收到2个红包，共12.5元", mine.summaryTextView.getText().toString());
        // The red-packet list opens on com "1"; switching tabs re-requests with com "0".
        assertEquals("1", server.lastCall("redPacketDetail").params.get("com"));

        View sent = HomeScreensTest.find(mine.getWindow().getDecorView(), "我发出的");
        // The tab's label may not hold the click listener itself, so this climbs parents until one
        // does; if none did, getParent would end up null.
        while (!sent.hasOnClickListeners()) {
            sent = (View) sent.getParent();
        }
        sent.performClick();
        Screens.waitFor(() -> "0".equals(server.lastCall("redPacketDetail").params.get("com")));
        Screens.waitFor(() -> mine.summaryTextView.getText().toString().startsWith("累计发出"));
    }

    @Test
    public void withdrawOpensTheFormWithTheBoundCard() throws Exception {
        MyWalletActivity wallet = openWallet(server, ACCOUNT);

        wallet.findViewById(R.id.tv_amw_cash).performClick();
        ShadowActivity.IntentForResult next = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(VipAccountWithdrawApplyActivity.class.getName(), next.intent.getComponent().getClassName());
        // The withdraw form gets the balance and minimum as floats, plus the bank name and card
        // number, from the account answer.
        assertEquals(25f, next.intent.getFloatExtra("AMOUNT", 0), 0.001);
        assertEquals(10f, next.intent.getFloatExtra("AMOUNT_MIN", 0), 0.001);
        assertEquals("工商银行", next.intent.getStringExtra("BANK_NAME"));
        assertEquals("6222000011112222", next.intent.getStringExtra("CARD_NUM"));
    }

    @Test
    public void aBalanceUnderTheMinimumIsNotWithdrawn() throws Exception {
        // A balance of 5 is under the minimum of 10, so no screen starts and a toast quotes the
        // minimum as "10.0".
        MyWalletActivity wallet = openWallet(server, ACCOUNT.replace("\"amount\":25", "\"amount\":5"));

        wallet.findViewById(R.id.tv_amw_cash).performClick();
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
        assertEquals("余额超过10.0元才可以提现", ShadowToast.getTextOfLatestToast());
    }

    private VipAccountWithdrawApplyActivity openWithdrawForm() throws Exception {
        // Only 20 may still be withdrawn today, out of a daily quota of 200; the monthly figures
        // are not reached here.
        server.answer("withdrawQuota", "{\"code\":\"0\",\"data\":{\"dailyRest\":20,\"dailyQuota\":200,"
                + "\"monthlyRest\":1000,\"monthlyQuota\":3000}}");
        // The same extras the wallet passes, so the form opens as if started from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipAccountWithdrawApplyActivity.class)
                .putExtra("AMOUNT", 25f).putExtra("AMOUNT_MIN", 10f).putExtra("BANK_NAME", "工商银行")
                .putExtra("CARD_NUM", "6222000011112222").putExtra("CARD_TYPE", "储蓄卡");
        VipAccountWithdrawApplyActivity form = Screens.open(VipAccountWithdrawApplyActivity.class, intent);
        Screens.waitFor(() -> text(form, R.id.text_bank_name).length() > 0);
        return form;
    }

    /** The phone check before the withdrawal: the code is sent, typed and checked, and its answer goes back to the form. */
    private void checkPhoneAndReturn(VipAccountWithdrawApplyActivity form, ShadowActivity.IntentForResult verify) throws Exception {
        // Both answers are set before the check opens, since it sends the SMS and then verifies.
        server.answer("accountSms", "{\"result\":0}").answer("memberVerify", "{\"code\":0}");
        ShopAccountVerifyPhoneCashActivity check = Screens.open(ShopAccountVerifyPhoneCashActivity.class, verify.intent);
        assertEquals("13800000000", text(check, R.id.text_phone_number_info));
        check.findViewById(R.id.btn_send_verify_code).performClick();
        Screens.waitFor(() -> server.lastCall("accountSms") != null);
        ((EditText) check.findViewById(R.id.edit_verify_code_info)).setText("123456");
        check.findViewById(R.id.btn_save).performClick();
        // Saving sends memberVerify with the phone as "card" and the typed code as "token", and
        // the check finishes once it is accepted.
        Screens.waitFor(check::isFinishing);
        assertEquals("13800000000", server.lastCall("memberVerify").params.get("card"));
        assertEquals("123456", server.lastCall("memberVerify").params.get("token"));
        // The check's result code and intent go back to the form, which is what sends
        // withdrawApply.
        shadowOf(form).receiveResult(verify.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    @Test
    public void theWithdrawFormHoldsToTheQuotaThenAsksForVerificationAndShowsTheResult() throws Exception {
        VipAccountWithdrawApplyActivity form = openWithdrawForm();
        // The card shows as its last four digits, 2222, followed by the card type.
        assertEquals("尾号2222储蓄卡", text(form, R.id.text_card_num));
        EditText amount = (EditText) form.findViewById(R.id.edit_withdraw_amount);

        // 21 exceeds the 20 left for today, so the form refuses with a toast that quotes the daily
        // quota of 200.00, and nothing starts.
        amount.setText("21");
        form.findViewById(R.id.btn_apply).performClick();
        assertEquals("每日最多提现200.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        // 15 fits within 20, so the phone check starts with the amount as the float text "15.0".
        amount.setText("15");
        form.findViewById(R.id.btn_apply).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ShopAccountVerifyPhoneCashActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals("15.0", verify.intent.getStringExtra("accountinfo_cash"));

        // Set before the check returns, because the form sends withdrawApply as soon as the result
        // arrives.
        server.answer("withdrawApply", ACCOUNT.replace("\"amount\":25", "\"amount\":10"));
        checkPhoneAndReturn(form, verify);
        assertEquals("15.0", server.lastCall("withdrawApply").params.get("amount"));
        // The withdrawal carries the code typed in the check, so the check's result intent must
        // hold it.
        assertEquals("123456", server.lastCall("withdrawApply").params.get("smsCode"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_withdraw_success).getVisibility());
        assertEquals("¥15.00", text(form, R.id.text_account_withdraw_amount));
        // The success panel shows ¥15.00 and the bank name with the card's last four digits in
        // brackets.
        assertEquals("工商银行 (2222)", text(form, R.id.text_account_withdraw_bank_card));
    }

    @Test
    public void aRefusedWithdrawalShowsTheFailureAndReportsNoSuccess() throws Exception {
        VipAccountWithdrawApplyActivity form = openWithdrawForm();
        ((EditText) form.findViewById(R.id.edit_withdraw_amount)).setText("15");
        form.findViewById(R.id.btn_apply).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(form).getNextStartedActivityForResult();

        // Code "1" is a refusal: the failure panel shows instead of the success panel.
        server.answer("withdrawApply", "{\"code\":\"1\",\"message\":\"超过限额\"}");
        checkPhoneAndReturn(form, verify);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_withdraw_fail).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.lay_withdraw_success).getVisibility());
        form.finish();
        // After a refusal the form sets no success result, so finishing gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    @Test
    public void rechargeAsksForTheAmountInFenAndAPaidRechargeReloadsTheWallet() throws Exception {
        server.answer("topUpAdd", "{\"result\":0,\"data\":{\"payInfo\":{\"orderId\":\"t-1\",\"type\":2}}}");
        MyWalletActivity wallet = openWallet(server, ACCOUNT);
        wallet.findViewById(R.id.tv_amw_recharge).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(wallet).getNextStartedActivityForResult();
        MyRemainingRechargeActivity recharge = Screens.open(MyRemainingRechargeActivity.class, opened.intent);

        // Empties the queue of started screens so that the next one taken is the pay screen this
        // recharge starts.
        while (shadowOf(recharge).getNextStartedActivityForResult() != null) {
            // drops what earlier screens started
        }
        ((EditText) recharge.findViewById(R.id.et_vamr_recharge_value)).setText("0.29");
        recharge.findViewById(R.id.tv_vamr_recharge).performClick();
        // peek leaves the intent queued so that get can take it after the money check.
        Screens.waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        assertEquals("29", server.lastCall("topUpAdd").params.get("money"));
        ShadowActivity.IntentForResult pay = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(RemainingRechargePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("t-1", pay.intent.getStringExtra("orderId"));

        // A paid recharge finishes the recharge screen with RESULT_OK.
        shadowOf(recharge).receiveResult(pay.intent, Activity.RESULT_OK, null);
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // Passing that on makes the wallet reload, so accountInfo has been called twice, once on
        // opening and once now.
        shadowOf(wallet).receiveResult(opened.intent, Activity.RESULT_OK, null);
        Screens.waitFor(() -> server.calls("accountInfo").size() == 2);
        assertEquals(2, server.calls("accountInfo").size());
    }

    @Test
    public void aFailedAccountHistoryShowsItsError() throws Exception {
        Activity host = Screens.host();
        // No answer is registered for getAccountHistory; the test only needs some toast to show
        // once the call is made and the main looper settles.
        Screens.open(RemainingListActivity.class, new Intent(host, RemainingListActivity.class));
        Screens.waitFor(() -> server.lastCall("getAccountHistory") != null);
        Screens.settle();
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void theDealDetailListsTheTradesAndSumsIncomeAndPay() throws Exception {
        server.answer("tradeDetail", "{\"tradeDetail\":[{\"seqId\":\"1\",\"tradeName\":\"充值\",\"amount\":\"10\"}],"
                + "\"income\":\"10\",\"pay\":\"2.5\",\"next\":\"-1\"}");
        MyWalletActivity wallet = openWallet(server, ACCOUNT);
        wallet.findViewById(R.id.tv_amw_detail).performClick();
        DealDetailActivity detail = Screens.open(DealDetailActivity.class, shadowOf(wallet).getNextStartedActivity());
        // next "-1" marks the last page, so waiting for it means the whole answer has been
        // applied.
        Screens.waitFor(() -> "-1".equals(detail.next));
        // Income 10 and pay 2.5 are shown with two decimals.
        assertEquals("收入：10.00元，支出：2.50元", detail.summaryText.getText().toString());
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_add);
        // The list has no window to lay it out, so it is measured and laid out by hand at 480 by
        // 800; rows become children only through layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).performClick();
        RemainingDetailActivity row = Screens.open(RemainingDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("充值", text(row, R.id.tv_vard_type_value));
        // The detail screen shows the raw amount "10", not the two-decimal form.
        assertEquals("10", text(row, R.id.tv_vard_money_value));
    }
}
