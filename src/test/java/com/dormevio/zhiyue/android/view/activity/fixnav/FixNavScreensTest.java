/*
 * Robolectric tests for FixNavActivity, the bottom-tab navigation. Each test starts an ApiServer,
 * signs a user in and installs a JSON list of columns into the app's clip manager. It then
 * launches FixNavActivity from a host, opens the intent that was started, and waits until the
 * navigator exists before reading tabs by their text. The columns' htext values are the labels
 * looked for; hpos and centerPos place them. find and shows come from HomeScreensTest. The last
 * test signs in a guest, opens the user-centre tab, cancels the login it starts, and checks that
 * the selected tab and page did not move.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.find;
import static com.dormevio.zhiyue.android.view.activity.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FixNavScreensTest {

    /**
     * Set inside each test, so tearDown stops it only when a test got as far as starting it.
     */
    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theFixedNavigationShowsATabForEachFixedColumnAndItsSearchTabOpensSearch() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // Signs in the default user; the guest test passes its own user JSON instead.
        SignedIn.user();
        // The columns of an app in fixed navigation mode, as its startup builds them.
        app.getModel().getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1000\",\"name\":\"头条\",\"columnType\":0},"
                + "{\"id\":\"1001\",\"name\":\"首页\",\"htext\":\"首页\",\"columnType\":12,\"hpos\":1},"
                + "{\"id\":\"1005\",\"name\":\"找找\",\"htext\":\"找找\",\"columnType\":5,\"hpos\":2}]", ClipMeta.class), false, true));
        // Screens.started reads back the intent that the host was asked to start.
        Activity host = Screens.host();
        FixNavActivity.launch(host);
        Intent intent = Screens.started(host);
        assertEquals(FixNavActivity.class.getName(), intent.getComponent().getClassName());
        final FixNavActivity fixNav = Screens.open(FixNavActivity.class, intent);
        // Tabs are built with the navigator, so they are read only once it is non-null.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fixNav.getNavigator() != null;
            }
        });
        View root = fixNav.getWindow().getDecorView();
        assertTrue(shows(root, "首页"));
        assertTrue(shows(root, "找找"));

        // find returns the view that shows the text; the climb goes up to the first ancestor with
        // a click listener, which is the tab.
        View search = find(root, "找找");
        while (!search.hasOnClickListeners()) {
            search = (View) search.getParent();
        }
        search.performClick();
        // The search column's tab starts SearchResultActivity.
        Intent opened = Screens.started(fixNav);
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aCenterColumnBesideASingleFixedColumnShowsBothTabs() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        server = ApiServer.start();
        SignedIn.user();
        // Two columns: 首页 at hpos 1, and 找找 with only centerPos 1 and no hpos.
        app.getModel().getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1001\",\"name\":\"首页\",\"htext\":\"首页\",\"columnType\":12,\"hpos\":1},"
                + "{\"id\":\"1005\",\"name\":\"找找\",\"htext\":\"找找\",\"columnType\":5,\"centerPos\":1}]", ClipMeta.class), false, true));
        Activity host = Screens.host();
        FixNavActivity.launch(host);
        final FixNavActivity fixNav = Screens.open(FixNavActivity.class, Screens.started(host));
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fixNav.getNavigator() != null;
            }
        });
        View root = fixNav.getWindow().getDecorView();
        assertTrue(shows(root, "首页"));
        assertTrue(shows(root, "找找"));
    }

    @Test
    public void theFixedNavigationWithACenterColumnShowsEachFixedColumnOnce() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        server = ApiServer.start();
        SignedIn.user();
        // Six columns: 头条 has no htext or hpos, four have hpos 1, 2, 4 and 5, and 发布 has centerPos
        // 1.
        app.getModel().getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1000\",\"name\":\"头条\",\"columnType\":0},"
                + "{\"id\":\"1001\",\"name\":\"首页\",\"htext\":\"首页\",\"columnType\":12,\"hpos\":1},"
                + "{\"id\":\"1005\",\"name\":\"找找\",\"htext\":\"找找\",\"columnType\":5,\"hpos\":2},"
                + "{\"id\":\"1010\",\"name\":\"发布\",\"htext\":\"发布\",\"columnType\":10,\"centerPos\":1},"
                + "{\"id\":\"1006\",\"name\":\"邻居\",\"htext\":\"邻居\",\"columnType\":6,\"hpos\":4},"
                + "{\"id\":\"1003\",\"name\":\"收藏\",\"htext\":\"收藏\",\"columnType\":3,\"hpos\":5}]", ClipMeta.class), false, true));
        Activity host = Screens.host();
        FixNavActivity.launch(host);
        final FixNavActivity fixNav = Screens.open(FixNavActivity.class, Screens.started(host));
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fixNav.getNavigator() != null;
            }
        });
        ViewGroup footer = (ViewGroup) fixNav.findViewById(R.id.nav_fix_footer);
        // Each label is looked for in the footer only, so a match elsewhere on screen does not
        // count.
        for (String column : new String[]{"首页", "找找", "发布", "邻居", "收藏"}) {
            assertTrue(column, shows(footer, column));
        }
        // The five fixed columns, the center one among them, and the more item.
        assertEquals(6, footer.getChildCount());
    }

    @Test
    public void aGuestWhoLeavesTheLoginFromTheUserCentreTabStaysOnTheLikesTab() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        server = ApiServer.start();
        // A guest user: anonymous is 1.
        SignedIn.user("{\"userId\":\"100\",\"name\":\"游客\",\"anonymous\":1,\"expireSeconds\":-1}");
        app.getModel().getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1000\",\"name\":\"头条\",\"columnType\":0},"
                + "{\"id\":\"1001\",\"name\":\"首页\",\"htext\":\"首页\",\"columnType\":12,\"hpos\":1},"
                + "{\"id\":\"1003\",\"name\":\"收藏\",\"htext\":\"收藏\",\"columnType\":3,\"hpos\":2},"
                + "{\"id\":\"1010\",\"name\":\"发布\",\"htext\":\"发布\",\"columnType\":10,\"centerPos\":1},"
                + "{\"id\":\"1013\",\"itemId\":\"1013\",\"name\":\"我的\",\"htext\":\"我的\",\"columnType\":14,\"hpos\":4}]",
                ClipMeta.class), false, true));
        Activity host = Screens.host();
        FixNavActivity.launch(host);
        final FixNavActivity fixNav = Screens.open(FixNavActivity.class, Screens.started(host));
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fixNav.getNavigator() != null;
            }
        });
        View root = fixNav.getWindow().getDecorView();
        // After clicking 收藏, the selected tab's type reads 6; the same value is required again
        // after the login is cancelled.
        clickTab(root, "收藏");
        assertEquals(6, fixNav.getNavigator().getSelectedTab().getType());

        // The user centre asks a guest to sign in first; the guest goes back without signing in.
        clickTab(root, "我的");
        // Clicking 我的 as a guest starts VipLoginActivity for a result.
        ShadowActivity.IntentForResult login = shadowOf(fixNav).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Answers the login with RESULT_CANCELED and no data, as a user who goes back would.
        shadowOf(fixNav).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        assertEquals(6, fixNav.getNavigator().getSelectedTab().getType());
        // The page controller must still be on its first page.
        assertEquals(0, fixNav.pageController.getCurrentIndex());
    }

    /**
     * Climbs from the label to the first ancestor with a click listener and clicks it.
     */
    private static void clickTab(View root, String name) {
        View tab = find(root, name);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }
}
