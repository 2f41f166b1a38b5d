package com.dormevio.zhiyue.android.view.order;

public class SpActionDialog {

    public interface ActionListener {
    }

    public interface SpActionListener {
    }
}
