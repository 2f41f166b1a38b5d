package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JiaoyouScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDatingPageShowsOnePersonAtATimeAndSendsTheLike() throws Exception {
        server.answer("datingFeed", "[{\"id\":\"201\",\"name\":\"小红\",\"age\":25,\"sex\":2,\"area\":\"东城\"},"
                + "{\"id\":\"202\",\"name\":\"小兰\",\"age\":27,\"sex\":2}]");
        ClipMeta clip = JsonMappers.getMapper().readValue("{\"id\":\"c39\",\"name\":\"交友\",\"columnType\":39}", ClipMeta.class);
        JiaoYouMainActivity.startWithClip(host, clip);
        JiaoYouMainActivity main = Robolectric.buildActivity(JiaoYouMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("小红", text(main, R.id.tv_ijm_name));
        assertEquals("25岁", text(main, R.id.tv_ijm_age));

        main.findViewById(R.id.iv_ijm_like).performClick();
        idle();
        assertEquals("201", server.lastCall("setIsLike").params.get("token"));
        assertEquals("1", server.lastCall("setIsLike").params.get("taskId"));
        assertEquals("小兰", text(main, R.id.tv_ijm_name));
    }

    @Test
    public void myDatingProfileShowsItsCountsAndOpensTheLikeListAndSettings() throws Exception {
        server.answer("datingMe", "{\"id\":\"100\",\"name\":\"张三\",\"age\":30,\"sex\":1,\"description\":\"爱爬山\","
                + "\"extInfo\":{\"likeNum\":3,\"likeMeNum\":5,\"likeSuperNum\":1,\"likeEachNum\":2}}");
        JiaoYouPersonalActivity.startForUser(host, null);
        JiaoYouPersonalActivity personal = Robolectric.buildActivity(JiaoYouPersonalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("爱爬山", text(personal, R.id.ajyp_tv_description));
        assertEquals("喜欢我的 5", text(personal, R.id.ajyp_tv_like_me));

        personal.findViewById(R.id.ajyp_tv_like_me).performClick();
        Intent likeList = shadowOf(personal).getNextStartedActivity();
        assertEquals(JiaoYouLikeListActivity.class.getName(), likeList.getComponent().getClassName());
        assertEquals(2, likeList.getIntExtra("type", 0));

        personal.findViewById(R.id.ajyp_tv_setting).performClick();
        assertEquals(JiaoYouSettingActivity.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingMyProfileSendsItAndReturnsOk() throws Exception {
        server.answer("datingMe", "{\"id\":\"p100\",\"name\":\"张三\",\"age\":30,\"sex\":1,\"area\":\"东城\"}");
        server.answer("datingPost", "{\"code\":0}");
        JiaoYouPersonalActivity.startForUser(host, null);
        JiaoYouPersonalActivity personal = Robolectric.buildActivity(JiaoYouPersonalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        personal.findViewById(R.id.ajyp_tv_edit).performClick();
        JiaoYouInfoActivity info = Robolectric.buildActivity(JiaoYouInfoActivity.class,
                shadowOf(personal).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("修改资料", text(info, R.id.header_title));
        assertEquals("30", text(info, R.id.ajui_et_age));

        ((EditText) info.findViewById(R.id.ajui_et_area)).setText("西城");
        info.findViewById(R.id.ajui_tv_ok).performClick();
        idle();
        ApiServer.Call call = server.lastCall("datingPost");
        assertEquals("张三", call.params.get("nickName"));
        assertEquals("西城", call.params.get("areaCode"));
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void theSettingsShowTheNoticeConfigAndSendAChange() throws Exception {
        server.answer("getNoticeConfig", "{\"kill\":\"1\",\"feed\":\"0\",\"reply\":\"1\"}");
        server.answer("updateNoticeConfig", "{\"code\":0}");
        JiaoYouSettingActivity.start(host);
        JiaoYouSettingActivity setting = Robolectric.buildActivity(JiaoYouSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        CheckBox feed = (CheckBox) setting.findViewById(R.id.ajys_cb_feed);
        assertTrue(((CheckBox) setting.findViewById(R.id.ajys_cb_kill)).isChecked());
        assertEquals(false, feed.isChecked());

        feed.performClick();
        idle();
        assertEquals(1, server.calls("updateNoticeConfig").size());
    }
}
