/*
 * Handles one page of users who shared an article for HelpArticleUsersActivity. It ends the
 * adapter's refresh, then either shows a failure toast or loads the items and updates the cursor
 * and the has-more flag.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The first page replaces the list and later pages are appended; a next cursor of "-1" marks the
 * last page.
 */
class SharedUsersCallback extends e<AgreeUsersMeta> {
    final HelpArticleUsersActivity activity;

    SharedUsersCallback(HelpArticleUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // The refresh ends before any check, so the loading state stops even when the request
        // fails.
        activity.usersAdapter.stopRefresh();
        AgreeUsersMeta meta = response.alW() ? (AgreeUsersMeta) response.getData() : null;
        if (meta == null) {
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail));
            return;
        }
        // A blank nextCursor selects replacing the list; any stored cursor selects appending.
        if (StringUtils.isBlank(activity.nextCursor)) {
            activity.usersAdapter.setData(meta.getItems());
        } else {
            activity.usersAdapter.appendData(meta.getItems());
        }
        activity.nextCursor = meta.getNext();
        // For example, a next value of "-1" stores "-1" and turns hasMore off, while "25" leaves
        // more loading possible.
        activity.usersAdapter.setHasMore(!StringUtils.equals(meta.getNext(), "-1"));
    }

    @Override
    public Class<AgreeUsersMeta> parserResultBean() {
        return AgreeUsersMeta.class;
    }
}
