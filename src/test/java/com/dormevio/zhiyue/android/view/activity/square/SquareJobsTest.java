/*
 * Tests the app-square screens under Robolectric with the local ApiServer. They cover the square's
 * settings and social-account bindings, switching to another app through its splash, the square
 * search with its history, and the area picker. Most tests sign a user in, start a screen through
 * its static starter on a host activity and follow the intents the shadows record. The splash test
 * holds back the splash's AsyncTasks until the image host points at this server. It then runs them
 * in submission order and waits for the screen they start.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.activity.SquareSearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingSNSConnectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The application instance exists before the server starts, and the splash test later
        // reads its app id.
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theSquaresSettingsOpenTheSnsConnections() throws Exception {
        SignedIn.user();
        AppSquareActivity square = Robolectric.buildActivity(AppSquareActivity.class).setup().get();
        FromStart.click(square, "设置");
        // Settings is started for a result, so its intent is read from
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult settingsIntent = shadowOf(square).getNextStartedActivityForResult();
        assertEquals(AppSquareSettingActivity.class.getName(), settingsIntent.intent.getComponent().getClassName());
        AppSquareSettingActivity settings = Screens.open(AppSquareSettingActivity.class, settingsIntent.intent);
        FromStart.click(settings, "绑定社交账号");
        Intent sns = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingSNSConnectionActivity.class.getName(), sns.getComponent().getClassName());
    }

    @Test
    public void theSnsConnectionsListTheUsersAccountsAndBindingOneOpensItsPage() throws Exception {
        // The signed-in user carries one vendor that is not yet bound, which the list shows along
        // with its 绑定 button.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0,\"expireSeconds\":-1,"
                + "\"vendors\":[{\"id\":\"11\",\"name\":\"新浪微博\",\"url\":\"http://weibo.example/bind\",\"binded\":false}]}");
        Activity host = Screens.host();
        SettingSNSConnectionActivity.start(host);
        SettingSNSConnectionActivity sns = Screens.open(SettingSNSConnectionActivity.class, Screens.started(host));
        assertTrue(shows(sns.getWindow().getDecorView(), "新浪微博"));
        FromStart.click(sns, "绑定");
        // Binding is started for a result. The vendor's url must appear in the started intent's
        // URI, and that URI is also the assertion message.
        Intent bind = shadowOf(sns).getNextStartedActivityForResult().intent;
        assertTrue(bind.toUri(0), bind.toUri(0).contains("weibo.example"));
    }

    @Test
    public void choosingAnotherAppOpensItsSplashWhichEntersThatApp() throws Exception {
        SignedIn.user();
        String startup = "{\"auth\":0,\"buildParam\":{\"name\":\"东城社区\"},\"columns\":[{\"id\":\"1001\",\"name\":\"首页\",\"columnType\":0}],"
                + "\"user\":{\"userId\":\"100\",\"name\":\"张三\",\"anonymous\":0}}";
        // The same startup answer is given to all three startup calls, so the test holds whichever
        // one the splash makes.
        server.answer("getStartupByToken", startup).answer("getStartup", startup).answer("getStartupAnonymous", startup);
        Activity host = Screens.host();
        ActivityNavigator.startSquareSplash(host, "2");
        Intent splashIntent = Screens.started(host);
        // The splash switches to the other app, whose API client starts at the api_host resource:
        // its tasks wait until the host points at this test's server again.
        List<Runnable> held = new ArrayList<>();
        // Until the executor is reset, every AsyncTask the splash submits lands in held instead of
        // running.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        SquareSplashActivity splash = Screens.open(SquareSplashActivity.class, splashIntent);
        // Only after the host points at this server are the held tasks released, in the order they
        // were submitted, on the serial executor.
        ImageUrlBuilder.setHost(server.getHost());
        // Passing null restores the default executor before the held tasks are replayed.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable task : held) {
            AsyncTask.SERIAL_EXECUTOR.execute(task);
        }
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null result is kept in
        // next[0]. The one-element array lets the lambda store it.
        Screens.waitFor(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The id passed to startSquareSplash, 2, is now the application's app id.
        assertEquals("2", ZhiyueApplication.getInstance().getAppId());
        assertEquals(MainFrameActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void anAppWithoutAnIdClosesItsSplashWithoutStartingAnApp() throws Exception {
        SignedIn.user();
        Activity host = Screens.host();
        // An empty app id must close the splash without any of the three startup calls being made.
        ActivityNavigator.startSquareSplash(host, "");
        SquareSplashActivity splash = Screens.open(SquareSplashActivity.class, Screens.started(host));
        // settle lets pending work run, so both the finish and the absence of calls can be
        // checked.
        Screens.settle();
        assertTrue(splash.isFinishing());
        assertTrue(server.calls("getStartup").isEmpty() && server.calls("getStartupAnonymous").isEmpty()
                && server.calls("getStartupByToken").isEmpty());
    }

    @Test
    public void aSearchOpensTheResultsForTheTypedWordAndIsKeptInTheHistory() throws Exception {
        SignedIn.user();
        server.answer("getHotKeywords", "[\"公园\",\"菜市场\"]");
        Activity host = Screens.host();
        SquareSearchActivity.startWithKeyword(host, "1001");
        SquareSearchActivity search = Screens.open(SquareSearchActivity.class, Screens.started(host));
        // The hot keywords load after the screen opens, so the test waits for one of them to show.
        Screens.waitFor(() -> shows(search.getWindow().getDecorView(), "菜市场"));
        FromStart.type(search, R.id.et_search, "游泳馆");
        FromStart.click(search, "搜索");
        // Searching starts the result screen, which shows a WebView. Its last loaded URL must end
        // with clip id 1001, lng and lat of 0 and the encoded keyword. The URL is the assertion
        // message.
        Intent resultIntent = Screens.started(search);
        assertEquals(SquareSearchResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        SquareSearchResultActivity result = Screens.open(SquareSearchResultActivity.class, resultIntent);
        String loaded = shadowOf((android.webkit.WebView) result.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("clipId=1001&lng=0&lat=0&keyword=%E6%B8%B8%E6%B3%B3%E9%A6%86"));

        // A second search screen for the same clip must list the typed word, so the history
        // outlives the first screen.
        SquareSearchActivity.startWithKeyword(host, "1001");
        SquareSearchActivity again = Screens.open(SquareSearchActivity.class, Screens.started(host));
        assertTrue(shows(again.getWindow().getDecorView(), "游泳馆"));
    }

    @Test
    public void theAreaPickerListsTheAreasAndReturnsThePickedOne() throws Exception {
        server.answer("getFirstLevelArea", "{\"code\":0,\"data\":[{\"name\":\"东城区\",\"areaId\":\"11\"},{\"name\":\"西城区\",\"areaId\":\"12\"}]}");
        Activity host = Screens.host();
        // Starting with -1 must start the picker for a result with request code 113.
        SquareLocationSelectActivity.start(host, -1);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(113, pick.requestCode);
        SquareLocationSelectActivity select = Screens.open(SquareLocationSelectActivity.class, pick.intent);
        // Picking 西城区 sets RESULT_OK and returns its CityMetaBeanDataItem under CITY_ITEM. Its
        // area id, 12, matches the answer.
        FromStart.click(select, "西城区");
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        CityMetaBeanDataItem city = (CityMetaBeanDataItem) shadowOf(select).getResultIntent().getSerializableExtra("CITY_ITEM");
        assertEquals("12", city.getAreaId());
    }
}
