/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** UPDATE table SET ...: with no where(), it updates every row. */
public class Set<TModel> {
    private final Where<TModel> where;

    Set(Class<TModel> table, SQLOperator[] values) {
        StringBuilder query = new StringBuilder("UPDATE ").append(FlowManager.getModelAdapter(table).getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            query.append(i > 0 ? "," : "");
            values[i].appendConditionToQuery(query, args);
        }
        where = new Where<>(table, query.toString(), args);
    }

    public Where<TModel> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    /** See Where.async(). */
    public Where<TModel> async() {
        return where;
    }
}
