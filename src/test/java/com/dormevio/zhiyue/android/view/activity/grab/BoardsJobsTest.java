package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the boards (grab, second-hand, topics, mutual help) against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BoardsJobsTest {

    /** The seeded grab: two places, one winner drawn once both are taken. */
    static final String GRAB = "7001";

    Activity host;
    Server server;

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent waitForStart(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = next[0] != null ? next[0] : Screens.started(from)) != null);
        return next[0];
    }

    ArticleForumNewActivity openGrab() throws Exception {
        new ArticleOpener(host).loadLinkAsync(GRAB, true, 0, 0, false);
        Intent intent = waitForStart(host);
        assertEquals(ArticleForumNewActivity.class.getName(), intent.getComponent().getClassName());
        ArticleForumNewActivity grab = Screens.open(ArticleForumNewActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return grab;
    }

    void grab(ArticleForumNewActivity screen, String expected) throws Exception {
        Screens.waitFor(() -> screen.findViewById(R.id.post_comment_grab).hasOnClickListeners());
        ((EditText) screen.findViewById(R.id.text)).setText("抢楼");
        screen.findViewById(R.id.post_comment_grab).performClick();
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null
                && toast.getView().findViewById(R.id.text_grab_password) != null
                && expected.equals(((TextView) toast.getView().findViewById(R.id.text_grab_password)).getText().toString())));
    }

    @Test
    public void twoUsersJoinAGrabAndTheBoardShowsTheDrawnWinner() throws Exception {
        StandIn.signIn(server, "13800000001", "张三");
        ArticleForumNewActivity first = openGrab();
        Screens.waitFor(() -> first.findViewById(R.id.post_comment_grab).hasOnClickListeners());
        first.findViewById(R.id.post_comment_grab).performClick();
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        grab(first, "抢到第1楼");

        StandIn.signIn(server, "13800000002", "李四");
        grab(openGrab(), "抢到第2楼");

        ArticleForumNewActivity ended = openGrab();
        GridView winners = (GridView) ended.findViewById(R.id.grid_grab_result);
        Screens.waitFor(() -> winners.getAdapter() != null && winners.getAdapter().getCount() == 1);
        winners.getAdapter().getView(0, null, winners).performClick();
        GrabResultActivity result = Screens.open(GrabResultActivity.class, shadowOf(ended).getNextStartedActivity());
        Screens.waitFor(() -> result.detailMeta != null);
        result.findViewById(R.id.btn_jump_board).performClick();
        GrabBoardAllActivity board = Screens.open(GrabBoardAllActivity.class, shadowOf(result).getNextStartedActivity());
        TextView first1 = (TextView) board.findViewById(R.id.user_name_first);
        Screens.waitFor(() -> first1.getText().length() > 0);
        assertTrue(Arrays.asList("张三", "李四").contains(first1.getText().toString()));
        assertEquals(View.VISIBLE, board.findViewById(R.id.first_lay).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.second_lay).getVisibility());
    }
}
