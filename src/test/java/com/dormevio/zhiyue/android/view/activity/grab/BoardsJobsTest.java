/*
 * Runs a floor grab from the app's start against a server from StandIn. One user opens the grab
 * column, checks that its countdown ticks, takes the first floor and saves the grab to their
 * collection. A second user then takes the second floor, after which the column shows the grab as
 * ended, and its result and board screens name the winner. The test does not fix the winner in
 * advance: it records whether the won dialog appeared for the second user and expects the board to
 * name that user, or else the first. openColumn, grab and share are static helpers.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab against the server's stand-in, from the app's start: two users join the seeded grab, and its board shows the winner. */
@RunWith(RobolectricTestRunner.class)
public class BoardsJobsTest {

    /** The seeded grab: two places, one winner drawn once both are taken. */
    static final String GRAB = "邻里抢楼：周末红包";

    /**
     * Started fresh in setUp and stopped in tearDown, which JUnit runs even after a failed
     * assertion.
     */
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

    /** The grab column, opened from the main screen's menu, once it lists the seeded grab. */
    static Activity openColumn(Activity main) throws Exception {
        FromStart.openMenu(main, "抢楼");
        Activity column = FromStart.follow(main);
        // The menu's 抢楼 must open GrabActivity; waiting for GRAB makes sure the list has loaded
        // before callers click it.
        assertTrue(column instanceof GrabActivity);
        FromStart.waitForText(column, GRAB);
        return column;
    }

