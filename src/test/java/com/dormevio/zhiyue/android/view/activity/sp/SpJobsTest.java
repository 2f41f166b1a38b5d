/*
 * Follows the service-point screens from sign-up through clicks, against the Server from
 * StandIn.start and the data it serves. The first test goes from the 服务网点 headline through
 * categories and a point list to a point's detail and map, and checks the call intent after the
 * confirm dialog. The second likes a point, backs out to the categories and finds only that point
 * in the liked list. Each test signs up with a different phone number.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;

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

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // waitForText polls until the text shows, because the lists load after the screen opens.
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
        // The detail shows how many times the point was called, which is zero for this new user.
        FromStart.waitForText(detail, "已拨打0次");
        FromStart.waitForText(detail, "每天8:00至20:00营业，代收代寄");

        // the address opens the point on the map, whose 拨打 asks first and then dials it
        FromStart.click(detail, "西湖区文三路200号");
        Activity map = FromStart.follow(detail);
        assertTrue(map instanceof SpMapDetailActivity);
        FromStart.waitForText(map, "文三路快递驿站");
        FromStart.waitForText(map, "西湖区文三路200号");
        // The first 拨打 only opens a confirm dialog; the dialog's own 拨打 starts the call.
        FromStart.click(map, "拨打");
        FromStart.click(map, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        Intent dialled = shadowOf(map).getNextStartedActivity();
        // The call goes out as ACTION_CALL with a tel: URI of the point's number.
        assertEquals(Intent.ACTION_CALL, dialled.getAction());
        assertEquals("tel:057188000001", dialled.getDataString());
        FromStart.click(map, "返回");
        FromStart.back(map);
    }

    @Test
    public void aPointLikedFromItsDetailShowsInTheLikedList() throws Exception {
        Activity main = FromStart.signUp(server, "13900005002", "小郑");
        Activity cats = FromStart.openHeadline(main, "服务网点");
        FromStart.click(cats, "快递网点");
        Activity points = FromStart.follow(cats);
        FromStart.click(points, "文三路快递驿站");
        Activity detail = FromStart.follow(points);
        FromStart.click(detail, "赞");
        // btn_unlike showing marks that the like took hold before the test leaves the detail.
        Screens.waitFor(() -> detail.findViewById(R.id.btn_unlike).isShown());
        // The detail is closed first and then the list, each by onBackPressed and then
        // FromStart.back, so cats is on top again when its header is clicked.
        detail.onBackPressed();
        FromStart.back(detail);
        points.onBackPressed();
        FromStart.back(points);

        // the header's liked list holds the point, from the server
        FromStart.click(cats, R.id.btn_header_right_0);
        Activity liked = FromStart.follow(cats);
        FromStart.waitForText(liked, "我收藏的商家");
        FromStart.waitForText(liked, "文三路快递驿站");
        // The other point of the list must not appear, so the liked list is not simply the whole
        // point list.
        assertFalse(FromStart.shown(liked, "学院路快递站"));
    }
}
