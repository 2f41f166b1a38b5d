package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 用户参与的话题
 */
public class OtherProfileSubjectsActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    ArticleOpener articleOpener;
    String userId;

    LoadMoreListView loadMoreView;
    SubjectsListAdapter adapter;
    LoadFailedHandler loadFailedHandler;
    private ViewStub emptyStub;
    private View emptyView;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfileSubjectsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);

        ZhiyueApplication application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        articleOpener = new ArticleOpener(getActivity(), application.isShareEnabled());
        userId = getIntent().getStringExtra("userId");

        setHeaderTitleRes(R.string.other_profile_subject_tag);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        loadMoreView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_al_empty);
        loadFailedHandler = new LoadFailedHandler((ViewStub) findViewById(R.id.vs_al_loadFail), new SubjectsRetryCallback(this));
        adapter = new SubjectsListAdapter(this, getActivity(), R.layout.item_list_history_topic, loadMoreView, null,
                new SubjectItemBinder(this), new SubjectsListCallback(this));
    }

    final void loadActivities(String userId, String type, boolean refresh, boolean clearCache) {
        new SubjectsQueryTask(this, refresh, clearCache, userId, type).setCallback(new SubjectsQueryCallback(this)).execute();
    }

    final void reload() {
        loadFailedHandler.setState(View.VISIBLE, true);
        loadActivities(userId, "subject", true, true);
    }

    final void setEmptyVisibility(int visibility) {
        if (emptyView == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(visibility);
    }

    class SubjectViewHolder extends ItemAdapterBase.ItemViewHolder {
        ImageView picsView;
        TextView articleTitle;
        TextView articleSummary;
        TextView articleFrom;
        TextView picsCount;
        TextView createTime;
        FrameLayout picLayout;
        TextView subjectTitle;
    }
}
