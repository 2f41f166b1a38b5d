/*
 * Static helpers that build and read the intent for GroupPeopleInfoActivity. start and
 * startGroupPeople put the group id and name in as extras, and getGroupId and getGroupName read
 * them back on the receiving screen. A blank group id produces no intent, so a fixed toast is
 * shown instead of opening the screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class GroupPeopleNavigator {

    public static void start(Context context, GroupMeta meta) {
        startGroupPeople(context, meta.getId(), meta.getName());
    }

    public static void startGroupPeople(Context context, String groupId, String groupname) {
        Intent intent = createIntent(context, groupId, groupname);
        if (intent != null)
            context.startActivity(intent);
        else
            ToastUtils.show(context, "未知用户");
    }

    public static String getGroupName(Intent intent) {
        return intent.getStringExtra("groupname");
    }

    public static String getGroupId(Intent intent) {
        // The key "gruopId" must match the one in createIntent exactly; changing the spelling in
        // only one place makes this return null.
        return intent.getStringExtra("gruopId");
    }

    private static Intent createIntent(Context context, String groupId, String groupname) {
        // Returning null here is what makes startGroupPeople show the toast instead of starting
        // the activity.
        if (StringUtils.isBlank(groupId))
            return null;
        Intent intent = new Intent(context, GroupPeopleInfoActivity.class);
        intent.putExtra("gruopId", groupId);
        intent.putExtra("groupname", groupname);
        return intent;
    }

}
