/*
 * Drives the shop account screens under Robolectric against a local ApiServer that gives a canned
 * JSON reply for each call name: the account summary, the withdrawal form, binding a bank card and
 * the withdrawal record list. setUp runs before each test and creates the host activity that
 * starts every screen, starts the server and signs a user in; tearDown stops the server so the
 * next test can start its own. Each test registers its replies before opening a screen, because
 * the screens fetch while starting. Each test then checks what the screen shows and the parameters
 * the server recorded for the last call of each name.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopAccountScreensTest {

    /**
     * Account reply shared through openAccount; the sixteen-digit account is expected back grouped
     * by four, and the amount 150 is the balance the withdrawal intent must carry as a float.
     */
    static final String ACCOUNT = "{\"code\":\"0\",\"account\":\"6222000011112222\",\"bankName\":\"工商银行\",\"name\":\"王老板\","
            + "\"amount\":150,\"withdrawTotal\":20,\"status\":0}";

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Opens the account screen for shop s1 and returns only after accountInfo has been filled from
     * the reply, so callers can read views without waiting; the assertion confirms the shop id
     * went out as the account parameter.
     */
    ShopAccountSettingActivity openAccount() throws Exception {
        server.answer("accountInfo", ACCOUNT);
        ShopAccountSettingActivity.start(host, "s1", true, false, 3);
        ShopAccountSettingActivity account = Screens.open(ShopAccountSettingActivity.class, Screens.started(host));
        Screens.waitFor(() -> account.accountInfo != null);
        assertEquals("s1", server.lastCall("accountInfo").params.get("account"));
        return account;
    }

    @Test
    public void theShopAccountShowsItsCardAndBalanceAndOpensTheWithdrawal() throws Exception {
        ShopAccountSettingActivity account = openAccount();
        // The card number is shown in blocks of four, so 6222000011112222 becomes 6222 0000 1111
        // 2222.
        assertEquals("6222 0000 1111 2222", ((TextView) account.findViewById(R.id.text_card_number)).getText().toString());
        // startsWith leaves open whatever the screen shows after the balance text 150.0.
        assertTrue(((TextView) account.findViewById(R.id.text_account_unpayed_sum)).getText().toString().startsWith("150.0"));
        // With a balance of 150 the btn_ask_for_pay_invalid view is GONE, so btn_ask_for_pay is
        // the one clicked next.
        assertEquals(View.GONE, account.findViewById(R.id.btn_ask_for_pay_invalid).getVisibility());

        // The click starts the withdrawal form with the shop id under ITEM_ID and the whole
        // balance under AMOUNT; the float check uses zero tolerance because 150 is exact in a
        // float.
        account.findViewById(R.id.btn_ask_for_pay).performClick();
        Intent withdraw = shadowOf(account).getNextStartedActivity();
        assertEquals(ShopAccountWithdrawApplyActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("s1", withdraw.getStringExtra("ITEM_ID"));
        assertEquals(150f, withdraw.getFloatExtra("AMOUNT", 0), 0);
    }

    @Test
    public void aWithdrawalIsSentWithThePasswordAndReportsBack() throws Exception {
        // The reply is registered first, but the first click below happens with an empty password.
        server.answer("withdrawApply", "{\"code\":\"0\"}");
        ShopAccountWithdrawApplyActivity.startForResult(host, "s1", 150f, 5);
        ShopAccountWithdrawApplyActivity form = Screens.open(ShopAccountWithdrawApplyActivity.class, Screens.started(host));
        View send = form.findViewById(R.id.btn_check);
        send.performClick();
        // Null means no withdrawApply request reached the server, so an empty password blocks
        // sending.
        assertNull(server.lastCall("withdrawApply"));

        ((EditText) form.findViewById(R.id.password)).setText("secret");
        // Keeps the current dialog so the wait can see the result dialog replace it, which marks
        // the request as answered.
        Dialog before = ShadowDialog.getLatestDialog();
        send.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Map<String, String> sent = server.lastCall("withdrawApply").params;
        // containsValue checks only that the shop id and password were sent, not the parameter
        // names they travel under.
        assertTrue(sent.containsValue("s1") && sent.containsValue("secret"));
        // The float 150f is sent in its string form 150.0.
        assertEquals("150.0", sent.get("amount"));

        // Dismissing the result dialog through its cancel view finishes the form with RESULT_OK
        // for the screen that started it for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aNewCardIsBoundAfterThePhoneWasVerified() throws Exception {
        // Two banks are answered, yet setSelection(2) picks the second one, so position 0 of the
        // spinner holds no bank.
        server.answer("withdrawBanks", "[{\"id\":\"b1\",\"name\":\"工商银行\"},{\"id\":\"b2\",\"name\":\"建设银行\"}]")
                .answer("accountSet", "{\"code\":\"0\",\"certId\":\"11010519491231002X\"}");
        // Started with the arguments of an already verified phone, the SMS sending row stays
        // hidden, as checked below.
        ShopAccountCardBindActivity.start(host, "s1", "13800000000", "", "", "", "123456", "", 1);
        ShopAccountCardBindActivity bind = Screens.open(ShopAccountCardBindActivity.class, Screens.started(host));
        Spinner banks = (Spinner) bind.findViewById(R.id.spinner_card_bank_info);
        // The adapter is set only after the withdrawBanks reply is handled, so selecting a bank
        // before this point would have nothing to select.
        Screens.waitFor(() -> banks.getAdapter() != null);
        assertEquals(View.GONE, bind.findViewById(R.id.lay_sms_send).getVisibility());

        ((EditText) bind.findViewById(R.id.edit_card_name_info)).setText("王老板");
        ((EditText) bind.findViewById(R.id.edit_card_num_info)).setText("6222000011112222");
        ((EditText) bind.findViewById(R.id.edit_card_id_info)).setText("11010519491231002X");
        bind.findViewById(R.id.btn_save).performClick();
        // Every text field is filled but no bank is picked, so no accountSet request goes out.
        assertNull(server.lastCall("accountSet"));

        banks.setSelection(2);
        bind.findViewById(R.id.btn_save).performClick();
        // changed is set once the accountSet reply is handled, and by then the save button is
        // hidden.
        Screens.waitFor(() -> bind.changed);
        Map<String, String> sent = server.lastCall("accountSet").params;
        assertTrue(sent.containsValue("s1") && sent.containsValue("6222000011112222") && sent.containsValue("建设银行"));
        assertEquals(View.GONE, bind.findViewById(R.id.btn_save).getVisibility());
        // Finishing after a successful bind reports RESULT_OK.
        bind.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void theWithdrawalRecordsShowEachWithItsState() throws Exception {
        // One record of 100 with status 1, which the row must show as the pay_payed_status_payed
        // string with the amount suffixed by 元.
        server.answer("withdrawList", "{\"next\":\"-1\",\"items\":[{\"amount\":100,\"accountNo\":\"2222\",\"status\":1}]}");
        ShopAccountPayRecordListActivity.start(host, "s1");
        ShopAccountPayRecordListActivity records = Screens.open(ShopAccountPayRecordListActivity.class, Screens.started(host));
        Screens.waitFor(() -> records.recordList.getDataCount() > 0);
        assertEquals("s1", server.lastCall("withdrawList").params.get("accountId"));
        // The list asks for records in every state by sending status -1 with the accountId.
        assertEquals("-1", server.lastCall("withdrawList").params.get("status"));
        ListView rows = records.recordList.getListView().getRefreshableView();
        View row = null;
        // The adapter may place other rows before the records, so the loop takes the first row
        // that has a value view; it has no upper bound because the wait already counted a record.
        for (int i = 0; row == null; i++) {
            View view = rows.getAdapter().getView(i, null, rows);
            row = view.findViewById(R.id.text_pay_value) != null ? view : null;
        }
        assertEquals("100元", ((TextView) row.findViewById(R.id.text_pay_value)).getText().toString());
        assertEquals(records.getString(R.string.pay_payed_status_payed),
                ((TextView) row.findViewById(R.id.text_pay_status)).getText().toString());
    }
}
