package com.dormevio.zhiyue.android.service;

public class PushTask {
}
