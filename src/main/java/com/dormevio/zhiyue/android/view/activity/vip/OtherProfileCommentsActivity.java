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
 * 用户的评论和赞
 */
public class OtherProfileCommentsActivity extends FrameActivity {

    static final String TYPE = "reply;agree";

    ZhiyueModel zhiyueModel;
    ArticleOpener articleLauncher;
    String userId;

    LoadMoreListView listView;
    CommentsListAdapter adapter;
    LoadFailedHandler loadFailView;
    private ViewStub emptyStub;
    private View emptyView;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfileCommentsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);

        ZhiyueApplication application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        articleLauncher = new ArticleOpener(getActivity(), application.isShareEnabled());
        userId = getIntent().getStringExtra("userId");

        setHeaderTitleRes(R.string.other_profile_comment_tag);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_al_empty);
        loadFailView = new LoadFailedHandler((ViewStub) findViewById(R.id.vs_al_loadFail), new OtherProfileCommentsListener(this));
        adapter = new CommentsListAdapter(this, getActivity(), R.layout.item_list_comment_agree, listView, null,
                new CommentFeedAdapter(this), new CommentsActivityListener(this));
    }

    final void loadData() {
        loadData(userId, TYPE, true, true);
    }

    final void loadData(String userId, String type, boolean refresh, boolean clearCache) {
        new CommentsLoadTask(this, refresh, clearCache, userId, type).setCallback(new CommentsLoadHandler(this)).execute();
    }

    final void setEmptyViewVisibility(int visibility) {
        if (emptyView == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(visibility);
    }

    class ViewHolder extends ItemAdapterBase.ItemViewHolder {
        TextView contentText;
        TextView timeText;
        TextView clipText;
        ImageView coverImage;
        ImageView playIcon;
        FrameLayout referenceContainer;
        View referenceLayout;
        TextView referenceTitle;
    }
}
