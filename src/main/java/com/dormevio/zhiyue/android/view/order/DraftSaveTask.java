package com.dormevio.zhiyue.android.view.order;

public class DraftSaveTask {

    public interface ActionCallback {
    }
}
