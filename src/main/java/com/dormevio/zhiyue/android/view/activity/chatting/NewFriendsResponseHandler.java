/*
 * Response handler for the new-friends list that declares NewFriendsResultMeta as the bean to
 * parse. When alW() is true and data is present, it gives the users to the adapter, records the
 * view-new-friend time in the app counts manager and refreshes the badges. When alW() is false, it
 * shows ama() as an error.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

import java.io.IOException;

class NewFriendsResponseHandler extends com.okhttplib.a.e<NewFriendsResultMeta> {
    final NewFriendsActivity activity;

    NewFriendsResponseHandler(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<NewFriendsResultMeta> parserResultBean() {
        return NewFriendsResultMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A null response is ignored, with no update and no error shown.
        if (response != null) {
            if (response.alW()) {
                NewFriendsResultMeta resultMeta = (NewFriendsResultMeta) response.getData();
                // When the data is null, the users, the stored time and the badges are all left
                // unchanged.
                if (resultMeta != null) {
                    activity.adapter.setUsers(resultMeta.getUsers());
                    activity.zhiyueModel.getAppCountsManager().upDateViewNewFriendTime(resultMeta.getViewNewFriendTime());
                    BadgeUpdater.refresh(activity.getActivity());
                }
            } else {
                activity.showError(response.ama());
            }
        }
    }
}
