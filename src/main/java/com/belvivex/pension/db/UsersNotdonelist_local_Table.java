/*
 * Maps UsersNotdonelist_local objects to the SQLite table of the same name through DBFlow's
 * ModelAdapter. The static Property constants name the columns for query building, and the SQL
 * strings define the table and its statements. The bind methods copy model fields into statement
 * placeholders or ContentValues, and loadFromCursor copies a row back into a model. Rows are keyed
 * by an auto-incremented integer id that the database assigns on insert and that is written back
 * into the model. Each bind method's placeholder positions must follow the column order of its
 * matching SQL string, so adding or moving a column means editing all of them together.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UsersNotdonelist_local_Table extends ModelAdapter<UsersNotdonelist_local> {
  /**
   * Integer primary key; a model whose id is 0 is treated as not yet stored (see exists).
   */
  public static final Property<Integer> id = new Property<Integer>(UsersNotdonelist_local.class, "id");

  public static final Property<String> uuid = new Property<String>(UsersNotdonelist_local.class, "uuid");

  public static final Property<String> beneficiary_id = new Property<String>(UsersNotdonelist_local.class, "beneficiary_id");

  public static final Property<String> name = new Property<String>(UsersNotdonelist_local.class, "name");

  public static final Property<String> pension_type = new Property<String>(UsersNotdonelist_local.class, "pension_type");

  public static final Property<String> pension_type_id = new Property<String>(UsersNotdonelist_local.class, "pension_type_id");

  public static final Property<Integer> is_enrolled = new Property<Integer>(UsersNotdonelist_local.class, "is_enrolled");

  public static final Property<String> image = new Property<String>(UsersNotdonelist_local.class, "image");

  public static final Property<String> is_verified = new Property<String>(UsersNotdonelist_local.class, "is_verified");

  public static final Property<String> verified_by = new Property<String>(UsersNotdonelist_local.class, "verified_by");

  public static final Property<String> is_verified_byme = new Property<String>(UsersNotdonelist_local.class, "is_verified_byme");

  public static final Property<String> date = new Property<String>(UsersNotdonelist_local.class, "date");

  public static final Property<String> coordinator_id = new Property<String>(UsersNotdonelist_local.class, "coordinator_id");

  public static final Property<String> village_id = new Property<String>(UsersNotdonelist_local.class, "village_id");

  public static final Property<String> status = new Property<String>(UsersNotdonelist_local.class, "status");

  public static final Property<String> verified_date = new Property<String>(UsersNotdonelist_local.class, "verified_date");

  /**
   * Stored as an INTEGER column holding 1 or 0, since SQLite has no boolean type.
   */
  public static final Property<Boolean> new_liveness_enabled = new Property<Boolean>(UsersNotdonelist_local.class, "new_liveness_enabled");

  public static final Property<Integer> frame_count_threshold = new Property<Integer>(UsersNotdonelist_local.class, "frame_count_threshold");

  public static final Property<String> old_liveness_threshold = new Property<String>(UsersNotdonelist_local.class, "old_liveness_threshold");

  public static final Property<String> new_liveness_threshold = new Property<String>(UsersNotdonelist_local.class, "new_liveness_threshold");

  /**
   * Column order here matches the CREATE TABLE column order; getAllColumnProperties returns this
   * same shared array, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,uuid,beneficiary_id,name,pension_type,pension_type_id,is_enrolled,image,is_verified,verified_by,is_verified_byme,date,coordinator_id,village_id,status,verified_date,new_liveness_enabled,frame_count_threshold,old_liveness_threshold,new_liveness_threshold};

  public UsersNotdonelist_local_Table(DatabaseDefinition holder) {
    super(holder);
  }

  public final Class<UsersNotdonelist_local> getModelClass() {
    return UsersNotdonelist_local.class;
  }

  public final String getTableName() {
    return "`UsersNotdonelist_local`";
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists, so a later column added here
    // does not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `UsersNotdonelist_local`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `beneficiary_id` TEXT, `name` TEXT, `pension_type` TEXT, `pension_type_id` TEXT, `is_enrolled` INTEGER, `image` TEXT, `is_verified` TEXT, `verified_by` TEXT, `is_verified_byme` TEXT, `date` TEXT, `coordinator_id` TEXT, `village_id` TEXT, `status` TEXT, `verified_date` TEXT, `new_liveness_enabled` INTEGER, `frame_count_threshold` INTEGER, `old_liveness_threshold` TEXT, `new_liveness_threshold` TEXT)";
  }

  public final String getCompiledStatementQuery() {
    // Includes id as the first of 20 placeholders; bindToStatement fills it, then shifts the
    // remaining fields to positions 2–20.
    return "INSERT INTO `UsersNotdonelist_local`(`id`,`uuid`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`verified_by`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`status`,`verified_date`,`new_liveness_enabled`,`frame_count_threshold`,`old_liveness_threshold`,`new_liveness_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  public final String getInsertStatementQuery() {
    // Omits id so SQLite picks the next AUTOINCREMENT value; bindToInsertStatement called with
    // start 0 fills these 19 placeholders in this order.
    return "INSERT INTO `UsersNotdonelist_local`(`uuid`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`verified_by`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`status`,`verified_date`,`new_liveness_enabled`,`frame_count_threshold`,`old_liveness_threshold`,`new_liveness_threshold`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    // 21 placeholders: 20 for SET in column order, and the last for the WHERE id, which
    // bindToUpdateStatement binds to the same model.id.
    return "UPDATE `UsersNotdonelist_local` SET `id`=?,`uuid`=?,`beneficiary_id`=?,`name`=?,`pension_type`=?,`pension_type_id`=?,`is_enrolled`=?,`image`=?,`is_verified`=?,`verified_by`=?,`is_verified_byme`=?,`date`=?,`coordinator_id`=?,`village_id`=?,`status`=?,`verified_date`=?,`new_liveness_enabled`=?,`frame_count_threshold`=?,`old_liveness_threshold`=?,`new_liveness_threshold`=? WHERE `id`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UsersNotdonelist_local` WHERE `id`=?";
  }

  public final String getAutoIncrementingColumnName(
      ) {
    // Tells the framework which column receives the generated key after an insert, which it then
    // stores through updateAutoIncrement.
    return "id";
  }

  public final ModelSaver<UsersNotdonelist_local> createSingleModelSaver() {
    // The auto-increment saver makes inserts leave id out and write the new row id back into the
    // model.
    return new AutoIncrementModelSaver<UsersNotdonelist_local>();
  }

  public final Property getProperty(String columnName) {
    // Quoting first lets both status and `status` match the backtick-quoted case labels below.
    final String $s = QueryBuilder.quoteIfNeeded(columnName);
    switch ($s) {
      case "`status`":
        return status;
      case "`image`":
        return image;
      case "`is_enrolled`":
        return is_enrolled;
      case "`is_verified_byme`":
        return is_verified_byme;
      case "`date`":
        return date;
      case "`name`":
        return name;
      case "`uuid`":
        return uuid;
      case "`is_verified`":
        return is_verified;
      case "`village_id`":
        return village_id;
      case "`verified_date`":
        return verified_date;
      case "`beneficiary_id`":
        return beneficiary_id;
      case "`id`":
        return id;
      case "`pension_type`":
        return pension_type;
      case "`verified_by`":
        return verified_by;
      case "`pension_type_id`":
        return pension_type_id;
      case "`new_liveness_threshold`":
        return new_liveness_threshold;
      case "`coordinator_id`":
        return coordinator_id;
      case "`old_liveness_threshold`":
        return old_liveness_threshold;
      case "`frame_count_threshold`":
        return frame_count_threshold;
      case "`new_liveness_enabled`":
        return new_liveness_enabled;
      default:
        // Any name that is not a column of this table, after quoting, ends here; there is no null
        // result.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public final void bindToInsertStatement(DatabaseStatement statement,
      UsersNotdonelist_local model, int start) {
    // Positions are start plus 1 through start plus 19: with start 0, uuid goes to placeholder 1
    // of the insert query; with start 1, it goes to placeholder 2 of the compiled query after id.
    statement.bindString(start + 1, model.uuid);
    statement.bindString(start + 2, model.beneficiary_id);
    statement.bindString(start + 3, model.name);
    statement.bindString(start + 4, model.pension_type);
    statement.bindString(start + 5, model.pension_type_id);
    statement.bindLong(start + 6, model.is_enrolled);
    statement.bindString(start + 7, model.image);
    statement.bindString(start + 8, model.is_verified);
    statement.bindString(start + 9, model.verified_by);
    statement.bindString(start + 10, model.is_verified_byme);
    statement.bindString(start + 11, model.date);
    statement.bindString(start + 12, model.coordinator_id);
    statement.bindString(start + 13, model.village_id);
    statement.bindString(start + 14, model.status);
    statement.bindString(start + 15, model.verified_date);
    // The boolean is converted to 1 or 0 to match the INTEGER column; loadFromCursor reads it
    // back.
    statement.bindLong(start + 16, model.isNew_liveness_enabled() ? 1 : 0);
    statement.bindLong(start + 17, model.getFrame_count_threshold());
    statement.bindString(start + 18, model.getOld_liveness_threshold());
    statement.bindString(start + 19, model.getNew_liveness_threshold());
  }

  public final void bindToStatement(DatabaseStatement statement, UsersNotdonelist_local model) {
    statement.bindLong(1, model.id);
    // Binds id at position 1, then passes start 1 so the other 19 fields land at positions 2–20,
    // matching getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  public final void bindToUpdateStatement(DatabaseStatement statement,
      UsersNotdonelist_local model) {
    // Positions are fixed at 1–20 here rather than offset, because the update query's SET list
    // includes id first.
    statement.bindLong(1, model.id);
    statement.bindString(2, model.uuid);
    statement.bindString(3, model.beneficiary_id);
    statement.bindString(4, model.name);
    statement.bindString(5, model.pension_type);
    statement.bindString(6, model.pension_type_id);
    statement.bindLong(7, model.is_enrolled);
    statement.bindString(8, model.image);
    statement.bindString(9, model.is_verified);
    statement.bindString(10, model.verified_by);
    statement.bindString(11, model.is_verified_byme);
    statement.bindString(12, model.date);
    statement.bindString(13, model.coordinator_id);
    statement.bindString(14, model.village_id);
    statement.bindString(15, model.status);
    statement.bindString(16, model.verified_date);
    statement.bindLong(17, model.isNew_liveness_enabled() ? 1 : 0);
    statement.bindLong(18, model.getFrame_count_threshold());
    statement.bindString(19, model.getOld_liveness_threshold());
    statement.bindString(20, model.getNew_liveness_threshold());
    // Reuses the model's current id as the WHERE key, so the update targets the row with that id
    // and rewrites id to the same value.
    statement.bindLong(21, model.id);
  }

  public final void bindToDeleteStatement(DatabaseStatement statement,
      UsersNotdonelist_local model) {
    statement.bindLong(1, model.id);
  }

  public final Number getAutoIncrementingId(UsersNotdonelist_local model) {
    // The int is boxed into an Integer, which the framework reads as the model's current key.
    return model.id;
  }

  public final void updateAutoIncrement(UsersNotdonelist_local model, Number id) {
    // intValue narrows the generated row id to int; a row id above Integer.MAX_VALUE would wrap to
    // a different value.
    model.id = id.intValue();
  }

  public final void bindToInsertValues(ContentValues values, UsersNotdonelist_local model) {
    // Keys carry the same backtick quoting as the SQL strings; id is omitted here so an insert
    // from these values lets the database assign it.
    values.put("`uuid`", model.uuid);
    values.put("`beneficiary_id`", model.beneficiary_id);
    values.put("`name`", model.name);
    values.put("`pension_type`", model.pension_type);
    values.put("`pension_type_id`", model.pension_type_id);
    values.put("`is_enrolled`", model.is_enrolled);
    values.put("`image`", model.image);
    values.put("`is_verified`", model.is_verified);
    values.put("`verified_by`", model.verified_by);
    values.put("`is_verified_byme`", model.is_verified_byme);
    values.put("`date`", model.date);
    values.put("`coordinator_id`", model.coordinator_id);
    values.put("`village_id`", model.village_id);
    values.put("`status`", model.status);
    values.put("`verified_date`", model.verified_date);
    // Stored as 1 or 0, like the bound statement value, so both insert paths write the same
    // representation.
    values.put("`new_liveness_enabled`", model.isNew_liveness_enabled() ? 1 : 0);
    values.put("`frame_count_threshold`", model.getFrame_count_threshold());
    values.put("`old_liveness_threshold`", model.getOld_liveness_threshold());
    values.put("`new_liveness_threshold`", model.getNew_liveness_threshold());
  }

  public final void bindToContentValues(ContentValues values, UsersNotdonelist_local model) {
    // Adds id in front of the insert values, for paths that must write the full row including its
    // key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  public final boolean exists(UsersNotdonelist_local model, DatabaseWrapper wrapper) {
    // The id > 0 check runs first, so a model still holding id 0 or a negative id is reported
    // missing without querying; otherwise a COUNT over the id clause decides.
    return model.id > 0 && SQLite.selectCountOf().from(UsersNotdonelist_local.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final void loadFromCursor(FlowCursor cursor, UsersNotdonelist_local model) {
    // Each column is read by name, so column order in the cursor does not matter; a missing or
    // NULL column gives the accessor's default.
    model.id = cursor.getIntOrDefault("id");
    model.uuid = cursor.getStringOrDefault("uuid");
    model.beneficiary_id = cursor.getStringOrDefault("beneficiary_id");
    model.name = cursor.getStringOrDefault("name");
    model.pension_type = cursor.getStringOrDefault("pension_type");
    model.pension_type_id = cursor.getStringOrDefault("pension_type_id");
    model.is_enrolled = cursor.getIntOrDefault("is_enrolled");
    model.image = cursor.getStringOrDefault("image");
    model.is_verified = cursor.getStringOrDefault("is_verified");
    model.verified_by = cursor.getStringOrDefault("verified_by");
    model.is_verified_byme = cursor.getStringOrDefault("is_verified_byme");
    model.date = cursor.getStringOrDefault("date");
    model.coordinator_id = cursor.getStringOrDefault("coordinator_id");
    model.village_id = cursor.getStringOrDefault("village_id");
    model.status = cursor.getStringOrDefault("status");
    model.verified_date = cursor.getStringOrDefault("verified_date");
    int index_new_liveness_enabled = cursor.getColumnIndex("new_liveness_enabled");
    // A column absent from the cursor (index -1) or holding NULL yields false instead of calling
    // getBoolean on it.
    if (index_new_liveness_enabled != -1 && !cursor.isNull(index_new_liveness_enabled)) {
      model.setNew_liveness_enabled(cursor.getBoolean(index_new_liveness_enabled));
    } else {
      model.setNew_liveness_enabled(false);
    }
    model.setFrame_count_threshold(cursor.getIntOrDefault("frame_count_threshold"));
    model.setOld_liveness_threshold(cursor.getStringOrDefault("old_liveness_threshold"));
    model.setNew_liveness_threshold(cursor.getStringOrDefault("new_liveness_threshold"));
  }

  public final OperatorGroup getPrimaryConditionClause(UsersNotdonelist_local model) {
    final OperatorGroup clause = OperatorGroup.clause();
    // The clause holds the single condition id = model.id, which exists uses for its count query.
    clause.and(id.eq(model.id));
    return clause;
  }

  public final UsersNotdonelist_local newInstance() {
    // Gives an empty model for loadFromCursor to fill; its fields keep the class defaults until
    // then.
    return new UsersNotdonelist_local();
  }
}
