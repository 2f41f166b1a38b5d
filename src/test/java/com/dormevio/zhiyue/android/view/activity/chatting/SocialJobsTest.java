package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs of issue 14, tried as new users would against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private Server server;
    private ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        model = ZhiyueApplication.getInstance().getModel();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void login(String phone) throws Exception {
        model.login(phone, StandIn.PASSWORD, null, false, false);
    }

    @Test
    public void aFollowedUserSeesTheNewFollowerAndTheFollowList() throws Exception {
        StandIn.signIn(server, "13900004002", "李四");
        String followed = model.getUser().getId();
        StandIn.signIn(server, "13900004001", "王五");
        Activity host = Screens.host();
        UserProfileNavigator.startUserInfoById(host, followed, false);
        OtherUserInfoActivity profile = Screens.open(OtherUserInfoActivity.class, Screens.started(host));
        Screens.waitFor(() -> shows(profile.getWindow().getDecorView(), "李四"));
        profile.findViewById(R.id.tv_ou_follow).performClick();
        Screens.waitFor(() -> "已关注".equals(text(profile, R.id.tv_ou_follow)));

        login("13900004002");
        NewFriendsActivity.start(host);
        NewFriendsActivity friends = Screens.open(NewFriendsActivity.class, Screens.started(host));
        Screens.waitFor(() -> friends.adapter.getCount() == 2);
        View row = friends.adapter.getView(1, null, null);
        assertEquals("13900004001", ((TextView) row.findViewById(R.id.name)).getText().toString());

        ProfileFollowActivity.start(host, followed, "0");
        ProfileFollowActivity follows = Screens.open(ProfileFollowActivity.class, Screens.started(host));
        MyFollowFragment list = (MyFollowFragment) follows.getSupportFragmentManager().findFragmentById(R.id.fl_pf_content);
        Screens.waitFor(() -> list.adapter.getData().size() == 1);
        ListAdapter rows = ChatScreensTest.rows(list.pullListView);
        assertEquals("王五", ((TextView) rows.getView(rows.getCount() - 1, null, null).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aPostedDatingProfileIsInAnotherUsersDatingFeed() throws Exception {
        StandIn.signIn(server, "13900005001", "小红");
        Activity host = Screens.host();
        JiaoYouInfoActivity.startWithClipId(host, "c39", 1);
        JiaoYouInfoActivity info = Screens.open(JiaoYouInfoActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("小红", text(info, R.id.ajui_et_name));
        ((EditText) info.findViewById(R.id.ajui_et_age)).setText("25");
        info.findViewById(R.id.ajui_rb_female).performClick();
        ((EditText) info.findViewById(R.id.ajui_et_area)).setText("东城");
        info.findViewById(R.id.ajui_tv_ok).performClick();
        // a gender other than the account's is confirmed first, since it can't be changed later
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        StandIn.signIn(server, "13900005002", "小明");
        ClipMeta clip = JsonMappers.getMapper().readValue("{\"id\":\"c39\",\"name\":\"交友\",\"columnType\":39}", ClipMeta.class);
        JiaoYouMainActivity.startWithClip(host, clip);
        JiaoYouMainActivity main = Screens.open(JiaoYouMainActivity.class, Screens.started(host));
        Screens.waitFor(() -> "小红".equals(text(main, R.id.tv_ijm_name)));
        assertEquals("25岁", text(main, R.id.tv_ijm_age));
        assertEquals("东城", text(main, R.id.tv_ijm_area));
    }

    @Test
    public void theSitesGroupsAreFoundInDiscovery() throws Exception {
        StandIn.signIn(server, "13900006001", "周七");
        Activity host = Screens.host();
        DiscoverDiscoverActivity.start(host);
        DiscoverDiscoverActivity discover = Screens.open(DiscoverDiscoverActivity.class, Screens.started(host));
        Screens.waitFor(() -> discover.items != null);
        assertTrue(shows(discover.getWindow().getDecorView(), "邻里互助群"));
    }
}
