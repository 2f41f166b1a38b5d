/*
 * Shows the user's rank label once user info loads. It uses the role title if that has text,
 * otherwise the level formatted into the level_text resource.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class UserRoleTitleCallback implements UserInfoLoadTask.LoadCallback {
    final BaseServicePersonProviderInfoActivity activity;

    UserRoleTitleCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User user) {
        // On an error or a null user nothing changes, so the label keeps its earlier text and
        // visibility.
        if (e == null && user != null) {
            // Example: a blank role title with level 3 gives level_text formatted with "3".
            activity.userLevelText.setText(StringUtils.isNotBlank(user.getRoleTitle()) ? user.getRoleTitle() : String.format(activity.getString(R.string.level_text), String.valueOf(user.getLevel())));
            activity.userLevelText.setVisibility(View.VISIBLE);
        }
    }
}
