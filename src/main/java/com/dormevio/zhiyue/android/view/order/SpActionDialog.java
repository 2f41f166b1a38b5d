package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class SpActionDialog {
    final ZhiyueModel zhiyueModel;

    public SpActionDialog(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface ActionListener {
    }

    public interface SpActionListener {
    }
}
