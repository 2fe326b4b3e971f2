/*
 * Maps Beneficiarieslist_local objects to and from the SQLite table `Beneficiarieslist_local`
 * through DBFlow's ModelAdapter contract. The static Property fields let typed queries name
 * columns, the fixed SQL strings define the prepared statements, and the bind methods fill their
 * placeholders from a model in the same column order. loadFromCursor runs the other way and copies
 * a result row back into a model. Inserts leave out `id` so SQLite assigns it, and the
 * auto-increment saver hands that new key back through updateAutoIncrement. The column order in
 * each SQL string must stay in step with the bind indices, or values land in the wrong columns.
 */
package com.belvivex.pension.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class Beneficiarieslist_local_Table extends ModelAdapter<Beneficiarieslist_local> {
    /**
     * Primary Key Autoincrementing.
     */
    public static final Property<Integer> id =
            new Property<>(Beneficiarieslist_local.class, "id");
    public static final Property<String> uuid =
            new Property<>(Beneficiarieslist_local.class, "uuid");
    /**
     * Only `id` and `month` are Integer properties; every other column is a String, so comparisons
     * against them compare text.
     */
    public static final Property<Integer> month =
            new Property<>(Beneficiarieslist_local.class, "month");
    public static final Property<String> beneficiary_id =
            new Property<>(Beneficiarieslist_local.class, "beneficiary_id");
    public static final Property<String> name =
            new Property<>(Beneficiarieslist_local.class, "name");
    public static final Property<String> pension_type =
            new Property<>(Beneficiarieslist_local.class, "pension_type");
    public static final Property<String> pension_type_id =
            new Property<>(Beneficiarieslist_local.class, "pension_type_id");
    public static final Property<String> is_enrolled =
            new Property<>(Beneficiarieslist_local.class, "is_enrolled");
    public static final Property<String> image =
            new Property<>(Beneficiarieslist_local.class, "image");
    public static final Property<String> is_verified =
            new Property<>(Beneficiarieslist_local.class, "is_verified");
    public static final Property<String> is_verified_byme =
            new Property<>(Beneficiarieslist_local.class, "is_verified_byme");
    public static final Property<String> date =
            new Property<>(Beneficiarieslist_local.class, "date");
    public static final Property<String> coordinator_id =
            new Property<>(Beneficiarieslist_local.class, "coordinator_id");
    public static final Property<String> village_id =
            new Property<>(Beneficiarieslist_local.class, "village_id");
    public static final Property<String> verified_date =
            new Property<>(Beneficiarieslist_local.class, "verified_date");
    public static final Property<String> blink_percentage =
            new Property<>(Beneficiarieslist_local.class, "blink_percentage");
    public static final Property<String> pension_id =
            new Property<>(Beneficiarieslist_local.class, "pension_id");
    public static final Property<String> amount =
            new Property<>(Beneficiarieslist_local.class, "amount");
    public static final Property<String> verifiedby =
            new Property<>(Beneficiarieslist_local.class, "verifiedby");
    public static final Property<String> dat_file =
            new Property<>(Beneficiarieslist_local.class, "dat_file");

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "month" and "`month`" reach the
        // "`month`" case and return the month property. Any name not listed here throws instead of
        // returning null.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`uuid`": {
                return uuid;
            }
            case "`month`": {
                return month;
            }
            case "`beneficiary_id`": {
                return beneficiary_id;
            }
            case "`name`": {
                return name;
            }
            case "`pension_type`": {
                return pension_type;
            }
            case "`pension_type_id`": {
                return pension_type_id;
            }
            case "`is_enrolled`": {
                return is_enrolled;
            }
            case "`image`": {
                return image;
            }
            case "`is_verified`": {
                return is_verified;
            }
            case "`is_verified_byme`": {
                return is_verified_byme;
            }
            case "`date`": {
                return date;
            }
            case "`coordinator_id`": {
                return coordinator_id;
            }
            case "`village_id`": {
                return village_id;
            }
            case "`verified_date`": {
                return verified_date;
            }
            case "`blink_percentage`": {
                return blink_percentage;
            }
            case "`pension_id`": {
                return pension_id;
            }
            case "`amount`": {
                return amount;
            }
            case "`verifiedby`": {
                return verifiedby;
            }
            case "`dat_file`": {
                return dat_file;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Starts with `id` and then follows the same order as the creation query;
     * getAllColumnProperties returns this shared array itself, not a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uuid, month, beneficiary_id, name, pension_type, pension_type_id, is_enrolled, image, is_verified, is_verified_byme, date, coordinator_id, village_id, verified_date, blink_percentage, pension_id, amount, verifiedby, dat_file};

    public Beneficiarieslist_local_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return ("`Beneficiarieslist_local`");
    }

    @Override
    public final Number getAutoIncrementingId(Beneficiarieslist_local model) {
        // An unsaved model still holds the int default 0, which exists relies on to skip the count
        // query.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Class<Beneficiarieslist_local> getModelClass() {
        return Beneficiarieslist_local.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Beneficiarieslist_local model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is `id` alone, so this single equality picks out at most one row.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out `id` so SQLite's AUTOINCREMENT assigns it; its 19 placeholders are filled by
        // bindToInsertStatement with start 0.
        return "INSERT INTO `Beneficiarieslist_local`(`uuid`,`month`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`verified_date`,`blink_percentage`,`pension_id`,`amount`,`verifiedby`,`dat_file`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes `id`, giving 20 placeholders; bindToStatement binds `id` first and shifts the
        // remaining 19 by one.
        return "INSERT INTO `Beneficiarieslist_local`(`id`,`uuid`,`month`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`verified_date`,`blink_percentage`,`pension_id`,`amount`,`verifiedby`,`dat_file`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Beneficiarieslist_local model, int start) {
        // Each value goes to position index plus start: with start 0 uuid lands at 1, with start 1
        // it lands at 2 behind `id`. bindStringOrNull binds SQL NULL for a null field, while month
        // is a primitive int and is widened to long.
        statement.bindStringOrNull(1 + start, model.uuid);
        statement.bindLong(2 + start, model.month);
        statement.bindStringOrNull(3 + start, model.beneficiary_id);
        statement.bindStringOrNull(4 + start, model.name);
        statement.bindStringOrNull(5 + start, model.pension_type);
        statement.bindStringOrNull(6 + start, model.pension_type_id);
        statement.bindStringOrNull(7 + start, model.is_enrolled);
        statement.bindStringOrNull(8 + start, model.image);
        statement.bindStringOrNull(9 + start, model.is_verified);
        statement.bindStringOrNull(10 + start, model.is_verified_byme);
        statement.bindStringOrNull(11 + start, model.date);
        statement.bindStringOrNull(12 + start, model.coordinator_id);
        statement.bindStringOrNull(13 + start, model.village_id);
        statement.bindStringOrNull(14 + start, model.verified_date);
        statement.bindStringOrNull(15 + start, model.blink_percentage);
        statement.bindStringOrNull(16 + start, model.pension_id);
        statement.bindStringOrNull(17 + start, model.amount);
        statement.bindStringOrNull(18 + start, model.verifiedby);
        // dat_file is read through its getter and written through its setter, while every other
        // field is accessed directly.
        statement.bindStringOrNull(19 + start, model.getDat_file());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Beneficiarieslist_local model) {
        statement.bindLong(1, model.id);
        // With start 1, uuid moves to position 2 and dat_file to 20, matching the compiled query's
        // column list.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Beneficiarieslist_local model) {
        // Keys carry the same backtick quoting as the column names in the SQL strings.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Beneficiarieslist_local model) {
        values.put("`uuid`", model.uuid);
        values.put("`month`", model.month);
        values.put("`beneficiary_id`", model.beneficiary_id);
        values.put("`name`", model.name);
        values.put("`pension_type`", model.pension_type);
        values.put("`pension_type_id`", model.pension_type_id);
        values.put("`is_enrolled`", model.is_enrolled);
        values.put("`image`", model.image);
        values.put("`is_verified`", model.is_verified);
        values.put("`is_verified_byme`", model.is_verified_byme);
        values.put("`date`", model.date);
        values.put("`coordinator_id`", model.coordinator_id);
        values.put("`village_id`", model.village_id);
        values.put("`verified_date`", model.verified_date);
        values.put("`blink_percentage`", model.blink_percentage);
        values.put("`pension_id`", model.pension_id);
        values.put("`amount`", model.amount);
        values.put("`verifiedby`", model.verifiedby);
        values.put("`dat_file`", model.getDat_file());
    }

    @Override
    public final void updateAutoIncrement(Beneficiarieslist_local model, Number id) {
        // intValue keeps only the low 32 bits of the key handed back after an insert.
        model.id = id.intValue();
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Beneficiarieslist_local model) {
        // The OrDefault reads fall back to 0 for int columns and null for String columns when a
        // column is absent from the cursor or holds NULL.
        model.id = cursor.getIntOrDefault("id");
        model.uuid = cursor.getStringOrDefault("uuid");
        model.month = cursor.getIntOrDefault("month");
        model.beneficiary_id = cursor.getStringOrDefault("beneficiary_id");
        model.name = cursor.getStringOrDefault("name");
        model.pension_type = cursor.getStringOrDefault("pension_type");
        model.pension_type_id = cursor.getStringOrDefault("pension_type_id");
        model.is_enrolled = cursor.getStringOrDefault("is_enrolled");
        model.image = cursor.getStringOrDefault("image");
        model.is_verified = cursor.getStringOrDefault("is_verified");
        model.is_verified_byme = cursor.getStringOrDefault("is_verified_byme");
        model.date = cursor.getStringOrDefault("date");
        model.coordinator_id = cursor.getStringOrDefault("coordinator_id");
        model.village_id = cursor.getStringOrDefault("village_id");
        model.verified_date = cursor.getStringOrDefault("verified_date");
        model.blink_percentage = cursor.getStringOrDefault("blink_percentage");
        model.pension_id = cursor.getStringOrDefault("pension_id");
        model.amount = cursor.getStringOrDefault("amount");
        model.verifiedby = cursor.getStringOrDefault("verifiedby");
        model.setDat_file(cursor.getStringOrDefault("dat_file"));
    }

    @Override
    public final ModelSaver<Beneficiarieslist_local> createSingleModelSaver() {
        // The auto-increment saver works with getInsertStatementQuery and updateAutoIncrement, so
        // a newly saved model receives the `id` that SQLite assigned.
        return new AutoIncrementModelSaver<Beneficiarieslist_local>();
    }

    @Override
    public final boolean exists(Beneficiarieslist_local model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as absent without touching the database; otherwise a count
        // query on the primary-key clause decides.
        return model.id > 0 && SQLite.selectCountOf().from(Beneficiarieslist_local.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getCreationQuery() {
        // Only `id` and `month` are INTEGER; amount, dates, percentages and flags are all stored
        // as TEXT.
        return "CREATE TABLE IF NOT EXISTS `Beneficiarieslist_local`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `month` INTEGER, `beneficiary_id` TEXT, `name` TEXT, `pension_type` TEXT, `pension_type_id` TEXT, `is_enrolled` TEXT, `image` TEXT, `is_verified` TEXT, `is_verified_byme` TEXT, `date` TEXT, `coordinator_id` TEXT, `village_id` TEXT, `verified_date` TEXT, `blink_percentage` TEXT, `pension_id` TEXT, `amount` TEXT, `verifiedby` TEXT, `dat_file` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are 21 placeholders: 20 SET values plus the `id` in WHERE.
        return "UPDATE `Beneficiarieslist_local` SET `id`=?,`uuid`=?,`month`=?,`beneficiary_id`=?,`name`=?,`pension_type`=?,`pension_type_id`=?,`is_enrolled`=?,`image`=?,`is_verified`=?,`is_verified_byme`=?,`date`=?,`coordinator_id`=?,`village_id`=?,`verified_date`=?,`blink_percentage`=?,`pension_id`=?,`amount`=?,`verifiedby`=?,`dat_file`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Beneficiarieslist_local` WHERE `id`=?";
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Beneficiarieslist_local model) {
        // model.id is bound at position 1 and again at 21, so the matched row's key is rewritten
        // to the same value.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.uuid);
        statement.bindLong(3, model.month);
        statement.bindStringOrNull(4, model.beneficiary_id);
        statement.bindStringOrNull(5, model.name);
        statement.bindStringOrNull(6, model.pension_type);
        statement.bindStringOrNull(7, model.pension_type_id);
        statement.bindStringOrNull(8, model.is_enrolled);
        statement.bindStringOrNull(9, model.image);
        statement.bindStringOrNull(10, model.is_verified);
        statement.bindStringOrNull(11, model.is_verified_byme);
        statement.bindStringOrNull(12, model.date);
        statement.bindStringOrNull(13, model.coordinator_id);
        statement.bindStringOrNull(14, model.village_id);
        statement.bindStringOrNull(15, model.verified_date);
        statement.bindStringOrNull(16, model.blink_percentage);
        statement.bindStringOrNull(17, model.pension_id);
        statement.bindStringOrNull(18, model.amount);
        statement.bindStringOrNull(19, model.verifiedby);
        statement.bindStringOrNull(20, model.getDat_file());
        statement.bindLong(21, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Beneficiarieslist_local model) {
        // The single placeholder is the WHERE `id` in getDeleteStatementQuery.
        statement.bindLong(1, model.id);
    }

    @Override
    public final Beneficiarieslist_local newInstance() {
        // Loading code creates each row object empty through this constructor and then fills it
        // with loadFromCursor.
        return new Beneficiarieslist_local();
    }
}
