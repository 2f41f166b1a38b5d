/*
 * Edits the service provider's description. start passes the current text as "service_desc", and
 * onCreate shows it in the field. save wraps the trimmed input in a ProviderDescriptionPatchMeta
 * and sends it through modifyProvider on a background task. ServiceDescSaveCallback receives the
 * resulting ActionMessage together with that same meta, so it has the submitted text at hand.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 服务简介编辑
 */
public class VipServiceDescEditActivity extends FieldEditActivity {

    public static void start(Activity activity, String desc, int requestCode) {
        Intent intent = new Intent(activity, VipServiceDescEditActivity.class);
        intent.putExtra("service_desc", desc);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showField("服务简介", getIntent().getStringExtra("service_desc"));
    }

    @Override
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
