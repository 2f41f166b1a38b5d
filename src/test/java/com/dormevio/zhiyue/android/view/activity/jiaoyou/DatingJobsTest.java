package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dating against the server's stand-in, from the app's start: a profile filled in (an empty age refused) and liked by another user. */
@RunWith(RobolectricTestRunner.class)
public class DatingJobsTest {

    Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /** The dating column, opened from the main screen's menu; a user without a profile is asked for one. */
    static Activity openDating(Activity main) throws Exception {
        FromStart.openMenu(main, "交友");
        Activity dating = FromStart.follow(main);
        assertTrue(dating instanceof JiaoYouMainActivity);
        return dating;
    }

    @Test
    public void aProfileFilledInOnTheDatingPageIsLikedByAnotherUser() throws Exception {
        StandIn.signIn(server, "13900007777", "小红");
        Activity dating = openDating(FromStart.follow(FromStart.splash()));
        Activity info = FromStart.follow(dating);
        assertTrue(info instanceof JiaoYouInfoActivity);
        FromStart.waitForText(info, "完善我的交友资料");
        FromStart.click(info, R.id.ajui_tv_ok);
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        FromStart.type(info, R.id.ajui_et_age, "26");
        FromStart.click(info, R.id.ajui_rb_female);
        FromStart.type(info, R.id.ajui_et_area, "东城");
        FromStart.click(info, R.id.ajui_tv_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        FromStart.back(info);

        StandIn.signIn(server, "13900008888", "小刚");
        Activity other = openDating(FromStart.follow(FromStart.splash()));
        Activity skipped = FromStart.follow(other);
        skipped.onBackPressed();
        FromStart.back(skipped);
        FromStart.waitForText(other, "小红");
        FromStart.waitForText(other, "26岁");
        FromStart.click(other, R.id.iv_ijm_like);

        Screens.waitFor(() -> FromStart.find(other, "小红") == null);
    }
}
