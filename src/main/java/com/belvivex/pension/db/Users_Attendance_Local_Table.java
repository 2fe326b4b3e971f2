/*
 * Maps Users_Attendance_Local objects to the SQLite table of the same name through DBFlow's
 * ModelAdapter. Unlike an auto-increment table, the key here is the text column user_id, supplied
 * by the model itself, so every write includes it and the table holds at most one row per user_id.
 * Bind methods copy fields into statement placeholders or ContentValues in column order;
 * loadFromCursor reads them back by column name. The placeholder positions in each bind method
 * must stay aligned with the matching SQL string.
 */
package com.belvivex.pension.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Users_Attendance_Local_Table extends ModelAdapter<Users_Attendance_Local> {
  /**
   * Primary key column; it is listed first so it takes position 1 in the insert and update
   * statements.
   */
  public static final Property<String> user_id = new Property<String>(Users_Attendance_Local.class, "user_id");

  public static final Property<String> id = new Property<String>(Users_Attendance_Local.class, "id");

  public static final Property<String> date_time = new Property<String>(Users_Attendance_Local.class, "date_time");

  public static final Property<String> date = new Property<String>(Users_Attendance_Local.class, "date");

  public static final Property<String> coordinator_id = new Property<String>(Users_Attendance_Local.class, "coordinator_id");

  public static final Property<Integer> present = new Property<Integer>(Users_Attendance_Local.class, "present");

  public static final Property<String> signalstrength = new Property<String>(Users_Attendance_Local.class, "signalstrength");

  public static final Property<String> latitude = new Property<String>(Users_Attendance_Local.class, "latitude");

  public static final Property<String> longitude = new Property<String>(Users_Attendance_Local.class, "longitude");

  /**
   * Order matches the CREATE TABLE columns; the same array instance is returned to every caller of
   * getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{user_id,id,date_time,date,coordinator_id,present,signalstrength,latitude,longitude};

  public Users_Attendance_Local_Table(DatabaseDefinition holder) {
    super(holder);
  }

  public final Class<Users_Attendance_Local> getModelClass() {
    return Users_Attendance_Local.class;
  }

  public final String getTableName() {
    return "`Users_Attendance_Local`";
  }

  public final String getCreationQuery() {
    // user_id alone is the PRIMARY KEY, so inserting a second row with an existing user_id
    // violates the key instead of adding a record.
    return "CREATE TABLE IF NOT EXISTS `Users_Attendance_Local`(`user_id` TEXT, `id` TEXT, `date_time` TEXT, `date` TEXT, `coordinator_id` TEXT, `present` INTEGER, `signalstrength` TEXT, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`user_id`))";
  }

  public final String getCompiledStatementQuery() {
    // All 9 columns are inserted, including the key, since nothing here generates one.
    return "INSERT INTO `Users_Attendance_Local`(`user_id`,`id`,`date_time`,`date`,`coordinator_id`,`present`,`signalstrength`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    // 10 placeholders: 9 for SET in column order, and the 10th for the WHERE user_id.
    return "UPDATE `Users_Attendance_Local` SET `user_id`=?,`id`=?,`date_time`=?,`date`=?,`coordinator_id`=?,`present`=?,`signalstrength`=?,`latitude`=?,`longitude`=? WHERE `user_id`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Users_Attendance_Local` WHERE `user_id`=?";
  }

  public final Property getProperty(String columnName) {
    // Quoting first lets both present and `present` match the backtick-quoted case labels.
    final String $s = QueryBuilder.quoteIfNeeded(columnName);
    switch ($s) {
      case "`user_id`":
        return user_id;
      case "`date`":
        return date;
      case "`longitude`":
        return longitude;
      case "`id`":
        return id;
      case "`date_time`":
        return date_time;
      case "`latitude`":
        return latitude;
      case "`signalstrength`":
        return signalstrength;
      case "`coordinator_id`":
        return coordinator_id;
      case "`present`":
        return present;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public final void bindToInsertStatement(DatabaseStatement statement,
      Users_Attendance_Local model, int start) {
    // Positions run start plus 1 through start plus 9 in the insert query's column order, with
    // user_id first.
    statement.bindString(start + 1, model.user_id);
    statement.bindString(start + 2, model.id);
    statement.bindString(start + 3, model.date_time);
    statement.bindString(start + 4, model.date);
    statement.bindString(start + 5, model.coordinator_id);
    statement.bindLong(start + 6, model.present);
    statement.bindString(start + 7, model.signalstrength);
    statement.bindString(start + 8, model.latitude);
    statement.bindString(start + 9, model.longitude);
  }

  public final void bindToUpdateStatement(DatabaseStatement statement,
      Users_Attendance_Local model) {
    // Positions are fixed at 1–9 because the SET list starts at user_id.
    statement.bindString(1, model.user_id);
    statement.bindString(2, model.id);
    statement.bindString(3, model.date_time);
    statement.bindString(4, model.date);
    statement.bindString(5, model.coordinator_id);
    statement.bindLong(6, model.present);
    statement.bindString(7, model.signalstrength);
    statement.bindString(8, model.latitude);
    statement.bindString(9, model.longitude);
    // The WHERE key is the model's current user_id, the same value bound to SET at position 1, so
    // an update cannot move a row to a new key.
    statement.bindString(10, model.user_id);
  }

  public final void bindToDeleteStatement(DatabaseStatement statement,
      Users_Attendance_Local model) {
    // Deletes by user_id only, removing the single row stored for that user.
    statement.bindString(1, model.user_id);
  }

  public final void bindToInsertValues(ContentValues values, Users_Attendance_Local model) {
    // Unlike an auto-increment table, the key user_id is included here, since the database has
    // nothing to generate it from.
    values.put("`user_id`", model.user_id);
    values.put("`id`", model.id);
    values.put("`date_time`", model.date_time);
    values.put("`date`", model.date);
    values.put("`coordinator_id`", model.coordinator_id);
    values.put("`present`", model.present);
    values.put("`signalstrength`", model.signalstrength);
    values.put("`latitude`", model.latitude);
    values.put("`longitude`", model.longitude);
  }

  public final boolean exists(Users_Attendance_Local model, DatabaseWrapper wrapper) {
    // There is no guard value for the key, so this always runs a COUNT query on user_id =
    // model.user_id.
    return SQLite.selectCountOf().from(Users_Attendance_Local.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final void loadFromCursor(FlowCursor cursor, Users_Attendance_Local model) {
    // Each column is read by name; a missing or NULL column gives the accessor's default.
    model.user_id = cursor.getStringOrDefault("user_id");
    model.id = cursor.getStringOrDefault("id");
    model.date_time = cursor.getStringOrDefault("date_time");
    model.date = cursor.getStringOrDefault("date");
    model.coordinator_id = cursor.getStringOrDefault("coordinator_id");
    model.present = cursor.getIntOrDefault("present");
    model.signalstrength = cursor.getStringOrDefault("signalstrength");
    model.latitude = cursor.getStringOrDefault("latitude");
    model.longitude = cursor.getStringOrDefault("longitude");
  }

  public final OperatorGroup getPrimaryConditionClause(Users_Attendance_Local model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only user_id = model.user_id, which exists uses for its count query.
    clause.and(user_id.eq(model.user_id));
    return clause;
  }

  public final Users_Attendance_Local newInstance() {
    return new Users_Attendance_Local();
  }
}
