package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /** Taps the row of the preference, as a person does. */
    static void tap(SettingActivity settings, String key) {
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
                return;
            }
        }
        fail(key);
    }

    @Test
    public void theNotificationEntryOpensTheNotificationSettings() throws Exception {
        SignedIn.user();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, "notification");
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Screens.open(NotificationSettingActivity.class, next).isFinishing());
    }

    @Test
    public void theHeadersAboutButtonOpensTheAboutScreen() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_header_right).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Screens.open(AboutActivity.class, next).isFinishing());
    }
}
