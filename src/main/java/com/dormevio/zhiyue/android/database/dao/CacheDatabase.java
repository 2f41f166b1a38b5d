package com.dormevio.zhiyue.android.database.dao;

public class CacheDatabase {
}
