package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;

import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

import static org.junit.Assert.assertTrue;

/** The service points from the app's start, by clicks, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void theServicePointsCategoriesLeadToAPointsDetail() throws Exception {
        Activity main = FromStart.signUp(server, "13900005001", "小吴");
        Activity cats = FromStart.openHeadline(main, "服务网点");
        assertTrue(cats instanceof SpCatsActivity);
        FromStart.waitForText(cats, "便民服务");
        FromStart.waitForText(cats, "生活缴费");
        FromStart.click(cats, "快递网点");
        Activity points = FromStart.follow(cats);
        FromStart.waitForText(points, "学院路快递站");
        FromStart.click(points, "文三路快递驿站");
        Activity detail = FromStart.follow(points);
        assertTrue(detail instanceof SpDetailActivity);
        FromStart.waitForText(detail, "西湖区文三路200号");
        FromStart.waitForText(detail, "057188000001");
        FromStart.waitForText(detail, "已拨打0次");
        FromStart.waitForText(detail, "每天8:00至20:00营业，代收代寄");
    }
}
