package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipPassWordLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mutual help against the server's stand-in: a user becomes a helper and the ranking counts them;
 * a question gets an answer that the asker accepts.
 */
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
        Screens.waitFor(() -> sorts.getAdapter().getCount() == 3);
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

    /** The seed's mutual-help column, opened as its navigation does. */
    MutualActivity openMutual() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.queryAppClips(FetchPolicy.REMOTE, false, false);
        MutualActivity.start(host, model.getAppClips().getClip("106"));
        return Screens.open(MutualActivity.class, Screens.started(host));
    }

    /** Opens the question that a search for the words finds first, as a tap on its row does. */
    ArticleQuestionAnswersActivity openQuestion(String words) throws Exception {
        SearchResultActivity search = Screens.open(SearchResultActivity.class, new Intent(host, SearchResultActivity.class));
        ((EditText) search.findViewById(R.id.search_input)).setText(words);
        search.findViewById(R.id.search_submit).performClick();
        ListView results = ((LoadMoreListView) search.findViewById(R.id.search_result_list)).getListView();
        Screens.waitFor(() -> results.getOnItemClickListener() != null);
        while (shadowOf(search).getNextStartedActivity() != null) {
            // screens that earlier steps started
        }
        int first = results.getHeaderViewsCount();
        results.performItemClick(results.getAdapter().getView(first, null, results), first, first);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleQuestionAnswersActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(ArticleQuestionAnswersActivity.class, intent);
    }

    static ListView answers(Activity screen) {
        return ((LoadMoreListView) screen.findViewById(R.id.list)).getListView();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aQuestionGetsAnAnswerThatTheAskerAcceptsAndTheRankingShowsIt() throws Exception {
        StandIn.signIn(server, "13800000005", "钱七");
        MutualActivity mutual = openMutual();
        mutual.findViewById(R.id.iv_amm_ask_for_help).performClick();
        HelpTougaoActivity ask = Screens.open(HelpTougaoActivity.class,
                shadowOf(mutual).getNextStartedActivityForResult().intent);
        ((EditText) ask.findViewById(R.id.ev_lhut_title)).setText("哪里能修自行车？");
        ((EditText) ask.findViewById(R.id.ev_lhut_description)).setText("车胎漏气了");
        ask.findViewById(R.id.btn_header_right_0).performClick();
        HelpTagSelectorActivity selector = Screens.open(HelpTagSelectorActivity.class,
                shadowOf(ask).getNextStartedActivityForResult().intent);
        ListView sorts = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        Screens.waitFor(() -> sorts.getAdapter().getCount() == 3);
        TextView submit = (TextView) selector.findViewById(R.id.tv_hnw_title_right);
        submit.performClick();
        assertEquals("请选择一个标签", ShadowToast.getTextOfLatestToast());
        GridView skills = grid(sorts.getAdapter().getView(0, null, sorts));
        skills.getAdapter().getView(0, null, skills).performClick();
        submit.performClick();
        Screens.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isFinishing());

        StandIn.signIn(server, "13800000006", "孙八");
        ArticleQuestionAnswersActivity question = openQuestion("修自行车");
        ((TextView) question.findViewById(R.id.text)).setText("东门有家修车铺");
        question.findViewById(R.id.send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dum_join).performClick();
        ShadowActivity.IntentForResult join = shadowOf(question).getNextStartedActivityForResult();
        HelpTagSelectorActivity helper = Screens.open(HelpTagSelectorActivity.class, join.intent);
        ListView skillSorts = (ListView) helper.findViewById(R.id.lv_lhuts_tag);
        Screens.waitFor(() -> skillSorts.getAdapter().getCount() == 3);
        GridView life = grid(skillSorts.getAdapter().getView(0, null, skillSorts));
        life.getAdapter().getView(1, null, life).performClick();
        helper.findViewById(R.id.tv_hnw_title_right).performClick();
        Screens.waitFor(helper::isFinishing);
        shadowOf(question).receiveResult(join.intent, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
        question.findViewById(R.id.send).performClick();
        Screens.waitFor(() -> rows(answers(question)) == 1);

        VipPassWordLoginActivity.startForResult(host, true, 104);
        VipPassWordLoginActivity login = Screens.open(VipPassWordLoginActivity.class, Screens.started(host));
        ((EditText) login.findViewById(R.id.ev_apl_phone)).setText("13800000005");
        ((EditText) login.findViewById(R.id.ev_apl_password)).setText(StandIn.PASSWORD);
        login.findViewById(R.id.btn_apl_login_in).performClick();
        Screens.waitFor(login::isFinishing);
        ArticleQuestionAnswersActivity mine = openQuestion("修自行车");
        ListView list = answers(mine);
        Screens.waitFor(() -> rows(list) == 1);
        View answer = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View accept = answer.findViewById(R.id.qa_comment_accept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        Screens.waitFor(() -> answer.findViewById(R.id.qa_comment_accepted).getVisibility() == View.VISIBLE);

        MutualRankingActivity.startWithClip(host, "106");
        MutualRankingActivity ranking = Screens.open(MutualRankingActivity.class, Screens.started(host));
        Screens.waitFor(() -> ranking.rankAdapter.getData().size() == 1);
        assertEquals("孙八", ranking.rankAdapter.getData().get(0).getName());
        assertEquals(1, ranking.rankAdapter.getData().get(0).getHelpUser().getHelpCnt());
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
