/*
 * Opens the SQLite file zhiYue.db at schema version 10 and builds its tables through the
 * SQLiteOpenHelper callbacks. onCreate runs on a fresh install, and onUpgrade runs when the stored
 * version is older. Each CREATE statement comes from a static createTableSql(name) on a table
 * class. Because db is non-null and typed SQLiteDatabase, every statement is passed to
 * NBSSQLiteInstrumentation.execSQL. onUpgrade does not chain its cases: each case repeats every
 * table added after that old version, so one case alone brings the file to the current schema.
 * Both paths end by calling one shared helper for the article location table.
 */
package com.dormevio.zhiyue.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.database.table.ArticleLocationManagerTableSql;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.database.table.DraftData;
import com.dormevio.zhiyue.android.database.table.CacheEntry;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTableSql;
import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;
import com.dormevio.zhiyue.android.database.table.SearchServiceHistoryTableSql;
import com.dormevio.zhiyue.android.database.table.SubjectSearchHistoryTableSql;
import com.dormevio.zhiyue.android.database.table.UserInfoEntry;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Keeps no fields of its own; all schema work happens in the two callbacks below, which
 * SQLiteOpenHelper invokes when it opens the database.
 */
@NBSInstrumented
public class ZhiyueDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The schema number stored in the file; when the stored number is lower, onUpgrade receives it
	 * as oldVersion. The switch handles only 1 through 9, so a file already at 10 gets nothing
	 * from a later bump until a case for 10 exists.
	 */
	private static final int VERSION = 10;// 数据库版本号

	public ZhiyueDatabaseHelper(Context context) {
		// The null factory selects the default cursor factory, and the fixed file name means every
		// instance opens the same database.
		super(context, "zhiYue.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Without a database there is nothing to build, so no table is created.
		if (db == null)
			return;
		// user_info is created only here; no onUpgrade case creates it.
		String createTableSql = UserInfoEntry.createTableSql("user_info");
		// db is non-null and typed SQLiteDatabase, so this test is always true and the SQL goes to
		// NBSSQLiteInstrumentation.execSQL; the same pattern repeats for every table below.
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};

		createTableSql = SearchHistoryTableSql
				.createTableSql("search_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};
		
		createTableSql = CommentContentTableSql
				.createTableSql("comment_content");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};

		createTableSql = SearchHistoryItem
				.createTableSql("search_second_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};

		// 搜索服务
		createTableSql = SearchServiceHistoryTableSql
				.createTableSql("search_service_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};

		// post_info is created here with its current layout, while upgrades from 6, 7 and 8 drop
		// it and rebuild it.
		createTableSql = DraftData.createTableSql("post_info");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		};
		
		// 话题搜索
		createTableSql = SubjectSearchHistoryTableSql
				.createTableSql("subject_search_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		}
		
		// 推送表
		createTableSql = CacheEntry.createTableSql("push_info");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(createTableSql);
		}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
		}
		
		// 创建文章的地理位置表
		createArticleLocationTable(db);
	}

	/**
	 * Switches on the stored version only, and each case ends in break, so cases never fall
	 * through. For example, oldVersion 4 creates search_service_history, post_info,
	 * subject_search_history, push_info and article_location_manager. That is onCreate's nine
	 * tables minus user_info, search_history, comment_content and search_second_history.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (db == null) return;

		// 每个case都执行该旧版本之后新增的全部建表SQL
		switch (oldVersion) {
		// From version 1, every onCreate table except user_info is created, eight tables in all.
		case 1:
			String createTableSql = SearchHistoryTableSql
					.createTableSql("search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			createTableSql = CommentContentTableSql
					.createTableSql("comment_content");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			createTableSql = SearchHistoryItem
					.createTableSql("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 搜索服务
			createTableSql = SearchServiceHistoryTableSql
					.createTableSql("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 编辑草稿
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 2, search_history is skipped as well, leaving seven tables.
		case 2:
			createTableSql = CommentContentTableSql
					.createTableSql("comment_content");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 搜索历史
			createTableSql = SearchHistoryItem
					.createTableSql("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 搜索服务
			createTableSql = SearchServiceHistoryTableSql
					.createTableSql("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 编辑草稿
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 3, comment_content is also skipped, leaving six tables.
		case 3:
			createTableSql = SearchHistoryItem
					.createTableSql("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 搜索服务
			createTableSql = SearchServiceHistoryTableSql
					.createTableSql("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 编辑草稿
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 4, the creations begin at search_service_history, leaving five tables.
		case 4:
			// 搜索服务
			createTableSql = SearchServiceHistoryTableSql
					.createTableSql("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}

			// 编辑草稿
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 5, only post_info, subject_search_history, push_info and the location table
		// are created. post_info is created with no drop first, unlike in cases 6 to 8.
		case 5:
			// 编辑草稿
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 6 onward, post_info is dropped before it is recreated, so any rows it held
		// are lost and the table takes the layout DraftData now defines.
		case 6:
			// 话题搜索
			createTableSql = SubjectSearchHistoryTableSql
					.createTableSql("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 编辑草稿
			String dropTable = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(dropTable);
			}else {NBSSQLiteInstrumentation.execSQL(db, dropTable);
			}
			
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 7, only push_info, the rebuilt post_info and the location table are needed.
		case 7:
			// 推送表
			createTableSql = CacheEntry.createTableSql("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 编辑草稿
			dropTable = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(dropTable);
			}else {NBSSQLiteInstrumentation.execSQL(db, dropTable);
			}
			
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 8, the upgrade is just the post_info rebuild plus the location table.
		case 8:
			// 编辑草稿
			dropTable = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(dropTable);
			}else {NBSSQLiteInstrumentation.execSQL(db, dropTable);
			}
			
			createTableSql = DraftData.createTableSql("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(createTableSql);
			}else {NBSSQLiteInstrumentation.execSQL(db, createTableSql);
			}
			
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// From version 9, only article_location_manager is created; every case ends with this
		// call, so every upgrade path gets that table.
		case 9:
			// 创建文章的地理位置表
			createArticleLocationTable(db);
			break;
		// Any other oldVersion, such as 0 or 10, leaves the schema unchanged.
		default:
			break;
		}
	}
	
	/**
	 * Appends the name as given to "DROP TABLE IF EXISTS ", so post_info yields DROP TABLE IF
	 * EXISTS post_info, and dropping a missing table raises no error.
	 */
	private String dropTable(String tableName) {
		StringBuilder builder = new StringBuilder();
		return builder.append("DROP TABLE IF EXISTS ").append(tableName).toString();
	}
	
	/**
	 * Shared by onCreate and all nine upgrade cases so that the location table's creation is
	 * written once, and it goes through the same instrumentation check as every other statement.
	 */
	private void createArticleLocationTable(SQLiteDatabase db) {
		String sql = ArticleLocationManagerTableSql.createTableSql("article_location_manager");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		}else {NBSSQLiteInstrumentation.execSQL(db, sql);
		}
	}
}
