package com.dormevio.zhiyue.android.event;

public class LoginSuccessEvent {
}
