// Stand-in for the RongCloud IM kit's input bar: knows its conversation target and starts plugin screens.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;

public class RongExtension extends LinearLayout {

    private final Fragment fragment;
    private String targetId;
    private IPluginModule resultPlugin;

    public RongExtension(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * The request code passes through unchanged and only the latest plugin is kept, unlike the IM
     * kit, which packs the plugin's position into the code.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) {
            resultPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
