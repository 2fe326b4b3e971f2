package com.belvivex.pension.db;

import unnamed.fa0;
import unnamed.z0;

public class MyDatabase {
    public static final String NAME = "MyDataBase";
    public static final int VERSION = 3;
    /**
     * Adds four columns to UsersNotdonelist_local: two INTEGER columns, plus the two liveness
     * thresholds as TEXT. In SQLite, adding a column that already exists fails.
     */
    public static class Migration1 extends z0<UsersNotdonelist_local> {

        public Migration1() {
            super(UsersNotdonelist_local.class);
        }
        @Override
        public void onPreMigrate() {
            addColumn(fa0.INTEGER, "new_liveness_enabled");
            addColumn(fa0.INTEGER, "frame_count_threshold");
            addColumn(fa0.TEXT, "old_liveness_threshold");
            addColumn(fa0.TEXT, "new_liveness_threshold");
        }

    }
}
