/*
 * Lets the user bind a bank card to an account item and shows the outcome on one of three stacked
 * layouts: the entry form, a success panel or a failure panel. A fresh start asks OrderItemLoader
 * for account info through AccountInfoLoadCallback. A restore instead rebuilds the bank choice,
 * the success flag and the bound account from the saved bundle. init() wires the form and picks
 * the visible layout from bindSuccess. submit() validates the input and calls bindCard with
 * BindResultCallback, while bindResult() and showBindError() switch panels. bindSuccess and
 * accountInfo decide both the saved state and the result finish() returns.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.IdCardUtils;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 绑定银行卡页面
 *
 */
public class VipAccountCardBindActivity extends FrameActivityBase {

    /**
     * Comes from the ITEMID extra and is sent unchanged with each bindCard request, together with
     * verifyCode.
     */
    String itemId;//itemID
    /**
     * Set from the bank picker result or the saved bundle; submit() treats a blank bankId as an
     * unfilled required field.
     */
    String bankId;
    String bankName;
    /**
     * Set to true only by bindResult() or restored state. It selects the success layout in init(),
     * makes finish() report RESULT_OK and gates saving accountInfo.
     */
    boolean bindSuccess = false;
    /**
     * The bound account; it is saved and returned to the caller only while bindSuccess is true.
     */
    AccountInfoMeta accountInfo;
    String verifyCode;

