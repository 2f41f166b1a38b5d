/*
 * Binds each DiscoverUser to its list row by handing it to the UserHolder stored as the row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class DiscoverUserAdapter extends DefaultViewBinder<DiscoverUser> {
    final DiscoverUserActivity activity;

    DiscoverUserAdapter(DiscoverUserActivity activity) {
        this.activity = activity;
    }

    @Override
	public void bind(View row, DiscoverUser meta) {
        ((DiscoverUserActivity.UserHolder) row.getTag()).setData(meta);
    }
}
