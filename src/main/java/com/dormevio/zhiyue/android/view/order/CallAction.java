package com.dormevio.zhiyue.android.view.order;

public class CallAction {

    public interface CallActionListener {
    }

    public enum ReportReason {
        ARTICLE_GET_FAIL, NOTIFICATION_INAPP, NULL_BUNDLE, NULL_BUNDLE_PAYLOAD
    }

    public enum SortType {
        NEAR, NEW, TIMES
    }
}
