/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/** An open SQLite database. Every value reaches SQLite as a bound parameter, by its type. */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * DBFlow's execSQL takes only the SQL text, and its rawQuery takes String[] selection
     * arguments.
     */
    public void execSQL(String query, Object[] args) {
        database.execSQL(query, args);
    }

    public Cursor rawQuery(String query, final Object[] args) {
        return database.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(sqLiteQuery, i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query, null, null);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }
}
