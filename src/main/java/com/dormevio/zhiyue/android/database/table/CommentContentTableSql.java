package com.dormevio.zhiyue.android.database.table;

public class CommentContentTableSql {
}
