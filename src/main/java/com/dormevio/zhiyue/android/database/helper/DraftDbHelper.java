package com.dormevio.zhiyue.android.database.helper;

public class DraftDbHelper {
}
