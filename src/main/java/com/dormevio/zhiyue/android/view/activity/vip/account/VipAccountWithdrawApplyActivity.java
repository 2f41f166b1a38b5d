/*
 * Collects a withdrawal amount for an already chosen bank card, then shows a success or failure
 * panel after the confirm step. onCreate starts a withdraw quota request through
 * WithdrawQuotaCallback. show() reads card and limit data from the start() extras and closes the
 * page for a null or anonymous user. It also wires the amount field and buttons, using quota for
 * the hint and fee text when quota is set. parseInputAmount() checks the input against balance,
 * minimum and quota rests. A result on request 101 switches panels, and withdrawSuccess decides
 * the result finish() returns.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaDataMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 押金提现申请页面
 */
public class VipAccountWithdrawApplyActivity extends FrameActivityBase {

    /**
     * Set to true only by showWithdrawSuccess(); it makes finish() return RESULT_OK.
     */
    boolean withdrawSuccess = false;
    AccountInfoMeta accountInfo;
    /**
     * The withdrawable balance, read in show() from AMOUNT with 0 when absent; it is the upper
     * bound in parseInputAmount().
     */
    float amount;
    /**
     * Passed to showWithdrawSuccess() when request 101 succeeds.
     */
    float applyAmount;
    /**
     * Lower bound in parseInputAmount(), read from AMOUNT_MIN with 0 when absent.
     */
    float minAmount;
    String bankId;
    String bankName;
    String bankIcon;
    String cardNum;
    String cardType;
    /**
     * Daily and monthly limits. While quota is null, the hint addition, the fee note and both
     * quota checks are skipped.
     */
    AccountWithdrawQuotaDataMeta quota;

    /**
     * minAmount comes last, after requestCode. All values travel as extras and are read back in
     * show(), not in onCreate().
     */
    public static void start(Activity activity, float amount, String bankId, String bankName,
                             String bankIco, String cardNum, String cardType, int requestCode, float minAmount) {
        Intent intent = new Intent(activity, VipAccountWithdrawApplyActivity.class);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("BANK_ID", bankId);
        intent.putExtra("BANK_NAME", bankName);
        intent.putExtra("BANK_ICON", bankIco);
        intent.putExtra("CARD_NUM", cardNum);
        intent.putExtra("CARD_TYPE", cardType);
        intent.putExtra("AMOUNT_MIN", minAmount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_account_withdraw_apply);

        TextView header_title = (TextView) findViewById(R.id.header_title);
        header_title.setText(R.string.withdraw_deposit);

        setupFrame(true);

        // 点击空白处隐藏输入法
        findViewById(R.id.lay_withdraw).setOnTouchListener(new WithdrawHideKeyboardTouchListener(this));

        // Only the quota request starts here; the form itself is built by show().
        load();
    }

    private void load() {
        WithdrawQuotaCallback cb = new WithdrawQuotaCallback(this);
        ZhiyueApplication.getInstance().getModel().withdrawQuota(getActivity(), cb);

    }

