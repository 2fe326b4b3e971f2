/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

/** SELECT * (or COUNT(*) from SQLite.selectCountOf). */
public class Select {
    private final String columns;

    public Select() {
        this("*");
    }

    Select(String columns) {
        this.columns = columns;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, "SELECT " + columns + " FROM ");
    }
}
