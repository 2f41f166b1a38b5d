/*
 * An Android service that takes drafts to upload. start2 puts the draft's JSON, its class name and
 * the retry flag into the start intent, then shows a "queued" toast. Each onStartCommand hands the
 * intent and start id to a new DraftUploadThread. uploadDraft queues a DraftUploadTask on a
 * single-thread executor, so tasks run one at a time in the order they are submitted. stopService
 * cancels the upload notification and stops the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DraftUploadService extends Service {

	private ExecutorService executor;
	private ZhiyueModel zhiyueModel;
	private NotificationManager notificationManager;
	JsonUtils.JsonParser uploadTracker;
	DraftManager draftManager;
	SystemManagers systemManagers;
	
    public static void start2(Context context, Draft draft, boolean retry) {
        enqueue(context, draft, retry);
        ToastUtils.show(context, "已加入上传队列");
    }
    
	public static void stopService(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(NOTIFICATION_SERVICE);
		// Tag "10001" with id 10001 is the same pair DraftUploadTask posts under, so this removes
		// the upload notification.
		notificationManager.cancel("10001", 10001);

		Intent intent = new Intent(context, DraftUploadService.class);
		context.stopService(intent);
	}
	
    private static void enqueue(Context context, Draft draft, boolean retry) {
        Intent intent = new Intent(context, DraftUploadService.class);
        // A null draft still starts the service, but the intent then carries no extras.
        if (draft != null) {
            intent.putExtra("draft", DraftSerializer.toJson(draft));
            // The class name is sent along with the JSON so the receiving side knows which Draft
            // subclass the JSON represents.
            intent.putExtra("clazz", draft.getClass().getName());
            intent.putExtra("retry", retry);
        }
        context.startService(intent);
    }
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    new DraftUploadThread(this, intent, startId).start();
	    // START_NOT_STICKY means the system does not restart the service after killing it unless
	    // new start intents are pending.
	    return START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The executor is created here, so uploadDraft works only after onCreate has run, which
		// the service lifecycle ensures before any onStartCommand.
		this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("current"));
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		this.uploadTracker = new JsonUtils.JsonParser();
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		this.zhiyueModel = app.getModel();
		this.systemManagers = app.getSystemManagers();
		draftManager = app.getDraftService();
	}

	final void uploadDraft(Draft draft, boolean retry) {
		executor.submit(new DraftUploadTask(zhiyueModel, draft, this,draftManager,
                notificationManager, retry, systemManagers));
	}

	@Override
	public void onDestroy() {
		// shutdown lets tasks already submitted run to the end but rejects any new ones.
		executor.shutdown();
		super.onDestroy();
	}

	
 }
