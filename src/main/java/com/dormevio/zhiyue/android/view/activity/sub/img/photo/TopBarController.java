/*
 * Sets up the screen header: it puts the title text in place and attaches a back listener that
 * finishes the activity and an OK listener that calls the supplied OnConfirmListener. All views
 * are looked up by id, so the activity's content layout has to be set first.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class TopBarController {

  final Activity activity;

  private final View backButton;

  private final View okButton;

  final OnConfirmListener confirmListener;

  public TopBarController(Activity activity, String title,
      OnConfirmListener confirmListener) {
    this.activity = activity;

    // findViewById returns null if the layout lacks these ids, and bindButtons would then fail.
    backButton = activity.findViewById(R.id.btn_back);
    okButton = activity.findViewById(R.id.btn_ok);

    TextView headerTitle = (TextView) activity.findViewById(R.id.header_title);
    headerTitle.setText(title);
    this.confirmListener = confirmListener;

    bindButtons();
  }

  private void bindButtons() {
    backButton.setOnClickListener(new BackClickListener(this));

    okButton.setOnClickListener(new ConfirmClickListener(this));
  }

  /**
   * Takes no arguments, and ConfirmClickListener calls it on every tap of the OK button.
   */
  public static interface OnConfirmListener {
    public void onConfirm();
  }
}
