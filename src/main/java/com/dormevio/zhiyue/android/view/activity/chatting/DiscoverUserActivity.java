/*
 * Shows a list of discovered users for the category carried by the launching intent, with the
 * category name as the title. onCreate builds a DiscoverUserList wired to a user adapter and a
 * list listener. loadUsers runs a query task whose callback receives the results. UserHolder fills
 * each row from a DiscoverUser and attaches its click listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

public class DiscoverUserActivity extends ZhiyueSlideActivity {

    LoadMoreAdapter<DiscoverUser> userAdapter;
    DiscoverType discoverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_user);
        initSlidingMenu();

        // The parsed type is used right away for the title, so the launching intent must carry it.
        discoverType = DiscoverActivityLauncher.parseFromIntent(getIntent());
        TextView title = (TextView) findViewById(R.id.text_header_title);
        title.setText(discoverType.getName());

        findViewById(R.id.header_progress).setVisibility(View.GONE);

        LoadMoreListView grpList = (LoadMoreListView) findViewById(R.id.list);
        ((ListView) grpList.getRefreshableView()).setDividerHeight(0);
        userAdapter = new DiscoverUserList(this, getActivity(), R.layout.discovery_item, (LoadMoreListView) findViewById(R.id.list), null, new DiscoverUserAdapter(this), new DiscoverUserListListener(this), true);
        // Paging starts switched off, so the list does not offer to load more until something sets
        // it back to true.
        userAdapter.setHasMore(false);
    }


    /**
     * triggeredByScroll and refresh are handed to the query task unchanged; the results come back
     * through DiscoverUsersLoadCallback.
     */
    final void loadUsers(boolean triggeredByScroll, boolean refresh) {
        new DiscoverUsersQueryTask(this, triggeredByScroll, refresh).setCallback(new DiscoverUsersLoadCallback(this)).execute();
    }

    @Override
    public void setupStatusBar() {
        // On devices that cannot show dark status bar text nothing is configured here, since this
        // override does not call the base version.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }


    class UserHolder extends DiscoverUserViewHolder {


        /**
         * Keeps a reference to the enclosing activity for use from the holder.
         */
        final DiscoverUserActivity activity = DiscoverUserActivity.this;


        public UserHolder(View view) {
            super(view);
        }

        @Override
        protected void setData(Object data) {
            // Null or non-DiscoverUser data is ignored, leaving the row's views with whatever an
            // earlier binding set.
            if (data != null && data instanceof DiscoverUser) {
                DiscoverUser u = (DiscoverUser) data;
                nameView.setText(u.getName());
                // City mode shows the big-city area name. Otherwise the address is shown, but
                // either of the two "not selected" marker strings is shown as an empty region.
                if (ZhiyueApplication.getInstance().getModel().isCity())
                    regionView.setText(u.getBigcityAreaName());
                else
                    regionView.setText("未选小区".equals(u.getAddr()) || "未选地区".equals(u.getAddr()) ? "" : u.getAddr());

                // Title and content views are hidden when blank, so an empty line takes no space
                // in the row.
                if (StringUtils.isNotBlank(u.getTitle())) {
                    titleView.setText(u.getTitle());
                    titleView.setVisibility(View.VISIBLE);
                } else
                    titleView.setVisibility(View.GONE);

                if (StringUtils.isNotBlank(u.getContent())) {
                    descView.setText(u.getContent());
                    descView.setVisibility(View.VISIBLE);
                } else
                    descView.setVisibility(View.GONE);

                // Without an avatar URL the bundled default avatar is set, which also replaces an
                // image left by an earlier binding of a recycled row.
                if (StringUtils.isNotBlank(u.getAvatar())) {
                    ImageLoader.getInstance().displayUrlWide2(u.getAvatar(), avatarView, ImageLoader.getDefaultAvatarStyle());
                } else
                    avatarView.setImageDrawable(DiscoverUserActivity.this.getActivity().getResources().getDrawable(R.drawable.default_avatar_ios7));

                // A new listener is attached on every bind, so a reused row opens the user it
                // currently shows.
                itemView.setOnClickListener(new DiscoverUserItemClickListener(this, u));

            }
        }

    }


}
