package com.dormevio.zhiyue.android.system;

public class ClipboardUtils {
}
