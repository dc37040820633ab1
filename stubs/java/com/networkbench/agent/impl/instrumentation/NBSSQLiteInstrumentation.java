// Stand-in for the Tingyun (NetworkBench) APM agent: its SQLite wrapper, handing straight on to SQLiteDatabase.
package com.networkbench.agent.impl.instrumentation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    private NBSSQLiteInstrumentation() {
    }

    /** Same as db.rawQuery(sql, selectionArgs). */
    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /** Same as db.execSQL(sql). */
    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
