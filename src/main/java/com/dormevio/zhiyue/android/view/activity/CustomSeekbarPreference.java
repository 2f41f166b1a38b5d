/*
 * Screen-brightness preference with a 0–255 seek bar. Moving the bar previews each value on the
 * given activity through BrightnessUtils. Confirming stores the value in user settings, switches
 * the system to manual brightness, writes the system value, notifies observers and logs an event.
 * Cancelling puts back the brightness read when the dialog opened. setActivity must be called
 * before the dialog is used, because the preview and the cancel path both pass that activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.preference.DialogPreference;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BrightnessUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

public class CustomSeekbarPreference extends DialogPreference implements
        SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView textView;
    /**
     * Set only through setActivity; both the live preview and the cancel path need it.
     */
    private Activity activity;
    private int originalBrightness;
    private int currentBrightness;


    public CustomSeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.pref_seekbar);

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        seekBar = (SeekBar) view.findViewById(R.id.pref_seekbar);
        textView = (TextView) view.findViewById(R.id.pref_seekbar_text);
        ZhiyueApplication application = (ZhiyueApplication) getContext().getApplicationContext();
        String brightnessString = application.getUserSettings().getBrightness();
        // Integer.parseInt throws NumberFormatException if the stored brightness string is not a
        // whole number.
        originalBrightness = Integer.parseInt(brightnessString);

        // The starting value comes from the system brightness setting, with currentBrightness as
        // the fallback when the setting is missing, and it replaces the parsed user value.
        originalBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
        currentBrightness = originalBrightness;

        // 255 matches the range of the system SCREEN_BRIGHTNESS setting, which is 0–255.
        seekBar.setMax(255);
        seekBar.setProgress(originalBrightness);
        seekBar.setOnSeekBarChangeListener(this);
        updateProgressText(seekBar.getProgress());


    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);


        if (positiveResult) {
            ZhiyueApplication zhiyueApp = (ZhiyueApplication) getContext().getApplicationContext();
            zhiyueApp.getUserSettings().setBrightness(currentBrightness + "");
            Uri uriBrightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            ContentResolver resolver = getContext().getContentResolver();
            // Manual mode is set before the value is written so that automatic brightness does not
            // override it. Both writes need permission to modify system settings.
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
            // Observers registered on the brightness URI are told of the new value.
            resolver.notifyChange(uriBrightness, null);
            EventReporter.logSetScreenBrightness(getContext());
        } else {
            BrightnessUtils.setBrightness(activity, originalBrightness);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress below 5 is ignored, so the label, the preview and currentBrightness stay at the
        // last reported value of 5 or more. For example, dragging from 40 down to 2 saves the
        // lowest reported value that was not under 5.
        if (progress >= 5) {

            updateProgressText(seekBar.getProgress());

            BrightnessUtils.setBrightness(activity, progress);
            currentBrightness = progress;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void updateProgressText(int progress) {

        // Example: progress 128 shows "128/255".
        textView.setText(progress + "/" + seekBar.getMax());
    }

}
