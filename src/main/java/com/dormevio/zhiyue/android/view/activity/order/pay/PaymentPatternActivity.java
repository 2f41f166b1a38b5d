/*
 * Runs payment for a grabbed order, then swaps the payment body for a result panel. onCreate reads
 * the meta, the statistics flag and optional pay info from the intent, and hands the article id
 * and the grab order type to the inherited startPay. The overridden callbacks record analytics
 * through the application-wide statistics object, and the success and failure callbacks both end
 * in showResult. finish always reports RESULT_OK to the caller, whatever the payment outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.PayManager;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.PayFrameActivity;

/**
 * 领取到的订单支付方式选择页面
 */
public class PaymentPatternActivity extends PayFrameActivity {

    /**
     * Header title view, kept so showResult can relabel it after payment.
     */
    TextView headerTitle;
    /**
     * Result panel and payment body; showResult hides the body and shows this panel.
     */
    ViewGroup resultLayout;
    ViewGroup bodyLayout;

    private ImageView resultIcon;
    private TextView reasonText;
    private TextView resultText;
    private ViewGroup doubleButtonLayout;
    private TextView singleButton;
    private TextView leftButton;
    private TextView rightButton;

    /** 原文ID */
    String articleId;

    /**
     * When true, payment success and failure are tracked as actions; read from the intent, default
     * false.
     */
    private boolean dataStatistic;

    /**
     * Starts at 0 and is replaced only when showPayAmounts receives a non-null account.
     */
    Float accountAmount = 0.0f;

    public static void launch(Activity context, ArticleMeta meta, boolean dataStatistic) {
        // Delegates with null pay info, so onCreate reads null for it.
        launchWithPayInfo(context, meta, dataStatistic, null);
    }

    public static void launchWithPayInfo(Activity context, ArticleMeta meta, boolean dataStatistic,
            PayInfoDataMeta payInfo) {
        Intent intent = new Intent(context, PaymentPatternActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("grabMeta", meta);
        bundle.putBoolean("isDataStatistic", dataStatistic);
        // Pay info may be null here; onCreate passes it to startPay unchanged.
        bundle.putSerializable("payInfoData", payInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity context, ArticleMeta meta, boolean dataStatistic,
            int requestCode) {
        // Omits the pay info extra, so getSerializableExtra yields null in onCreate; the caller
        // receives RESULT_OK from finish.
        Intent intent = new Intent(context, PaymentPatternActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("grabMeta", meta);
        bundle.putBoolean("isDataStatistic", dataStatistic);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_pattern);
        setSlideBackEnabled(false);
        dataStatistic = getIntent().getBooleanExtra("isDataStatistic", false);
        ArticleMeta meta = (ArticleMeta) getIntent().getSerializableExtra("grabMeta");
        PayInfoDataMeta payInfo = (PayInfoDataMeta) getIntent().getSerializableExtra("payInfoData");
        // The meta extra must be present; a null meta throws here.
        articleId = meta.getId();
        initHeader();
        resultLayout = (ViewGroup) findViewById(R.id.lay_result);
        bodyLayout = (ViewGroup) findViewById(R.id.ll_pi_body);
        // The order type is sent as the decimal string of the GRAB_ORDER ordinal, so reordering
        // that enum changes the value sent.
        startPay(articleId, String.valueOf(OrderPayParams.OrderType.GRAB_ORDER.ordinal()), payInfo);
    }

    private void initHeader() {
        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(R.string.payment_type);
        // The back button's click goes to a dedicated listener that holds this activity.
        findViewById(R.id.btn_header_left).setOnClickListener(new PaymentPatternBackListener(this));
    }

    @Override
    protected void onPayNotice(String orderId, String payWay) {
        super.onPayNotice(orderId, payWay);

        // Only pay ways "101" and "102" are tracked; for article "abc" the shared goodId becomes
        // ";abc" and is sent with the order id. Other ways record nothing.
        if (StringUtils.equals("101", payWay)) {
            ZhiyueApplication.sharedApp.getDataStatistic().goodId = ";" + articleId;
            EventTracker.trackPayChannel("1", "101", orderId, ZhiyueApplication.sharedApp
                    .getDataStatistic().goodId);
        } else if (StringUtils.equals("102", payWay)) {
            ZhiyueApplication.sharedApp.getDataStatistic().goodId = ";" + articleId;
            EventTracker.trackPayChannel("1", "102", orderId, ZhiyueApplication.sharedApp
                    .getDataStatistic().goodId);
        }
    }

    @Override
    protected void onPayFailed(String msg, String errCode) {
        if (dataStatistic) {
            // Action id "15" is written into the shared statistics object before tracking, so
            // later readers of that object see it as well.
            ZhiyueApplication.sharedApp.getDataStatistic().actionId = "15"; // 支付失败
            EventTracker.trackAction("1",
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().serialNum,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().entranceId,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().goodId,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().actionId);
        }
        // The result panel is shown whether or not tracking ran.
        showResult(false, msg);
    }

    @Override
    protected void onPaySuccess(String orderId) {
        if (dataStatistic) {
            ZhiyueApplication.sharedApp.getDataStatistic().actionId = "14"; // 支付成功
            EventTracker.trackAction("1",
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().serialNum,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().entranceId,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().goodId,
                    ZhiyueApplication.sharedApp
                            .getDataStatistic().actionId);
        }
        // Passes an empty message, which the success branch never reads.
        showResult(true, "");
    }

    private void showResult(boolean success, String msg) {
        bodyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // Views are looked up on every call, after the body is hidden; repeat calls rebind the
        // same views.
        resultIcon = (ImageView) findViewById(R.id.image_result_icon);
        reasonText = (TextView) findViewById(R.id.text_reason);
        resultText = (TextView) findViewById(R.id.text_result);
        doubleButtonLayout = (ViewGroup) findViewById(R.id.lay_btn_double);
        rightButton = (TextView) findViewById(R.id.btn_right);
        leftButton = (TextView) findViewById(R.id.btn_left);
        singleButton = (TextView) findViewById(R.id.btn_single);
        if (success == true) {
            headerTitle.setText("支付成功");
            resultIcon.setImageResource(R.drawable.qs_ok);
            resultText.setText("付款成功!");
            reasonText.setText("等待活动审核(1个工作日)");

            doubleButtonLayout.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
            leftButton.setText("查看详情");
            rightButton.setText("返回广场");

            leftButton.setOnClickListener(new PaymentPatternSelectListener(this));
            rightButton.setOnClickListener(new PaymentPatternTitleListener(this));
        } else {
            headerTitle.setText("支付失败");
            resultIcon.setImageResource(R.drawable.qs_no);
            resultText.setText("啊哦，付款失败了!");
            // A blank failure message hides the reason line; otherwise the line is shown, undoing
            // a hide from an earlier failure.
            if (StringUtils.isBlank(msg)) {
                reasonText.setVisibility(View.GONE);
            } else {
                reasonText.setVisibility(View.VISIBLE);
                reasonText.setText(msg);
            }
            doubleButtonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText("重新支付");
            singleButton.setOnClickListener(new PaymentPatternCloseListener(this));
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 closes this screen, which through finish also returns RESULT_OK.
        if(requestCode == 10){
            finish();
        }
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so the caller sees RESULT_OK even after a failed
        // payment.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void showPayAmounts(PayManager.PayAmount account) {
        super.showPayAmounts(account);

        // A null account leaves the previous amount in place.
        if (account != null) {
            accountAmount = account.getAccountAmount();
        }
    }
}
