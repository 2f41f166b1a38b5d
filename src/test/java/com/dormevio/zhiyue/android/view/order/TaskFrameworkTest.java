/*
 * Tests the order package's task helpers: AsyncQueryTask and the login gates of ActionDispatcher.
 * Recorder and Gate are listeners that collect every callback they get, so the tests can compare
 * the order and the data. A query is expected to run off the test's main thread, with onBegin and
 * then handle called on the main thread. The login checks switch the signed-in user between a
 * member and an anonymous guest.
 */
package com.dormevio.zhiyue.android.view.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFrameworkTest {

    /**
     * Records "begin", then either the exception or "result/count", along with the thread handle
     * ran on.
     */
    static class Recorder implements AsyncQueryTask.QueryCallback<String> {
        final List<Object> events = new ArrayList<Object>();
        Thread handledOn;

        public void onBegin() {
            events.add("begin");
        }

        public void handle(Exception e, String result, int count) {
            handledOn = Thread.currentThread();
            events.add(e != null ? e : result + "/" + count);
        }
    }

    @Test
    public void aQueryRunsOffTheMainThreadAndHandsItsResultOrErrorBackOnIt() throws Exception {
        final Thread main = Thread.currentThread();
        final List<Thread> queriedOn = new ArrayList<Thread>();
        Recorder ok = new Recorder();
        // query fills the QueryResult it is given; with result "done" and count 3, handle receives
        // "done/3".
        new AsyncQueryTask<String>() {
            @Override
            protected void query(QueryResult result) {
                queriedOn.add(Thread.currentThread());
                result.result = "done";
                result.count = 3;
            }
        }.setCallback(ok).execute();
        // Exactly two events are expected: onBegin, then one handle call.
        Screens.waitFor(() -> ok.events.size() == 2);
        assertNotSame(main, queriedOn.get(0));
        assertEquals("begin", ok.events.get(0));
        assertEquals("done/3", ok.events.get(1));
        assertSame(main, ok.handledOn);

        final IllegalStateException failure = new IllegalStateException("down");
        Recorder failed = new Recorder();
        new AsyncQueryTask<String>() {
            @Override
            protected void query(QueryResult result) {
                // A thrown exception ends up in handle as e, the very same object, still on the
                // main thread.
                throw failure;
            }
        }.setCallback(failed).execute();
        Screens.waitFor(() -> failed.events.size() == 2);
        assertSame(failure, failed.events.get(1));
        assertSame(main, failed.handledOn);
    }

    /**
     * Collects "accept " or "reject " with the data the gate hands through.
     */
    static class Gate implements ActionDispatcher.ActionListener {
        final List<String> outcomes = new ArrayList<String>();

        public void onAccept(Object data) {
            outcomes.add("accept " + data);
        }

        public void onReject(Object data) {
            outcomes.add("reject " + data);
        }
    }

    @Test
    public void requireLoginLetsASignedInUserThroughAndTurnsAGuestToTheLogin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();

        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"expireSeconds\":-1}");
        Gate member = new Gate();
        // With user 100 signed in, the gate accepts and passes the data "post" on unchanged.
        ActionDispatcher.requireLogin(model, FetchPolicy.LOCAL_FIRST, 1, member, "post", false, false);
        Screens.waitFor(() -> member.outcomes.size() == 1);
        assertEquals("accept post", member.outcomes.get(0));

        // A user with userId "0" and anonymous 1 counts as a guest, so the same call rejects.
        SignedIn.user("{\"userId\":\"0\",\"anonymous\":1,\"expireSeconds\":-1}");
        Gate guest = new Gate();
        ActionDispatcher.requireLogin(model, FetchPolicy.LOCAL_FIRST, 1, guest, "post", false, false);
        Screens.waitFor(() -> guest.outcomes.size() == 1);
        assertEquals("reject post", guest.outcomes.get(0));

        final List<String> pushGate = new ArrayList<String>();
        // The guest from above is still signed in here, so requestLogin calls onReject and starts
        // the login screen.
        ActionDispatcher.requestLogin(model, activity, new ActionDispatcher.ActionGateCallback() {
            public int onReject(Object data) {
                pushGate.add("reject");
                return 0;
            }
        }, null, false, false);
        // No wait is needed: onReject has already run when requestLogin returns.
        assertEquals("reject", pushGate.get(0));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly one activity is started, the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
