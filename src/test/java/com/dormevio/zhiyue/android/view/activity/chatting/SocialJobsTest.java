package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs, tried from the app's start by clicks as new users would, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private Server server;
    private ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        // Touching the application first ensures ZhiyueApplication exists before StandIn.start and
        // getInstance below use it.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        model = ZhiyueApplication.getInstance().getModel();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView on the activity's current layout, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen of a new user who signs up after another, whom the user meets, has
     * registered and signed out again (the start is then a guest's). */
    private Activity afterAnotherUser(String otherPhone, String otherName, String phone, String name) throws Exception {
        StandIn.signIn(server, otherPhone, otherName);
        // Signing out returns the app to a guest's start, so the following sign-up belongs to the
        // tested user alone.
        model.logout("", false, false);
        return FromStart.signUpAsGuest(server, FromStart.follow(FromStart.splash()), phone, name);
    }

    /** Ticks 设置's WiFi下自动下载, the setting that the menu's 聊天 waits for, and goes back to the main screen. */
    static void allowChats(Activity main) throws Exception {
        // Settings is reached through the user centre, so both screens are opened and then closed
        // in reverse order.
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, "设置");
        Activity settings = FromStart.follow(centre);
        FromStart.click(settings, "WiFi下自动下载");
        // The settings screen closes before the centre so that main, not the centre, is the
        // current screen when this returns.
        settings.onBackPressed();
        FromStart.back(settings);
        centre.onBackPressed();
        FromStart.back(centre);
    }

    static Activity openChats(Activity main) throws Exception {
        // Works only after allowChats; without it the menu item starts no activity and follow has
        // nothing to return.
        FromStart.openMenu(main, "聊天");
        return FromStart.follow(main);
    }

    @Test
    public void theChatListOpensFromTheMenuOnceWifiDownloadIsTicked() throws Exception {
        Activity main = FromStart.signUp(server, "13900003001", "赵六");
        // Before the setting is ticked, the menu's 聊天 must start nothing, which the null
        // next-started activity proves.
        FromStart.openMenu(main, "聊天");
        assertNull(shadowOf(main).getNextStartedActivity());

        allowChats(main);
        Activity chats = openChats(main);
        assertTrue(chats instanceof ChattingListRongCloudActivity);
        assertTrue(FromStart.shown(chats, "我的关注"));
    }

    @Test
    public void anotherUserFoundInDiscoveryIsFollowedListedInFollowsAndFollowersThenUnfollowed() throws Exception {
        Activity main = afterAnotherUser("13900004002", "李四", "13900004001", "王五");
        allowChats(main);
        Activity chats = openChats(main);
        FromStart.click(chats, "发现");
        Activity discover = FromStart.follow(chats);
        FromStart.click(discover, "李四");
        Activity profile = FromStart.follow(discover);
        assertTrue(profile instanceof OtherUserInfoActivity);
        // Waiting for 帖子 0 shows the profile has loaded from the server, so the follower count
        // read next is the server's value, not a placeholder.
        FromStart.waitForText(profile, "帖子 0");
        assertEquals("0", text(profile, R.id.tv_loph_followers));
        // the header's 分享, which opens the share sheet for the user's page, and 更多, which offers the blacklist
        Dialog before = ShadowDialog.getLatestDialog();
        FromStart.click(profile, "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != before && sheet.isShowing());
        FromStart.click(profile, sheet.getWindow().getDecorView(), "取消");
        FromStart.click(profile, "更多");
        // The popup comes from the application's shadow, since 更多 shows a PopupWindow, not a
        // Dialog.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("加入黑名单", ((TextView) more.getContentView().findViewById(R.id.btn_block)).getText().toString());
        more.dismiss();
        FromStart.click(profile, "+ 关注");
        // Following is asynchronous, so the test waits until the button label changes from + 关注 to
        // 关注.
        Screens.waitFor(() -> "关注".equals(text(profile, R.id.tv_ou_follow)));

        FromStart.click(profile, "帖子 0");
        assertTrue(FromStart.follow(profile) instanceof OtherProfilePostsActivity);
        profile.onBackPressed();
        FromStart.back(profile);
        FromStart.click(discover, "返回");
        FromStart.back(discover);

        // My follows are reached from the chat list, after the discovery and profile screens have
        // been closed.
        FromStart.click(chats, "我的关注");
        Activity follows = FromStart.follow(chats);
        assertEquals("我的关注", text(follows, R.id.header_title));
        FromStart.click(follows, "李四");
        Activity followed = FromStart.follow(follows);
        FromStart.waitForText(followed, "粉丝");
        // The follower count now reads 1, because the tested user's follow has reached the server.
        Screens.waitFor(() -> "1".equals(text(followed, R.id.tv_loph_followers)));
        assertEquals("关注", text(followed, R.id.tv_ou_follow));
        FromStart.click(followed, "粉丝");
        Activity followers = FromStart.follow(followed);
        assertTrue(followers instanceof ProfileFollowActivity);
        assertEquals("TA的粉丝", text(followers, R.id.header_title));
        // The followed user's follower list must name the tested user, which proves that the
        // follow was stored on both sides.
        FromStart.waitForText(followers, "王五");
        followers.onBackPressed();
        FromStart.back(followers);

        FromStart.click(followed, R.id.fl_ou_follow);
        // Unfollowing first asks for confirmation, so 确定 is clicked inside the newest dialog's
        // window.
        FromStart.click(followed, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitFor(() -> "+ 关注".equals(text(followed, R.id.tv_ou_follow)));
        followed.onBackPressed();
        FromStart.back(followed);
        follows.onBackPressed();
        FromStart.back(follows);
        // The profile is reopened from discovery to show that the unfollow reached the server,
        // with the count back at 0 and + 关注 showing.
        FromStart.click(chats, "发现");
        Activity again = FromStart.follow(chats);
        FromStart.click(again, "李四");
        Activity unfollowed = FromStart.follow(again);
        FromStart.waitForText(unfollowed, "帖子 0");
        assertEquals("+ 关注", text(unfollowed, R.id.tv_ou_follow));
        assertEquals("0", text(unfollowed, R.id.tv_loph_followers));
    }

    @Test
    public void anotherUsersProfileIsAgreedWithAndListsWhoAgreed() throws Exception {
        Activity main = afterAnotherUser("13900004102", "李四", "13900004101", "王五");
        allowChats(main);
        Activity chats = openChats(main);
        FromStart.click(chats, "发现");
        Activity discover = FromStart.follow(chats);
        FromStart.click(discover, "李四");
        Activity profile = FromStart.follow(discover);
        FromStart.waitForText(profile, "帖子 0");
        assertEquals("0", text(profile, R.id.tv_loph_agree));
        // The first click agrees, which raises the count from 0 to 1 once the server answers.
        FromStart.click(profile, R.id.tv_loph_agree);
        Screens.waitFor(() -> "1".equals(text(profile, R.id.tv_loph_agree)));
        // Once the user has agreed, a second click opens the list of users who agreed, and it must
        // name the tested user.
        FromStart.click(profile, R.id.tv_loph_agree);
        FromStart.waitForText(FromStart.follow(profile), "王五");
    }

    @Test
    public void aDiscoveredGroupOpensWithItsMembersIsJoinedAndLeft() throws Exception {
        Activity main = FromStart.signUp(server, "13900006001", "周七");
        allowChats(main);
        Activity chats = openChats(main);
        FromStart.click(chats, "发现");
        Activity discover = FromStart.follow(chats);
        FromStart.click(discover, "邻里互助群");
        Activity group = FromStart.follow(discover);
        FromStart.waitForText(group, "小区邻居互相帮忙");
        // The count reads members over a capacity of 500; a new user has not joined, so it starts
        // at 0/500.
        assertEquals("0/500", text(group, R.id.members_num));

        FromStart.click(group, "加入群组");
        // Joining switches the button to 退出群组, which shows the server accepted the join.
        FromStart.waitForText(group, "退出群组");
        group.onBackPressed();
        FromStart.back(group);
        FromStart.click(discover, "邻里互助群");
        Activity joined = FromStart.follow(discover);
        // Reopening the group shows 1/500, the count the server now reports, together with 进入群聊,
        // which only members get.
        Screens.waitFor(() -> "1/500".equals(text(joined, R.id.members_num)));
        assertTrue(FromStart.shown(joined, "进入群聊"));

        FromStart.click(joined, "退出群组");
        FromStart.waitForText(joined, "加入群组");
        joined.onBackPressed();
        FromStart.back(joined);
        FromStart.click(discover, "邻里互助群");
        Activity left = FromStart.follow(discover);
        // After leaving, a fresh screen shows the count back at 0/500.
        Screens.waitFor(() -> "0/500".equals(text(left, R.id.members_num)));
        left.onBackPressed();
        FromStart.back(left);

        // the discovery's 群组 lists the groups; a recommended row's join image joins it, and it moves under 我的群组
        FromStart.click(discover, "群组");
        Activity groups = FromStart.follow(discover);
        FromStart.waitForText(groups, "推荐群组");
        // The join image is clicked on the row that names the group, found within the groups list.
        FromStart.click(groups, FromStart.row((ListView) groups.findViewById(R.id.list), "邻里互助群"), R.id.iv_dgi_join);
        FromStart.waitForText(groups, "我的群组");
        assertTrue(FromStart.shown(groups, "邻里互助群"));
        FromStart.click(groups, "返回");
        FromStart.back(groups);
    }

    @Test
    public void aJoinedGroupsChatOpensFromTheGroupItsSettingsFromItAndEachClosesByItsBackButton() throws Exception {
        Activity main = FromStart.signUp(server, "13900006101", "孙八");
        allowChats(main);
        Activity chats = openChats(main);
        FromStart.click(chats, "发现");
        Activity discover = FromStart.follow(chats);
        FromStart.click(discover, "邻里互助群");
        Activity group = FromStart.follow(discover);
        FromStart.click(group, "加入群组");
        // 进入群聊 is clicked right after joining, on the same screen.
        FromStart.click(group, "进入群聊");
        // the IM kit opens its chat by the manifest's intent filter, which the host resolves
        Screens.waitFor(() -> shadowOf(group).peekNextStartedActivity() != null);
        // The started intent does not name the chat class; the assertion below resolves it through
        // the package manager to ChattingRongCloundActivity.
        Intent started = shadowOf(group).getNextStartedActivity();
        assertEquals(ChattingRongCloundActivity.class.getName(),
                group.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Robolectric does not open started activities, so the chat screen is built by hand from
        // the intent the kit sent.
        Activity chat = Robolectric.buildActivity(ChattingRongCloundActivity.class, started).setup().get();
        // 设置 lies over the settings image: the group's chat settings, closed by their 返回
        assertTrue(FromStart.shown(chat, "设置"));
        FromStart.click(chat, R.id.btn_header_action_more);
        Activity settings = FromStart.follow(chat);
        FromStart.waitForText(settings, "退出群组");
        FromStart.click(settings, "返回");
        FromStart.back(settings);
        FromStart.click(chat, "返回");
        // The header's 返回 finishes the chat activity itself, with no further screen opened.
        assertTrue(chat.isFinishing());
    }
}
