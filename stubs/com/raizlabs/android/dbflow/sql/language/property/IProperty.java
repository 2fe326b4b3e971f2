/*
 * Small replacement for DBFlow 4.x (com.raizlabs.android.dbflow), written for this project: DBFlow is not
 * served by any registry. Only the members the app calls, over android.database.sqlite.
 */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table (the X_Table classes list theirs as IProperty[]). */
public interface IProperty {
}
