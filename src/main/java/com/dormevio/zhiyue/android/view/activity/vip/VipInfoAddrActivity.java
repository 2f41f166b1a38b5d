/*
 * Edits the user's address on top of FieldEditActivity. start passes the current address as the
 * "address" extra and opens the screen for a result. onCreate shows the address in the field and
 * attaches AddrTouchListener to the body. save sends the trimmed text through updateUserAddr on a
 * background task and hands the outcome to an AddrSaveCallback through AddressSaveListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 修改地址
 */
public class VipInfoAddrActivity extends FieldEditActivity {

    public static void start(Activity activity, String address, int requestCode) {
        Intent intent = new Intent(activity, VipInfoAddrActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = showField("地址", getIntent().getStringExtra("address"));
        body.setOnTouchListener(new AddrTouchListener(this));
    }

    @Override
    final void save() {
        final String value = input.getText().toString().trim();
        // Because the value is trimmed first, input made only of spaces also stops here with a
        // toast, and no request is sent.
        if (StringUtils.isBlank(value)) {
            showToast("地址不能为空");
            return;
        }
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        final AddressSaveListener listener = new AddrSaveCallback(this, application);
        new AsyncQueryTask<ResultMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().updateUserAddr(value);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ResultMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ResultMessage result, int count) {
                // An exception is passed alone; a missing response or non-zero result passes the
                // server message (an empty string when nothing came back); success passes both as
                // null.
                if (e != null) {
                    listener.onAddressSaved(value, null, e);
                } else if (result == null || result.getResult() != 0) {
                    listener.onAddressSaved(value, result == null ? "" : result.getMessage(), null);
                } else {
                    listener.onAddressSaved(value, null, null);
                }
            }
        }).execute();
    }

    /**
     * Success arrives with errorMsg and e both null; a rejected save carries the message and a
     * failed request carries the exception, never both.
     */
    public interface AddressSaveListener {
        void onAddressSaved(String address, String errorMsg, Exception e);
    }
}
