/*
 * Menu action named "profile" that, when executed, opens a user's info screen through
 * UserProfileNavigator for the user id returned by getArg(0). A blank or null id does nothing, and
 * results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;

public class ProfileMenuItem extends MenuAction {

    /**
     * Given to MenuAction as the menu type.
     */
    static int menuType = 1;
    Activity activity;

    public ProfileMenuItem(Activity activity) {
        super("profile", menuType);
        this.activity = activity;
    }

    public String getUserId() {
        return getArg(0);
    }

    @Override
    public void execute() {
        String userId = getUserId();
        if (StringUtils.isNotBlank(userId)) {
            UserProfileNavigator.startUserInfoById(activity, userId, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
