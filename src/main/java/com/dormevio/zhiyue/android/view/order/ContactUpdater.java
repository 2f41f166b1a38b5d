package com.dormevio.zhiyue.android.view.order;

public class ContactUpdater {

    public interface Callback {
    }

    public interface UpdateCallback {
    }
}
