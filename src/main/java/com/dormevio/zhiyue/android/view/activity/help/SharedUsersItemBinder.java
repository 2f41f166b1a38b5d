/*
 * Binds one AgreeUser to a row of the shared-users list, filling the holder created by
 * SharedUsersAdapter and attaching a tap that opens the user's profile.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Shows one user who shared the question: avatar, name, level, description and share time; a
 * tap opens the user's profile.
 */
class SharedUsersItemBinder implements ItemAdapterBase.ItemBinder<AgreeUser> {
    final HelpArticleUsersActivity activity;

    SharedUsersItemBinder(HelpArticleUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, final AgreeUser user, ItemAdapterBase.BindInfo info) {
        // The row view must carry a UserItemHolder as its tag, or this cast fails.
        HelpArticleUsersActivity.UserItemHolder holder = (HelpArticleUsersActivity.UserItemHolder) view.getTag();
        ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), holder.avatarView,
                ImageLoader.getUserAvatarStyle());
        holder.nameView.setText(user.getName());
        // A role title wins over the level. For example, with no title and level 3, the level_text
        // format string is filled with "3".
        holder.numberView.setText(StringUtils.isNotBlank(user.getRoleTitle()) ? user.getRoleTitle()
                : String.format(activity.getString(R.string.level_text), String.valueOf(user.getLevel())));
        // A blank description is hidden with GONE, so the row takes no space for it.
        if (StringUtils.isNotBlank(user.getDesc())) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(user.getDesc());
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        holder.titleView.setText(DateUtils.formatTime(user.getActionTime()));
        // The tag area is always hidden in this list.
        holder.tagLayout.setVisibility(View.GONE);
        // A new listener is made on every bind and captures this row's user, so a recycled view
        // opens the user it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag is passed to startUserInfoById as given.
                UserProfileNavigator.startUserInfoById(activity.getActivity(), user.getUserId(), false);
            }
        });
    }
}
