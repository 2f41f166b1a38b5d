/*
 * Applies a follow-list load result to MyFollowFragment. It stops the adapter's refresh and shows
 * a toast on failure. Otherwise it updates the header with new-friend avatars and counts, replaces
 * the adapter data and sets whether more pages exist. Finally it places newFriendsView: removed
 * when items exist, added into the header container with a computed height when the list is empty
 * but new friends exist, or set as the list's empty view otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Arrays;
import java.util.List;

class MyFollowLoadCallback implements AsyncQueryTask.QueryCallback {
    final MyFollowFragment fragment;

    MyFollowLoadCallback(MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        handleResult(e, (UserFollowMetaList) result, count);

    }

    public void handleResult(Exception e, UserFollowMetaList fresments, int count) {
        // Returns before touching any views when the fragment is no longer attached, because a
        // load can finish after the screen has gone.
        if (fragment.getActivity() == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        // stopRefresh runs before the error check so that both the failure path and the success
        // path end the refresh.
        fragment.adapter.stopRefresh();
        if (e != null || fresments == null) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.error_get_fail));
            return;
        }

        UserFollowMetaList.Info info = fresments.getInfo();
        if (info != null) {
            // The icon string is split on ";", so "a.png;b.png" becomes two avatar entries; a null
            // from split clears the avatars.
            String[] images = StringUtils.split(info.getNewFriendIcon(), ";");
            if (images != null) {
                List<String> avatars = Arrays.asList(images);
                fragment.header.setAvatars(avatars);
            } else {
                fragment.header.setAvatars(null);
            }

            String newFriendCount = info.getNewFriendCount();
            String newFriendTotal = info.getNewFriendTotal();
            fragment.header.setNewFriendCounts(newFriendCount, newFriendTotal);
        }
        fragment.adapter.setData(fresments.getItems());
        // A next value equal to "-1" marks the last page and sets hasMore to false.
        boolean hasMore = !StringUtils.equals(fresments.getNext(), String.valueOf(-1));
        fragment.adapter.setHasMore(hasMore);

        if (fresments.getItems() != null && fresments.getItems().size() > 0) {
            // The view is first detached from any current parent, because a view can have only one
            // parent.
            if (fragment.newFriendsView.getParent() != null)
                ((ViewGroup) fragment.newFriendsView.getParent()).removeView(fragment.newFriendsView);
            fragment.adapter.setFooterVisable(true);
        } else if (fragment.hasNewFriends()) {
            if (fragment.newFriendsView.getParent() != null)
                ((ViewGroup) fragment.newFriendsView.getParent()).removeView(fragment.newFriendsView);
            ((ViewGroup) fragment.header.getContainer()).addView(fragment.newFriendsView);
            // Height is screen height minus 250 density-scaled units; for example, 1920 px at
            // density 3 gives 1920 - 750 = 1170 px.
            fragment.newFriendsView.getLayoutParams().height = (int) ((fragment.zhiyueApplication.getDisplayMetrics().heightPixels) -
                    250 * fragment.zhiyueApplication.getDisplayMetrics().density);
            fragment.adapter.setFooterVisable(false);
        } else {
            // Reached when there are no items and no new friends, so the list shows newFriendsView
            // as its empty state.
            fragment.listView.setEmptyView(fragment.newFriendsView);
        }
    }
}
