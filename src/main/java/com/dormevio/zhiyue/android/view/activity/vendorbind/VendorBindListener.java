/*
 * Click handler for one third-party account row in SnsListAdapter. For a bound, unexpired vendor,
 * the button's tag string acts as a guard. "false" is flipped to "true" and the owner's BindTask
 * starts; any other value, including null, shows the unbinding toast. Any other vendor state opens
 * a browser on the vendor's bind page, with a request code from resolveBindType. The whole click
 * is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vendorbind;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorBindListener implements View.OnClickListener {

    final SnsListAdapter owner;
    final Vender vendor;
    final Button bindButton;

    VendorBindListener(SnsListAdapter owner, Vender vendor,
                       Button bindButton) {
        super();
        this.owner = owner;
        this.vendor = vendor;
        this.bindButton = bindButton;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The condition reduces to bound and not expired. When the first part is true,
        // !isOriginalBinded() is false, so only !expired() decides.
        if (vendor.isOriginalBinded()
                && (!vendor.isOriginalBinded() || !vendor.expired())) {
            String isAutoBinding = (String) bindButton.getTag();
            if (isAutoBinding != null && isAutoBinding.equals("false")) {
                // The tag is set to "true" before the task starts, so a second tap reaches the
                // toast branch instead of starting another task.
                bindButton.setTag("true");
                SnsListAdapter.BindTask bindTask = owner.new BindTask(bindButton, vendor.getId(),
                        owner.zhiyueModel);
                Void[] params = new Void[0];
                // When BindTask is an AsyncTask, it runs through
                // NBSAsyncTaskInstrumentation.execute with an empty parameter array; otherwise its
                // own execute is called.
                if (!(bindTask instanceof AsyncTask)) {
                    bindTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) bindTask, params);
                }
            } else {
                ToastUtils.show(owner.activity, R.string.unbinding);
            }
        } else {
            // The page title is the bind prefix followed by the vendor name. vendor.needCookie is
            // passed through to the browser launcher.
            BrowserLauncher.startBrowserForResult(owner.activity, "绑定"
                    + vendor.getName(), vendor.getUrl(),
                    resolveBindType(vendor.getId()), vendor.needCookie());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Maps a vendor id tag to the owner's request code for the four known vendors. Any other id
     * returns -1. The parameter shadows the vendor field.
     */
    private int resolveBindType(String vendor) {
        if (vendor.equals(Vender.SINA_WEIBO_TAG)) {
            return owner.sinaBindCode;
        } else if (vendor.equals(Vender.TENGXUN_WEIBO_TAG)) {
            return owner.tengxunBindCode;
        } else if (vendor.equals(Vender.QQ_TAG)) {
            return owner.qqBindCode;
        } else if (vendor.equals(Vender.RENREN_TAG)) {
            return owner.renrenBindCode;
        } else {
            return -1;
        }
    }

}
