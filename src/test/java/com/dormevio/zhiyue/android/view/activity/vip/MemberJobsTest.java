package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member jobs of issue 14, tried as new users would against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    private Server server;
    private ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        model = ZhiyueApplication.getInstance().getModel();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen in fixed navigation, as the app opens it, on its "me" page. */
    private FixNavActivity openProfile() throws Exception {
        model.getAppClipManager().setAppClips(new ClipMetaList(JsonReader.parseList(
                "[{\"id\":\"1001\",\"name\":\"首页\",\"htext\":\"首页\",\"columnType\":12,\"hpos\":1}]", ClipMeta.class),
                false, true));
        Activity host = Screens.host();
        FixNavActivity.launch(host);
        FixNavActivity main = Screens.open(FixNavActivity.class, Screens.started(host));
        Screens.waitFor(() -> main.getPageController() != null);
        main.getPageController().open(2, null);
        return main;
    }

    @Test
    public void aDaysSignInAddsTheScoreMarksTheCalendarAndIsRefusedAgainThatDay() throws Exception {
        StandIn.signIn(server, "13900001001", "张三");
        FixNavActivity main = openProfile();
        TextView sign = (TextView) main.findViewById(R.id.tv_vip_sign);
        assertEquals(main.getString(R.string.profile_sign_score), sign.getText().toString());

        sign.performClick();
        Screens.waitFor(() -> main.getString(R.string.profile_signed).equals(sign.getText().toString()));
        assertEquals(5, model.getUser().getScore().getScore());
        assertTrue(model.getUser().getScore().IsSignedToday());

        // signed today, the same button opens the day's sign-in screen
        sign.performClick();
        VipSignInActivity signIn = Screens.open(VipSignInActivity.class, shadowOf(main).getNextStartedActivity());
        Screens.waitFor(() -> "1".equals(signIn.continueDaysText.getText().toString()));
        assertEquals("5", signIn.scoreText.getText().toString());
        assertEquals("今日已签到", signIn.signStateText.getText().toString());

        Activity host = Screens.host();
        VipSigninHistoryctivity.start(host, null, 3);
        VipSigninHistoryctivity calendar = Screens.open(VipSigninHistoryctivity.class, Screens.started(host));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Screens.waitFor(() -> calendar.adapter.list != null && calendar.historyList.get(today - 1).getStatus() == 1);
        assertEquals(2, calendar.historyList.get(today == 1 ? 1 : 0).getStatus());

        final VoUserSign[] again = new VoUserSign[1];
        new ActionRequest(model).signIn(new AsyncQueryTask.QueryCallback() {
            public void onBegin() {
            }

            public void handle(Exception e, Object result, int next) {
                again[0] = (VoUserSign) result;
            }
        });
        Screens.waitFor(() -> again[0] != null);
        assertEquals(1, again[0].getCode());
        assertEquals("今天已经签到过了", again[0].getMessage());
        assertEquals(5, model.getUserManager().getUserSorce().getScore());
    }
}
