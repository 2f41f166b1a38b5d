package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertTrue;

/** The jobs' ways in, from the app's start by clicks only, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartWalkTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserSignsUpAndOpensTheBoardsFromTheMenu() throws Exception {
        Activity main = FromStart.signUp(server, "13900001111", "小明");
        assertTrue(main instanceof MainFrameActivity);

        FromStart.openMenu(main, "抢楼");
        Activity grab = FromStart.follow(main);
        assertTrue(grab instanceof GrabActivity);
        FromStart.waitForText(grab, "暂无帖子");

        FromStart.openMenu(main, "话题");
        Activity topics = FromStart.follow(main);
        assertTrue(topics instanceof TopicMainActivity);
        FromStart.waitForText(topics, "#晒晒我家的早餐#");
    }

    @Test
    public void theAdminSignsInWithThePasswordAndOpensTheWalletAndTheMorePage() throws Exception {
        Activity main = FromStart.signIn("13800000000", "admin123");
        assertTrue(main instanceof MainFrameActivity);

        Activity centre = FromStart.openFunction(main, "我的钱包");
        assertTrue(FromStart.follow(centre) instanceof MyWalletActivity);

        Activity more = FromStart.openMore(main);
        assertTrue(more instanceof MoreActivity);
        FromStart.waitForText(more, "开店");
        FromStart.waitForText(more, "收到的订单");
    }
}
