/*
 * Builds and shows a dialog for entering one price above zero and reports it to an
 * OnWantPriceListener. Each showWantPriceDialog call inflates a new view into contentView and
 * fills in the starting price. It then wires WantPriceTextWatcher, WantConfirmClickListener and a
 * cancel handler, all of which read this object's activity, callback and inputMethodManager. The
 * activity window is dimmed while the dialog is open, and touching outside does not close it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Timer;

public class WantPriceInputDialog {
    /**
     * Read by WantPriceTextWatcher as the most digits kept after the dot. Because it is static, it
     * applies to every dialog.
     */
    static int maxDecimals = 2;
    Activity activity;
    ZhiyueApplication app;
    OnWantPriceListener callback;
    /**
     * Replaced on each show call, so it refers to the most recently built dialog.
     */
    View contentView;
    LayoutInflater inflater;
    final InputMethodManager inputMethodManager;

    public interface OnWantPriceListener {
        void onPriceConfirmed(double d);
    }

    public WantPriceInputDialog(Activity activity, LayoutInflater inflater, OnWantPriceListener onWantPriceListener) {
        this.activity = activity;
        this.inflater = inflater;
        this.app = (ZhiyueApplication) activity.getApplication();
        this.callback = onWantPriceListener;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showWantPriceDialog(float price, boolean isIDLEGOODS) {
        Dialog dialog = new Dialog(this.activity, R.style.common_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.contentView = this.inflater.inflate(R.layout.dialog_second_hand_want_price_edit, null);
        EditText editText = (EditText) this.contentView.findViewById(R.id.price);
        if (isIDLEGOODS) {
            // The price-limit hint appears only when isIDLEGOODS is true.
            this.contentView.findViewById(R.id.price_limit).setVisibility(View.VISIBLE);
        }
        new Timer().schedule(new WantFocusEditTask(this, editText), 500);
        // A zero price leaves the field empty instead of showing 0; any other value goes through
        // StringUtils.formatNumber.
        if (price == 0.0f) {
            editText.setText(null);
        } else {
            editText.setText(StringUtils.formatNumber(price));
        }
        // The cursor is placed at the end, and the watcher is added only after this, so the
        // starting text is not filtered by it.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(new WantPriceTextWatcher(this, editText));
        this.contentView.findViewById(R.id.text_ok).setOnClickListener(new WantConfirmClickListener(this, editText, dialog));
        this.contentView.findViewById(R.id.text_cancel).setOnClickListener(new DismissKeyboardClickListener(this, dialog));
        this.activity.getWindowManager().getDefaultDisplay();
        // The dim flag is paired with alpha 0.7; the dismiss listener restores it.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams windowManagerLP = this.activity.getWindow().getAttributes();
        windowManagerLP.alpha = 0.7f;
        this.activity.getWindow().setAttributes(windowManagerLP);
        dialog.setContentView(this.contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new WantPriceBackKeyListener(this));
        dialog.setOnDismissListener(new WantPriceDismissListener(this));
        dialog.show();
    }
}
