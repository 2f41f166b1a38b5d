package com.dormevio.zhiyue.android.view.utils.notification;

public class NotificationBuilder {
}
