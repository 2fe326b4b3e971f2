/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its tables (model adapters) and migrations, opened through SQLiteOpenHelper. As in
 * DBFlow, creating the database and upgrading it both run every table's creation query and then
 * the migrations of each version after the old one (a new database counts as version -1).
 */
public abstract class DatabaseDefinition {
    private final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    protected <TModel> void addModelAdapter(ModelAdapter<TModel> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        if (!migrationMap.containsKey(version)) {
            migrationMap.put(version, new ArrayList<Migration>());
        }
        migrationMap.get(version).add(migration);
    }

    @SuppressWarnings("unchecked")
    public <TModel> ModelAdapter<TModel> getModelAdapterForTable(Class<TModel> table) {
        return (ModelAdapter<TModel>) modelAdapters.get(table);
    }

    /** The config's name, when it gives one, else getDatabaseName(); the file is that name plus ".db". */
    synchronized void open(Context context, DatabaseConfig config) {
        String name = config != null && config.getDatabaseName() != null ? config.getDatabaseName() : getDatabaseName();
        helper = new SQLiteOpenHelper(context, name + ".db", null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onUpgrade(db, -1, getDatabaseVersion());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (ModelAdapter<?> modelAdapter : modelAdapters.values()) {
                    db.execSQL(modelAdapter.getCreationQuery());
                }
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                for (int version = oldVersion + 1; version <= newVersion; version++) {
                    List<Migration> migrations = migrationMap.get(version);
                    for (Migration migration : migrations != null ? migrations : Collections.<Migration>emptyList()) {
                        migration.onPreMigrate();
                        // Each migration gets only onPreMigrate and migrate here; DBFlow also
                        // calls onPostMigrate after migrate, which this stub never does.
                        migration.migrate(wrapper);
                    }
                }
            }
        };
        getWritableDatabase();
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    synchronized void close() {
        helper.close();
        database = null;
    }
}
