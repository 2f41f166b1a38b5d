/*
 * Lists the subjects another user took part in, set up like the other profile lists. onCreateImpl
 * titles the list, builds an ArticleOpener that follows the share setting, and wires
 * SubjectsRetryCallback plus a SubjectsListAdapter with SubjectItemBinder and
 * SubjectsListCallback. loadActivities runs SubjectsQueryTask and hands results to
 * SubjectsQueryCallback.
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
 * 用户参与的话题
 */
public class OtherProfileSubjectsActivity extends UserActivitiesActivity {

    ArticleOpener articleOpener;

    SubjectsListAdapter adapter;

    public static void start(Activity activity, String userId) {
        activity.startActivity(userIntent(activity, OtherProfileSubjectsActivity.class, userId));
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        showList(R.string.other_profile_subject_tag);

        ZhiyueApplication application = ZhiyueApplication.getInstance();
        articleOpener = new ArticleOpener(getActivity(), application.isShareEnabled());

        loadFailView = new LoadFailedHandler((ViewStub) findViewById(R.id.vs_al_loadFail), new SubjectsRetryCallback(this));
        adapter = new SubjectsListAdapter(this, getActivity(), R.layout.item_list_history_topic, listView, null,
                new SubjectItemBinder(this), new SubjectsListCallback(this));
    }

    final void loadActivities(String userId, String type, boolean refresh, boolean clearCache) {
        // The callback is attached before execute, so it is in place before the task can deliver a
        // result.
        new SubjectsQueryTask(this, refresh, clearCache, userId, type).setCallback(new SubjectsQueryCallback(this)).execute();
    }

    final void reload() {
        // Sets the fail view's state, then reloads with the fixed type "subject", forcing a
        // refresh and cache clearing.
        loadFailView.setState(View.VISIBLE, true);
        loadActivities(userId, "subject", true, true);
    }

    /**
     * Holds one history-topic row: the article's picture, text and time views, plus the subject
     * title.
     */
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
