/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A query with its WHERE conditions (joined by AND); every value is a bound parameter. */
public class Where<TModel> {
    private final Class<TModel> table;
    private final String query;
    private final List<Object> args;
    private final List<SQLOperator> conditions = new ArrayList<>();

    Where(Class<TModel> table, String query, List<Object> args) {
        this.table = table;
        this.query = query;
        this.args = args;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public List<TModel> queryList() {
        return query("");
    }

    /** The first matching row, or null. */
    public TModel querySingle() {
        List<TModel> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** For SQLite.selectCountOf(): whether the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> queryArgs = new ArrayList<>();
        try (Cursor cursor = wrapper.rawQuery(build(queryArgs), queryArgs.toArray())) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    /**
     * Unlike DBFlow, which runs it later on its own thread, execute() then runs the statement at
     * once: the app's callers read or write the same table right after, and so keep their order.
     */
    public Where<TModel> async() {
        return this;
    }

    /** Runs a DELETE or UPDATE. */
    public void execute() {
        List<Object> queryArgs = new ArrayList<>();
        String sql = build(queryArgs);
        FlowManager.getWritableDatabaseForTable(table).execSQL(sql, queryArgs.toArray());
    }

    private List<TModel> query(String suffix) {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(table);
        List<Object> queryArgs = new ArrayList<>();
        String sql = build(queryArgs) + suffix;
        List<TModel> list = new ArrayList<>();
        try (FlowCursor cursor = new FlowCursor(FlowManager.getWritableDatabaseForTable(table).rawQuery(sql, queryArgs.toArray()))) {
            while (cursor.moveToNext()) {
                TModel model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    private String build(List<Object> queryArgs) {
        StringBuilder sql = new StringBuilder(query);
        queryArgs.addAll(args);
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i > 0 ? " AND " : " WHERE ");
            conditions.get(i).appendConditionToQuery(sql, queryArgs);
        }
        return sql.toString();
    }
}
