/*
 * Click handler for the register step. It reads the password box and rejects a blank password with
 * a notice. Otherwise it locks the current step button and calls the activity's register with the
 * first selected image path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    RegisterClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AutoHideSoftInputEditView passwordInput = (AutoHideSoftInputEditView) activity
                .findViewById(R.id.input_create_password);
        String password = passwordInput.getText().toString();

        if (StringUtils.isBlank(password)) {
            activity.notice(R.string.error_password_null);
            // Exit is also called on this early return, so every enter has a matching exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        int buttonIndex = activity.stepIndex;
        Button button = (Button) activity.findViewById(activity.stepButtonIds[buttonIndex]);
        // The step button stays unclickable until a result handler enables it again, so a second
        // tap cannot send another request meanwhile.
        button.setClickable(false);
        // An empty path is sent when the selected list is null or empty, or when its first entry
        // is null.
        String path = "";
        if (null != activity.selectedImages && activity.selectedImages.size() > 0 && null != activity.selectedImages.get(0)) {
            path = activity.selectedImages.get(0).getPath();
        }
        activity.register(null, password, path, buttonIndex);

        NBSEventTraceEngine.onClickEventExit();
    }
}
