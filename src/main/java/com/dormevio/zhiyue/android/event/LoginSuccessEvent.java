package com.dormevio.zhiyue.android.event;

/**
 * Posted on the EventBus once a login has succeeded and the model holds the new user. It carries no data.
 */
public class LoginSuccessEvent {
}
