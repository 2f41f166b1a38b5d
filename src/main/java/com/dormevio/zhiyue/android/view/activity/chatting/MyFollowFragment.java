/*
 * Builds a screen that lists a user's follows or followers, with a new-friends header above the
 * list. newInstance packs the user id and list type into the fragment arguments, and onCreate
 * reads them back together with the shared application model. onCreateView builds the pull list,
 * the header and the adapter, so all view fields stay null until it has run. loadFollows starts a
 * load task whose results go to a MyFollowLoadCallback on this fragment. The header's
 * newFriendTotal, set through setNewFriendCounts, is the only state hasNewFriends reads.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * Lists the follows or the followers of a user. A header above the list shows the new friends;
 * when the list is empty the new-friends entry takes the place of the rows.
 */
public class MyFollowFragment extends Fragment {

    /**
     * These keys are shared by newInstance and onCreate. Renaming one without the other leaves the
     * matching field null.
     */
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_TYPE = "type";

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    String userId;
    String followType;

    LoadMoreListView pullListView;
    ListView listView;
    MyFollowListAdapter adapter;
    FollowHeader header;
    View newFriendsView;

    /**
     * Passing values through the argument Bundle rather than the constructor keeps them available
     * when the framework recreates the fragment.
     */
    public static MyFollowFragment newInstance(String userId, String type) {
        MyFollowFragment fragment = new MyFollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getModel();
        Bundle args = getArguments();
        // If the fragment was built directly instead of through newInstance, there are no
        // arguments, and userId and followType stay null.
        if (args != null) {
            userId = args.getString(ARG_USER_ID);
            followType = args.getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The FrameLayout root lets the pull list fill the whole fragment area.
        FrameLayout root = new FrameLayout(getActivity());
        pullListView = new LoadMoreListView(getActivity());
        listView = pullListView.getRefreshableView();
        root.addView(pullListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        header = new FollowHeader();
        newFriendsView = new NewFriendsView(getActivity()).getView();
        // The adapter receives the pull list and the header's container. The row adapter and the
        // refresh listener each get this fragment so they can call back into it.
        adapter = new MyFollowListAdapter(this, getActivity(), R.layout.group_people_item, pullListView,
                header.getContainer(), new MyFollowAdapter(this), new MyFollowRefreshListener(this), true);
        return root;
    }

    /**
     * New friends are waiting when the header was told a total above zero.
     */
    final boolean hasNewFriends() {
        // This returns false before onCreateView, while header is still null.
        return header != null && header.newFriendTotal > 0;
    }

    final void loadFollows(String userId, boolean isRefresh, boolean clearCache) {
        // Every call starts a new task. isRefresh and clearCache are passed through unchanged, and
        // the results arrive through a callback bound to this fragment.
        new MyFollowLoadTask(this, isRefresh, clearCache, userId).setCallback(new MyFollowLoadCallback(this)).execute();
    }

    /**
     * The new-friends entry above the list, with a container that can take the larger panel.
     */
    class FollowHeader {
        /**
         * The container is vertical, so anything added after the new-friends entry stacks below
         * it.
         */
        final LinearLayout container;
        final NewFriendsView newFriends;
        /**
         * The value is parsed from the total string. It is 0 when that string is blank or not a
         * number.
         */
        int newFriendTotal;

        FollowHeader() {
            container = new LinearLayout(getActivity());
            container.setOrientation(LinearLayout.VERTICAL);
            newFriends = new NewFriendsView(getActivity());
            container.addView(newFriends.getView());
        }

        void setAvatars(List<String> avatars) {
            newFriends.setAvatars(avatars);
        }

        /**
         * The count of unseen new friends is shown on the entry; the total says whether there are
         * any at all.
         */
        void setNewFriendCounts(String count, String total) {
            // The second argument is always null here, so only count reaches the entry. The total
            // is kept only in newFriendTotal.
            newFriends.updateCounts(count, null);
            try {
                // For example, "3" gives 3, while "" or "abc" give 0. A negative number is stored
                // as it is, and hasNewFriends treats it as no new friends.
                newFriendTotal = StringUtils.isBlank(total) ? 0 : Integer.parseInt(total);
            } catch (NumberFormatException e) {
                newFriendTotal = 0;
            }
        }

        View getContainer() {
            return container;
        }
    }

    /**
     * This holder binds one followed user to a recycled row. setData runs on every reuse, so the
     * row's click listener is replaced each time.
     */
    class MyFollowViewHolder extends ItemAdapterBase.ItemViewHolder {
        final MyFollowFragment fragment = MyFollowFragment.this;
        final View view;
        final ImageView avatar;
        final TextView name;

        MyFollowViewHolder(View view) {
            this.view = view;
            avatar = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            // The row layout also has a send button. It is hidden here because these rows have no
            // per-row action.
            view.findViewById(R.id.send).setVisibility(View.GONE);
        }

        void setData(UserFollowMeta meta) {
            name.setText(meta.getName());
            // A blank avatar falls back to a fixed drawable. This also replaces any image left in
            // a recycled row by the previous user.
            if (StringUtils.isNotBlank(meta.getAvatar())) {
                ImageLoader.getInstance().displayUrlAvatar(meta.getAvatar(), avatar, ImageLoader.getUserAvatarStyle());
            } else {
                avatar.setImageResource(R.drawable.texture_dark);
            }
            view.setOnClickListener(new MyFollowItemClickListener(this, meta));
        }
    }
}
