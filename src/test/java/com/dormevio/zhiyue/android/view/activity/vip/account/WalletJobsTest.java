/*
 * Runs whole wallet tasks against the StandIn Server, which keeps state across calls. Balances,
 * bound cards, SMS codes and red packets persist from one step to the next. Users are signed up or
 * signed in through StandIn and FromStart, and the wallet is reopened after each step so its
 * balance label shows the server's current figure. Recharges are settled by marking their order
 * paid with Member.paid. One test sends a red packet between two users and has it taken. Another
 * binds a card, withdraws within the balance and reads the detail. The third shows an Alipay
 * recharge refused with the balance left alone.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.RedPacketOpener;
import com.dormevio.zhiyue.android.view.activity.MyAccountAction;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.Member;
import server.Server;

import static com.dormevio.zhiyue.android.view.activity.vip.account.WalletScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs, tried as new users would against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Each test gets its own server, and StandIn.stop ends it in tearDown.
     */
    private Server server;
    /**
     * This is the application's model, used to switch users and to query a red packet directly.
     */
    private ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        model = ZhiyueApplication.getInstance().getModel();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The wallet, opened from the account entry as the app does (the red packets' users are set up by the app's own calls), once its balance shows. */
    private MyWalletActivity openWallet() throws Exception {
        // MyAccountAction run from a bare host starts the wallet, and Screens.started picks up
        // that intent. The balance label stays empty until the wallet's load answers, hence the
        // wait.
        Activity host = Screens.host();
        new MyAccountAction(host).execute();
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, Screens.started(host));
        Screens.waitFor(() -> text(wallet, R.id.tv_amw_accout).length() > 0);
        return wallet;
    }

    /** The wallet, from the main screen's user centre and its 我的钱包, once its balance shows. */
    private static MyWalletActivity openWallet(Activity main) throws Exception {
        // openFunction finds the 我的钱包 entry on the main screen's user centre, and follow opens the
        // screen that entry started.
        MyWalletActivity wallet = (MyWalletActivity) FromStart.follow(FromStart.openFunction(main, "我的钱包"));
        Screens.waitFor(() -> text(wallet, R.id.tv_amw_accout).length() > 0);
        return wallet;
    }

    /** Recharges from the wallet; billing can't be had, so its word that it paid is the test's. */
    private void recharge(MyWalletActivity wallet, String yuan) throws Exception {
        FromStart.click(wallet, "充值");
        MyRemainingRechargeActivity recharge = Screens.open(MyRemainingRechargeActivity.class,
                shadowOf(wallet).getNextStartedActivityForResult().intent);
        // This drains for-result intents left from earlier screens, so the next one seen is the
        // payment this recharge starts.
        while (shadowOf(recharge).getNextStartedActivityForResult() != null) {
            // drops what earlier screens started
        }
        FromStart.type(recharge, R.id.et_vamr_recharge_value, yuan);
        FromStart.click(recharge, R.id.tv_vamr_recharge);
        Screens.waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        // The recharge starts payment with an orderId. Marking that order paid on the server
        // credits the balance, so recharging 20 later shows "￥20.00".
        Member.paid(server, shadowOf(recharge).getNextStartedActivityForResult().intent.getStringExtra("orderId"));
    }

    private void login(String phone) throws Exception {
        // Signs an existing user in again by phone with StandIn.PASSWORD. This is how the test
        // switches from the sender to the taker.
        model.login(phone, StandIn.PASSWORD, null, false, false);
    }

    @Test
    public void aRedPacketIsPaidFromTheBalanceAndTakenOnceByTheUserItIsFor() throws Exception {
        // The first user signs in only to record its id as the recipient. The second user then
        // signs in and becomes the sender.
        StandIn.signIn(server, "13900002002", "李四");
        String taker = model.getUser().getId();
        StandIn.signIn(server, "13900002001", "王五");
        recharge(openWallet(), "20");
        assertEquals("￥20.00", text(openWallet(), R.id.tv_amw_accout));

        RedPacketCreateActivity create = Screens.open(RedPacketCreateActivity.class,
                RedPacketCreateActivity.createIntent(RuntimeEnvironment.getApplication(), taker));
        ((EditText) create.findViewById(R.id.et_ar_amount)).setText("5");
        ((EditText) create.findViewById(R.id.et_ar_says)).setText("恭喜发财");
        FromStart.click(create, "保存");
        Screens.waitFor(() -> create.redPacketId != null);
        ShadowActivity.IntentForResult toPay = shadowOf(create).getNextStartedActivityForResult();
        RedPackagePayActivity pay = Screens.open(RedPackagePayActivity.class, toPay.intent);
        // With a balance of 20, the whole 5 is deducted from the balance ("-5.00"), which leaves
        // "0.00" to pay by other means.
        Screens.waitFor(() -> "0.00".equals(text(pay, R.id.tv_pi_pay_amount)));
        assertEquals("-5.00", text(pay, R.id.tv_pi_account_deduction));
        FromStart.click(pay, "确认");
        Screens.waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // After payment the sender's balance is 20 - 5 = 15.
        assertEquals("￥15.00", text(openWallet(), R.id.tv_amw_accout));

        // The test switches to the taker before querying the packet, so the server answers for
        // that user.
        login("13900002002");
        final RedPacketActionMessage[] open = new RedPacketActionMessage[1];
        // The packet is queried with type 3 and its id. A one-cell array carries the parsed
        // message out of the anonymous callback, which can only capture effectively final locals.
        model.isHaveRedPacket(this, 3, create.redPacketId, new e<RedPacketActionMessage>() {
            @Override
            public void onResponse(a_2 response) throws IOException {
                super.onResponse(response);
                // The data is read after the superclass's own onResponse handling has run.
                open[0] = (RedPacketActionMessage) response.getData();
            }

            @Override
            public Class<RedPacketActionMessage> parserResultBean() {
                return RedPacketActionMessage.class;
            }
        });
        Screens.waitFor(() -> open[0] != null);
        Activity chat = Screens.host();
        // The first open credits 5.00 to the taker. Opening the same item again gets the
        // already-taken message.
        new RedPacketOpener(chat).open(open[0].getData().get(0));
        Screens.waitFor(() -> "你领到了5.00元".equals(ShadowToast.getTextOfLatestToast()));
        new RedPacketOpener(chat).open(open[0].getData().get(0));
        Screens.waitFor(() -> "你已经领过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet now belongs to the taker and shows only the 5.00 taken from the packet.
        assertEquals("￥5.00", text(openWallet(), R.id.tv_amw_accout));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedAndOneWithinItShowsInTheDetail() throws Exception {
        // signUp returns the main screen, and the wallet is reached from it each time.
        Activity main = FromStart.signUp(server, "13900003001", "赵六");
        recharge(openWallet(main), "20");
        MyWalletActivity wallet = openWallet(main);
        // no card yet: the phone is verified, then a card is bound
        FromStart.click(wallet, "提现");
        ShadowActivity.IntentForResult toVerify = shadowOf(wallet).getNextStartedActivityForResult();
        Activity verify = Screens.open(ShopAccountVerifyPhoneActivity.class, toVerify.intent);
        // Sign-up already sent an SMS, so the last one is recorded first. This lets the wait tell
        // when the new code has arrived.
        String registered = server.lastSms("13900003001");
        FromStart.click(verify, "发送");
        Screens.waitFor(() -> !registered.equals(server.lastSms("13900003001")));
        ((EditText) verify.findViewById(R.id.edit_verify_code_info)).setText(StandIn.code(server, "13900003001"));
        FromStart.click(verify, R.id.btn_save);
        Screens.waitFor(verify::isFinishing);
        // The verification result is handed to the wallet, and the wallet then starts the bind
        // screen.
        shadowOf(wallet).receiveResult(toVerify.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        Intent toBind = shadowOf(wallet).getNextStartedActivity();
        VipAccountCardBindActivity bind = Screens.open(VipAccountCardBindActivity.class, toBind);
        // The bank-name picker is hooked up only after the bind screen's own load answers.
        Screens.waitFor(() -> bind.findViewById(R.id.text_bank_name).hasOnClickListeners());
        FromStart.click(bind, R.id.text_bank_name);
        Intent toBanks = shadowOf(bind).getNextStartedActivity();
        VipAccountCardBankListActivity banks = Screens.open(VipAccountCardBankListActivity.class, toBanks);
        Screens.waitFor(() -> banks.bankInfos != null);
        ListView list = (ListView) banks.findViewById(R.id.list);
        // Clicks the list row whose text is 工商银行, which finishes the list with that bank as its
        // result.
        FromStart.click(banks, list, "工商银行");
        // The bank list's result is delivered to the bind screen under the request it started.
        shadowOf(bind).receiveResult(toBanks, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        ((EditText) bind.findViewById(R.id.edit_card_owner_name)).setText("赵六");
        ((EditText) bind.findViewById(R.id.edit_card_num)).setText("6222000011113333");
        ((EditText) bind.findViewById(R.id.edit_card_owner_certId)).setText("11010519491231002X");
        FromStart.click(bind, R.id.btn_save);
        Screens.waitFor(() -> bind.findViewById(R.id.lay_bind_success).getVisibility() == View.VISIBLE);

        // The wallet is reopened so its bind label reflects the card the server now holds.
        wallet = openWallet(main);
        assertEquals("工商银行", text(wallet, R.id.tv_amw_bind));
        FromStart.click(wallet, "提现");
        VipAccountWithdrawApplyActivity form = Screens.open(VipAccountWithdrawApplyActivity.class,
                shadowOf(wallet).getNextStartedActivityForResult().intent);
        // The fee notice appears once the form's load answers, and the amount check depends on
        // that load.
        Screens.waitFor(() -> text(form, R.id.tv_vawa_notice).contains("手续费"));
        EditText amount = (EditText) form.findViewById(R.id.edit_withdraw_amount);
        // This drains intents left from earlier screens, so the assertNull further down sees only
        // what this form starts.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // drops what earlier screens started
        }
        // 25 is above the 20 balance.
        amount.setText("25");
        // above the balance the form shows the limit and 提现 can't be tapped
        FromStart.waitForText(form, form.getString(R.string.account_withdraw_amount_limit));
        assertFalse(form.findViewById(R.id.btn_apply).isEnabled());
        // No screen was started while the amount was over the limit.
        assertNull(shadowOf(form).getNextStartedActivity());

        // 15 fits within the balance, and apply starts SMS verification for cash out as a result.
        amount.setText("15");
        FromStart.click(form, R.id.btn_apply);
        ShadowActivity.IntentForResult toCash = shadowOf(form).getNextStartedActivityForResult();
        Activity cash = Screens.open(ShopAccountVerifyPhoneCashActivity.class, toCash.intent);
        String before = server.lastSms("13900003001");
        FromStart.click(cash, "发送");
        Screens.waitFor(() -> !before.equals(server.lastSms("13900003001")));
        ((EditText) cash.findViewById(R.id.edit_verify_code_info)).setText(StandIn.code(server, "13900003001"));
        FromStart.click(cash, R.id.btn_save);
        Screens.waitFor(cash::isFinishing);
        // Handing the verification result back to the form shows its success layout.
        shadowOf(form).receiveResult(toCash.intent, shadowOf(cash).getResultCode(), shadowOf(cash).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_withdraw_success).getVisibility());

        wallet = openWallet(main);
        // The balance is now 20 - 15 = 5.
        assertEquals("￥5.00", text(wallet, R.id.tv_amw_accout));
        FromStart.click(wallet, "明细");
        DealDetailActivity detail = Screens.open(DealDetailActivity.class, shadowOf(wallet).getNextStartedActivity());
        // This waits until next reads "-1". Two entries are then expected, for this user's one
        // recharge and one withdrawal.
        Screens.waitFor(() -> "-1".equals(detail.next));
        assertEquals(2, detail.detailAdapter.getItemCount());
        // Clicking the 提现 row opens its detail, which shows the withdrawal type and the 15.00
        // amount.
        FromStart.click(detail, detail.findViewById(R.id.rv_add), "提现");
        Activity row = Screens.open(RemainingDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("提现", text(row, R.id.tv_vard_type_value));
        assertTrue(text(row, R.id.tv_vard_money_value).contains("15.00"));
    }

    @Test
    public void aRechargeByAlipayIsRefusedByNameAndLeavesTheBalance() throws Exception {
        Activity main = FromStart.signUp(server, "13900003002", "钱七");
        Activity wallet = openWallet(main);
        FromStart.click(wallet, R.id.tv_amw_recharge);
        Activity recharge = FromStart.follow(wallet);
        FromStart.type(recharge, R.id.et_vamr_recharge_value, "20");
        FromStart.click(recharge, R.id.tv_vamr_recharge);
        Activity pay = FromStart.follow(recharge);
        // Choosing Alipay and confirming gets the "支付宝不可用" toast, and no payment is made.
        FromStart.click(pay, "支付宝");
        FromStart.click(pay, "确认");
        Screens.waitFor(() -> "支付宝不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The refused recharge leaves the new user's balance at "￥0.00".
        assertEquals("￥0.00", text(openWallet(main), R.id.tv_amw_accout));
    }
}
