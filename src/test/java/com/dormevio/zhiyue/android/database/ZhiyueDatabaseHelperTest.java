package com.dormevio.zhiyue.android.database;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhiyueDatabaseHelperTest {

    private static final Set<String> TABLES = new HashSet<String>(Arrays.asList("user_info",
            "search_history", "comment_content", "search_second_history", "search_service_history",
            "post_info", "subject_search_history", "push_info", "article_location_manager"));

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<String>();
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table'", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        names.remove("android_metadata");
        names.remove("sqlite_sequence");
        return names;
    }

    @Test
    public void aNewDatabaseHasEveryTable() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new ZhiyueDatabaseHelper(app).getWritableDatabase();
        assertEquals(TABLES, tables(db));
        db.close();
    }

    @Test
    public void upgradingFromEachOldVersionEndsWithEveryTable() {
        Application app = RuntimeEnvironment.getApplication();
        for (int version = 1; version <= 9; version++) {
            ZhiyueDatabaseHelper helper = new ZhiyueDatabaseHelper(app);
            SQLiteDatabase fresh = helper.getWritableDatabase();
            String path = fresh.getPath();
            fresh.close();
            app.deleteDatabase("zhiYue.db");

            // A database as version `version` left it: built fresh, then the tables added
            // later dropped again, so that onUpgrade must bring them back.
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
            new ZhiyueDatabaseHelper(app).onCreate(old);
            for (String table : TABLES) {
                if (!table.equals("user_info") && !existedAt(table, version)) {
                    old.execSQL("drop table " + table);
                }
            }
            old.setVersion(version);
            old.close();

            SQLiteDatabase upgraded = new ZhiyueDatabaseHelper(app).getWritableDatabase();
            assertEquals("from version " + version, TABLES, tables(upgraded));
            upgraded.close();
            app.deleteDatabase("zhiYue.db");
        }
    }

    /** The version that added each table after the first. */
    private static final String[] ADDED = {"search_history", "2", "comment_content", "3",
            "search_second_history", "4", "search_service_history", "5", "post_info", "6",
            "subject_search_history", "7", "push_info", "8", "article_location_manager", "10"};

    private static boolean existedAt(String table, int version) {
        for (int i = 0; i < ADDED.length; i += 2) {
            if (ADDED[i].equals(table)) return version >= Integer.parseInt(ADDED[i + 1]);
        }
        return false;
    }
}
