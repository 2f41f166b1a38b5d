/*
 * Shows a load-more list screen for the model's current user. onCreateImpl inflates
 * activity_loadmore_list, turns off the sliding menu and stores the model, user, list view and
 * loading view in fields. It then starts loading by creating a DynamicLoadCallback for this
 * activity and calling its onRetry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.DynamicLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 我的动态
 */
public class DynamicActivity extends FrameActivity {

    ZhiyueModel model;
    User user;
    LoadMoreListView listView;
    View loadingView;
    DynamicLoader dynamicLoader;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DynamicActivity.class));
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);

        model = ZhiyueApplication.getInstance().getModel();
        user = model.getUser();
        listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        loadingView = findViewById(R.id.header_progress);

        // When model.getUser() returns null no load starts, and the list stays as inflated.
        if (user != null) {
            new DynamicLoadCallback(this).onRetry();
        }
    }
}
