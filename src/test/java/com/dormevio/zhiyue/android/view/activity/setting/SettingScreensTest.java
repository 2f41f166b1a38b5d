/*
 * Runs the settings screens as a user reaches them from the app's start. setUp signs up a new user
 * through FromStart, opens the user centre, taps 设置 and follows into the settings activity,
 * keeping both screens so that tests can reopen settings. FromStart finds views by the words they
 * show, so these strings must match the screen text exactly.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceActivity;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.FromStart;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.StandIn;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings, reached from the app's start by the user centre's 设置, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private Server server;
    private Activity centre;
    private Activity settings;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        server = StandIn.start();
        // Signing up gives a new user, whose settings start at their defaults.
        centre = FromStart.openUserCentre(FromStart.signUp(server, "13900009191", "小孙"));
        FromStart.click(centre, "设置");
        // follow builds the activity that the last click started.
        settings = FromStart.follow(centre);
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void theNotificationSettingsShowEachSwitchWithItsWord() throws Exception {
        FromStart.click(settings, "消息通知");
        Activity notifications = FromStart.follow(settings);
        assertTrue(notifications instanceof NotificationSettingActivity);
        for (String word : new String[]{"系统通知", "私信通知", "回复通知", "声音", "震动", "应用内通知", "夜间免打扰", "24小时免打扰"}) {
            // The word is the assertion message, so a failure names the missing switch.
            assertTrue(word, FromStart.shown(notifications, word));
        }
    }

    @Test
    public void sharingTheAppOpensTheShareChoices() throws Exception {
        FromStart.click(settings, "分享应用");
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(choices.isShowing());
        // The share choices are waited for rather than asserted at once, since they may fill in
        // after the dialog shows.
        Screens.waitFor(() -> FromStart.find(choices.getWindow().getDecorView(), "分享应用") != null);
        Screens.waitFor(() -> FromStart.find(choices.getWindow().getDecorView(), "邮件") != null);
        // The cancel row lives in the dialog's own window, so the search starts from its decor
        // view rather than from the activity.
        FromStart.click(settings, choices.getWindow().getDecorView(), "取消");
        assertTrue(!choices.isShowing());
    }

    @Test
    public void theHeadersAboutButtonOpensTheAboutScreen() throws Exception {
        FromStart.click(settings, "关于");
        Activity about = FromStart.follow(settings);
        assertTrue(about instanceof AboutActivity);
        // the header's back arrow closes it
        FromStart.click(about, R.id.btn_header_left);
        FromStart.back(about);
    }

    @Test
    public void theAutoShareBoxShowsTheChoiceLastMade() throws Exception {
        // A new user's auto-share box starts unchecked.
        assertFalse(autoShareBox().isChecked());
        FromStart.click(settings, "自动分享");
        // The dialog is dismissed without choosing anything, yet the box is checked afterwards, so
        // the tap on the row itself records the choice.
        ShadowDialog.getLatestDialog().dismiss();
        settings.onBackPressed();
        FromStart.back(settings);
        // Reopening builds a fresh settings activity, so the box shows the stored choice and not
        // the state of the old screen.
        FromStart.click(centre, "设置");
        settings = FromStart.follow(centre);
        assertTrue(autoShareBox().isChecked());
    }

    private CheckBox autoShareBox() throws Exception {
        // Finds the preference row by its title; android.R.id.checkbox is the platform's id for
        // the check box inside such a row.
        return (CheckBox) FromStart.row(((PreferenceActivity) settings).getListView(), "自动分享")
                .findViewById(android.R.id.checkbox);
    }
}
