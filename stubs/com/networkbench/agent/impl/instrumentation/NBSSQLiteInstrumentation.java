// Stand-in for the NetworkBench APM agent's SQLite wrapper: hands on to SQLiteDatabase, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase db, String sql) throws SQLException {
        db.execSQL(sql);
    }
}
