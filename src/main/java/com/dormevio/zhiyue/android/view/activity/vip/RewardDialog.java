/*
 * Shows a full-screen reward dialog with a title and up to two label-plus-value lines, then closes
 * it by itself two seconds later. The int overloads turn their numbers into strings and funnel
 * into the all-string version. A DismissTask posted on a DismissHandler calls dismiss. While flag
 * is still true and the application reports ready, dismiss closes the dialog and notifies the
 * listener. Otherwise it makes the dialog's lay_dialog view close the dialog on tap.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BaseDialog;

public class RewardDialog {

    final Activity activity;
    final BaseDialog dialog;
    /**
     * May be null; dismiss checks it before calling onDismiss.
     */
    OnDismissListener listener;

    public RewardDialog(Activity activity, OnDismissListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = new BaseDialog(activity, R.style.signin_dialog);
    }

    /**
     * value2 becomes its decimal string, so an int 0 becomes "0" and that line is hidden by the
     * string overload.
     */
    public boolean showReward(String title, String text1, String value1, String text2, int value2) {
        return showReward(title, text1, value1, text2, String.valueOf(value2));
    }

    /**
     * Converts value1 here; the overload above then converts value2.
     */
    public boolean showReward(String title, String text1, int value1, String text2, int value2) {
        return showReward(title, text1, String.valueOf(value1), text2, value2);
    }

    /**
     * Returns true only when content was built but the activity is finishing, so nothing was
     * shown. Returns false both when neither value is worth showing and after a successful show.
     */
    public boolean showReward(String signIn, String text1, String value1, String text2, String value2) {

        // The window is stretched to fill the screen before the content view is set.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup dialogView = (ViewGroup) View.inflate(activity, R.layout.dialog_signin_get_main, null);

        boolean showView = false;
        String text = text1 + value1;
        // A line is shown only for a non-empty value other than "0"; a skipped line keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(value1) && !"0".equals(value1)) {
            showView = true;
            SpannableString spannableStringEx = new SpannableString(text);
            // White covers the label minus its last character, and the highlight color covers the
            // rest. For example, "Exp+" with "10" gives "Exp+10": white on "Exp" (0 to 3) and
            // highlight on "+10" (3 to 6). The end index text1.length() - 1 requires a non-empty
            // text1.
            spannableStringEx.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text1.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringEx.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                    R.color.iOS7_k0__district)), text1.length() - 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The larger font size applies to the whole line.
            spannableStringEx.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(
                    R.dimen.font_size_little_large)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) dialogView.findViewById(R.id.text_experience)).setText(spannableStringEx);
        }

        // text is reused for the second line, which follows the same rules with text2, value2 and
        // text_score.
        text = text2 + value2;
        if (!TextUtils.isEmpty(value2) && !"0".equals(value2)) {
            showView = true;
            SpannableString spannableStringEx = new SpannableString(text);
            spannableStringEx.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text2.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringEx.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                    R.color.iOS7_k0__district)), text2.length() - 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringEx.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(
                    R.dimen.font_size_little_large)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) dialogView.findViewById(R.id.text_score)).setText(spannableStringEx);
        }

        // With neither line shown, the dialog is not shown and no dismiss is scheduled.
        if (!showView)
            return false;
        // The iv_dsg view is made visible only when at least one reward line exists.
        dialogView.findViewById(R.id.iv_dsg).setVisibility(View.VISIBLE);
        ((TextView) dialogView.findViewById(R.id.text_signin)).setText(signIn);

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // Showing a dialog for a finishing activity can fail, so the show and the timed dismiss
        // are skipped then.
        if (!activity.isFinishing()) {
            dialog.show();
            // A new Handler built with no Looper binds to the calling thread's Looper, so
            // showReward must run on a thread that has one.
            handler = new DismissHandler(this);
            handler.postDelayed(new DismissTask(this), 2000);
        } else
            return true;
        return false;
    }

    DismissHandler handler;
    /**
     * Set to false after the first real dismissal, so the listener is notified at most once
     * through dismiss.
     */
    private boolean flag = true;

    /**
     * A plain Handler that holds a reference to its dialog and adds no behavior of its own.
     */
    public static class DismissHandler extends Handler {
        RewardDialog owner;

        public DismissHandler(RewardDialog owner) {
            this.owner = owner;
        }
    }

    public void dismiss() {
        // Both checks must pass; the application's isReady state decides whether the timed close
        // happens now.
        if (flag && ((ZhiyueApplication) activity.getApplication()).isReady()) {
            dialog.dismiss();
            flag = false;
            if (listener != null) {
                listener.onDismiss();
            }
        } else {
            // Taken both when the application is not ready and on any call after the first
            // dismissal. Closing is left to a tap on lay_dialog.
            dialog.findViewById(R.id.lay_dialog).setOnClickListener(new RewardDismissClickListener(this));
        }
    }

    public interface OnDismissListener {
        public void onDismiss();
    }
}
