/*
 * Robolectric tests cover the chat screens against a local ApiServer: private and group chats with
 * their settings and info pages, the chatting list and its reconnect path, new friends, group
 * members, and the discover pages. Each test queues canned JSON by API name, opens screens through
 * their starter methods, and follows the chain of started intents with the shadows. It checks
 * rows, toasts, results and the parameters recorded for each call. Where no answer is queued for a
 * call, the test checks the failure path. setUp signs in a user without an IM token, and tests
 * that need a token sign in again.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        // This default user has no imToken, which leaves the chatting list showing its reconnect
        // bar unless a test signs in again.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads the text of the shared header title view, which several screens use.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
    }

    @Test
    public void thePrivateChatLeadsToTheSettingsOfItsTarget() throws Exception {
        // Starts a private chat from a display name and a target user id. The id later reappears
        // as the settings screen's TARGETID.
        ChattingStarter.startPrivateChatting(host, "李四", "200");
        final ChattingRongCloundActivity chat = Screens.open(ChattingRongCloundActivity.class, Screens.started(host));
        assertFalse(chat.isFinishing());

        chat.findViewById(R.id.btn_header_action_more).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChattingSettingRongCloundActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("200", settings.getStringExtra("TARGETID"));
        // The settings screen accepts the intent built by the chat screen and stays open.
        assertFalse(Screens.open(ChattingSettingRongCloundActivity.class, settings).isFinishing());
    }

    @Test
    public void theGroupChatLeadsToTheInfoOfAGroupNotJoinedWhichTheUserJoins() throws Exception {
        // With visible 0 in the group answer, the more button leads to GroupInfoActivity. The
        // leave tests answer with visible 1 and get the settings screen instead.
        server.answer("mpGroup", "{\"id\":\"g1\",\"name\":\"邻里群\",\"visible\":0,\"desc\":\"楼下的邻居\"}");
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        ChattingRongCloundActivity chat = Screens.open(ChattingRongCloundActivity.class, Screens.started(host));
        assertEquals("邻里群", title(chat));

        chat.findViewById(R.id.btn_header_action_more).performClick();
        // The more click first loads the group through mpGroup, and the info screen is started
        // only after that answer arrives. Peeking waits without consuming the intent, which
        // getNextStartedActivity then takes.
        Screens.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // The group id is sent under the msgId parameter.
        assertEquals("g1", server.lastCall("mpGroup").params.get("msgId"));
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        GroupInfoActivity group = Screens.open(GroupInfoActivity.class, info);
        assertEquals("邻里群", ((TextView) group.findViewById(R.id.group_name)).getText().toString());
        assertEquals("楼下的邻居", ((TextView) group.findViewById(R.id.group_desc)).getText().toString());

        server.answer("mpApply", "{\"code\":0}");
        group.findViewById(R.id.btn_join).performClick();
        // Joining sends mpApply with the group id as topicId. The joined-only section becomes
        // visible once the apply succeeds.
        Screens.waitFor(() -> group.findViewById(R.id.show_if_joined).getVisibility() == View.VISIBLE);
        assertEquals("g1", server.lastCall("mpApply").params.get("topicId"));
    }

    @Test
    public void theGroupChatShowsAnErrorWhenTheGroupCannotBeLoaded() throws Exception {
        // No mpGroup answer is queued, so loading the group fails: the test expects a
        // group_info_fail toast and no started activity.
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        ChattingRongCloundActivity chat = Screens.open(ChattingRongCloundActivity.class, Screens.started(host));
        chat.findViewById(R.id.btn_header_action_more).performClick();
        Screens.waitFor(() -> chat.getString(R.string.group_info_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void theChattingListOfAUserWithAnImTokenOpensItsFindEntries() throws Exception {
        // Signs in again with an imToken, so the list connects directly and shows its find section
        // without the reconnect bar.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1,\"imToken\":\"t1\"}");
        ChattingStarter.openChattingList(host, "聊天", null, false);
        ChattingListRongCloudActivity list = Screens.open(ChattingListRongCloudActivity.class, Screens.started(host));
        Screens.waitFor(() -> list.findViewById(R.id.find).getVisibility() == View.VISIBLE);
        assertFalse(list.isFinishing());
        assertEquals(View.GONE, list.findViewById(R.id.lay_reconnect).getVisibility());

        list.findViewById(R.id.ll_clrc_discover).performClick();
        assertEquals(DiscoverDiscoverActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.ll_clrc_near).performClick();
        // The nearby entry starts its screen with the ID extra set to -9999.
        assertEquals(-9999, shadowOf(list).getNextStartedActivity().getIntExtra("ID", 0));
        list.findViewById(R.id.ll_clrc_contact).performClick();
        Intent follows = shadowOf(list).getNextStartedActivity();
        assertEquals(ProfileFollowActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals("100", follows.getStringExtra("userId"));
    }

    @Test
    public void theChattingListWithoutAnImTokenReconnectsThroughTheServer() throws Exception {
        // With no token, the list shows the reconnect bar. Tapping reconnect asks
        // updateUserImToken, whose message field carries the new token, and then hides the bar and
        // shows the find section.
        server.answer("updateUserImToken", "{\"result\":0,\"message\":\"t2\"}");
        ChattingStarter.openChattingList(host, "聊天", null, false);
        ChattingListRongCloudActivity list = Screens.open(ChattingListRongCloudActivity.class, Screens.started(host));
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_reconnect).getVisibility());

        list.findViewById(R.id.text_reconnect_im).performClick();
        Screens.waitFor(() -> list.findViewById(R.id.lay_reconnect).getVisibility() == View.GONE);
        assertNotNull(server.lastCall("updateUserImToken"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.find).getVisibility());
    }

    @Test
    public void theNewFriendsListShowsWhoFollowedTheUserAndFollowsThemBack() throws Exception {
        // The answer holds one user, yet the adapter waits for 2 rows, so that user sits at
        // position 1. With no name in the answer, the row's name field shows the mobile number.
        server.answer("getNewFriends", "{\"users\":[{\"items\":[{\"userId\":\"300\",\"mobile\":\"13900000000\",\"focus\":\"0\"}]}],\"viewNewFriendTime\":5}");
        server.answer("follow", "{\"code\":0}");
        NewFriendsActivity.start(host);
        NewFriendsActivity friends = Screens.open(NewFriendsActivity.class, Screens.started(host));
        Screens.waitFor(() -> friends.adapter.getCount() == 2);
        View row = friends.adapter.getView(1, null, null);
        assertEquals("13900000000", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.send).performClick();
        // Following back sends the user id as ruid and switches that item's focus from "0" to "1".
        Screens.waitFor(() -> "1".equals(((NewFriendsMeta.ItemsBean) friends.adapter.getItem(1)).getFocus()));
        assertEquals("300", server.lastCall("follow").params.get("ruid"));
    }

    /**
     * Finds the LoadMoreListView by id and passes it to the overload below.
     */
    static ListAdapter rows(Activity activity, int listId) {
        return rows((LoadMoreListView) activity.findViewById(listId));
    }

    static ListAdapter rows(LoadMoreListView list) {
        ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        // Unwraps a HeaderViewListAdapter, so counts and positions refer to data rows only. An
        // adapter without headers is returned unchanged.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void theGroupMembersListShowsTheMembersAndOpensAPrivateChatWithOne() throws Exception {
        server.answer("getMpMembers", "{\"items\":[{\"userId\":\"300\",\"name\":\"王五\"}],\"next\":\"-1\"}");
        GroupPeopleNavigator.startGroupPeople(host, "g1", "邻里群");
        GroupPeopleInfoActivity members = Screens.open(GroupPeopleInfoActivity.class, Screens.started(host));
        Screens.waitFor(() -> rows(members, R.id.dt).getCount() == 1);
        // The members request names the group through the gid parameter.
        assertEquals("g1", server.lastCall("getMpMembers").params.get("gid"));
        View row = rows(members, R.id.dt).getView(0, null, null);
        assertEquals("王五", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.send).performClick();
        Intent chat = shadowOf(members).getNextStartedActivity();
        // The private-chat intent carries its target and title as query parameters of its data
        // URI, not as extras.
        assertEquals("300", chat.getData().getQueryParameter("targetId"));
        assertEquals("王五", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void theDiscoveredUsersListShowsTheUsersOfItsKind() throws Exception {
        server.answer("getDiscoverUsers", "{\"items\":[{\"userId\":\"300\",\"name\":\"王五\"}],\"next\":\"-1\"}");
        // The DiscoverType's first value is sent as appId "5" and its name becomes the screen
        // title. With 0 as its last value it opens DiscoverUserActivity, while the group test
        // below passes 1 and gets DiscoverGroupActivity.
        DiscoverActivityLauncher.start(host, new DiscoverType(5, "新人", 0, 0));
        DiscoverUserActivity users = Screens.open(DiscoverUserActivity.class, Screens.started(host));
        Screens.waitFor(() -> rows(users, R.id.list).getCount() == 1);
        assertEquals("新人", ((TextView) users.findViewById(R.id.text_header_title)).getText().toString());
        assertEquals("5", server.lastCall("getDiscoverUsers").params.get("appId"));
        View row = rows(users, R.id.list).getView(0, null, null);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_di_name)).getText().toString());
    }

    @Test
    public void theBrowseRecordsListShowsWhoViewedTheUserAndOpensTheirProfile() throws Exception {
        server.answer("getWhoViewMe", "{\"items\":[{\"userId\":\"300\",\"name\":\"王五\"}],\"next\":\"-1\"}");
        ProfileBrowseRecordsListActivity.start(host);
        ProfileBrowseRecordsListActivity records = Screens.open(ProfileBrowseRecordsListActivity.class, Screens.started(host));
        Screens.waitFor(() -> rows(records, R.id.list).getCount() == 1);
        View row = rows(records, R.id.list).getView(0, null, null);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_di_name)).getText().toString());

        // Clicking the whole row opens the viewer's profile, carrying their userId.
        row.performClick();
        assertEquals("300", shadowOf(records).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void theDiscoverPageShowsAKindOfUsersThatOpensItsList() throws Exception {
        server.answer("getDiscoverDiscover", "{\"groupWithUsers\":[{\"id\":\"5\",\"name\":\"新人\",\"users\":[{\"userId\":\"300\",\"name\":\"王五\"}]}],"
                + "\"groups\":[{\"id\":\"g1\",\"name\":\"邻里群\"}]}");
        DiscoverDiscoverActivity.start(host);
        DiscoverDiscoverActivity discover = Screens.open(DiscoverDiscoverActivity.class, Screens.started(host));
        ListView list = (ListView) discover.findViewById(R.id.list);
        // There are two rows: the first for the group of users under a kind, the second for the
        // groups list.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        View kind = list.getAdapter().getView(0, null, list);
        assertEquals("新人", ((TextView) kind.findViewById(R.id.tv_clt_title)).getText().toString());
        assertEquals("王五", ((TextView) kind.findViewById(R.id.tv_ddidii_name)).getText().toString());
        View groups = list.getAdapter().getView(1, null, list);
        assertEquals("邻里群", ((TextView) groups.findViewById(R.id.tv_ddidii_name)).getText().toString());

        kind.performClick();
        Intent users = shadowOf(discover).getNextStartedActivity();
        assertEquals(DiscoverUserActivity.class.getName(), users.getComponent().getClassName());
        // The kind's id arrives as the string "5" and is passed on as the int extra 5.
        assertEquals(5, users.getIntExtra("ID", 0));
    }

    @Test
    public void theGroupsPageJoinsAnOpenRecommendedGroupAndListsItFirst() throws Exception {
        // The user has no groups of their own and one recommended group of type 0. Joining it
        // sends mpApply and moves it into the user's groups, so myGroupCount reaches 1.
        server.answer("getDiscoverMyGroups", "{\"myGroup\":[],\"recommendGroup\":[{\"id\":\"g2\",\"name\":\"跑步群\",\"type\":0}]}");
        server.answer("mpApply", "{\"code\":0}");
        DiscoverGroupNewActivity.start(host);
        DiscoverGroupNewActivity groups = Screens.open(DiscoverGroupNewActivity.class, Screens.started(host));
        ListView list = (ListView) groups.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("跑步群", ((TextView) row.findViewById(R.id.tv_dgi_name)).getText().toString());

        row.findViewById(R.id.iv_dgi_join).performClick();
        Screens.waitFor(() -> groups.myGroupCount == 1);
        assertEquals("g2", server.lastCall("mpApply").params.get("topicId"));
        assertEquals(groups.getString(R.string.group_apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGroupsPageShowsALoadErrorWhenItsGroupsCannotBeLoaded() throws Exception {
        DiscoverGroupNewActivity.start(host);
        DiscoverGroupNewActivity groups = Screens.open(DiscoverGroupNewActivity.class, Screens.started(host));
        // No answer is queued, so the load fails. The toast starts with load_fail and a colon,
        // followed by error detail that the test does not fix.
        String failed = groups.getString(R.string.load_fail) + ":";
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(failed));
        // The groups request was still made even though it failed.
        assertNotNull(server.lastCall("getDiscoverMyGroups"));
    }

    @Test
    public void theDiscoveredGroupsListShowsTheGroupsAndOpensTheInfoOfOne() throws Exception {
        server.answer("getDiscoverGroups", "{\"items\":[{\"id\":\"g2\",\"name\":\"跑步群\",\"desc\":\"每周跑步\"}],\"next\":\"-1\"}");
        DiscoverActivityLauncher.start(host, new DiscoverType(7, "附近的群", 0, 1));
        DiscoverGroupActivity groups = Screens.open(DiscoverGroupActivity.class, Screens.started(host));
        Screens.waitFor(() -> rows(groups, R.id.dt).getCount() == 1);
        assertEquals("7", server.lastCall("getDiscoverGroups").params.get("id"));
        // Groups are requested in pages of 20.
        assertEquals("20", server.lastCall("getDiscoverGroups").params.get("size"));
        View row = rows(groups, R.id.dt).getView(0, null, null);
        assertEquals("跑步群", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Clicking the description area, not the name, opens the group's info screen.
        row.findViewById(R.id.user_desc).performClick();
        Intent info = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void aJoinedGroupsSettingsLeaveTheGroupWhenConfirmed() throws Exception {
        // With visible 1, the more button leads to the settings screen, and there the group
        // section is shown.
        server.answer("mpGroup", "{\"id\":\"g1\",\"name\":\"邻里群\",\"visible\":1}");
        server.answer("mpDelete", "{\"code\":0}");
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        ChattingRongCloundActivity chat = Screens.open(ChattingRongCloundActivity.class, Screens.started(host));
        chat.findViewById(R.id.btn_header_action_more).performClick();
        Screens.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        ChattingSettingRongCloundActivity setting = Screens.open(ChattingSettingRongCloundActivity.class, Screens.started(chat));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_cs_group).getVisibility());

        setting.findViewById(R.id.b_cs_exit_group).performClick();
        // Leaving asks for confirmation first. The test confirms through the dialog's delete
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> setting.isFinishing());
        // The leave request names the group through the articleId parameter. On success the screen
        // finishes with RESULT_CLEARED.
        assertEquals("g1", server.lastCall("mpDelete").params.get("articleId"));
        assertEquals(setting.getString(R.string.group_exit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ChattingSettingRongCloundActivity.RESULT_CLEARED, shadowOf(setting).getResultCode());
    }

    @Test
    public void aGroupTheServerDoesNotLetTheUserLeaveStaysInItsSettings() throws Exception {
        server.answer("mpGroup", "{\"id\":\"g1\",\"name\":\"邻里群\",\"visible\":1}");
        // A nonzero code makes the toast read group_exit_fail, a colon and the server's message.
        // The screen stays open and its result is not RESULT_CLEARED.
        server.answer("mpDelete", "{\"code\":1,\"message\":\"群主不能退出\"}");
        ChattingStarter.startGroupChatting(host, "邻里群", "g1");
        ChattingRongCloundActivity chat = Screens.open(ChattingRongCloundActivity.class, Screens.started(host));
        chat.findViewById(R.id.btn_header_action_more).performClick();
        Screens.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        ChattingSettingRongCloundActivity setting = Screens.open(ChattingSettingRongCloundActivity.class, Screens.started(chat));

        setting.findViewById(R.id.b_cs_exit_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        String failed = setting.getString(R.string.group_exit_fail) + ":群主不能退出";
        Screens.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
        assertFalse(ChattingSettingRongCloundActivity.RESULT_CLEARED == shadowOf(setting).getResultCode());
    }
}
