/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

/** Where the app's queries start. */
public class SQLite {

    public static Select select() {
        return new Select();
    }

    /** For hasData: SELECT COUNT(*). */
    public static Select selectCountOf() {
        // DBFlow's selectCountOf also takes the properties to count, while this one always counts
        // every row.
        return new Select("COUNT(*)");
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return new From<>(table, "DELETE FROM ");
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }
}
