/*
 * History store for services: it passes search_service_history to SearchHistoryManager as the
 * table, and save hands each item to the inherited add.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.Context;

import com.dormevio.zhiyue.android.database.manager.SearchHistoryManager;
import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.dormevio.zhiyue.android.database.table.SearchServiceHistoryTableSql;

/**
 * The words searched among services, in search_service_history.
 */
public class ServiceSearchHistoryStore extends SearchHistoryManager {

    public ServiceSearchHistoryStore(Context context) {
        super(context, SearchServiceHistoryTableSql.TABLE_NAME);
    }

    public void save(SearchHistoryItem item) {
        add(item);
    }
}
