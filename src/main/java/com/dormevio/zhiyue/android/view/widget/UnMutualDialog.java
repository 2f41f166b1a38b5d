/*
 * Full-screen dialog that shows how many helpers are active and offers a button to join,
 * displaying itself from its constructor. The join button hands off to UnMutualJoinListener, while
 * the close icon and the root view get their own click listeners; touches outside the window do
 * not close it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class UnMutualDialog extends Dialog {

  private Context context;

  public UnMutualDialog(final Context context, final String number) {
    super(context, R.style.normal_dialog);
    this.context = context;
    this.number = number;
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    View popupContentView = View.inflate(context, R.layout.dialog_un_mutual, null);

    //关闭按钮
    popupContentView.findViewById(R.id.ib_dum_close).setOnClickListener(new UnMutualCloseListener(this));

    TextView tvDesc = (TextView) popupContentView.findViewById(R.id.tv_dum_desc);

    // A count of "0" blanks the text; null is not "0", so it yields "null位热心人在帮助大家".
    if (TextUtils.equals("0", number)) {
      tvDesc.setText("");
    } else {
      // For example, number "15" gives "15位热心人在帮助大家".
      tvDesc.setText(number + "位热心人在帮助大家");
    }

    //参与帮助
    popupContentView.findViewById(R.id.bt_dum_join).setOnClickListener(new UnMutualJoinListener(this, context));

    //关闭按钮
    popupContentView.findViewById(R.id.ib_dum_close).setOnClickListener(new DismissDialogClickListener(this));

    // ll_dm_container gets the screen size as its minimum only for an Activity context.
    if (context instanceof Activity) {
      Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

      popupContentView.findViewById(R.id.ll_dm_container).setMinimumHeight(d.getHeight());
      popupContentView.findViewById(R.id.ll_dm_container).setMinimumWidth(d.getWidth());
    }

    popupContentView.setOnClickListener(new DismissDialogOnClickListener(this));

    // 设置内容View
    setContentView(popupContentView);

    // 点击窗口之外的区域不关闭窗口
    setCanceledOnTouchOutside(false);

    // 显示
    show();
  }

  private String number;
}
