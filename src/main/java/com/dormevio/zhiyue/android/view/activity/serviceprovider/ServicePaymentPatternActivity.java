/*
 * Payment screen for a service order. onCreate takes the order id from the intent and hands it to
 * PayFrameActivity.startPay with the SERVICE_ORDER enum ordinal, as text, for the order type. On
 * success it opens ServicePayResultActivity, sets RESULT_OK and finishes, so a caller that used
 * startPaymentForResult sees RESULT_OK. On failure it only shows the message and stays open.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.view.activity.pay.PayFrameActivity;

/**
 * 微服务支付界面
 */
public class ServicePaymentPatternActivity extends PayFrameActivity {

    String orderId;

    public static void startPayment(Activity activity, String orderId, String payment) {
        Intent intent = new Intent(activity, ServicePaymentPatternActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payment", payment);
        activity.startActivity(intent);
    }

    public static void startPaymentForResult(Activity activity, String orderId, String payment, int requestCode) {
        Intent intent = new Intent(activity, ServicePaymentPatternActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payment", payment);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_pattern);
        setSlideBackEnabled(false);
        orderId = getIntent().getStringExtra("orderId");
        initHeader();
        // The order type is sent as the ordinal's decimal text: an ordinal of 2 would go as "2".
        startPay(orderId,
                String.valueOf(OrderPayParams.OrderType.SERVICE_ORDER.ordinal()), null);
    }

    private void initHeader() {
        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText(R.string.payment_type);
        findViewById(R.id.btn_header_left).setOnClickListener(
                new PaymentPatternFinishClickListener(this));
    }

    @Override
    protected void onPayFailed(String message, String orderId) {
        showToast(message);
    }

    @Override
    protected void onPaySuccess(String orderId) {
        // Opens the result page with the id stored in onCreate rather than the id passed in.
        ServicePayResultActivity.start(getActivity(), this.orderId);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
