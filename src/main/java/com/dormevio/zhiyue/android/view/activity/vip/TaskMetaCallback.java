/*
 * Handles the HTTP response for the task list shown on the profile fragment. parserResultBean
 * names TaskMetaMain as the type to parse into. onResponse calls the parent first. Then, when
 * alW() is true, it either passes the task data to showTasks or hides the task layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.api.model.meta.TaskMetaMain;

import java.io.IOException;

class TaskMetaCallback extends com.okhttplib.a.e {
    final VipProfileFragment owner;

    TaskMetaCallback(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // When alW() is false nothing here changes, so the task layout keeps its current
        // visibility.
        if (httpResponse.alW()) {
            TaskMetaMain taskMetaMain = (TaskMetaMain) httpResponse.getData();
            // Only a non-null body with result 0 shows tasks; any other result hides the section.
            if (taskMetaMain != null && taskMetaMain.getResult() == 0) {
                this.owner.showTasks(taskMetaMain.getData());
                return;
            }
            // GONE, so the hidden section takes no layout space.
            this.owner.taskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Class parserResultBean() {
        return TaskMetaMain.class;
    }
}
