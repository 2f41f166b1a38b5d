/*
 * Full-screen dialog that displays itself from its constructor. Its OK button and a click reaching
 * the root view both dismiss it; touches outside the window do not.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;

public class SuperLikeDialog extends Dialog {


  private Context context;

  public SuperLikeDialog(Context context) {
    super(context, R.style.normal_dialog);
    this.context = context;
    // The window fills the screen to match the stretched root view.
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    View popupContentView = View.inflate(context, R.layout.dialog_super_like, null);

    //确定按钮
    popupContentView.findViewById(R.id.bt_dleo_ok).setOnClickListener(new SuperLikeOkListener(this));

    // Screen-sized minimums are applied only for an Activity context, since the display comes from
    // its window manager.
    if (context instanceof Activity) {
      Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

      popupContentView.setMinimumHeight(d.getHeight());
      popupContentView.setMinimumWidth(d.getWidth());
    }

    popupContentView.setOnClickListener(new SuperLikeDismissListener(this));

    // 设置内容View
    setContentView(popupContentView);

    // 点击窗口之外的区域不关闭窗口
    setCanceledOnTouchOutside(false);

    // 显示
    show();
  }


}
