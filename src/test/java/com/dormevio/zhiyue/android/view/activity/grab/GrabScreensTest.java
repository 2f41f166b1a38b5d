/*
 * Robolectric tests for the grab screens: the result, the board of all grabs, the grab column, the
 * apply form and the winning-floors list. setUp makes a host, starts an ApiServer and signs in 张三
 * with a phone number. Each test queues answers by call name, opens a screen through its own
 * launch or start method and the intent it started, then waits for loading. The checks read the
 * screen's views or fields and the parameters of the server's recorded calls. Answers queued again
 * under the same name serve the later calls, as the refresh test shows.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.widget.GrabEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrabScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = ApiServer.start();
        // The apply form test expects this phone number to be prefilled.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Launches the result for item "i1", grab "g1" and 2, then opens the started intent; the first
     * test shows "g1" sent as itemId.
     */
    GrabResultActivity openResult() throws Exception {
        GrabResultActivity.launch(host, "i1", "g1", 2);
        return Screens.open(GrabResultActivity.class, Screens.started(host));
    }

    @Test
    public void theResultShowsTheFloorsTheUserWon() throws Exception {
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"恭喜抢到红包\",\"myFloors\":1,"
                + "\"floors\":[{\"userId\":\"100\",\"name\":\"张三\",\"amount\":1250,\"floor\":\"8\"}],"
                + "\"winners\":{\"items\":[{\"userId\":\"100\",\"name\":\"张三\",\"amount\":1250,\"rank\":\"1\"}],\"next\":\"-1\"},"
                + "\"doers\":{\"items\":[],\"next\":\"-1\"}}}");
        GrabResultActivity result = openResult();
        // Waits until the user's name is bound, which happens only after the detail has loaded.
        Screens.waitFor(() -> result.userNameText != null && "张三".equals(result.userNameText.getText().toString()));
        assertEquals("g1", server.lastCall("grabWinDetail").params.get("itemId"));
        assertEquals("恭喜抢到红包", result.resultMsgText.getText().toString());
        // One entry in floors gives one row under the user's won floors.
        assertEquals(1, result.userWinFloorsRoot.getChildCount());
        assertEquals(View.VISIBLE, result.userWinFloors.getVisibility());
    }

    @Test
    public void theResultLeadsToTheBoardOfAllGrabs() throws Exception {
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"\",\"myFloors\":0,"
                + "\"winners\":{\"items\":[{\"userId\":\"7\",\"name\":\"王五\",\"amount\":5000,\"agrees\":3}],\"next\":\"-1\"},"
                + "\"doers\":{\"items\":[],\"next\":\"-1\"}}}");
        GrabResultActivity result = openResult();
        // The board button is clicked only after the detail call was made.
        Screens.waitFor(() -> server.lastCall("grabWinDetail") != null);
        result.findViewById(R.id.btn_jump_board).performClick();
        Intent board = shadowOf(result).getNextStartedActivity();
        assertEquals(GrabBoardAllActivity.class.getName(), board.getComponent().getClassName());

        GrabBoardAllActivity all = Screens.open(GrabBoardAllActivity.class, board);
        Screens.waitFor(() -> "王五".equals(((TextView) all.findViewById(R.id.user_name_first)).getText().toString()));
        // The board asks for the detail again, with itemId "0".
        assertEquals("0", server.lastCall("grabWinDetail").params.get("itemId"));
        assertEquals(View.VISIBLE, all.findViewById(R.id.first_lay).getVisibility());
        // With a single winner, only the first place is shown.
        assertEquals(View.INVISIBLE, all.findViewById(R.id.second_lay).getVisibility());
    }

    @Test
    public void theBoardOfAllGrabsAddsItsNextPageBelowTheRowsItHas() throws Exception {
        // A first page of five winners ranked 1 to 5 with next "5"; the load-more answer adds 用户6
        // with next "-1".
        StringBuilder first = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            first.append(i > 1 ? "," : "").append("{\"userId\":\"" + i + "\",\"name\":\"用户" + i + "\",\"amount\":100,\"rank\":\"" + i + "\"}");
        }
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"\",\"myFloors\":0,"
                + "\"winners\":{\"items\":[" + first + "],\"next\":\"5\"},\"doers\":{\"items\":[],\"next\":\"-1\"}}}");
        server.answer("loadMoreGrabResultListData", "{\"items\":[{\"userId\":\"6\",\"name\":\"用户6\",\"amount\":50,\"rank\":\"6\"}],\"next\":\"-1\"}");
        GrabResultActivity result = openResult();
        Screens.waitFor(() -> server.lastCall("grabWinDetail") != null);
        result.findViewById(R.id.btn_jump_board).performClick();
        GrabBoardAllActivity all = Screens.open(GrabBoardAllActivity.class, shadowOf(result).getNextStartedActivity());
        Screens.waitFor(() -> all.winListController != null);
        AbsListView list = all.winListView.getRefreshableView();
        // dragged down to its end, past the first page's rows, the list brings the next page
        Screens.waitFor(() -> {
            // Each poll scrolls half a screen, until the load-more call is made and the list is no
            // longer loading.
            list.scrollListBy(list.getHeight() / 2);
            return server.lastCall("loadMoreGrabResultListData") != null && !all.winListView.isLoadingMore();
        });
        // The request carries the first page's next value.
        assertEquals("5", server.lastCall("loadMoreGrabResultListData").params.get("next"));
        assertEquals(3, all.winListController.getDataCount());
        // One row from each page must be in the list: 用户4 from the first, 用户6 from the second.
        FromStart.row(list, "用户4");
        FromStart.row(list, "用户6");
    }

    @Test
    public void theResultShowsOneHeaderBackOnTheMoneyBoardAfterASmallFloorBoard() throws Exception {
        StringBuilder winners = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            winners.append(i > 1 ? "," : "").append("{\"userId\":\"" + i + "\",\"name\":\"用户" + i + "\",\"amount\":100}");
        }
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"\",\"myFloors\":0,"
                + "\"winners\":{\"items\":[" + winners + "],\"next\":\"-1\"},"
                + "\"doers\":{\"items\":[{\"userId\":\"7\",\"name\":\"王五\",\"floor\":\"3\"}],\"next\":\"-1\"}}}");
        GrabResultActivity result = openResult();
        Screens.waitFor(() -> result.winListAdapter != null);
        View rootHeader = result.findViewById(R.id.root_header_view);
        // The header is hidden on the money board, shown on the floor board, and hidden again on
        // returning to the money board.
        assertEquals(View.GONE, rootHeader.getVisibility());
        FromStart.click(result, R.id.tab_floor_board);
        assertEquals(View.VISIBLE, rootHeader.getVisibility());
        FromStart.click(result, R.id.tab_money_board);
        assertEquals(View.VISIBLE, result.grabResultList.getVisibility());
        assertEquals(View.GONE, rootHeader.getVisibility());
    }

    @Test
    public void theResultTellsWhenItCannotLoad() throws Exception {
        // With code 1, the message follows load_fail and a colon in the toast.
        server.answer("grabWinDetail", "{\"code\":1,\"message\":\"活动不存在\"}");
        GrabResultActivity result = openResult();
        Screens.waitFor(() -> (result.getString(R.string.load_fail) + ":活动不存在").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardThatClosedOffersNoReminderAfterARefresh() throws Exception {
        // Starts one hour from now and ends one hour after that; with status 2, the card offers
        // 开团提醒我.
        long start = System.currentTimeMillis() + 3600000L;
        server.answer("getMyGrabs", "{\"data\":{\"next\":\"-1\",\"items\":[{\"itemId\":\"g1\",\"id\":\"g1\",\"title\":\"周末红包\",\"status\":2,"
                + "\"startTime\":" + start + ",\"endTime\":" + (start + 3600000L) + ",\"stat\":{\"subscribe\":0}}]}}");
        GrabActivity.launch(host, "c1", "抢楼", false);
        GrabActivity column = Screens.open(GrabActivity.class, Screens.started(host));
        FromStart.waitForText(column, "开团提醒我");

        // The refresh gets this answer: status 4 with start and end long past.
        server.answer("getMyGrabs", "{\"data\":{\"next\":\"-1\",\"items\":[{\"itemId\":\"g2\",\"id\":\"g2\",\"title\":\"上周红包\",\"status\":4,"
                + "\"startTime\":1,\"endTime\":2,\"stat\":{\"commentCount\":3}}]}}");
        FromStart.click(column, "刷新");
        FromStart.waitForText(column, "已结束");
        assertNull(FromStart.find(column, "即将开始"));
        assertNull(FromStart.find(column, "开团提醒我"));
        // The ended card's grab button is left without a click listener.
        assertFalse(column.findViewById(R.id.btn_grab_item).hasOnClickListeners());
    }

    @Test
    public void theApplyFormOpensWithTheSettingsAndRefusesASmallAmount() throws Exception {
        server.answer("getGrabSettings", "{\"code\":0,\"data\":{\"types\":[],\"fees\":[]}}");
        ApplyGrabActivity.start(host);
        ApplyGrabActivity apply = Screens.open(ApplyGrabActivity.class, Screens.started(host));
        // The form's scroll view becomes visible once the settings have loaded.
        Screens.waitFor(() -> apply.findViewById(R.id.sv).getVisibility() == View.VISIBLE);
        assertEquals("13800000000", ((EditText) apply.findViewById(R.id.et_phone)).getText().toString());

        ((GrabEditText) apply.findViewById(R.id.et_grab)).getEditText().setText("30");
        // 30 is below the 50 minimum that the toast names.
        apply.okButton.performClick();
        assertEquals("填写的红包数额不能低于50元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theApplyFormStillCountsTheFeeAfterItIsRecreated() throws Exception {
        // One fee of value 5; after the form is recreated, an amount of 100 must still total
        // ￥105.00.
        server.answer("getGrabSettings", "{\"code\":0,\"data\":{\"types\":[],"
                + "\"fees\":[{\"grabType\":\"0\",\"type\":1,\"style\":1,\"value\":\"5\"}]}}");
        ApplyGrabActivity.start(host);
        // Built through a controller, unlike Screens.open, so it can be recreated below.
        ActivityController<ApplyGrabActivity> form = Robolectric.buildActivity(ApplyGrabActivity.class, Screens.started(host)).setup();
        Screens.waitFor(() -> form.get().findViewById(R.id.sv).getVisibility() == View.VISIBLE);
        // Destroys and rebuilds the activity; form.get() then returns the new instance.
        form.recreate();
        ApplyGrabActivity apply = form.get();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.sv).getVisibility());
        ((GrabEditText) apply.findViewById(R.id.et_grab)).getEditText().setText("100");
        assertEquals("￥105.00", ((TextView) apply.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void theWinningFloorsListShowsEachFloorWithItsBonus() throws Exception {
        // Two floors; a bonus of 1250 is shown as 12.5元, that is, divided by 100.
        server.answer("getGrabWinnerFloorMetaList", "[{\"floors\":\"8\",\"bonus\":\"1250\"},{\"floors\":\"18\",\"bonus\":\"300\"}]");
        GrabWinnerFloorListActivity.start(host, "a1");
        GrabWinnerFloorListActivity list = Screens.open(GrabWinnerFloorListActivity.class, Screens.started(host));
        LinearLayout floors = (LinearLayout) list.findViewById(R.id.grab_winner_floor_root);
        // Both floors are in once the root holds two children.
        Screens.waitFor(() -> floors.getChildCount() == 2);
        assertEquals("a1", server.lastCall("getGrabWinnerFloorMetaList").params.get("itemId"));
        assertEquals("获奖楼层:8", ((TextView) floors.getChildAt(0).findViewById(R.id.floor)).getText().toString());
        assertEquals("12.5元", ((TextView) floors.getChildAt(0).findViewById(R.id.money)).getText().toString());
    }
}
