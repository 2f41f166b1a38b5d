package com.dormevio.zhiyue.android.event;

/**
 * Posted on the EventBus when a load starts; subscribers disable what must wait for it. It carries no data.
 */
public class LoadingStartEvent {
}
