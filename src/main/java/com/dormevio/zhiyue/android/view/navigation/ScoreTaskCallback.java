/*
 * Handles the score-task response by showing the controller's task section and handing the task
 * list to the banner header. parserResultBean tells the base class to parse into
 * ScoreTaskListMain, and onResponse casts the response data to that type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskListMain;
import com.okhttplib.a_2;

import java.io.IOException;

class ScoreTaskCallback extends com.okhttplib.a.e {
    final DistrictMenuWithFeedController controller;

    ScoreTaskCallback(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response.alW()) {
            // The section is shown whenever alW() is true, even if the code is nonzero or the data
            // is null.
            this.controller.findViewById(R.id.ll_ldh_task).setVisibility(View.VISIBLE);
            ScoreTaskListMain scoreTaskListMain = (ScoreTaskListMain) response.getData();
            // Tasks are passed on only when the code is 0 and data is present.
            if (scoreTaskListMain.getCode() == 0 && scoreTaskListMain.getData() != null) {
                this.controller.bannerHeader.setTasks(scoreTaskListMain.getData());
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ScoreTaskListMain.class;
    }
}
