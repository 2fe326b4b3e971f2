/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

/** A SELECT or DELETE on a model's table, before its WHERE. */
public class From<TModel> {
    private final Class<TModel> table;
    private final String query;

    From(Class<TModel> table, String start) {
        this.table = table;
        query = start + FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(table, query, new ArrayList<>());
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
