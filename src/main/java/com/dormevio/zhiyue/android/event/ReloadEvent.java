package com.dormevio.zhiyue.android.event;

/**
 * Posted on the EventBus when the shown data must be loaded again. It carries no data.
 */
public class ReloadEvent {
}
