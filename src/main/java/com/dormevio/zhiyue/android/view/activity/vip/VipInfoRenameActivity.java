/*
 * Edits the user's nickname on top of FieldEditActivity. startForResult passes the current name
 * and a mode in the extras and opens the screen for a result. onCreate shows the name and attaches
 * RenameTouchListener to the body. save trims the input, refuses blank text, and sends the rest
 * through updateUserName on a background task. The outcome goes to a RenameSaveCallback through
 * RenameSaveListener.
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
 * 修改昵称
 */
public class VipInfoRenameActivity extends FieldEditActivity {

    public static void startForResult(Activity activity, String name, int mode, int requestCode) {
        Intent intent = new Intent(activity, VipInfoRenameActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = showField("昵称", getIntent().getStringExtra("name"));
        body.setOnTouchListener(new RenameTouchListener(this));
    }

    @Override
    final void save() {
        final String value = input.getText().toString().trim();
        // Whitespace-only names are trimmed to empty and rejected here, before any request is
        // made.
        if (StringUtils.isBlank(value)) {
            showToast("昵称不能为空");
            return;
        }
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        final RenameSaveListener listener = new RenameSaveCallback(this, application);
        new AsyncQueryTask<ResultMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().updateUserName(value);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ResultMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ResultMessage result, int count) {
                // Exactly one outcome reaches the listener: the exception, the server's message
                // (empty when the response is null), or null and null for a saved name.
                if (e != null) {
                    listener.onNameSaved(value, null, e);
                } else if (result == null || result.getResult() != 0) {
                    listener.onNameSaved(value, result == null ? "" : result.getMessage(), null);
                } else {
                    listener.onNameSaved(value, null, null);
                }
            }
        }).execute();
    }

    /**
     * Callers tell success from failure by both errorMsg and e being null; the submitted name is
     * passed back in every case.
     */
    public interface RenameSaveListener {
        void onNameSaved(String name, String errorMsg, Exception e);
    }
}
