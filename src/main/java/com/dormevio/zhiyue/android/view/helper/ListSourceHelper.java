package com.dormevio.zhiyue.android.view.helper;

public class ListSourceHelper {
}
