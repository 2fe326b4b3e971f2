/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The saver of tables with an autoincrementing key: a model whose key is still 0 is inserted
 * without it (SQLite assigns it and the model receives it); one with a key keeps it.
 */
public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        return insert(model, wrapper, getModelAdapter().getAutoIncrementingId(model).longValue() > 0);
    }
}
