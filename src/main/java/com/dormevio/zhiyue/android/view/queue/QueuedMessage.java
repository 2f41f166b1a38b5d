package com.dormevio.zhiyue.android.view.queue;

public class QueuedMessage {
}
