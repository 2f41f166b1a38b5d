/*
 * Runs mutual help through its real screens in Robolectric against the Server from StandIn,
 * driving each step with FromStart. One user asks two questions and signs out. A second user signs
 * up, opens one question from the list, becomes a helper with a skill and answers it. The asker
 * then signs back in, accepts the answer and checks the ranking. The helpers openMutual, ask and
 * pickSkill must be used in this order, because each later step reads what the earlier steps
 * posted.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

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

/**
 * Mutual help against the server's stand-in, from the app's start: a question asked on the page,
 * opened from its list by another user, answered by that user as a new helper, accepted by the
 * asker, and counted in the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * Created by StandIn.start in setUp and released by StandIn.stop in tearDown.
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

    /** The mutual-help page, opened from the main screen's menu, with its tabs' names loaded. */
    static Activity openMutual(Activity main) throws Exception {
        // Waits for all three tab names, so later clicks find a loaded page.
        FromStart.openMenu(main, "互助");
        Activity mutual = FromStart.follow(main);
        assertTrue(mutual instanceof MutualActivity);
        for (String tab : new String[]{"生活", "购物", "其他"}) {
            FromStart.waitForText(mutual, tab);
        }
        return mutual;
    }

    /** Picks the skill in the tag selector and submits it. */
    static void pickSkill(HelpTagSelectorActivity selector, String skill) throws Exception {
        ListView sorts = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        // Waits until the selector lists its 3 tags before a tag is clicked by its text.
        Screens.waitFor(() -> sorts.getAdapter().getCount() == 3);
        FromStart.click(selector, skill);
        // The title bar's right item submits the chosen tag.
        FromStart.click(selector, R.id.tv_hnw_title_right);
    }

    static void ask(Activity mutual, String title, String description) throws Exception {
        FromStart.click(mutual, R.id.iv_amm_ask_for_help);
        HelpTougaoActivity ask = (HelpTougaoActivity) FromStart.follow(mutual);
        FromStart.type(ask, R.id.ev_lhut_title, title);
        FromStart.type(ask, R.id.ev_lhut_description, description);
        FromStart.click(ask, "下一步");
        HelpTagSelectorActivity selector = (HelpTagSelectorActivity) FromStart.follow(ask);
        // Submitting before choosing a tag must be refused with the "请选择一个标签" toast.
        FromStart.click(selector, R.id.tv_hnw_title_right);
        assertEquals("请选择一个标签", ShadowToast.getTextOfLatestToast());
        pickSkill(selector, "租房");
        Screens.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful post finishes the asking screen, which is then backed out together with the
        // selector.
        assertTrue(ask.isFinishing());
        selector.onBackPressed();
        FromStart.back(selector);
        FromStart.back(ask);
    }

    static ListView answers(Activity screen) {
        return ((LoadMoreListView) screen.findViewById(R.id.list)).getRefreshableView();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aQuestionOpenedFromTheListIsAnsweredByANewHelperAcceptedAndRanked() throws Exception {
        Activity main = FromStart.signUp(server, "13800000005", "钱七");
        Activity mutual = openMutual(main);
        ask(mutual, "哪里有菜市场？", "想买新鲜蔬菜");
        ask(mutual, "哪里能修自行车？", "车胎漏气了");

        FromStart.signOut(main);

        // signUpAsGuest takes the current main screen and returns a new main screen, which
        // replaces it.
        main = FromStart.signUpAsGuest(server, main, "13800000006", "孙八");
        Activity other = openMutual(main);
        // The question is opened by the description text shown in its list row.
        FromStart.click(other, "车胎漏气了");
        Activity question = FromStart.follow(other);
        assertTrue(question instanceof ArticleQuestionAnswersActivity);
        FromStart.waitForText(question, "哪里能修自行车？");
        FromStart.type(question, R.id.text, "东门有家修车铺");
        FromStart.click(question, R.id.send);
        // The first send offers "成为热心人" in a dialog; choosing a skill makes the user a helper, and
        // the second send posts the answer.
        FromStart.click(question, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "成为热心人");
        HelpTagSelectorActivity helper = (HelpTagSelectorActivity) FromStart.follow(question);
        pickSkill(helper, "维修");
        FromStart.back(helper);
        FromStart.click(question, R.id.send);
        Screens.waitFor(() -> rows(answers(question)) == 1);

        FromStart.signOut(main);

        // Signs the asker back in by phone number.
        main = FromStart.signInAsGuest(server, main, "13800000005");
        Activity asked = openMutual(main);
        FromStart.click(asked, "车胎漏气了");
        Activity mine = FromStart.follow(asked);
        FromStart.waitForText(mine, "哪里能修自行车？");
        ListView list = answers(mine);
        Screens.waitFor(() -> rows(list) == 1);
        View answer = FromStart.row(list, "东门有家修车铺");
        // The accept button must actually be on screen for the asker, not merely present.
        assertTrue(answer.findViewById(R.id.qa_comment_accept).getGlobalVisibleRect(new Rect()));
        FromStart.click(mine, answer, "采纳");
        // The row is looked up again by its text on each poll, so the check reads the list's
        // current rows.
        Screens.waitFor(() -> FromStart.find(FromStart.row(list, "东门有家修车铺"), "已采纳") != null);

        FromStart.click(asked, "热心人排行");
        MutualRankingActivity ranking = (MutualRankingActivity) FromStart.follow(asked);
        // One helper has joined, so the ranking holds exactly one entry with a help count of 1.
        FromStart.waitForText(ranking, "1名圈友已加入热心人");
        Screens.waitFor(() -> ranking.rankAdapter.getData().size() == 1);
        assertEquals("孙八", ranking.rankAdapter.getData().get(0).getName());
        assertEquals(1, ranking.rankAdapter.getData().get(0).getHelpUser().getHelpCnt());
    }
}
