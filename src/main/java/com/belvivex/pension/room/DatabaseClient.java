/*
 * Builds the Room database once and shares it: getInstance keeps a DatabaseClient in a static
 * field, and getAppDatabase returns that client's AppDatabase.
 */
package com.belvivex.pension.room;

import android.content.Context;

import androidx.room.Room;

/**
 * One AppDatabase for the whole app, opened on the application context. Version 2 files gain the
 * four liveness columns through MigrateColumn2_3; queries must run off the main thread.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private final Context mCtx;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        mCtx = context;
        // Room opens the AppDatabase file on first use, not here. Only the version 2 to 3
        // migration is registered, so a file at any other older version makes Room throw rather
        // than rebuild it.
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "AppDatabase")
                .addMigrations(new MigrateColumn2_3())
                .build();
    }

    /** One per application (a new application, as in tests, gets a new one). */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new DatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
