package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.widget.GrabEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrabScreensTest {

    ApiServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = ApiServer.start();
        SignedIn.user("{\"userId\":\"100\",\"name\":\"张三\",\"phone\":\"13800000000\",\"anonymous\":0,\"expireSeconds\":-1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    GrabResultActivity openResult() throws Exception {
        GrabResultActivity.launch(host, "i1", "g1", 2);
        GrabResultActivity result = Robolectric.buildActivity(GrabResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return result;
    }

    @Test
    public void theResultShowsTheFloorsTheUserWon() throws Exception {
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"恭喜抢到红包\",\"myFloors\":1,"
                + "\"floors\":[{\"userId\":\"100\",\"name\":\"张三\",\"amount\":1250,\"floor\":\"8\"}],"
                + "\"winners\":{\"items\":[{\"userId\":\"100\",\"name\":\"张三\",\"amount\":1250,\"rank\":\"1\"}],\"next\":\"-1\"},"
                + "\"doers\":{\"items\":[],\"next\":\"-1\"}}}");
        GrabResultActivity result = openResult();
        assertEquals("g1", server.lastCall("grabWinDetail").params.get("itemId"));
        assertEquals("张三", result.userNameText.getText().toString());
        assertEquals("恭喜抢到红包", result.resultMsgText.getText().toString());
        assertEquals(1, result.userWinFloorsRoot.getChildCount());
        assertEquals(View.VISIBLE, result.userWinFloors.getVisibility());
    }

    @Test
    public void theResultLeadsToTheBoardOfAllGrabs() throws Exception {
        server.answer("grabWinDetail", "{\"code\":0,\"data\":{\"desc\":\"\",\"myFloors\":0,"
                + "\"winners\":{\"items\":[{\"userId\":\"7\",\"name\":\"王五\",\"amount\":5000,\"agrees\":3}],\"next\":\"-1\"},"
                + "\"doers\":{\"items\":[],\"next\":\"-1\"}}}");
        GrabResultActivity result = openResult();
        result.findViewById(R.id.btn_jump_board).performClick();
        Intent board = shadowOf(result).getNextStartedActivity();
        assertEquals(GrabBoardAllActivity.class.getName(), board.getComponent().getClassName());

        GrabBoardAllActivity all = Robolectric.buildActivity(GrabBoardAllActivity.class, board).setup().get();
        idle();
        assertEquals("0", server.lastCall("grabWinDetail").params.get("itemId"));
        assertEquals("王五", ((TextView) all.findViewById(R.id.user_name_first)).getText().toString());
        assertEquals(View.VISIBLE, all.findViewById(R.id.first_lay).getVisibility());
        assertEquals(View.INVISIBLE, all.findViewById(R.id.second_lay).getVisibility());
    }

    @Test
    public void theResultTellsWhenItCannotLoad() throws Exception {
        server.answer("grabWinDetail", "{\"code\":1,\"message\":\"活动不存在\"}");
        GrabResultActivity result = openResult();
        assertEquals(result.getString(R.string.load_fail) + ":活动不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theApplyFormOpensWithTheSettingsAndRefusesASmallAmount() throws Exception {
        server.answer("getGrabSettings", "{\"code\":0,\"data\":{\"types\":[],\"fees\":[]}}");
        ApplyGrabActivity.start(host);
        ApplyGrabActivity apply = Robolectric.buildActivity(ApplyGrabActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.sv).getVisibility());
        assertEquals("13800000000", ((EditText) apply.findViewById(R.id.et_phone)).getText().toString());

        ((GrabEditText) apply.findViewById(R.id.et_grab)).getEditText().setText("30");
        apply.okButton.performClick();
        assertEquals("填写的红包数额不能低于50元", ShadowToast.getTextOfLatestToast());
    }
}
