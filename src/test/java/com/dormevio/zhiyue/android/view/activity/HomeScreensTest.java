/*
 * Screen tests for the home flow: splash to main feed, the main menu's search and settings
 * entries, search results, drafts, about, and feedback success and failure. Each test that needs
 * the API starts the stub `ApiServer` and answers the actions it expects, and `tearDown` stops it.
 * `find` and `shows` look for an exact text anywhere in a view tree. `enterFromSplash` returns the
 * intent the launcher starts, and tests build the next screen from it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private ApiServer server;

    /**
     * Some tests never start a server, so `server` can be null here.
     */
    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Public and static so other screen tests can reuse the text search.
     */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Depth first, returns the first view whose whole text equals `text`. Unlike `print`, it also
     * finds views that are not shown.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the launcher and returns the screen it leads to. */
    public static Intent enterFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array because the lambda can only capture an effectively final local, and
        // the intent must outlive the lambda.
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so once caught it is kept in
        // `next[0]`, and later polls return true without asking the shadow again.
        Screens.waitFor(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aSignedInUserGoesFromTheSplashToTheMainFeed() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // The stub answer carries one article and a clip with id 1001, which the splash passes on
        // to the main screen.
        server.answer("getClipItemPage", "{\"articles\":[{\"id\":\"a1\",\"itemId\":\"a1\",\"title\":\"公园今日开放\"}],"
                + "\"clip\":{\"id\":\"1001\",\"name\":\"首页\"}}");
        SignedIn.user();
        Intent next = enterFromSplash();
        assertNotNull(next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        // The MAIN_META extra is JSON text that must carry the clip id from the stub answer.
        assertTrue(next.getStringExtra("MAIN_META").contains("\"clipId\":\"1001\""));

        Activity main = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        Screens.waitFor(() -> shows(main.getWindow().getDecorView(), "公园今日开放"));
    }

    @Test
    public void theMainMenuListsTheAppsColumnsAndOpensSearchAndSettings() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // Two columns are listed; the test looks for the "搜索" entry among the main screen's texts.
        server.answer("getAppClips", "[{\"id\":\"1001\",\"name\":\"首页\",\"columnType\":0},"
                + "{\"id\":\"1009\",\"name\":\"搜索\",\"columnType\":5}]");
        SignedIn.user();
        Intent next = enterFromSplash();
        Activity main = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        Screens.waitFor(() -> find(main.getWindow().getDecorView(), "搜索") != null);
        View search = find(main.getWindow().getDecorView(), "搜索");
        assertNotNull(search);
        // The click listener sits on an ancestor of the text, so the loop climbs to the nearest
        // ancestor that has one.
        while (!search.hasOnClickListeners()) {
            search = (View) search.getParent();
        }
        search.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());

        // The settings button is found by id, independent of the served columns.
        main.findViewById(R.id.btn_setting).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theSearchShowsTheArticlesFound() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("searchMoreArticles", "{\"article\":{\"items\":[{\"article\":{\"itemId\":\"a1\",\"title\":\"菜市场搬迁\"}}]}}");
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("菜市场");
        search.findViewById(R.id.search_submit).performClick();
        Screens.waitFor(() -> shows(search.getWindow().getDecorView(), "菜市场搬迁"));
        // The recorded call's parameters must include the typed query.
        assertTrue(server.lastCall("searchMoreArticles").params.containsValue("菜市场"));
    }

    @Test
    public void theDraftsScreenListsTheSavedDrafts() throws Exception {
        // The draft is saved through the app's draft service, so this test needs no server.
        ZhiyueApplication.getInstance().getDraftService().saveDraft(new TougaoDraft(1L, "周末集市的照片", 0, null, null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiUpdateIntentHelper.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class, intent).setup().get();
        // No wait is needed: the drafts are already shown once setup returns.
        assertTrue(shows(drafts.getWindow().getDecorView(), "周末集市的照片"));
    }

    @Test
    public void theAboutScreenIsTitledWithTheAppName() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The title is built from the active settings' app name, so the expected text is derived
        // the same way.
        assertTrue(shows(about.getWindow().getDecorView(), "关于" + app.getActiveSettings().getAppName()));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("feedback", "true");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The feedback layout has no ids to look up, so its views are taken by position: the
        // `EditText` is child 0 and the send `Button` is child 1.
        LinearLayout root = (LinearLayout) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("希望增加夜间模式");
        ((Button) root.getChildAt(1)).performClick();
        // Sending is asynchronous; finishing the screen is the signal that it succeeded.
        Screens.waitFor(() -> feedback.isFinishing());
        assertEquals("希望增加夜间模式", server.lastCall("feedback").params.get("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackThatFailsKeepsTheScreenOpen() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // Unlike the previous test, no answer is registered for "feedback" here.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("希望增加夜间模式");
        Button send = (Button) root.getChildAt(1);
        send.performClick();
        // Polls until the send button reports enabled, then checks that the call was made and the
        // screen stayed open.
        Screens.waitFor(() -> send.isEnabled());
        assertNotNull(server.lastCall("feedback"));
        assertTrue(!feedback.isFinishing());
    }
}
