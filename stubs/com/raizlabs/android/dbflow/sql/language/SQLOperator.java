/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition or assignment: it writes its SQL with ? placeholders and adds their values to args. */
public interface SQLOperator {

    /**
     * DBFlow's method takes only a QueryBuilder and has no argument list.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
