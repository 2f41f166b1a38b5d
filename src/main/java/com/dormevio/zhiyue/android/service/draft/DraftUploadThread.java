package com.dormevio.zhiyue.android.service.draft;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.concurrent.RejectedExecutionException;

class DraftUploadThread extends Thread {
    final DraftUploadService service;
    final Intent intent;
    final int startId;


    DraftUploadThread(DraftUploadService service, Intent intent, int startId) {
        super();
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    /**
     * Needs both the "draft" JSON and the "clazz" class name. Parse and class errors are ignored;
     * a rejected upload is sent to the service again. stopSelf(startId) still runs on all paths
     * except the early return.
     */
    public void run() {
        if (intent != null && intent.getExtras() != null) {
            String draft_str = intent.getStringExtra("draft");
            String type = intent.getStringExtra("clazz");
            // "retry" marks a resend of a previously failed draft.
            boolean failed = intent.getBooleanExtra("retry", false);
            if (draft_str == null || type == null)
                return;
            try {
                Class clazz = Class.forName(type);
                Draft draft = (Draft) service.uploadTracker.parse(draft_str, clazz);
                service.uploadDraft(draft, failed);
            } catch (ApiException e) {
            } catch (ClassNotFoundException e) {
            } catch (RejectedExecutionException e) {
                service.getApplicationContext().startService(intent);
            }
        }
        service.stopSelf(startId);
    }
}
