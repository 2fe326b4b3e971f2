/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A change run when the database reaches the version it is added for. */
public interface Migration {

    void onPreMigrate();

    /**
     * DBFlow's interface also has onPostMigrate, called after migrate.
     */
    void migrate(DatabaseWrapper database);
}
