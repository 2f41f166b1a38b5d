/*
 * Shows a list of the users who shared a given article, under the share_for_answer title. start()
 * passes the article id as the "id" extra, and onCreate reads it back before building the list
 * adapter. The adapter is given an item binder and a load listener. loadUsers requests 20 users at
 * a time through the application model, paging with nextCursor, and hands the reply to
 * SharedUsersCallback.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

public class HelpArticleUsersActivity extends FrameActivity {

    private LoadMoreListView usersList;
    LoadMoreAdapter usersAdapter;
    String id;
    String nextCursor;

    /**
     * The id stored here under "id" is the value onCreate reads into the id field.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, HelpArticleUsersActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView, so the inflated layout picks up the grey style.
        setTheme(R.style.cuttThemeStyle_Grey);
        setContentView(R.layout.activity_agreeusers);

        this.setSlidingMenuEnabled(false);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        // This must be assigned before initAdapter runs, because the adapter is constructed with
        // this list view.
        usersList = (LoadMoreListView) findViewById(R.id.list_agreeusers);

        ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.share_for_answer));

        initAdapter();

    }

    private void initAdapter() {
        usersAdapter = new SharedUsersAdapter(HelpArticleUsersActivity.this, getActivity(),
                R.layout.agreeusers_list_item, usersList, null, new SharedUsersItemBinder(this), new SharedUsersLoadListener(this));
        // The adapter begins with no further page flagged as available.
        usersAdapter.setHasMore(false);
    }

    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }

    /**
     * A refresh clears nextCursor so that the request starts from the first page. Otherwise the
     * current cursor is sent again, with a fixed page size of 20.
     */
    final void loadUsers(final String id, final boolean isRefresh) {
        if (isRefresh) {
            nextCursor = "";
        }
        ZhiyueApplication.getInstance().getModel().articleSharedUsers(this, id, nextCursor, 20, new SharedUsersCallback(this));
    }

    /**
     * Holds the view references of one user row in the list.
     */
    class UserItemHolder extends ItemAdapterBase.ItemViewHolder {

        ImageView avatarView;
        TextView descView;
        TextView numberView;
        TextView titleView;
        View tagLayout;
        TextView nameView;

    }

}
