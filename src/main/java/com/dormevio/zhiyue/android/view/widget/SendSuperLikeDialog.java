/*
 * Full-screen dialog that shows itself as soon as it is constructed, so creating one is showing
 * it. The close icon and a click on the root view both dismiss it, while touches outside the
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

public class SendSuperLikeDialog extends Dialog {


  private Context context;

  public SendSuperLikeDialog(Context context) {
    super(context, R.style.normal_dialog);
    this.context = context;
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    View popupContentView = View.inflate(context, R.layout.dialog_send_super_like_you, null);

    // The root is stretched to the screen only for an Activity context; any other context keeps
    // the layout's own size.
    if (context instanceof Activity) {
      Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

      popupContentView.setMinimumHeight(d.getHeight());
      popupContentView.setMinimumWidth(d.getWidth());
    }

    //关闭按钮
    popupContentView.findViewById(R.id.iv_dleo_close).setOnClickListener(new CloseButtonClickListener(this));
    popupContentView.setOnClickListener(new DismissOnClickListener(this));

    // 设置内容View
    setContentView(popupContentView);

    // 点击窗口之外的区域不关闭窗口
    setCanceledOnTouchOutside(false);

    // 显示
    show();
  }
}
