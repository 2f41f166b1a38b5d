package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Mutual help against the server's stand-in: a user becomes a helper and the ranking counts them. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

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

    @Test
    public void aUserWhoPicksASkillBecomesAHelperThatTheRankingCounts() throws Exception {
        StandIn.signIn(server, "13800000004", "赵六");
        HelpTagSelectorActivity.startWarmUser(host, 7);
        HelpTagSelectorActivity selector = Screens.open(HelpTagSelectorActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        ListView sorts = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        Screens.waitFor(() -> sorts.getAdapter().getCount() == 2);
        TextView submit = (TextView) selector.findViewById(R.id.tv_hnw_title_right);
        submit.performClick();
        assertEquals("请选择一个专长", ShadowToast.getTextOfLatestToast());

        View life = sorts.getAdapter().getView(0, null, sorts);
        GridView skills = grid(life);
        View renting = skills.getAdapter().getView(0, null, skills);
        assertEquals("租房", ((TextView) renting.findViewById(R.id.tv_htsgi_title)).getText().toString());
        renting.performClick();
        submit.performClick();
        Screens.waitFor(selector::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());

        MutualRankingActivity.startWithClip(host, "c8");
        MutualRankingActivity ranking = Screens.open(MutualRankingActivity.class, Screens.started(host));
        TextView number = (TextView) ranking.headerView.findViewById(R.id.tv_hmr_number);
        Screens.waitFor(() -> "1名圈友已加入热心人".equals(number.getText().toString()));
    }

    /** The skills grid under a row of the selector. */
    static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
