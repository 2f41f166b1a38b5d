/*
 * Handles the reply to saving a provider's service description. With code 0 it returns the saved
 * text to the caller under the "service_desc" extra with RESULT_OK and closes the edit screen. An
 * exception or a missing response toasts a save-failed message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ServiceDescSaveCallback implements AsyncQueryTask.QueryCallback {
    final VipServiceDescEditActivity activity;
    final ProviderDescriptionPatchMeta meta;

    ServiceDescSaveCallback(VipServiceDescEditActivity activity, ProviderDescriptionPatchMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onSaved(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {

    }

    public void onSaved(Exception e, ActionMessage message, int count) {
        if ((e != null) || (message == null)) {
            activity.showToast("保存失败");
            return;
        }
        // A non-zero code does nothing: there is no toast, and the screen stays open.
        if (message.getCode() == 0) {
            // The screen's own launching intent is reused as the result, so any extras it arrived
            // with go back to the caller as well.
            Intent resultIntent = activity.getIntent();
            // The text comes from the patch meta given at construction, not from the screen's
            // current input.
            resultIntent.putExtra("service_desc", meta.getDescription());
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
            return;
        }
    }
}
