/*
 * Adds a red packet button, with a fixed Chinese title and a drawable, to the chat input
 * extension. Tapping it opens RedPacketCreateActivity for the current conversation's target id
 * with request code 24. onActivityResult ignores the result.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.RedPacketCreateActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RedPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_red);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = RedPacketCreateActivity.createIntent(currentFragment.getContext(), extension.getTargetId());
        // This plugin is passed along so the activity's result comes back to its onActivityResult,
        // which does nothing with it.
        extension.startActivityForPluginResult(intent, 24, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
