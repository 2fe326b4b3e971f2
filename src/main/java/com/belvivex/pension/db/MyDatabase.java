/*
 * Defines the database name and version number, plus an AlterTableMigration that queues four new
 * columns for the UsersNotdonelist_local table, two INTEGER and two TEXT, when onPreMigrate runs.
 */
package com.belvivex.pension.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MyDatabase {
    public static final String NAME = "MyDataBase";
    public static final int VERSION = 3;
    public static class Migration1 extends AlterTableMigration<UsersNotdonelist_local> {

        public Migration1() {
            super(UsersNotdonelist_local.class);
        }
        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "new_liveness_enabled");
            addColumn(SQLiteType.INTEGER, "frame_count_threshold");
            addColumn(SQLiteType.TEXT, "old_liveness_threshold");
            addColumn(SQLiteType.TEXT, "new_liveness_threshold");
        }

    }
}
