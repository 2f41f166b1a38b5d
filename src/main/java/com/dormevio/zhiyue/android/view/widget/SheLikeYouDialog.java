/*
 * Full-screen dialog that shows itself at the end of its constructor, so building one displays it.
 * The close icon and a click reaching the root view both dismiss it, but touches outside the
 * window do not.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dormevio.zhiyue.android.R;

public class SheLikeYouDialog extends Dialog {


  private Context context;

  public SheLikeYouDialog(Context context) {
    super(context, R.style.normal_dialog);
    this.context = context;
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    View popupContentView = View.inflate(context, R.layout.dialog_she_like_you, null);

    // The root is stretched to the screen only when context is an Activity; other contexts keep
    // the layout's own size.
    if (context instanceof Activity) {
      Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

      popupContentView.setMinimumHeight(d.getHeight());
      popupContentView.setMinimumWidth(d.getWidth());
    }

    //关闭按钮
    popupContentView.findViewById(R.id.iv_dleo_close).setOnClickListener(new SheLikeYouCloseListener(this));
    popupContentView.setOnClickListener(new SheLikeYouDismissListener(this));

    // 设置内容View
    setContentView(popupContentView);

    // 点击窗口之外的区域不关闭窗口
    setCanceledOnTouchOutside(false);

    // 显示
    show();
  }


}