    final void show() {
        amount = getIntent().getFloatExtra("AMOUNT", 0);
        minAmount = getIntent().getFloatExtra("AMOUNT_MIN", 0);
        bankId = getIntent().getStringExtra("BANK_ID");
        bankName = getIntent().getStringExtra("BANK_NAME");
        bankIcon = getIntent().getStringExtra("BANK_ICON");
        cardNum = getIntent().getStringExtra("CARD_NUM");
        cardType = getIntent().getStringExtra("CARD_TYPE");
        User user = ((ZhiyueApplication) getApplication()).getModel()
                .getUser();
        // A null or anonymous user closes the page before any view is wired. withdrawSuccess is
        // still false, so finish() takes the plain path without setting a result.
        if (user == null || user.isAnonymous()) {
            finish();
        } else {
            // 银行
            ImageLoader.getInstance().displayUrlCard(bankIcon, (ImageView) findViewById(R.id.img_bank_ico));
            TextView text_bank_name = (TextView) findViewById(R.id.text_bank_name);
            text_bank_name.setText(bankName);
            TextView text_card_num = (TextView) findViewById(R.id.text_card_num);
            // The label is the card-tail string, then the digits from getCardTail, then cardType.
            text_card_num.setText(getString(R.string.account_card_tail_num)
                    + StringUtils.getCardTail(cardNum) + cardType);

            // 可提现额
            String hintPrice = String.format(getString(R.string.account_withdraw_amount_hint),
                    StringUtils.formatAmount(amount));
            // The daily rest is appended only when it is tighter than the balance. For example,
            // amount 500 with dailyRest 200 adds the rest to the hint, while dailyRest 800 adds
            // nothing.
            if (quota != null && amount > quota.getDailyRest()) {
                hintPrice += String.format(getString(R.string.daily_withdraw_rest),
                        StringUtils.formatQuota(quota.getDailyRest()));
            }

            TextView text_amount_help = (TextView) findViewById(R.id.tv_vawa_notice);
            String notice = getResources().getString(
                    R.string.account_withdraw_amount_help);
            // The help text gets the server's feeInfo when present, or else a fixed fee phrase;
            // with no quota the base help text stands alone.
            if (quota != null) {
                String feeInfo = quota.getFeeInfo();
                if (TextUtils.isEmpty(feeInfo))
                    notice += "，提现会收取一定手续费";
                else
                    notice += "，" + feeInfo;
            }
            text_amount_help.setText(notice);

            // 金额输入框
            AutoHideSoftInputEditView edit_withdraw_amount = (AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount);
            edit_withdraw_amount.setHint(hintPrice);
            // The money filter limits what can be typed, and WithdrawAmountWatcher reacts to each
            // edit.
            StringUtils.setMoneyInputFilter(edit_withdraw_amount);
            edit_withdraw_amount.addTextChangedListener(new WithdrawAmountWatcher(this));

            // 修改按钮
            findViewById(R.id.text_change_card).setOnClickListener(
                    new WithdrawCloseClickListener(this));

            // 提现按钮
            findViewById(R.id.btn_apply).setOnClickListener(
                    new WithdrawNextClickListener(this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with RESULT_OK counts as success only with a non-null account whose code is
        // "0". Anything else shows the failure panel with the message hidden.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                AccountInfoMeta accountInfo = (AccountInfoMeta) data.getSerializableExtra("accountinfo_meta");
                if (accountInfo != null && StringUtils.equals(accountInfo.getCode(), "0")) {
                    // The amount shown is applyAmount, not the amount returned by the server.
                    showWithdrawSuccess(accountInfo, applyAmount);
                } else {
                    showWithdrawFail("");
                }
            }
        }
    }

    /**
     * 校验提现额
     *
     * @return
     */
    final float parseInputAmount() {
        // Returns the parsed amount, or 0f after showing a notice. Checks stop at the first
        // failure, in this order: parse, balance, minimum, daily rest, monthly rest.
        float withdrawAmount = 0;
        AutoHideSoftInputEditView edit_withdraw_amount = (AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount);
        String inputAmount = edit_withdraw_amount.getText().toString();
        try {
            // Empty or non-numeric text makes Float.valueOf throw, which leads to the format error
            // notice.
            withdrawAmount = Float.valueOf(inputAmount);
        } catch (Exception e) {
            showNotice(R.string.account_withdraw_amount_error);
            return 0f;
        }

        if (withdrawAmount > amount) {
            showNotice(R.string.account_withdraw_amount_limit);
            return 0f;
        }
        // With amount 300 and minAmount 10, an input of 5 fails here, 400 has already failed the
        // balance check, and 150 goes on to the quota checks.
        if (withdrawAmount < minAmount) {
            showNoticeText(String.format(getString(R.string.account_withdraw_amount_limit_min), String.valueOf(minAmount)));
            return 0f;
        }

        if (quota != null) {
            // The check uses the remaining allowance but the message names the full quota. With
            // dailyRest 100 and dailyQuota 500, an input of 150 is rejected by a message citing
            // 500.
            if (withdrawAmount > quota.getDailyRest()) {
                showNoticeText(String.format(getString(R.string.daily_withdraw_limit),
                        StringUtils.formatQuota(quota.getDailyQuota())));
                return 0f;
            }
            if (withdrawAmount > quota.getMonthlyRest()) {
                showNoticeText(String.format(getString(R.string.month_withdraw_limit),
                        StringUtils.formatQuota(quota.getMonthlyQuota())));
                return 0f;
            }
        }
        // 0f doubles as the rejection value, the same as a parsed input of 0.
        return withdrawAmount;
    }


    @Override
    public void finish() {
        // Only a successful withdrawal sets a result; otherwise the activity closes without
        // calling setResult.
        if (withdrawSuccess) {
            finish(Activity.RESULT_OK);
        } else {
            super.finish();
        }
    }

    final void finish(int result) {
        if (withdrawSuccess && accountInfo != null) {
        }
        // The result carries no data intent, only the code.
        setResult(result);
        super.finish();
    }

    /**
     * 显示提现申请结果成功
     *
     * @param account
     */
    private void showWithdrawSuccess(AccountInfoMeta account, float amount) {
        // The amount parameter hides the amount field, so the displayed sum is whatever the caller
        // passed.
        withdrawSuccess = true;
        accountInfo = account;
        findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
        findViewById(R.id.lay_withdraw_success).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);

        TextView text_account_withdraw_amount = (TextView) findViewById(R.id.text_account_withdraw_amount);
        // Shown with a ¥ prefix and formatted by formatAmount.
        text_account_withdraw_amount.setText("¥" + StringUtils.formatAmount(amount));

        TextView text_account_withdraw_bank_card = (TextView) findViewById(R.id.text_account_withdraw_bank_card);
        String card = StringUtils.getCardTail(accountInfo.getAccount());
        // The card label is the bank name followed by the account tail in parentheses, taken from
        // the returned account rather than the start() extras.
        text_account_withdraw_bank_card.setText(accountInfo.getBank().getName() + " (" + card + ")");

        TextView text_account_withdraw_time = (TextView) findViewById(R.id.text_account_withdraw_time);
        text_account_withdraw_time.setText(accountInfo.getTime());
        // The done button is wired only here, after withdrawSuccess is set, so closing from it
        // returns RESULT_OK.
        findViewById(R.id.btn_success).setOnClickListener(
                new WithdrawDoneClickListener(this));
    }

    /**
     * 显示提现结果失败
     *
     * @param notice
     */
    private void showWithdrawFail(String notice) {
        // Shows only the failure panel; the message view is visible only for a non-blank notice.
        findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
        findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
        findViewById(R.id.lay_withdraw_fail).setVisibility(View.VISIBLE);


        if (StringUtils.isNotBlank(notice)) {
            findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.VISIBLE);
            TextView text_withdraw_fail_notice = (TextView) findViewById(R.id.text_withdraw_fail_notice);
            text_withdraw_fail_notice.setText(notice);
        } else {
            findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.GONE);
        }


        // The failure panel offers two exits: back to the card via WithdrawBackClickListener, and
        // a retry via WithdrawResetClickListener.
        findViewById(R.id.btn_bind_card).setOnClickListener(
                new WithdrawBackClickListener(this));
        findViewById(R.id.btn_retry).setOnClickListener(
                new WithdrawResetClickListener(this));
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar for this page.
        immersionBar = ImmersionBar.with(this);

        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

}
