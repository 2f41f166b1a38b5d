package com.dormevio.zhiyue.android.data;

public class DynamicLoader {
}
