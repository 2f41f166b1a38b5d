/*
 * Shows a group's details and lets the user join, leave, chat, view members and toggle push
 * notifications. The group arrives either whole in the intent or as just an id. With only an id, a
 * placeholder GroupMeta using -1 for unknown fields is filled in by loadGroupInfo through
 * GroupInfoLoadCallback. The visibility, push and apply values at open are kept so finish can
 * report whether any changed. A broadcast receiver keyed on app id and group id is registered in
 * onCreate and removed in finish, and sendGroupBroadcast sends that same action.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;
import com.dormevio.zhiyue.android.view.widget.ScrollPeekController;

public class GroupInfoActivity extends FrameActivityBase {

    /**
     * Request code for starting login; onActivityResult joins the group when a login with this
     * code returns RESULT_OK.
     */
    public static int REQUEST_LOGIN = 1;
    TrackingImageLoader imageLoader;
    ZhiyueModel zhiyueModel;
    GroupMeta group;
    /**
     * Snapshot of visible, push and apply as first known, compared with the current values in
     * finish; -1 marks a value not yet known.
     */
    int originalVisible;
    int originalPush;
    int originalApply;

    BroadcastReceiver groupReceiver = new GroupInfoReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info);

        initSlidingMenu();

        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        imageLoader = app.getImageDisplay();
        zhiyueModel = app.getModel();
        group = GroupActions.getGroupMeta(getIntent());

        new ScrollPeekController(findViewById(R.id.group_info_scroll), findViewById(R.id.group_info_scroll_img), findViewById(R.id.group_background), findViewById(R.id.group_intro)).start(((ZhiyueApplication) getApplication()).getSystemManagers().getDisplayMetrics().widthPixels);

        if (group == null) {// 如果group是null，就是只有group id，那就用group id加载group对象
            group = new GroupMeta();
            // Apply and push start as -1 and the snapshots match them, so finish reports no change
            // unless a load or an edit sets different values.
            group.setApply(-1);
            group.setPush(-1);
            originalVisible = -1;
            originalPush = -1;
            originalApply = -1;

            group.setId(GroupActions.getGroupId(getIntent()));
            // Loads with updateToServer false; the member count is blanked until the result
            // arrives.
            loadGroupInfo(group.getId(), false);
            ((TextView) findViewById(R.id.members_num)).setText("");

            // Joined state comes from the intent when it has one, 1 for joined and 0 for not.
            // Without it visible stays -1, and updateVisibleViews then leaves the sections as they
            // are.
            if (GroupActions.hasGroupJoined(getIntent()))
                group.setVisible(GroupActions.isGroupJoined(getIntent()) ? 1 : 0);
            else
                group.setVisible(-1);

            group.setName(GroupActions.getGroupName(getIntent()));
            group.setImageId(GroupActions.getAvatar(getIntent()));
            group.setDesc("");

            // All three membership sections stay hidden until the loaded group says which to show.
            hideAllViews();

        } else {// 否则就是group对象被传进来了，那就直接渲染
            originalVisible = group.getVisible();
            originalPush = group.getPush();
            originalApply = group.getApply();
            // bindGroup compares fields by reference against group itself, so here it only sets
            // the member count and members click. Name, description and avatar are set further
            // down.
            bindGroup(group);

            // A negative push value on a joined group means the push state is unknown, so the push
            // controls are hidden and the info is reloaded with updateToServer true. For example,
            // push -1 with visible 1 takes this path, while push 1 just checks the switch.
            if (group.getPush() < 0 && group.getVisible() > 0) {// 先隐藏推送设置和开关, 立刻请求更新
                findViewById(R.id.group_settings).setVisibility(View.GONE);
                findViewById(R.id.push_setting).setVisibility(View.GONE);
                ((CheckBox) findViewById(R.id.push_switch)).setVisibility(View.GONE);
                loadGroupInfo(group.getId(), true);
            } else {
                setPushSwitch(group.getPush());
            }

            updateVisibleViews();
        }

        ((CheckBox) findViewById(R.id.push_switch)).setOnClickListener(new GroupPushCheckListener(this));

        // These steps run for both branches, using the intent or passed values; a blank name shows
        // the loading text until data arrives.
        if (StringUtils.isNotBlank(group.getImageId())) {
            loadAvatar(group);
        }
        if (StringUtils.isNotBlank(group.getName())) {
            ((TextView) findViewById(R.id.group_name)).setText(group.getName());
        } else {
            ((TextView) findViewById(R.id.group_name)).setText(R.string.loading);
        }
        if (StringUtils.isNotBlank(group.getDesc())) {
            showDesc(group.getDesc());
        } else {
            showDesc("");
        }

        findViewById(R.id.btn_header_left).setOnClickListener(new GroupInfoCloseListener(this));
        registerGroupReceiver();
    }

    private void showDesc(String desc) {
        if (StringUtils.isBlank(desc)) {
            ((TextView) findViewById(R.id.group_desc)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.group_desc)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.group_desc)).setText(desc);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("groupid", group.getId());
        // visiblechange is true when any of visible, push or apply differs from its snapshot. For
        // example, original visible 0 and current 1 gives true even if push and apply are
        // unchanged.
        intent.putExtra("visiblechange", (group.getVisible() != originalVisible || originalPush != group.getPush() || originalApply != group.getApply()));
        intent.putExtra("visible", group.getVisible());
        intent.putExtra("apply", group.getApply());
        intent.putExtra("push", group.getPush());

        getActivity().setResult(RESULT_OK, intent);

        super.finish();
        // The receiver is removed after the base finish runs; it was registered once in onCreate.
        unregisterGroupReceiver();
    }

    final void updateVisibleViews() {
        // Only 1 and 0 switch sections; -1 leaves the current visibility untouched.
        if (group.getVisible() == 1) {// 如果已经加入过了
            showJoinedView();
        } else if (group.getVisible() == 0) {
            showNotJoinedView();
        }
    }

    /**
     * Any positive status checks the switch. The switch and both settings rows are also made
     * visible, undoing the hiding done in onCreate.
     */
    final void setPushSwitch(int pushStatus) {
        ((CheckBox) findViewById(R.id.push_switch)).setChecked(pushStatus > 0);
        ((CheckBox) findViewById(R.id.push_switch)).setVisibility(View.VISIBLE);
        findViewById(R.id.group_settings).setVisibility(View.VISIBLE);
        findViewById(R.id.push_setting).setVisibility(View.VISIBLE);
    }

    final void bindGroup(GroupMeta g) {
        // Fields are compared with != on references, so only a different String object triggers an
        // update.
        if (g.getName() != group.getName()) {
            ((TextView) findViewById(R.id.group_name)).setText(g.getName());
        }

        if (g.getDesc() != group.getDesc()) {
            showDesc(g.getDesc());
        }

        ((TextView) findViewById(R.id.members_num)).setText(g.getMembers() + "/" + g.getMax());
        // The member count shows as members/max, for example 12/50, and the members click listener
        // is rebound to the new GroupMeta each time.
        findViewById(R.id.members_list).setOnClickListener(new GroupMembersClickListener(this, g));
        if (g.getImageId() != group.getImageId()) {
            loadAvatar(g);
        }
    }

    private void loadAvatar(GroupMeta g) {
        ImageView ivAvatar = (ImageView) findViewById(R.id.group_avatar);
        imageLoader.displayImageDefault(g.getImageId(), 0, 0, ivAvatar);
    }

    final void showNotJoinedView() {
        findViewById(R.id.show_if_joined).setVisibility(View.GONE);
        findViewById(R.id.show_if_not_joined).setVisibility(View.VISIBLE);
        // Type 0 groups show the joined-or-public section even to non-members.
        if (group.getType() == 0) {
            findViewById(R.id.show_if_joined_or_public).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.show_if_joined_or_public).setVisibility(View.GONE);
        }
        // Apply 1 shows the waiting-for-approval text and -1 the rejection text; other values
        // leave text_wait_approve as it was.
        if (group.getApply() == 1) {// 如果申请了
            ((TextView) findViewById(R.id.text_wait_approve)).setText(R.string.group_apply_wait_approve);
            findViewById(R.id.text_wait_approve).setVisibility(View.VISIBLE);
        } else if (group.getApply() == -1) {// 如果申请被拒了
            ((TextView) findViewById(R.id.text_wait_approve)).setText(R.string.group_apply_approve_reject);
            findViewById(R.id.text_wait_approve).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btn_join).setOnClickListener(new GroupInfoJoinClickListener(this));
    }

    /**
     * 登录返回后加入圈子
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the login request is handled, and a login that does not return RESULT_OK does
        // nothing.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                joinGroup();
            }
        }
    }

    private void hideAllViews() {
        findViewById(R.id.show_if_not_joined).setVisibility(View.GONE);
        findViewById(R.id.show_if_joined).setVisibility(View.GONE);
        findViewById(R.id.show_if_joined_or_public).setVisibility(View.GONE);
    }

    final void showJoinedView() {
        findViewById(R.id.show_if_not_joined).setVisibility(View.GONE);
        findViewById(R.id.show_if_joined_or_public).setVisibility(View.VISIBLE);
        findViewById(R.id.show_if_joined).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_exit).setOnClickListener(new GroupActionClickListener(this));
        findViewById(R.id.btn_chat).setOnClickListener(new GroupInfoChatClickListener(this));
    }

    /**
     * updateToServer is forwarded to GroupInfoLoadCallback, which handles the result.
     */
    final void loadGroupInfo(String groupId, boolean updateToServer) {
        new TaskCallbacks(zhiyueModel).loadGroupInfo(groupId, new GroupInfoLoadCallback(this, updateToServer));
    }

    final void applyToJoin() {
        // Sends exitGroup with action code "2" for the current group, with the result going to
        // GroupInfoExitCallback.
        new TaskCallbacks(zhiyueModel).exitGroup(group.getId(), "2", new GroupInfoExitCallback(this));
    }

    // 加入圈子
    final void joinGroup() {
        new TaskCallbacks(zhiyueModel).join(group.getId(), new GroupJoinCallback(this));
    }

    final void setPushEnabled(boolean enabled) {
        // The boolean is sent as "1" or "0", and GroupPushCallback also receives the requested
        // value.
        new TaskCallbacks(zhiyueModel).setPushEnabled(group.getId(), enabled ? "1" : "0", new GroupPushCallback(this, enabled));
    }

    /**
     * 注册广播
     */
    private void registerGroupReceiver() {
        if (group != null) {
            IntentFilter filter = new IntentFilter();
            // The action is "GroupInfo" plus app id plus group id, so app id 7 and group 42 give
            // GroupInfo742. This matches sendGroupBroadcast, so a broadcast reaches only receivers
            // for that group.
            filter.addAction("GroupInfo" + ((ZhiyueApplication) getApplication()).getAppId() + group.getId());
            registerReceiver(groupReceiver, filter);
        }
    }

    /**
     * 移除广播
     */
    private void unregisterGroupReceiver() {
        if (groupReceiver != null)
            unregisterReceiver(groupReceiver);
    }

    /**
     * Lets other code notify an open info screen for the same app and group.
     */
    public static void sendGroupBroadcast(ZhiyueApplication app, String groupId) {
        app.sendBroadcast(new Intent("GroupInfo" + app.getAppId() + groupId));
    }
}
