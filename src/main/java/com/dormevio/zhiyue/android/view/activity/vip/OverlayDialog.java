/*
 * Shows a full-screen level-up dialog and decides how it closes. The dialog object is made once in
 * the constructor; showGrade fills it with a freshly inflated layout showing the level, an
 * optional title and share and close buttons. dismiss closes it at once when the application is
 * ready; otherwise it makes the dialog background tappable with a listener built from this object.
 * showGrade must run before dismiss, since dismiss looks up a view inside that layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.BaseDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class OverlayDialog {

    private int minLevel=1;
    private boolean flag = true;
    final BaseDialog dialog;
    private int currentLevel = 1;
    private int delayMillis = 500;
    final Activity activity;

    public OverlayDialog(Activity pActivity) {
        this.activity = pActivity;
        // Created once and reused: each showGrade call replaces the content view instead of
        // building a new dialog.
        this.dialog =  new BaseDialog(activity, R.style.signin_dialog);
    }

    public void showGrade(int level, UserGradeShareMeta share) {
        // Stretches the dialog window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View v = View.inflate(activity, R.layout.dialog_grade, null);
        TextView tvLv = (TextView) v.findViewById(R.id.text_lv);
        // The level is turned into a string and fed to the level format resource, so level 5 is
        // formatted with "5".
        tvLv.setText(String.format(activity.getString(R.string.number_user_level), Integer.toString(level)));
        // With a blank level name the grade text keeps whatever the layout gives it.
        if(StringUtils.isNotBlank(share.getLevelName())) {
            TextView tvGrade = (TextView) v.findViewById(R.id.text_grade);
            tvGrade.setText("获得【" + share.getLevelName() + "】称号");
        }
        Button btnShare = (Button) v.findViewById(R.id.btn_share_grade);
        // The share listener gets this overlay and the share data, and the close button gets this
        // overlay, so both can act on the same dialog.
        btnShare.setOnClickListener(new ShareDialogClickListener(this,share));
        ImageView btnClose = (ImageView) v.findViewById(R.id.btn_close_dialog_grade);
        btnClose.setOnClickListener(new OverlayCloseClickListener(this));
        dialog.setContentView(v);
        // Touching outside also cancels the dialog, separately from the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        ZhiyueApplication application = (ZhiyueApplication)activity.getApplication();
        // When the application is not ready the dialog stays open, and closing is left to a tap on
        // the dialog background.
        if(application.isReady()) {
            dialog.dismiss();
            flag = false;
        } else {
            dialog.findViewById(R.id.bg_dialog_grade_in).setOnClickListener(new OverlayDismissClickListener(this));
        }
    }

}
