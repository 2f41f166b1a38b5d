/*
 * Serves two report reasons for informReasons and a success answer for infoComment, then opens
 * `InformActivity` through its start helper from a bare host activity. Checks that the reasons
 * become radio buttons with the first one checked. Also checks that submitting sends one
 * infoComment call with the comment id, the reason number and the chosen reason's text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.testing.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformScreensTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aReportOffersTheServersReasonsAndSendsTheChosenOne() throws Exception {
        ZhiyueApplication.getInstance();
        server = ApiServer.start();
        server.answer("informReasons", "[\"广告\",\"虚假信息\"]");
        server.answer("infoComment", "{\"code\":0}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "a1" and 3 come back below as the commentId and reason parameters of infoComment.
        InformActivity.start(host, "a1", 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        InformActivity inform = Robolectric.buildActivity(InformActivity.class, intent).setup().get();
        // The reasons arrive asynchronously, so the test waits for the radio group to be filled.
        Screens.waitFor(() -> inform.radioGroup.getChildCount() > 0);
        RadioButton first = (RadioButton) inform.radioGroup.getChildAt(0);
        assertEquals("广告", first.getText().toString());
        assertTrue(first.isChecked());

        inform.findViewById(R.id.btn_submit).performClick();
        // Finishing the screen signals that the report was sent.
        Screens.waitFor(() -> inform.isFinishing());
        ApiServer.Call call = server.lastCall("infoComment");
        assertEquals("a1", call.params.get("commentId"));
        assertEquals("3", call.params.get("reason"));
        // "mark" carries the checked button's text, which is the first served reason.
        assertEquals("广告", call.params.get("mark"));
        assertTrue(inform.isFinishing());
    }
}
