/*
 * Static helpers that build and read the intents used to open GroupInfoActivity. Extras are keyed
 * by fixed strings, so each getter must use the same key its writer used, for example "gruopId" in
 * both buildIntent and getGroupId.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class GroupActions {

	/**
	 * Passes the GroupMeta as a serializable under "groupmeta" and starts for result, so the
	 * caller's onActivityResult receives groupRequest.
	 */
	public static void startGroupInfo(Activity activity, GroupMeta groupMeta, int groupRequest) {
		Intent intent = new Intent(activity, GroupInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupmeta", groupMeta);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, groupRequest);
	}

    public static GroupMeta getGroupMeta(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Returns null when the intent carries no extras at all.
        return bundle == null ? null : (GroupMeta) bundle.getSerializable("groupmeta");
    }

	/**
	 * Builds the intent with empty avatar and name, so only the id extra is set; a blank targetId
	 * yields no intent and a toast instead.
	 */
	public static void startUserChat(Context context, String targetId) {
		Intent intent = buildIntent(context, targetId, "", "");
		if (intent != null)
			context.startActivity(intent);
		else
			ToastUtils.show(context, "未知用户");
	}

    public static String getAvatar(Intent intent) {
        return intent.getStringExtra("avatar");
    }

    public static String getGroupName(Intent intent) {
        return intent.getStringExtra("groupname");
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra("gruopId");
    }

    /**
     * Tells an absent extra apart from a false one, which isGroupJoined cannot, since it returns
     * false in both cases.
     */
    public static boolean hasGroupJoined(Intent intent) {
        return intent.hasExtra("groupjoined");
    }

    public static boolean isGroupJoined(Intent intent) {
        return intent.getBooleanExtra("groupjoined", false);
    }

    private static Intent buildIntent(Context context, String groupId, String avatarUrl, String groupName) {
        Intent intent = null;
        if (StringUtils.isBlank(groupId)) {
            return intent;
        } else {
            intent = new Intent(context, GroupInfoActivity.class);
            intent.putExtra("gruopId", groupId);
            if (StringUtils.isNotBlank(avatarUrl))
                intent.putExtra("avatar", avatarUrl);
            if (StringUtils.isNotBlank(groupName))
                intent.putExtra("groupname", groupName);
            return intent;
        }
    }
}
