package com.dormevio.zhiyue.android.view.order;

public class ReportTask {

    public interface Callback {
    }

    public interface ReportCallback {
    }
}
