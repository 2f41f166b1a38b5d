package com.dormevio.zhiyue.android.qncamera.config;

public class CacheConstants {
}
