/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds columns to a model's table. As in DBFlow 4.x, a column the table already has is skipped
 * (a new database is created with every column before its migrations run).
 */
public class AlterTableMigration<TModel> implements Migration {
    private final Class<TModel> table;
    private final List<String[]> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    /** Subclasses add their columns here. */
    @Override
    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
        columnDefinitions.add(new String[]{columnName, sqLiteType.name()});
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        List<String> columnNames;
        try (Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", new Object[0])) {
            columnNames = Arrays.asList(cursor.getColumnNames());
        }
        for (String[] column : columnDefinitions) {
            if (!columnNames.contains(column[0])) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + QueryBuilder.quoteIfNeeded(column[0]) + " " + column[1], new Object[0]);
            }
        }
    }
}
