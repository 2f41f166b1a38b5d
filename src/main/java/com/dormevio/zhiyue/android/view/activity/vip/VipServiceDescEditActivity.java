package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 服务简介编辑
 */
public class VipServiceDescEditActivity extends FrameActivity {

    EditText input;

    public static void start(Activity activity, String desc, int requestCode) {
        Intent intent = new Intent(activity, VipServiceDescEditActivity.class);
        intent.putExtra("service_desc", desc);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint("服务简介");
        input.setText(getIntent().getStringExtra("service_desc"));
        body.addView(input);
        Button saveButton = new Button(this);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        body.addView(saveButton);
        setContentView(body);
    }

    final void save() {
        final ProviderDescriptionPatchMeta meta = new ProviderDescriptionPatchMeta();
        meta.setDescription(input.getText().toString().trim());
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().getServiceAccountManager().modifyProvider(meta);
            }
        }.setCallback(new ServiceDescSaveCallback(this, meta)).execute();
    }
}