    /** Opens the grab from its card and takes a floor with the grab's words; the toast names the floor. Returns the grab. */
    static Activity grab(Activity column, String floor) throws Exception {
        FromStart.click(column, GRAB);
        final Activity grab = FromStart.follow(column);
        assertTrue(grab instanceof ArticleForumNewActivity);
        // Waits for 社区服务中心, text on the grab's page, before using the grab button.
        FromStart.waitForText(grab, "社区服务中心");
        final View button = grab.findViewById(R.id.post_comment_grab);
        Screens.waitFor(() -> button.hasOnClickListeners());
        assertTrue(button.isClickable());
        // This first click comes with no text typed, so it must be refused with the 评论内容不能为空
        // toast.
        FromStart.click(grab, R.id.post_comment_grab);
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        FromStart.type(grab, R.id.text, "抢楼");
        FromStart.click(grab, R.id.post_comment_grab);
        // Success is shown as a toast with a custom view. The wait scans every toast shown so far
        // for one whose text_grab_password reads the expected floor, such as 抢到第1楼 for the first
        // user. Earlier toasts stay in the list, so only the floor text tells the two users' posts
        // apart.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null
                && toast.getView().findViewById(R.id.text_grab_password) != null
                && floor.equals(((TextView) toast.getView().findViewById(R.id.text_grab_password)).getText().toString())));
        return grab;
    }

    /**
     * Joins the texts of all lay_time children in order; every child is cast to TextView.
     */
    static String countdown(Activity column) {
        StringBuilder time = new StringBuilder();
        ViewGroup counter = (ViewGroup) column.findViewById(R.id.lay_time);
        for (int i = 0; i < counter.getChildCount(); i++) {
            time.append(((TextView) counter.getChildAt(i)).getText());
        }
        return time.toString();
    }

    @Test
    public void twoUsersJoinTheOpenGrabFromItsColumnAndItsBoardShowsTheDrawnWinner() throws Exception {
        Activity main = FromStart.signUp(server, "13900001111", "张三");
        Activity column = openColumn(main);
        assertTrue(FromStart.shown(column, "正在进行"));
        String shown = countdown(column);
        // The joined countdown must be 8 characters long, and after more than a second of real
        // time plus a second of main-looper idling it must have changed, which shows it ticks.
        assertEquals(8, shown.length());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotEquals(shown, countdown(column));
        Activity grab = grab(column, "抢到第1楼");
        // its header's 分享 and 更多 read apart, and its dates after their names
        assertTrue(FromStart.gap(FromStart.find(grab, "分享"), FromStart.find(grab, "更多")) >= 4);
        // 开始时间 is awaited before the two date gaps are measured.
        FromStart.waitForText(grab, "开始时间");
        assertTrue(FromStart.gap(FromStart.find(grab, "开始时间"), grab.findViewById(R.id.date_grab_start)) >= 4);
        assertTrue(FromStart.gap(FromStart.find(grab, "结束时间"), grab.findViewById(R.id.date_grab_end)) >= 4);
        // the grab's 更多 keeps it among the user's collection by 收藏
        FromStart.click(grab, "更多");
        // 更多 opens a dialog, and 收藏 is clicked inside that dialog's decor view rather than on the
        // grab screen.
        FromStart.click(grab, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏");
        Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        FromStart.signOut(main);

        // The second user signs up from the same main screen, and main now refers to their screen.
        main = FromStart.signUpAsGuest(server, main, "13900002222", "李四");
        Activity last = grab(openColumn(main), "抢到第2楼");
        // the last place draws the winner: 李四, when drawn, is shown the red packet won, closed by 关闭
        Dialog won = ShadowDialog.getLatestDialog();
        // second is true only when the latest dialog is showing and has grab_win_money, meaning
        // the second user won; otherwise the board must name the first user.
        boolean second = won.isShowing() && won.findViewById(R.id.grab_win_money) != null;
        if (second) {
            // The won dialog must show the amount 10.0 and the sponsor 社区服务中心, and 关闭 must dismiss
            // it.
            assertEquals("10.0", ((TextView) won.findViewById(R.id.grab_win_money)).getText().toString());
            assertTrue(FromStart.find(won.getWindow().getDecorView(), "社区服务中心") != null);
            FromStart.click(last, won.getWindow().getDecorView(), "关闭");
            assertFalse(won.isShowing());
        }

        // Reopening the column must show the grab as 已结束 now that both places are taken.
        Activity ended = openColumn(main);
        FromStart.waitForText(ended, "已结束");
        FromStart.click(ended, "抢楼结果");
        GrabResultActivity result = (GrabResultActivity) FromStart.follow(ended);
        // share runs on the result screen only after its detailMeta has loaded.
        Screens.waitFor(() -> result.detailMeta != null);
        share(result);
        FromStart.click(result, R.id.btn_jump_board);
        GrabBoardAllActivity board = (GrabBoardAllActivity) FromStart.follow(result);
        TextView first = (TextView) board.findViewById(R.id.user_name_first);
        Screens.waitFor(() -> first.getText().length() > 0);
        // The name shown in first follows the won dialog: the second user's name if that dialog
        // appeared, otherwise the first user's.
        assertEquals(second ? "李四" : "张三", first.getText().toString());
        // With one winner only first_lay is visible; second_lay is INVISIBLE, so it keeps its
        // space in the layout.
        assertEquals(View.VISIBLE, board.findViewById(R.id.first_lay).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.second_lay).getVisibility());
        // the one winner stands alone on the podium, with no empty note under it
        assertNull(FromStart.find(board, board.getString(R.string.no_community_message)));
        assertTrue(FromStart.shown(board, "分享"));
        // As on the result screen, winDetail must be loaded before sharing from the board.
        Screens.waitFor(() -> board.winDetail != null);
        share(board);
    }

    /** 分享 (its word over the button) opens the share sheet with its targets, closed by 取消. */
    static void share(Activity screen) throws Exception {
        // The dialog that was latest before the click is kept so the new sheet can be told apart
        // from any earlier dialog, such as the won dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        FromStart.click(screen, R.id.btn_grab_board_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != before && sheet.isShowing());
        // Waits for 微信好友 to appear in the sheet before 取消 closes it, and the sheet must then no
        // longer be showing.
        Screens.waitFor(() -> FromStart.find(sheet.getWindow().getDecorView(), "微信好友") != null);
        FromStart.click(screen, sheet.getWindow().getDecorView(), "取消");
        assertFalse(sheet.isShowing());
    }
}
