/*
 * Gives DraftSaveTask a second class name with the same eight-argument constructor; all behaviour
 * comes from the superclass.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.SystemManagers;

/**
 * The second-hand want screens' name for posting a draft through DraftSaveTask.
 */
public class TougaoPostTask extends DraftSaveTask {

    /**
     * Arguments are passed on unchanged and in the same order, so retry and callback mean exactly
     * what they mean to DraftSaveTask.
     */
    public TougaoPostTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager draftManager,
                          NotificationManager notificationManager, boolean retry, SystemManagers systemManagers,
                          ActionCallback callback) {
        super(zhiyueModel, draft, context, draftManager, notificationManager, retry, systemManagers, callback);
    }
}
