/*
 * Verifies a scanned service-order code. onCreate parses order_id and accept_key out of the
 * "tag_order_code" extra and shows the key on a button. When the "know" button is tapped, it
 * either finishes or submits the pair through AddressApiService.verify, with OrderCodeCallback
 * handling the reply. Without a network the result area is replaced by an error message, and the
 * buttons are neither looked up nor wired. On leaving, the caller gets result 200 only when flag
 * is true; flag starts false in this code.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证码,验证成功或失败
 */
@NBSInstrumented
public class ServiceOrderCodeResultActivity extends BaseServiceActivity implements View.OnClickListener {
    TextView usedText;
    Button errorButton;
    Button knowButton;
    TextView successText;
    /**
     * Decides whether leaving returns result 200 to the caller.
     */
    boolean flag = false;
    String order_id = "";
    String acceptKey = "";
    public static void start(Activity activity, int requestCode,String orderCode) {
        Intent intent = new Intent(activity, ServiceOrderCodeResultActivity.class);
        intent.putExtra("tag_order_code",orderCode);
        // The caller's own request code is used; the result it can get back is 200, not RESULT_OK.
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_qr_result);
        setTitleResource(R.string.qr_title,0);
        if (!isNetworkConnected(this)) {
            findViewById(R.id.ll_lsqr_show).setVisibility(View.GONE);
            findViewById(R.id.tv_lsqr_network_error).setVisibility(View.VISIBLE);
        } else {
            errorButton = (Button) findViewById(R.id.bt_lsqr_error);
            knowButton = (Button) findViewById(R.id.bt_lsqr_know);
            successText = (TextView) findViewById(R.id.tv_lsqr_success);
            usedText = (TextView) findViewById(R.id.tv_lsqr_used);
            flag = false;
            String codeText = getIntent().getStringExtra("tag_order_code");
            // Segments are split on commas. A segment holding "service_order:" is skipped, and the
            // others keep the text after their first colon. For example,
            // "service_order:x,order_id:123,accept_key:ab" gives order_id "123" and acceptKey
            // "ab".
            String []codes = codeText.split(",");
            for (int i = 0; i < codes.length; i++) {
                String one = codes[i];
                if (!one.contains("service_order:")) {
                    // order_id is tested first, so a segment that contains both names fills
                    // order_id.
                    if (one.contains("order_id")) {
                        order_id = one.substring(one.indexOf(":") + 1, one.length());
                    } else if (one.contains("accept_key")) {
                        acceptKey = one.substring(one.indexOf(":") + 1, one.length());
                    }
                }
            }
            errorButton.setText(acceptKey);
            knowButton.setOnClickListener(this);

        }
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        if(flag){
            setResult(200);
        }
        finish();
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * whether the active network is available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 提交验证结果
     */
    private void submitVerification() {
        AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
        // Sends the parsed pair; either value stays "" if the code had no matching segment.
        apiService.verify(order_id, acceptKey, new OrderCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bt_lsqr_know:
                // The button stops taking clicks after the first tap, so a second tap cannot start
                // another submission.
                knowButton.setClickable(false);
                String content = ((Button) v).getText().toString();
                // The action depends on the button's current label. If it reads the i_know string,
                // the screen closes; any other label submits the verification.
                if (StringUtils.equals(getString(R.string.i_know), content)) {
                    if (flag) {
                        setResult(200);
                    }
                    finish();
                } else {
                    submitVerification();
                }
                break;
        }
        // Closes the trace bracket opened by onClickEventEnter, and it runs for any view id.
        NBSEventTraceEngine.onClickEventExit();

    }

}
