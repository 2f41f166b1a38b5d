/*
 * Lists another user's comments and likes. UserActivitiesActivity supplies the user id, list, fail
 * view and intent helper. onCreateImpl sets the list title, builds an ArticleOpener that follows
 * the app's share setting, and wires a retry handler plus a CommentsListAdapter with its row
 * binder and callback. loadData runs CommentsLoadTask for the user and hands the result to
 * CommentsLoadHandler.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * 用户的评论和赞
 */
public class OtherProfileCommentsActivity extends UserActivitiesActivity {

    /**
     * Both kinds are requested in one query as a single semicolon-separated type.
     */
    static final String TYPE = "reply;agree";

    ArticleOpener articleLauncher;

    CommentsListAdapter adapter;

    public static void start(Activity activity, String userId) {
        activity.startActivity(userIntent(activity, OtherProfileCommentsActivity.class, userId));
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        showList(R.string.other_profile_comment_tag);

        ZhiyueApplication application = ZhiyueApplication.getInstance();
        articleLauncher = new ArticleOpener(getActivity(), application.isShareEnabled());

        loadFailView = new LoadFailedHandler((ViewStub) findViewById(R.id.vs_al_loadFail), new OtherProfileCommentsListener(this));
        adapter = new CommentsListAdapter(this, getActivity(), R.layout.item_list_comment_agree, listView, null,
                new CommentFeedAdapter(this), new CommentsActivityListener(this));
    }

    final void loadData() {
        // Always uses the activity's own user id, and always refreshes and clears the cache.
        loadData(userId, TYPE, true, true);
    }

    final void loadData(String userId, String type, boolean refresh, boolean clearCache) {
        new CommentsLoadTask(this, refresh, clearCache, userId, type).setCallback(new CommentsLoadHandler(this)).execute();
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
