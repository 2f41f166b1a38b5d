package com.dormevio.zhiyue.android.event;

/**
 * Posted on the EventBus after the user has logged in from a login screen. It carries no data.
 */
public class LoginEvent {
}
