package com.dormevio.zhiyue.android.view.common;

public class MessageQueueStore {
}
