/*
 * Tests for the talent page opened through MasterListActivity.start, against a local ApiServer
 * started before and stopped after each test. openMaster waits until the status text has left its
 * loading value, and each test then checks the title, the rules link and the request. Whether an
 * answer is registered decides which of the two outcomes the page shows.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MasterScreensTest {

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

    /**
     * Starts the page for user id "200" and follows the recorded intent; the wait ends on either
     * the loaded title or the failure text.
     */
    private MasterListActivity openMaster() throws Exception {
        Activity host = Screens.host();
        MasterListActivity.start(host, "200", "王五", "1", "w.png");
        MasterListActivity master = Screens.open(MasterListActivity.class, Screens.started(host));
        Screens.waitFor(() -> !"加载中".equals(master.statusView.getText().toString()));
        return master;
    }

    @Test
    public void aTalentsPageShowsTheTitleAndItsRules() throws Exception {
        // The answer's ruleUrl is what the rules view's visibility is checked against.
        server.answer("talentHomePage", "{\"data\":{\"talentUser\":{\"userId\":\"200\"},\"ruleUrl\":\"http://rules.example/talent\"}}");
        MasterListActivity master = openMaster();
        assertEquals("达人", master.statusView.getText().toString());
        assertEquals(View.VISIBLE, master.ruleView.getVisibility());
        // The id given to start is sent as sendId.
        assertEquals("200", server.lastCall("talentHomePage").params.get("sendId"));
    }

    @Test
    public void anUnansweredPageSaysItFailed() throws Exception {
        // No talentHomePage answer is registered, and then the page shows the failure text and
        // hides the rules view.
        MasterListActivity master = openMaster();
        assertEquals("加载失败", master.statusView.getText().toString());
        assertEquals(View.GONE, master.ruleView.getVisibility());
    }
}
