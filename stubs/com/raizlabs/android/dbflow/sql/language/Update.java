/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

/** UPDATE of a model's table. */
public class Update<TModel> {
    private final Class<TModel> table;

    Update(Class<TModel> table) {
        this.table = table;
    }

    /** Each operator assigns a column (property.eq(value)). */
    public Set<TModel> set(SQLOperator... values) {
        return new Set<>(table, values);
    }
}
