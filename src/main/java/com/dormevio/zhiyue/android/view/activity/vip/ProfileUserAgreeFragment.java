/*
 * Shows one list of users in a LoadMoreListView built in code, with a centered empty-text view
 * layered over it, and hands paging to a UserFollowListController whose item binder and list
 * listener both point back at this fragment. The arguments stored by newInstance are read in
 * onCreateView. loadData runs a UserAgreeLoader whose callback is told whether the load is a
 * refresh, and the offset and nextCursor fields carry the paging position between loads.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * One tab of a user's likes: queryType "0" or "1" picks which list the server returns.
 */
public class ProfileUserAgreeFragment extends Fragment {

    ZhiyueModel zhiyueModel;
    String userId;
    String queryType;
    String offset = "0";
    String nextCursor = "0";

    LoadMoreListView listView;
    UserFollowListController listController;
    View emptyView;

    /**
     * The values go through the arguments Bundle, so a fragment the system recreates can still
     * read them in onCreateView.
     */
    public static ProfileUserAgreeFragment newInstance(String userId, String queryType) {
        ProfileUserAgreeFragment fragment = new ProfileUserAgreeFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("queryType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model, user id and query type are read here, so these fields are set only once the
        // view has been created.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getArguments().getString("userId");
        queryType = getArguments().getString("queryType");

        FrameLayout root = new FrameLayout(getActivity());
        listView = new LoadMoreListView(getActivity());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(getActivity());
        emptyText.setText("这里什么也没有");
        // Starts hidden and is kept in emptyView, where other code can show it.
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = emptyText;

        listController = new UserFollowListController(this, getActivity(), R.layout.agreeusers_list_item, listView,
                null, new UserFollowItemBinder(this), new UserFollowListListener(this));
        return root;
    }

    /**
     * A refresh leaves offset unchanged; a load-more first copies nextCursor into offset. For
     * example, with nextCursor "20", loadData(id, false) sets offset to "20" before the loader
     * starts.
     */
    final void loadData(String userId, boolean refresh) {
        if (!refresh) {
            offset = nextCursor;
        }
        new UserAgreeLoader(this, refresh, userId).setCallback(new UserFollowLoadCallback(this, refresh)).execute();
    }

    class UserListAdapter extends ItemAdapterBase.ItemViewHolder {
        /**
         * Gives the inner holder classes a reference to the enclosing fragment.
         */
        final ProfileUserAgreeFragment fragment = ProfileUserAgreeFragment.this;
    }

    class UserViewHolder extends UserListAdapter {
        final ImageView avatarView;
        final TextView nameView;

        UserViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_agreeuser_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_agreeuser_name);
        }

        /**
         * A new avatar listener is built on every call, so it always carries the meta from the
         * latest setData.
         */
        void setData(UserFollowMeta meta) {
            nameView.setText(meta.getName());
            ImageLoader.getInstance().displayUrlAvatar(meta.getAvatar(), avatarView, ImageLoader.getDefaultAvatarStyle());
            avatarView.setOnClickListener(new AgreeUserAvatarClickListener(this, meta));
        }
    }
}
