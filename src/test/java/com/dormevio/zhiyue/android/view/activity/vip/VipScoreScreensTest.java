/*
 * Robolectric tests for the score and experience screens: the member center's task list, the score
 * mall's info and rules, the sign-in calendar's make-up sign, and the level's experience info and
 * rules. Each test signs a user in, registers canned ApiServer answers, and opens a screen from a
 * host. It then follows clicks into the screens that screen starts and checks the text shown and
 * the params sent. Score rules are not fetched from the server; setRules writes them straight into
 * the application model, which the info and rules screens then read.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipScoreScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The site's score rules, as the app's startup hands them to the model. */
    private static void setRules() throws Exception {
        // Three rules: dayMax has score 50, which the info screen shows as the daily cap; post
        // gives 5 score and 2 experience; ban takes 20 away and gives no experience.
        List<ScoreRuleItem> rules = JsonMappers.getMapper().readValue("[{\"name\":\"dayMax\",\"score\":50,\"expr\":30},"
                + "{\"name\":\"post\",\"score\":5,\"expr\":2,\"text\":\"发帖\"},{\"name\":\"ban\",\"score\":-20,\"text\":\"被禁言\"}]",
                new TypeReference<List<ScoreRuleItem>>() {
                });
        // The rules are wrapped in ScoreRules and stored in the model's rules manager, the same
        // place the screens read them from.
        ZhiyueApplication.getInstance().getModel().getScoreRulesManager().setScoreRules(new ScoreRules(rules));
    }

    /**
     * Casts without checking, so the view must be a TextView or a ClassCastException is thrown.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theCentersTasksListTheServersTasksAndOpenTheTaskCenter() throws Exception {
        // The taskCenter URLs on the signed-in user are what make the task-center entry visible
        // and give the address that a task click opens.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1,"
                + "\"taskCenter\":{\"taskCenterUrl\":\"http://tasks.example/\",\"rewardRecordUrl\":\"http://tasks.example/r.png\"}}");
        server.answer("taskList", "{\"result\":0,\"data\":[{\"type\":1,\"title\":\"发帖\",\"desc\":\"发一帖得5分\",\"max\":3,\"progress\":1},"
                + "{\"type\":2,\"title\":\"分享\",\"desc\":\"分享得2分\"}]}");
        Activity host = Screens.host();
        VipCenterActivity.start(host, new VipCenterActivity.IntentParams(), 1);
        VipCenterActivity center = Screens.open(VipCenterActivity.class, Screens.started(host));
        ViewGroup tasks = (ViewGroup) center.findViewById(R.id.ll_vpc_task_container);
        // Waits until both server tasks have been added as rows in the container.
        Screens.waitFor(() -> tasks.getChildCount() == 2);
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_vpc_task_center).getVisibility());
        assertEquals("发帖", text(tasks.getChildAt(0).findViewById(R.id.tv_ivt_title)));
        // The first task carries max 3 and progress 1, and its pb_ldh_ view is visible.
        assertEquals(View.VISIBLE, tasks.getChildAt(0).findViewById(R.id.pb_ldh_).getVisibility());

        // Clicking a task row opens SimpleBorwser on taskCenterUrl, not on a link of its own.
        tasks.getChildAt(1).performClick();
        Intent browser = shadowOf(center).getNextStartedActivity();
        assertEquals(SimpleBorwser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://tasks.example/", SimpleBorwser.getUrlExtra(browser));
    }

    @Test
    public void theMallsScoreInfoShowsTodaysScoreAndOpensTheRules() throws Exception {
        SignedIn.user();
        setRules();
        server.answer("getUserSorce", "{\"score\":300,\"scoreToday\":20}");
        server.answer("getScoreMallRecommend", "{\"success\":true,\"data\":[]}");
        Activity host = Screens.host();
        VipScoreMallActivity.start(host);
        VipScoreMallActivity mall = Screens.open(VipScoreMallActivity.class, Screens.started(host));
        // The rules entry is clicked only after getUserSorce has answered and mall.score is set.
        Screens.waitFor(() -> mall.score != null);
        mall.findViewById(R.id.lay_score_rules).performClick();
        VipScoreInfoActivity info = Screens.open(VipScoreInfoActivity.class, shadowOf(mall).getNextStartedActivity());
        Screens.waitFor(() -> info.findViewById(R.id.lay_body).getVisibility() == View.VISIBLE);
        assertEquals("300", text(info.findViewById(R.id.text_score_current)));
        assertEquals("20", text(info.findViewById(R.id.text_score_today)));
        // The daily cap comes from the dayMax rule's score 50, not from the server's score answer.
        assertEquals(info.getString(R.string.vip_score_day_max_des, 50), text(info.findViewById(R.id.text_score_day_max)));

        info.findViewById(R.id.lay_score_rules).performClick();
        VipScoreRulesActivity rulesScreen = Screens.open(VipScoreRulesActivity.class, shadowOf(info).getNextStartedActivity());
        ListView list = (ListView) rulesScreen.findViewById(R.id.list);
        // The three rules fill five rows, and the ban deduction is the last one, at position 4,
        // with its score formatted through vip_score as "-20".
        assertEquals(5, list.getAdapter().getCount());
        View decrease = list.getAdapter().getView(4, null, list);
        assertEquals("被禁言", text(decrease.findViewById(R.id.text_rule_text)));
        assertEquals(rulesScreen.getString(R.string.vip_score, "-20"), text(decrease.findViewById(R.id.text_rule_score)));
    }

    @Test
    public void aMissedDayInTheSignInCalendarIsSignedForScore() throws Exception {
        SignedIn.user();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added, and the month is padded to two digits:
        // month index 0 gives "-01".
        String month = String.format(Locale.US, "%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        server.answer("getUserSorce", "{\"score\":300}");
        // The sign log marks day 01 with "1" and day 03 with "-1", and the keys use the same month
        // string the request sends.
        server.answer("getUserSignLog", "{\"" + month + "-01\":\"1\",\"" + month + "-03\":\"-1\"}");
        server.answer("userSupplementSign", "{\"code\":0}");
        VoUserSign sign = JsonMappers.getMapper().readValue("{\"remedyScore\":10,\"missDays\":1}", VoUserSign.class);
        Activity host = Screens.host();
        VipSigninHistoryctivity.start(host, sign, 3);
        VipSigninHistoryctivity calendar = Screens.open(VipSigninHistoryctivity.class, Screens.started(host));
        // The calendar is checked only after its adapter has received the loaded list.
        Screens.waitFor(() -> calendar.adapter.list != null);
        assertEquals(month, server.lastCall("getUserSignLog").params.get("param"));
        assertEquals(1, calendar.historyList.get(0).getStatus());
        assertEquals(2, calendar.historyList.get(1).getStatus());

        GridView grid = (GridView) calendar.findViewById(R.id.grid_calendar);
        // Clicking grid position 2 leads to a make-up sign for day 03, as the referScoreStr check
        // shows, and the dialog's delete button confirms it.
        grid.getAdapter().getView(2, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Waits until the make-up sign sets RESULT_OK before checking the request.
        Screens.waitFor(() -> shadowOf(calendar).getResultCode() == Activity.RESULT_OK);
        assertEquals(month + "-03", server.lastCall("userSupplementSign").params.get("referScoreStr"));
        // The result intent reports 1 under "SIGN_ALL_DAYS".
        assertEquals(1, shadowOf(calendar).getResultIntent().getIntExtra("SIGN_ALL_DAYS", 0));
    }

    @Test
    public void theLevelOnTheInfoScreenOpensTheExperienceAndItsRules() throws Exception {
        SignedIn.user();
        setRules();
        // Level 3 with 120 experience and a gap of 80, so the next level is reached at 120 + 80 =
        // 200.
        server.answer("getUserSorce", "{\"level\":3,\"expr\":120,\"gap\":80,\"exprToday\":6}");
        Activity host = Screens.host();
        VipInfoActivityV2.start(host);
        VipInfoActivityV2 info = Screens.open(VipInfoActivityV2.class, Screens.started(host));
        info.findViewById(R.id.lay_user_level).performClick();
        VipExprInfoActivity expr = Screens.open(VipExprInfoActivity.class, shadowOf(info).getNextStartedActivity());
        Screens.waitFor(() -> expr.findViewById(R.id.lay_body).getVisibility() == View.VISIBLE);
        assertEquals("Lv.3", text(expr.findViewById(R.id.text_user_level)));
        // The 200 in the current-experience text is expr plus gap: 120 + 80.
        assertEquals(expr.getString(R.string.vip_expr_current, 120, 200), text(expr.findViewById(R.id.text_expr_current)));
        assertEquals("80", text(expr.findViewById(R.id.text_gap)));

        // The level's benefits entry opens VipGradeEffectActivity, and the rules entry opens the
        // experience rules list.
        expr.findViewById(R.id.lay_expr_behoof).performClick();
        assertEquals(VipGradeEffectActivity.class.getName(), shadowOf(expr).getNextStartedActivity().getComponent().getClassName());
        expr.findViewById(R.id.lay_expr_rules).performClick();
        VipExprRulesActivity rules = Screens.open(VipExprRulesActivity.class, shadowOf(expr).getNextStartedActivity());
        // dayMax, the title, the one rule that gives experience, the footer
        assertEquals(4, ((ListView) rules.findViewById(R.id.list)).getAdapter().getCount());
    }
}
