/*
 * Collects feedback text in a screen built in code and posts it through the application model's
 * feedback call on a background task. send checks the text, locks the send button and starts
 * FeedbackTask. The task's result unlocks the button and then either closes the screen or shows a
 * failure toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Sends the user's feedback text to the server. The screen is a text box over a send button.
 */
public class FeedbackActivity extends FrameActivity {

    EditText contentEdit;
    Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contentEdit = new EditText(this);
        contentEdit.setHint("请输入您的意见和建议");
        contentEdit.setMinLines(5);
        sendButton = new Button(this);
        sendButton.setText("提交");
        root.addView(contentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        root.setOnTouchListener(new FeedbackTouchListener(this));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    final void send() {
        // Surrounding spaces are trimmed first, so text made only of whitespace counts as empty
        // and is refused with a toast.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入内容");
            return;
        }
        // The button stays disabled until onPostExecute, so repeated taps cannot start a second
        // request while one is running.
        sendButton.setEnabled(false);
        new FeedbackTask().execute(content);
    }

    class FeedbackTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Any exception from the call is turned into false, so a network or server error
                // ends in the failure toast rather than a crash.
                return ZhiyueApplication.getInstance().getModel().feedback(params[0]);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            sendButton.setEnabled(true);
            // A null result counts as failure just like false; only a true result finishes the
            // activity.
            if (ok != null && ok) {
                ToastUtils.show(FeedbackActivity.this, "提交成功，谢谢您的反馈");
                finish();
            } else {
                ToastUtils.show(FeedbackActivity.this, "提交失败，请稍后重试");
            }
        }
    }
}
