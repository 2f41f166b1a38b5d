/*
 * Receives the result of a contact query and, when a LocalContactMeta comes back, asks the model
 * for phone friends matching it. The reply goes to a FixNavFriendsResponseHandler.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class FixNavContactCallback implements AsyncQueryTask.QueryCallback {
    final FixNavActivity activity;

    FixNavContactCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    public void handle(Exception exception, Object result, int actionId) {
        // A null result makes loadPhoneFriends do nothing, while a non-null result of another type
        // would fail this cast.
        loadPhoneFriends(exception, (LocalContactMeta) result, actionId);
    }

    public void onBegin() {
    }

    public void loadPhoneFriends(Exception e, LocalContactMeta localContactMeta, int actionId) {
        if (localContactMeta != null) {
            ZhiyueApplication.getInstance().getModel().getPhoneFriends(this.activity.getActivity(), localContactMeta, 0, new FixNavFriendsResponseHandler(this));
        }
    }
}