    /**
     * Opens the page for a result. itemId and verifyCode travel as the ITEMID and VERIFY_CODE
     * extras, and the outcome arrives in the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, String itemId, String verifyCode, int requestCode) {
        Intent intent = new Intent(activity, VipAccountCardBindActivity.class);
        intent.putExtra("ITEMID", itemId);
        intent.putExtra("VERIFY_CODE", verifyCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_account_card_binding);
        setupFrame(true);

        itemId = getIntent().getStringExtra("ITEMID");
        verifyCode = getIntent().getStringExtra("VERIFY_CODE");
        // On restore no network load is made. The saved JSON is parsed only when the flag says a
        // bind succeeded, and a parse failure leaves accountInfo null.
        if (savedInstanceState != null) {
            bankName = savedInstanceState.getString("BANK_NAME");
            bankId = savedInstanceState.getString("BANK_ID");
            bindSuccess = savedInstanceState.getBoolean("BIND_SUCCESS", false);
            String json = savedInstanceState.getString("");
            if (bindSuccess) {
                if (StringUtils.isNotBlank(json)) {
                    try {
                        accountInfo = JsonUtils.JsonReader.parseObject(JsonUtils.JsonMappers.getMapper(), json, AccountInfoMeta.class);
                    } catch (Exception e) {
                    }
                }
            }
            // init() runs before bindResult(), so the success panel is first made visible and then
            // filled. If the account could not be recovered, the success panel is shown but its
            // texts are not set.
            init();
            if (bindSuccess && accountInfo != null) {
                bindResult(accountInfo);
            }
        } else {
            ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplicationContext();
            ZhiyueModel zhiyueModel = zhiyueApplication.getModel();
            OrderItemLoader orderItemLoader = new OrderItemLoader(zhiyueModel);
            // A fresh start fetches account info instead of calling init() directly; the argument
            // is the string "0".
            orderItemLoader.loadAccountInfo(String.valueOf(0),
                    new AccountInfoLoadCallback(this));
        }

        TextView header_title = (TextView) findViewById(R.id.header_title);
        header_title.setText(R.string.pay_bind_card);

        // 点击空白处隐藏输入法
        findViewById(R.id.lay_bind_card)
                .setOnTouchListener(new BindHideKeyboardTouchListener(this));
    }

    /**
     * Called on restore and after each bank pick. It shows bankName (or empty text) and attaches
     * the bank picker, card number watcher and save listeners. It then shows either the form or
     * the success panel, always hiding the failure panel.
     */
    final void init() {
        TextView text_bank_name = (TextView) findViewById(R.id.text_bank_name);
        if (StringUtils.isNotBlank(bankName)) {
            text_bank_name.setText(bankName);
        } else {
            text_bank_name.setText("");
        }
        // 银行名字
        text_bank_name.setOnClickListener(new BindBankSelectClickListener(this));

        // 卡号
        EditText edit_card_num = (EditText) findViewById(R.id.edit_card_num);
        edit_card_num.addTextChangedListener(new CardNumberWatcher(this));
        // 保存
        findViewById(R.id.btn_save).setOnClickListener(new BindSubmitClickListener(this));

        //绑定成功页面
        if (bindSuccess) {
            findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
            findViewById(R.id.lay_bind_success).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_bind_card).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
            findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("BANK_ID", bankId);
        outState.putString("BANK_NAME", bankName);
        outState.putBoolean("BIND_SUCCESS", bindSuccess);
        // Account JSON is written only after a successful bind. If serialization throws, the key
        // is left out, and a restore then shows the success panel without calling bindResult().
        if (bindSuccess && accountInfo != null) {
            try {
                outState.putString("", JsonUtils.JsonWriter.toJson(accountInfo));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void finish() {
        // A completed bind returns RESULT_OK; leaving at any point before success returns
        // RESULT_CANCELED.
        if (bindSuccess) {
            finish(Activity.RESULT_OK);
        } else {
            finish(Activity.RESULT_CANCELED);
        }
    }

    final void finish(int result) {
        // The account JSON is attached only when an account is known. If serialization throws, the
        // intent is still set, just without the extra.
        if (bindSuccess && accountInfo != null) {
            Intent intent = new Intent();
            try {
                intent.putExtra("", JsonUtils.JsonWriter.toJson(accountInfo));
            } catch (Exception e) {
            }
            setResult(result, intent);
        } else {
            setResult(result);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries the chosen bank as BANK_NAME and BANK_ID. init()
        // then redraws the name, and submit() will use the new bankId.
        if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                bankName = data.getStringExtra("BANK_NAME");
                bankId = data.getStringExtra("BANK_ID");
                init();
            }
        }
    }

    final void submit() {
        EditText edit_card_owner_name = (EditText) findViewById(R.id.edit_card_owner_name);
        String cardOwnerName = edit_card_owner_name.getText().toString();

        EditText edit_card_num = (EditText) findViewById(R.id.edit_card_num);
        String cardNum = edit_card_num.getText().toString();
        // Spaces are stripped before checking and sending, so "1234 5678" becomes "12345678".
        cardNum = cardNum.replace(" ", "");

        EditText edit_card_owner_certId = (EditText) findViewById(R.id.edit_card_owner_certId);
        String certId = edit_card_owner_certId.getText().toString();
        // Only the ID number is trimmed; the owner name is sent exactly as typed.
        certId = certId.trim();

        // Checks run in order and stop at the first failure: required fields, then the ID number,
        // then the card number. The keyboard is hidden and bindCard sent only after all three
        // pass.
        if (StringUtils.isBlank(cardOwnerName) || StringUtils.isBlank(bankId)
                || StringUtils.isBlank(cardNum) || StringUtils.isBlank(certId)) {
            showNotice(R.string.not_fill_required_field);
        } else {
            // Both format errors share text_warning, so a later message replaces an earlier one in
            // the same view.
            if (!IdCardUtils.isValidIdCard(certId)) {
                TextView text_warning = (TextView) findViewById(R.id.text_warning);
                text_warning.setText(getString(R.string.certId_num_invalid));
                findViewById(R.id.text_warning).setVisibility(View.VISIBLE);
            } else if (!StringUtils.isValidCardNumber(cardNum)) {
                TextView text_warning = (TextView) findViewById(R.id.text_warning);
                text_warning.setText(getString(R.string.account_card_num_invalid));
                findViewById(R.id.text_warning).setVisibility(View.VISIBLE);
            } else {
                ViewUtils.toggleKeyboard(findViewById(R.id.lay_bind_card),
                        getApplicationContext(), true);

                BindResultCallback callback = new BindResultCallback(this);
                ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
                ZhiyueModel zhiyueModel = zhiyueApplication.getModel();
                OrderItemLoader orderItemLoader = new OrderItemLoader(zhiyueModel);
                orderItemLoader.bindCard(itemId, cardNum,
                        cardOwnerName, certId, bankId, "", verifyCode, callback);
            }
        }
    }

    /**
     * 绑卡失败
     *
     * @param notice
     */
    final void showBindError(String notice) {
        // Shows only the failure panel. A blank notice clears and hides the message view, so text
        // from an earlier failure does not linger. The retry button is wired to
        // ShowBindCardClickListener.
        findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
        findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
        findViewById(R.id.lay_bind_fail).setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(notice)) {
            TextView text = (TextView) findViewById(R.id.text_bind_fail_notice);
            text.setText(notice);
            text.setVisibility(View.VISIBLE);
        } else {
            TextView text = (TextView) findViewById(R.id.text_bind_fail_notice);
            text.setText("");
            text.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_retry).setOnClickListener(new ShowBindCardClickListener(this));
    }

    /**
     * 显示绑定结果成功
     *
     * @param account
     */
    final void bindResult(AccountInfoMeta account) {
        // The flag and account are set before the views, so a later finish() or
        // onSaveInstanceState() carries this account.
        bindSuccess = true;
        accountInfo = account;
        findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
        findViewById(R.id.lay_bind_success).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
        // The card label is the bank name followed by the tail from getCardTail in parentheses.
        String card = StringUtils.getCardTail(account.getAccount());
        TextView text_account_bind_bank_card = (TextView) findViewById(R.id.text_account_bind_bank_card);
        text_account_bind_bank_card.setText(account.getBank().getName() + " (" + card + ")");

        TextView text_account_bind_time = (TextView) findViewById(R.id.text_account_bind_time);
        text_account_bind_time.setText(account.getTime());
        // The withdraw button gets this account object directly; the back button closes through
        // finish(), which returns RESULT_OK now that the flag is set.
        findViewById(R.id.btn_withdraw).setOnClickListener(new WithdrawClickListener(this, account));
        findViewById(R.id.btn_back_remain).setOnClickListener(new BindFinishClickListener(this));
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar for this page.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

}
