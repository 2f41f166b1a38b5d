package com.dormevio.zhiyue.android.db.dao;

public class SearchHistoryStore2 {
}
