/*
 * Lists another user's posts, set up with UserActivitiesActivity like the other profile lists.
 * mode comes from the launching intent, and the retry handler, PostsListAdapter and PostItemBinder
 * all receive this activity. Loads run PostsLoadTask and report to PostsLoadHandler. Selecting a
 * post stores it in selectedArticle. Both ding methods call the model's bizDing with the item id
 * and a callback that reports back here.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * 用户发表的帖子; mode bit 1 browses and dings the posts, bit 2 picks one of them.
 */
public class OtherProfilePostsActivity extends UserActivitiesActivity {

    /**
     * Passed as the query type by reload.
     */
    final String TYPE = "article";

    ArticleOpener articleNavigator;
    /**
     * Starts at 1 and is replaced in onCreateImpl by the intent extra.
     */
    int mode = 1;
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    ArticleBvo selectedArticle;

    PostsListAdapter adapter;

    public static void start(Activity activity, String userId) {
        start(activity, userId, 1);
    }

    public static void start(Activity activity, String userId, int mode) {
        Intent intent = userIntent(activity, OtherProfilePostsActivity.class, userId);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        showList(R.string.other_profile_posts_tag);

        ZhiyueApplication application = ZhiyueApplication.getInstance();
        articleNavigator = new ArticleOpener(getActivity(), application.isShareEnabled());
        // An intent without the extra keeps mode 1, which matches the two-argument start.
        mode = getIntent().getIntExtra("mode", 1);

        loadFailView = new LoadFailedHandler((ViewStub) findViewById(R.id.vs_al_loadFail), new PostsActivityListener(this));
        adapter = new PostsListAdapter(this, getActivity(), R.layout.item_list_history_article, listView, null,
                new PostItemBinder(this), new PostsRefreshListener(this));
    }

    final void loadData(String userId, String type, boolean refresh, boolean clearCache) {
        new PostsLoadTask(this, refresh, clearCache, userId, type).setCallback(new PostsLoadHandler(this)).execute();
    }

    final void reload() {
        // The fail view's state is set first, and then the list reloads with refresh and cache
        // clearing both on.
        loadFailView.setState(View.VISIBLE, true);
        loadData(userId, TYPE, true, true);
    }

    final void selectArticle(ArticleBvo article) {
        // Only remembers the choice; nothing is sent or returned here.
        selectedArticle = article;
    }

    // 友钉: a member ding or a score ding on one of the user's own posts
    final void dingArticle(ArticleBvo article, boolean isMember) {
        // The fifth argument is always true here. DingCallback receives the member flag and the
        // article.
        zhiyueModel.bizDing(this, article.getItemId(), "", isMember, true, new DingCallback(this, isMember, article));
    }

    final void updateDing(ArticleBvo article, boolean isMember, boolean undo) {
        // undo inverts that argument: undo true sends false, and undo false sends true, the same
        // value dingArticle sends.
        zhiyueModel.bizDing(this, article.getItemId(), "", isMember, !undo, new DingSuccessCallback(this, undo));
    }

    class PostHolder extends ItemAdapterBase.ItemViewHolder {
        ImageView picsView;
        TextView titleView;
        TextView summaryView;
        TextView fromView;
        TextView picsCountView;
        TextView timeView;
        FrameLayout picLayout;
        LinearLayout parentLayout;
        LinearLayout dingLayout;
        TextView memberStatusView;
        TextView memberCancelView;
        TextView memberDingView;
        TextView scoreDingView;
    }
}
