package com.dormevio.zhiyue.android.event;

/**
 * Posted on the EventBus when a load has finished. It carries no data.
 */
public class LoadingStopEvent {
}
