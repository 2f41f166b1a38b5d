/*
 * Drives the bank-card screens under Robolectric against an ApiServer. Each test queues a
 * per-endpoint answer before the call that needs it, then reads the recorded call back with
 * lastCall and its params. Screens are opened from the intents the previous screen started.
 * Results pass between activities by hand with shadowOf(...).receiveResult, because nothing routes
 * a finished screen's result back on its own. The first test follows a withdrawal without a card
 * through phone verification and binding, and back to the wallet. The other two show and unbind a
 * bound card and check the bank picker's result.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.dormevio.zhiyue.android.view.activity.vip.account.WalletScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * This is a wallet account answer with no bound card. The wallet's bind label therefore shows
     * the bind prompt, and tapping cash leads to phone verification rather than the withdrawal
     * form.
     */
    static final String NO_CARD = "{\"code\":\"0\",\"amount\":25,\"minAmount\":10}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The application is fetched before the server starts and the user signs in, so both are
        // set up against the test's application.
        RuntimeEnvironment.getApplication();
        // A fresh server runs for every test, and tearDown stops it, so queued answers and
        // recorded calls never carry over into the next test.
        server = ApiServer.start();
        SignedIn.user();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void withdrawingWithoutACardVerifiesThePhoneThenBindsACardThatTheWalletShows() throws Exception {
        MyWalletActivity wallet = WalletScreensTest.openWallet(server, NO_CARD);
        assertEquals("绑定银行卡", text(wallet, R.id.tv_amw_bind));

        // With no card, tapping cash starts phone verification for a result, not the withdrawal
        // form.
        wallet.findViewById(R.id.tv_amw_cash).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(ShopAccountVerifyPhoneActivity.class.getName(), verify.intent.getComponent().getClassName());
        // Both answers are queued before the verify screen opens, so the SMS request and the later
        // code check each find a reply waiting.
        server.answer("accountSms", "{\"result\":0}").answer("memberVerify", "{\"code\":0}");
        ShopAccountVerifyPhoneActivity check = Screens.open(ShopAccountVerifyPhoneActivity.class, verify.intent);
        check.findViewById(R.id.btn_send_verify_code).performClick();
        // The SMS request runs off the main thread, so waitFor polls until the server has recorded
        // it. The account it sends is the signed-in user's phone.
        Screens.waitFor(() -> server.lastCall("accountSms") != null);
        assertEquals("13800000000", server.lastCall("accountSms").params.get("account"));
        ((EditText) check.findViewById(R.id.edit_verify_code_info)).setText("8888");
        // Saving sends the typed code as the token parameter and finishes the verify screen, which
        // is why the next lines wait for isFinishing.
        check.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(check::isFinishing);
        assertEquals("8888", server.lastCall("memberVerify").params.get("token"));
        // The verify screen's result code and intent are handed to the wallet under the original
        // request. The wallet reacts by starting the bind screen with the code as VERIFY_CODE.
        shadowOf(wallet).receiveResult(verify.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(VipAccountCardBindActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8888", intent.getStringExtra("VERIFY_CODE"));

        VipAccountCardBindActivity bind = Screens.open(VipAccountCardBindActivity.class, intent);
        // init() hands the bank name its picker once the screen's own account load answers
        Screens.waitFor(() -> bind.findViewById(R.id.text_bank_name).hasOnClickListeners());
        bind.findViewById(R.id.text_bank_name).performClick();
        Intent bankList = shadowOf(bind).getNextStartedActivity();
        assertEquals(VipAccountCardBankListActivity.class.getName(), bankList.getComponent().getClassName());
        // This plays the bank list returning a pick, with the same BANK_NAME and BANK_ID extras
        // that the third test shows the list producing.
        shadowOf(bind).receiveResult(bankList, Activity.RESULT_OK,
                new Intent().putExtra("BANK_NAME", "工商银行").putExtra("BANK_ID", "icbc"));
        assertEquals("工商银行", text(bind, R.id.text_bank_name));
        ((EditText) bind.findViewById(R.id.edit_card_owner_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.edit_card_num)).setText("6222000011112222");
        // The card field regroups its digits in fours as they are typed, so 16 digits read as four
        // groups split by spaces.
        assertEquals("6222 0000 1111 2222", text(bind, R.id.edit_card_num));

        ((EditText) bind.findViewById(R.id.edit_card_owner_certId)).setText("110105194912310021");
        // With this identity number the bind screen shows its warning and stops locally. The
        // assertNull proves that no accountSet call went out.
        bind.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.text_warning).getVisibility());
        assertNull(server.lastCall("accountSet"));

        // The answer is queued only after the refused attempt, so the accepted save is the only
        // call that can consume it.
        server.answer("accountSet", "{\"code\":\"0\",\"amount\":25,\"minAmount\":10,\"account\":\"6222000011112222\","
                + "\"bankName\":\"工商银行\",\"bank\":{\"id\":\"icbc\",\"name\":\"工商银行\"}}");
        ((EditText) bind.findViewById(R.id.edit_card_owner_certId)).setText("11010519491231002X");
        bind.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> bind.findViewById(R.id.lay_bind_success).getVisibility() == View.VISIBLE);
        Map<String, String> params = server.lastCall("accountSet").params;
        // Parameters are checked by value alone, so the test does not hang on parameter names. The
        // verification code from earlier travels with the card details.
        assertTrue(params.containsValue("6222000011112222"));
        assertTrue(params.containsValue("张三"));
        assertTrue(params.containsValue("11010519491231002X"));
        assertTrue(params.containsValue("8888"));
        // The success line joins the bank name with the card's last four digits: 6222000011112222
        // gives "工商银行 (2222)".
        assertEquals("工商银行 (2222)", text(bind, R.id.text_account_bind_bank_card));

        bind.findViewById(R.id.btn_back_remain).performClick();
        assertTrue(bind.isFinishing());
        // The back button finishes the bind screen with result code 101. The bound account goes in
        // the result intent, and the test only checks that it contains the card number.
        assertEquals(101, shadowOf(bind).getResultCode());
        String account = shadowOf(bind).getResultIntent().getStringExtra("");
        assertTrue(account.contains("6222000011112222"));

        // Delivering result 101 with that intent to the wallet under the bind request updates its
        // bind label to the bank name.
        shadowOf(wallet).receiveResult(intent, 101, shadowOf(bind).getResultIntent());
        assertEquals("工商银行", text(wallet, R.id.tv_amw_bind));
    }

    @Test
    public void myCardShowsTheBoundCardAndUnbindsItAfterPhoneVerification() throws Exception {
        // itemId and certId are spliced into WalletScreensTest.ACCOUNT, so the wallet treats a
        // card as bound. The itemId a-9 is what the unbind call must send later.
        MyWalletActivity wallet = WalletScreensTest.openWallet(server,
                WalletScreensTest.ACCOUNT.replace("\"code\":\"0\"", "\"code\":\"0\",\"itemId\":\"a-9\",\"certId\":\"1101\""));
        // With a card bound, the bind label opens MyCardActivity for a result instead of the bind
        // flow.
        wallet.findViewById(R.id.tv_amw_bind).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(MyCardActivity.class.getName(), opened.intent.getComponent().getClassName());
        MyCardActivity card = Screens.open(MyCardActivity.class, opened.intent);
        // This waits for the card screen's own account load to fill accountInfo before any of its
        // views are checked.
        Screens.waitFor(() -> card.accountInfo != null);
        assertEquals(View.VISIBLE, card.findViewById(R.id.lay_card_info).getVisibility());
        assertEquals("工商银行", text(card, R.id.text_bank_name));
        assertEquals("储蓄卡", text(card, R.id.text_card_type));

        card.findViewById(R.id.lay_unbind_card).performClick();
        // Unbinding first asks for confirmation in a dialog. Clicking the dialog's delete view
        // starts phone verification under request code 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowActivity.IntentForResult verify = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(ShopAccountVerifyPhoneActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(5, verify.requestCode);

        // The removal answer is queued before RESULT_OK is handed back. That result makes the card
        // screen call accountRemoveBankCard and then switch to its no-card layout.
        server.answer("accountRemoveBankCard", "{\"result\":0}");
        shadowOf(card).receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
        Screens.waitFor(() -> card.findViewById(R.id.lay_card_none).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.findViewById(R.id.lay_card_none).getVisibility());
        assertTrue(server.lastCall("accountRemoveBankCard").params.containsValue("a-9"));
    }

    @Test
    public void theBankListHandsThePickedBankBack() throws Exception {
        // The bank list answers with a bare JSON array of two banks, so position 1 is the second
        // one.
        server.answer("withdrawBanks", "[{\"id\":\"icbc\",\"name\":\"工商银行\"},{\"id\":\"ccb\",\"name\":\"建设银行\"}]");
        Activity host = Screens.host();
        // start is called from a plain host, and the test then opens the intent it started.
        VipAccountCardBankListActivity.start(host, null, null, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VipAccountCardBankListActivity banks = Screens.open(VipAccountCardBankListActivity.class, intent);
        Screens.waitFor(() -> banks.bankInfos != null);
        ListView list = (ListView) banks.findViewById(R.id.list);
        // The row for position 1 is built straight from the adapter, so the test does not rely on
        // the ListView having laid out its children.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("建设银行", ((TextView) row.findViewById(R.id.text_bank_name)).getText().toString());

        // Clicking a row finishes the list with that bank's id and name as BANK_ID and BANK_NAME.
        row.performClick();
        assertTrue(banks.isFinishing());
        assertEquals("ccb", shadowOf(banks).getResultIntent().getStringExtra("BANK_ID"));
        assertEquals("建设银行", shadowOf(banks).getResultIntent().getStringExtra("BANK_NAME"));
    }
}
