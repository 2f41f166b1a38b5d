/*
 * Base for screens that list one user's activities. A subclass calls showList, which sets the
 * shared load-more list layout, turns off the sliding menu, reads the model and the "userId"
 * extra, sets the title and hides the right header button. userIntent builds the matching start
 * intent. The empty view lives in a ViewStub that is inflated only the first time it has to be
 * shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * A list of one user's activities (posts, comments, subjects), for the user in the "userId" extra.
 */
abstract class UserActivitiesActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    String userId;

    LoadMoreListView listView;
    LoadFailedHandler loadFailView;
    private ViewStub emptyStub;
    private View emptyView;

    /**
     * The extra key "userId" must match the key that showList reads.
     */
    static Intent userIntent(Activity activity, Class<? extends UserActivitiesActivity> type, String userId) {
        Intent intent = new Intent(activity, type);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * Shows the list screen under the title, and reads the user whose list it is.
     */
    final void showList(int titleRes) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra("userId");

        // The title resource is formatted with an empty argument and then trimmed. For example, a
        // title such as "%1$s posts" becomes "posts".
        setTitleText(getString(titleRes, "").trim());
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_al_empty);
    }

    final void setEmptyViewVisibility(int visibility) {
        // Hiding before the stub was ever inflated does nothing, so inflation happens only when
        // the view first has to appear. showList must have run first so that emptyStub is set.
        if (emptyView == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(visibility);
    }
}
