/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds the config and the databases. init loads the GeneratedDatabaseHolder (the class DBFlow's
 * processor writes, here written by hand) and opens every database it names, creating and
 * migrating its tables.
 */
public class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder databaseHolder;

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            databaseHolder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder found", e);
        }
        // Every database is opened here at init, while DBFlow 4.x opens one only on first use
        // unless openDatabasesOnInit is set.
        for (DatabaseDefinition database : databaseHolder.getDatabaseDefinitions()) {
            database.open(flowConfig.getContext(), flowConfig.getConfigForDatabase(database.getAssociatedDatabaseClassFile()));
        }
    }

    /** Closes the databases and forgets the config. */
    public static synchronized void destroy() {
        if (databaseHolder != null) {
            for (DatabaseDefinition database : databaseHolder.getDatabaseDefinitions()) {
                database.close();
            }
        }
        databaseHolder = null;
        config = null;
    }

    /**
     * Before init or after destroy this throws NullPointerException, where DBFlow throws
     * IllegalStateException.
     */
    public static Context getContext() {
        return config.getContext();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        return databaseHolder.getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table).getWritableDatabase();
    }
}
