package com.dormevio.zhiyue.android.database.manager;

public class SearchHistoryManager {
}
