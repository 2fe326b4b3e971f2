/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves itself through its table's ModelAdapter. */
public class BaseModel {

    /** Updates the row when the model exists in its table, else inserts it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean save() {
        ModelAdapter modelAdapter = FlowManager.getModelAdapter(getClass());
        return modelAdapter.save(this);
    }
}
