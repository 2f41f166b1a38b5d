/*
 * A dialog that asks the user to allow this app network access and names the app by its label.
 * Cancel just closes the dialog. Confirm opens the system wireless settings and then closes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.tencent.open.utils.Global;

public class NetworkTipDialog extends Dialog {

    private Context context;

    public NetworkTipDialog(Context context) {
        super(context, R.style.network_dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_transparent, null);
        setContentView(view);
        // Taps outside the dialog leave it open, so the user has to press one of the two buttons.
        setCanceledOnTouchOutside(false);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_dt_desc);
        tvDesc.setText("请检查是否允许" + getAppName() + "连接网络");
        view.findViewById(R.id.bt_dt_cancel).setOnClickListener(
                new NetworkTipCancelListener(this));
        view.findViewById(R.id.bt_dt_sure).setOnClickListener(
                new NetworkTipSettingsListener(this, context));
    }

    /**
     * Looks up the label for the package name reported by the Tencent Global helper. If that
     * package is not found, it falls back to the application info of the dialog's own context.
     */
    public String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    Global.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = getContext().getApplicationInfo();
        }
        // packageManager is assigned before the call that can throw, so it is set on both the
        // normal path and the fallback path.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
}
