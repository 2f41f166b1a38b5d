package com.dormevio.zhiyue.android.view.order;

public class ActionEvents {

    public enum ActionKind {
        SHOP
    }
}
