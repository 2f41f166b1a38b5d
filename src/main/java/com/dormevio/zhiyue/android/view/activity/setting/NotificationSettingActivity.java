/*
 * Notification settings screen. onCreate reads per-user flags from UserSettings, gives each
 * SwitchView its own listener and sets each switch's starting state. Every listener passes a
 * toggle into updateSwitch, which stores the flag under the user id and, when given a push key,
 * sends it to the server with PushSettingTask. A master "switch" flag is forced on when the screen
 * opens, and again whenever another flag is turned on, so the server-side "push" setting follows
 * it. The 24-hour switch lapses once a day has passed since its stored timestamp.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.order.PushSettingTask;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * 通知设置
 */

public class NotificationSettingActivity extends ZhiyueActivity {

    private ArrayList<CheckBoxPreference> checkBoxPreferences = new ArrayList<CheckBoxPreference>();

    protected SlidingMenu mSlidingMenu;

    /**
     * Model, user id and settings are filled in onCreate before any listener is attached, and
     * updateSwitch depends on all three.
     */
    ZhiyueModel zhiyueModel;
    String userId;
    UserSettings userSettings;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, NotificationSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting);

        mSlidingMenu = new SlidingMenuFactory(this).createMenu();
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));

        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        userSettings = app.getUserSettings();
        zhiyueModel = app.getModel();
        userId = zhiyueModel.getUserId();

        // Opening the screen turns the master flag on if it is off, both locally and on the server
        // through the "push" action.
        if (userSettings.getBoolean(userId, "switch") == false) {
            userSettings.setBoolean(userId, "switch", true);
            new PushSettingTask(zhiyueModel, "push", PushSettingTask.toSwitchValue(true)).execute();
        }

        // Each listener keeps its own SwitchView so it can set that view's state before calling
        // updateSwitch.
        SwitchView svNsSystem = (SwitchView) findViewById(R.id.sv_ns_system);
        svNsSystem.setOnStateChangedListener(new SysSwitchListener(this, svNsSystem));
        SwitchView svNsMessage = (SwitchView) findViewById(R.id.sv_ns_message);
        svNsMessage.setOnStateChangedListener(new MsgSwitchListener(this, svNsMessage));
        SwitchView svNsReplay = (SwitchView) findViewById(R.id.sv_ns_replay);
        svNsReplay.setOnStateChangedListener(new ReplySwitchListener(this, svNsReplay));
        SwitchView svNsSound = (SwitchView) findViewById(R.id.sv_ns_sound);
        svNsSound.setOnStateChangedListener(new SoundSwitchListener(this, svNsSound));
        SwitchView svNsVibrate = (SwitchView) findViewById(R.id.sv_ns_vibrate);
        svNsVibrate.setOnStateChangedListener(new ShockSwitchListener(this, svNsVibrate));
        SwitchView svNsAppIn = (SwitchView) findViewById(R.id.sv_ns_app_in);
        svNsAppIn.setOnStateChangedListener(new NotificationAppInSwitchListener(this, svNsAppIn));
        SwitchView svNsAppNight = (SwitchView) findViewById(R.id.sv_ns_app_night);
        svNsAppNight.setOnStateChangedListener(new NotificationNightSwitchListener(this, svNsAppNight));
        SwitchView svNsApp24hour = (SwitchView) findViewById(R.id.sv_ns_app_24hour);
        svNsApp24hour.setOnStateChangedListener(new Notification24HourSwitchListener(this, svNsApp24hour));

            /*开关初始状态*/
        svNsSound.setState(userSettings.getBoolean(userId, "sound"));
        svNsVibrate.setState(userSettings.getBoolean(userId, "shock"));
        svNsSystem.setState(userSettings.getBoolean(userId, "sys"));
        svNsMessage.setState(userSettings.getBoolean(userId, "msg"));
        svNsReplay.setState(userSettings.getBoolean(userId, "reply"));
        // With nothing stored, night defaults to off and in-app defaults to on. The other five
        // switches use the one-argument getter's default.
        svNsAppNight.setState(userSettings.getBoolean(userId, "night", false));
        svNsAppIn.setState(userSettings.getBoolean(userId, "appin", true));

        //处理24小时开关
        String hour24Tag = userSettings.getString(userId, "24hourtag");

        // The tag is read as a millisecond timestamp. An empty tag means no expiry is pending, so
        // the stored flag is used as is.
        if (!TextUtils.isEmpty(hour24Tag)) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. A tag 90,000,000 ms old is past that limit, so
            // the switch is turned off and the tag cleared. A tag 3,600,000 ms old keeps its
            // stored state.
            if (System.currentTimeMillis() - Long.valueOf(hour24Tag) >= (24 * 60 * 60 * 1000)) {
                svNsApp24hour.setState(false);
                userSettings.setBoolean(userId, "24hour", false);
                userSettings.setString(userId, "24hourtag", "");
            } else {
                svNsApp24hour.setState(userSettings.getBoolean(userId, "24hour", false));
            }
        } else {
            svNsApp24hour.setState(userSettings.getBoolean(userId, "24hour", false));
        }
    }


    /**
     * Stores newValue under name for the current user, then sends it to the server when action is
     * not blank; the sound and vibration switches pass null here. Turning on any flag other than
     * "switch" also turns the master flag on if it was off. For example, enabling "reply" while
     * the master is off re-enables "push" on the server too.
     */
    final void updateSwitch(boolean newValue, String action, String name) {

        userSettings.setBoolean(userId, name, newValue);

        if (StringUtils.isNotBlank(action)) {
            new PushSettingTask(zhiyueModel, action, PushSettingTask.toSwitchValue(newValue)).execute();
        }

        if (newValue) {
            if (!StringUtils.equals("switch", name)) {
                if (!userSettings.getBoolean(userId, "switch")) {
                    userSettings.setBoolean(userId, "switch", true);
                    new PushSettingTask(zhiyueModel, "push", PushSettingTask.toSwitchValue(true)).execute();
                }
            }
        } else {
            if (StringUtils.equals("switch", name)) {
            }
        }
    }

    @Override
    public void initStatusBar() {
        // ImmersionBar gives the status bar the header colour; nothing is applied until init runs.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }


}
