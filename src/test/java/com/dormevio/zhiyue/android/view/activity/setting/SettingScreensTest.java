package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.dormevio.zhiyue.android.testing.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void settingsListItsEntriesAndOpenTheNotificationSettings() throws Exception {
        SignedIn.user();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotNull(settings.findPreference("font_size"));
        assertNotNull(settings.findPreference("clear_cache"));

        Preference notification = settings.findPreference("notification");
        notification.getOnPreferenceClickListener().onPreferenceClick(notification);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
