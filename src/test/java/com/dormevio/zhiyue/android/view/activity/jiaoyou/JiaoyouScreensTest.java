/*
 * Checks the dating profile, like list and settings screens against an ApiServer of canned
 * answers, with one user signed in. Each test queues answers, opens its screen through the static
 * starter, and polls until the answer is bound. It then asserts what is shown, and for clicks
 * either the intent that was started (via Robolectric's shadow) or the params and result that were
 * sent. text reads a TextView's current text by id.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiaoyouScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Fails with an exception if the id is absent or its view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myDatingProfileShowsItsCountsAndOpensTheLikeListAndSettings() throws Exception {
        server.answer("datingMe", "{\"id\":\"100\",\"name\":\"张三\",\"age\":30,\"sex\":1,\"description\":\"爱爬山\","
                + "\"extInfo\":{\"likeNum\":3,\"likeMeNum\":5,\"likeSuperNum\":1,\"likeEachNum\":2}}");
        // A null user opens the signed-in user's own profile, which the screen loads through
        // datingMe.
        JiaoYouPersonalActivity.startForUser(host, null);
        JiaoYouPersonalActivity personal = Screens.open(JiaoYouPersonalActivity.class, Screens.started(host));
        Screens.waitFor(() -> "爱爬山".equals(text(personal, R.id.ajyp_tv_description)));
        // likeMeNum 5 is shown as "喜欢我的 5"; the other counts in extInfo are not checked here.
        assertEquals("喜欢我的 5", text(personal, R.id.ajyp_tv_like_me));

        personal.findViewById(R.id.ajyp_tv_like_me).performClick();
        Intent likeList = shadowOf(personal).getNextStartedActivity();
        assertEquals(JiaoYouLikeListActivity.class.getName(), likeList.getComponent().getClassName());
        // "type" defaults to 0 when missing, so a missing extra fails the check for 2.
        assertEquals(2, likeList.getIntExtra("type", 0));

        personal.findViewById(R.id.ajyp_tv_setting).performClick();
        assertEquals(JiaoYouSettingActivity.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyLikeListShowsItsEmptyText() throws Exception {
        server.answer("likeList", "[]");
        // Type 4 is the mutual-like list, as the header asserted below shows.
        JiaoYouLikeListActivity.startWithType(host, 4);
        JiaoYouLikeListActivity list = Screens.open(JiaoYouLikeListActivity.class, Screens.started(host));
        // The recycler view turning GONE marks that the empty answer has been handled.
        Screens.waitFor(() -> list.findViewById(R.id.ajyll_rv).getVisibility() == View.GONE);
        assertEquals("互相喜欢的人", text(list, R.id.header_title));
        assertEquals("暂时没有互相喜欢的人", text(list, R.id.ajyll_tv_empty));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ajyll_tv_empty).getVisibility());
    }

    @Test
    public void editingMyProfileSendsItAndReturnsOk() throws Exception {
        server.answer("datingMe", "{\"id\":\"p100\",\"name\":\"张三\",\"age\":30,\"sex\":1,\"area\":\"东城\"}");
        server.answer("datingPost", "{\"code\":0}");
        JiaoYouPersonalActivity.startForUser(host, null);
        JiaoYouPersonalActivity personal = Screens.open(JiaoYouPersonalActivity.class, Screens.started(host));
        Screens.waitFor(() -> "30岁".equals(text(personal, R.id.ajyp_tv_age)));
        personal.findViewById(R.id.ajyp_tv_edit).performClick();
        // The edit screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        JiaoYouInfoActivity info = Screens.open(JiaoYouInfoActivity.class,
                shadowOf(personal).getNextStartedActivityForResult().intent);
        assertEquals("修改资料", text(info, R.id.header_title));
        // The form is prefilled from the loaded profile, with age 30 shown as "30".
        assertEquals("30", text(info, R.id.ajui_et_age));

        ((EditText) info.findViewById(R.id.ajui_et_area)).setText("西城");
        info.findViewById(R.id.ajui_tv_ok).performClick();
        // Finishing the activity marks that datingPost succeeded.
        Screens.waitFor(() -> info.isFinishing());
        ApiServer.Call call = server.lastCall("datingPost");
        assertEquals("张三", call.params.get("nickName"));
        // The name goes out as nickName and the edited area field as areaCode.
        assertEquals("西城", call.params.get("areaCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void theSettingsShowTheNoticeConfigAndSendAChange() throws Exception {
        server.answer("getNoticeConfig", "{\"kill\":\"1\",\"feed\":\"0\",\"reply\":\"1\"}");
        server.answer("updateNoticeConfig", "{\"code\":0}");
        JiaoYouSettingActivity.start(host);
        JiaoYouSettingActivity setting = Screens.open(JiaoYouSettingActivity.class, Screens.started(host));
        CheckBox feed = (CheckBox) setting.findViewById(R.id.ajys_cb_feed);
        // kill "1" shows as checked and feed "0" as unchecked, though the config answer carries
        // them as strings.
        Screens.waitFor(() -> ((CheckBox) setting.findViewById(R.id.ajys_cb_kill)).isChecked());
        assertEquals(false, feed.isChecked());

        feed.performClick();
        // A single click on feed must send exactly one updateNoticeConfig.
        Screens.waitFor(() -> server.calls("updateNoticeConfig").size() == 1);
    }
}
