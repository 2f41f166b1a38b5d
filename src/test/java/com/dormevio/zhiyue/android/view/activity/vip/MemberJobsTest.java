/*
 * Runs two member journeys through the real screens, each starting from a fresh sign-up or sign-in
 * made by FromStart against the server that setUp starts and tearDown stops. The first test checks
 * four things: a day's sign-in raises the score, the centre's button changes, the sign-in screen
 * and the month calendar fill in, and a second sign-in request the same day is refused with the
 * score unchanged. The second test has one account post an article and a second account find it
 * and comment on it. The first account then sees that comment in its message centre and opens the
 * post from it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.admin.ContentJobsTest;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member jobs, from the app's start by clicks, as new users would do them against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * Started before every test and stopped after it, so sign-ups and posts from one test never
     * reach the next.
     */
    private Server server;
    /**
     * Taken from the application singleton, so it is the model the screens update and the
     * assertions see what the clicks changed.
     */
    private ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        // Makes Robolectric create the application before the server starts and before
        // ZhiyueApplication.getInstance() is read on the next lines.
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        model = ZhiyueApplication.getInstance().getModel();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    /**
     * Reads the current text of the TextView with the given id; a view of another type fails the
     * cast and an id absent from the layout gives a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDaysSignInAddsTheScoreMarksTheCalendarAndIsRefusedAgainThatDay() throws Exception {
        // A newly signed-up account is used, so the score of 5 and the continuous-day count of 1
        // checked below come from this one sign-in.
        Activity main = FromStart.signUp(server, "13900001001", "张三");
        Activity centre = FromStart.openUserCentre(main);
        FromStart.click(centre, centre.getString(R.string.profile_sign_score));
        // The button's label switching to the signed text shows the sign-in answer was handled, so
        // the model is read only after that.
        FromStart.waitForText(centre, centre.getString(R.string.profile_signed));
        assertEquals(5, model.getUser().getScore().getScore());
        assertTrue(model.getUser().getScore().IsSignedToday());

        // signed today, the same button opens the day's sign-in screen
        FromStart.click(centre, centre.getString(R.string.profile_signed));
        // follow returns the activity the centre just started; the cast fails if the signed button
        // opened any other screen.
        VipSignInActivity signIn = (VipSignInActivity) FromStart.follow(centre);
        // The sign-in screen fills its views after its own request returns, so the test polls
        // until the continuous-day count reads 1 before checking the score and state.
        Screens.waitFor(() -> "1".equals(signIn.continueDaysText.getText().toString()));
        assertEquals("5", signIn.scoreText.getText().toString());
        assertEquals("今日已签到", signIn.signStateText.getText().toString());

        // with no missed day to sign for, 补签 opens the month's calendar
        FromStart.click(signIn, "补签");
        VipSigninHistoryctivity calendar = (VipSigninHistoryctivity) FromStart.follow(signIn);
        // The day of the month is 1-based while historyList is 0-based, so today's entry is at
        // today - 1, e.g. index 14 on the 15th.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Waits both for the adapter's list to load and for today's entry to reach status 1, the
        // status this sign-in is expected to leave.
        Screens.waitFor(() -> calendar.adapter.list != null && calendar.historyList.get(today - 1).getStatus() == 1);
        // Checks a different day for status 2: index 0 (the 1st) normally, but on the 1st index 0
        // is today itself, so index 1 (the 2nd) is used instead.
        assertEquals(2, calendar.historyList.get(today == 1 ? 1 : 0).getStatus());

        // A one-element array lets the anonymous callback store the answer where the lambda below
        // can read it.
        final VoUserSign[] again = new VoUserSign[1];
        // Sends a sign-in straight through ActionRequest, without the screens, to see how the
        // server answers a second attempt on the same day.
        new ActionRequest(model).signIn(new AsyncQueryTask.QueryCallback() {
            public void onBegin() {
            }

            // Stores the result whatever the exception; a null result leaves again[0] null and the
            // wait below keeps polling.
            public void handle(Exception e, Object result, int next) {
                again[0] = (VoUserSign) result;
            }
        });
        Screens.waitFor(() -> again[0] != null);
        assertEquals(1, again[0].getCode());
        assertEquals("今天已经签到过了", again[0].getMessage());
        // Reads the score through the user manager rather than the user object, confirming the
        // refused request left it at 5.
        assertEquals(5, model.getUserManager().getUserSorce().getScore());
    }

    @Test
    public void theMessageCentreListsTheCommentAnotherUserLeftOnThePost() throws Exception {
        // This existing account becomes the author whose post is commented on later.
        Activity main = FromStart.signIn("13800000000", "admin123");
        FromStart.openMenu(main, "我要投稿");
        TougaoActivity tougao = (TougaoActivity) FromStart.follow(main);
        // the column is picked in its spinner
        Spinner columns = (Spinner) tougao.findViewById(R.id.post_clip);
        // Renders each spinner entry to compare its text and selects the matching one; with no
        // match the default selection stays, and with several the last one wins.
        for (int i = 0; i < columns.getAdapter().getCount(); i++) {
            if ("本地资讯".equals(((TextView) columns.getAdapter().getView(i, null, columns)).getText().toString())) {
                columns.setSelection(i);
            }
        }
        // Reuses ContentJobsTest's helper to choose a tag, which is done before the header's right
        // button submits the post.
        ContentJobsTest.pickTag(tougao);
        FromStart.type(tougao, R.id.post_title, "周末集市");
        FromStart.type(tougao, R.id.post_content, "周六上午在广场摆摊");
        FromStart.click(tougao, R.id.btn_header_right_0);
        FromStart.back(tougao);
        FromStart.signOut(main);

        // Signs up the commenting account, starting from the guest state that the sign-out left on
        // main.
        main = FromStart.signUpAsGuest(server, main, "13900001003", "李四");
        FromStart.openMenu(main, "搜索");
        Activity search = FromStart.follow(main);
        FromStart.type(search, R.id.search_input, "广场");
        FromStart.click(search, R.id.search_submit);
        FromStart.click(search, "周末集市");
        Activity article = FromStart.follow(search);
        // The article's comment list is wrapped in a LoadMoreListView, so its inner ListView is
        // taken to reach the adapter.
        ListView comments = ((LoadMoreListView) article.findViewById(R.id.list)).getRefreshableView();
        // At least one row means the article page has loaded before anything is typed into its
        // comment box.
        Screens.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        FromStart.type(article, R.id.text, "几点开始？");
        FromStart.click(article, R.id.send);
        // The comment appearing on screen shows the send finished before this account signs out.
        FromStart.waitForText(article, "几点开始？");
        FromStart.signOut(main);

        // the author signs in again with the password, from the guest's menu row and 密码登录
        Activity login = FromStart.openUserCentre(main);
        FromStart.click(login, R.id.ll_lpil_password_login);
        Activity password = FromStart.follow(login);
        FromStart.type(password, R.id.ev_apl_phone, "13800000000");
        FromStart.type(password, R.id.ev_apl_password, "admin123");
        FromStart.click(password, R.id.btn_apl_login_in);
        FromStart.back(password);
        // The activity returned by backing out of the login screen becomes main for the rest of
        // the test.
        main = FromStart.back(login);
        // the menu's 聊天 opens once 设置's WiFi下自动下载 is ticked; its 消息中心 opens the centre
        Activity userCentre = FromStart.openUserCentre(main);
        FromStart.click(userCentre, "设置");
        Activity settings = FromStart.follow(userCentre);
        FromStart.click(settings, "WiFi下自动下载");
        // Each screen is left by its own onBackPressed and then FromStart.back, first settings and
        // then the user centre, so the menu is opened again from main.
        settings.onBackPressed();
        FromStart.back(settings);
        userCentre.onBackPressed();
        FromStart.back(userCentre);
        FromStart.openMenu(main, "聊天");
        Activity chats = FromStart.follow(main);
        FromStart.click(chats, "消息中心");
        Activity centre = FromStart.follow(chats);
        // The row must open VipMessageCenterActivity and not some other screen.
        assertTrue(centre instanceof VipMessageCenterActivity);
        FromStart.waitForText(centre, "几点开始？");
        FromStart.waitForText(centre, "李四");
        // The expected line is the msg_comment_article format string filled with the post's title,
        // matching the text shown for a comment notice.
        FromStart.waitForText(centre, String.format(centre.getString(R.string.msg_comment_article), "周末集市"));
        // the row's menu opens the post commented on
        FromStart.click(centre, "几点开始？");
        // Tapping the row opens a dialog; 查看原文 is clicked inside the latest dialog's decor view
        // because it is not among the activity's own views.
        FromStart.click(centre, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看原文");
        // The post's title showing on the screen that the item opened proves the commented post
        // was reached.
        FromStart.waitForText(FromStart.follow(centre), "周末集市");
    }
}
