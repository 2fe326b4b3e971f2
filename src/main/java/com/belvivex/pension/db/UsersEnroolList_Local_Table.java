/*
 * Maps the UsersEnroolList_Local model to a SQLite table through DBFlow's ModelAdapter contract,
 * so the library can create the table, insert, update, delete, check and load rows without
 * reflection. Each column is declared once as a Property, and the same fixed column order (id,
 * volunteerid, month … beneficiary_id) runs through the creation SQL, the three statement strings,
 * the positional binders and the cursor loader, so any added, removed or reordered column must
 * change all of them together. The id column auto-increments: normal inserts leave it out, and the
 * saver writes the new row id back through updateAutoIncrement.
 */
package com.belvivex.pension.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public final class UsersEnroolList_Local_Table extends ModelAdapter<UsersEnroolList_Local> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id =
            new Property<>(UsersEnroolList_Local.class, "id");

    public static final Property<String> volunteerid =
            new Property<>(UsersEnroolList_Local.class, "volunteerid");

    public static final Property<Integer> month =
            new Property<>(UsersEnroolList_Local.class, "month");

    public static final Property<String> data =
            new Property<>(UsersEnroolList_Local.class, "data");

    public static final Property<String> name =
            new Property<>(UsersEnroolList_Local.class, "name");

    public static final Property<String> gender =
            new Property<>(UsersEnroolList_Local.class, "gender");

    public static final Property<String> image =
            new Property<>(UsersEnroolList_Local.class, "image");

    public static final Property<Integer> isEnrolled =
            new Property<>(UsersEnroolList_Local.class, "isEnrolled");

    public static final Property<String> isEnrolledLocal =
            new Property<>(UsersEnroolList_Local.class, "isEnrolledLocal");

    public static final Property<String> pstatus =
            new Property<>(UsersEnroolList_Local.class, "pstatus");

    public static final Property<String> schoolId =
            new Property<>(UsersEnroolList_Local.class, "schoolId");

    public static final Property<String> uuid =
            new Property<>(UsersEnroolList_Local.class, "uuid");

    public static final Property<String> datfile =
            new Property<>(UsersEnroolList_Local.class, "datfile");

    public static final Property<String> camera_config =
            new Property<>(UsersEnroolList_Local.class, "camera_config");

    public static final Property<String> dob =
            new Property<>(UsersEnroolList_Local.class, "dob");

    public static final Property<String> age =
            new Property<>(UsersEnroolList_Local.class, "age");

    public static final Property<String> pensiontype =
            new Property<>(UsersEnroolList_Local.class, "pensiontype");

    public static final Property<String> sonof =
            new Property<>(UsersEnroolList_Local.class, "sonof");

    public static final Property<String> blinkpercentage =
            new Property<>(UsersEnroolList_Local.class, "blinkpercentage");

    public static final Property<String> signalstrength =
            new Property<>(UsersEnroolList_Local.class, "signalstrength");

    public static final Property<String> beneficiary_id =
            new Property<>(UsersEnroolList_Local.class, "beneficiary_id");

    /**
     * Holds all 21 column handles in the same order as getCreationQuery, with id first and
     * beneficiary_id last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, volunteerid, month, data, name, gender, image, isEnrolled, isEnrolledLocal, pstatus, schoolId, uuid, datfile, camera_config, dob, age, pensiontype, sonof, blinkpercentage, signalstrength, beneficiary_id};

    /**
     * The DatabaseDefinition passed in is handed straight to ModelAdapter, which uses it to reach
     * the database the table belongs to.
     */
    public UsersEnroolList_Local_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UsersEnroolList_Local> getModelClass() {
        return UsersEnroolList_Local.class;
    }

    @Override
    public final String getTableName() {
        return "`UsersEnroolList_Local`";
    }

    @Override
    public final UsersEnroolList_Local newInstance() {
        return new UsersEnroolList_Local();
    }

    @Override
    public final Number getAutoIncrementingId(UsersEnroolList_Local model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UsersEnroolList_Local model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(UsersEnroolList_Local_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            UsersEnroolList_Local model, int start) {
        statement.bindStringOrNull(start + 1, model.volunteerid);
        statement.bindLong(start + 2, model.month);
        statement.bindStringOrNull(start + 3, model.data);
        statement.bindStringOrNull(start + 4, model.name);
        statement.bindStringOrNull(start + 5, model.gender);
        statement.bindStringOrNull(start + 6, model.image);
        statement.bindLong(start + 7, model.isEnrolled);
        statement.bindStringOrNull(start + 8, model.isEnrolledLocal);
        statement.bindStringOrNull(start + 9, model.pstatus);
        statement.bindStringOrNull(start + 10, model.schoolId);
        statement.bindStringOrNull(start + 11, model.uuid);
        statement.bindStringOrNull(start + 12, model.datfile);
        statement.bindStringOrNull(start + 13, model.camera_config);
        statement.bindStringOrNull(start + 14, model.dob);
        statement.bindStringOrNull(start + 15, model.age);
        statement.bindStringOrNull(start + 16, model.pensiontype);
        statement.bindStringOrNull(start + 17, model.sonof);
        statement.bindStringOrNull(start + 18, model.blinkpercentage);
        statement.bindStringOrNull(start + 19, model.signalstrength);
        statement.bindStringOrNull(start + 20, model.beneficiary_id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            UsersEnroolList_Local model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.volunteerid);
        statement.bindLong(3, model.month);
        statement.bindStringOrNull(4, model.data);
        statement.bindStringOrNull(5, model.name);
        statement.bindStringOrNull(6, model.gender);
        statement.bindStringOrNull(7, model.image);
        statement.bindLong(8, model.isEnrolled);
        statement.bindStringOrNull(9, model.isEnrolledLocal);
        statement.bindStringOrNull(10, model.pstatus);
        statement.bindStringOrNull(11, model.schoolId);
        statement.bindStringOrNull(12, model.uuid);
        statement.bindStringOrNull(13, model.datfile);
        statement.bindStringOrNull(14, model.camera_config);
        statement.bindStringOrNull(15, model.dob);
        statement.bindStringOrNull(16, model.age);
        statement.bindStringOrNull(17, model.pensiontype);
        statement.bindStringOrNull(18, model.sonof);
        statement.bindStringOrNull(19, model.blinkpercentage);
        statement.bindStringOrNull(20, model.signalstrength);
        statement.bindStringOrNull(21, model.beneficiary_id);
        statement.bindLong(22, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            UsersEnroolList_Local model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void updateAutoIncrement(UsersEnroolList_Local model, Number id) {
        model.id = id.intValue();
    }

    @Override
    public final void bindToContentValues(ContentValues values,
                                          UsersEnroolList_Local model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UsersEnroolList_Local model) {
        values.put("`volunteerid`", model.volunteerid);
        values.put("`month`", model.month);
        values.put("`data`", model.data);
        values.put("`name`", model.name);
        values.put("`gender`", model.gender);
        values.put("`image`", model.image);
        values.put("`isEnrolled`", model.isEnrolled);
        values.put("`isEnrolledLocal`", model.isEnrolledLocal);
        values.put("`pstatus`", model.pstatus);
        values.put("`schoolId`", model.schoolId);
        values.put("`uuid`", model.uuid);
        values.put("`datfile`", model.datfile);
        values.put("`camera_config`", model.camera_config);
        values.put("`dob`", model.dob);
        values.put("`age`", model.age);
        values.put("`pensiontype`", model.pensiontype);
        values.put("`sonof`", model.sonof);
        values.put("`blinkpercentage`", model.blinkpercentage);
        values.put("`signalstrength`", model.signalstrength);
        values.put("`beneficiary_id`", model.beneficiary_id);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UsersEnroolList_Local model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(UsersEnroolList_Local model, DatabaseWrapper wrapper) {
        // Because of the short-circuit, a model with id 0 or below counts as absent without any
        // query being run. Otherwise it counts rows matching the primary-key clause.
        return model.id > 0 && SQLite.selectCountOf()
                .from(UsersEnroolList_Local.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UsersEnroolList_Local model) {
        model.id = cursor.getIntOrDefault("id");
        model.volunteerid = cursor.getStringOrDefault("volunteerid");
        model.month = cursor.getIntOrDefault("month");
        model.data = cursor.getStringOrDefault("data");
        model.name = cursor.getStringOrDefault("name");
        model.gender = cursor.getStringOrDefault("gender");
        model.image = cursor.getStringOrDefault("image");
        model.isEnrolled = cursor.getIntOrDefault("isEnrolled");
        model.isEnrolledLocal = cursor.getStringOrDefault("isEnrolledLocal");
        model.pstatus = cursor.getStringOrDefault("pstatus");
        model.schoolId = cursor.getStringOrDefault("schoolId");
        model.uuid = cursor.getStringOrDefault("uuid");
        model.datfile = cursor.getStringOrDefault("datfile");
        model.camera_config = cursor.getStringOrDefault("camera_config");
        model.dob = cursor.getStringOrDefault("dob");
        model.age = cursor.getStringOrDefault("age");
        model.pensiontype = cursor.getStringOrDefault("pensiontype");
        model.sonof = cursor.getStringOrDefault("sonof");
        model.blinkpercentage = cursor.getStringOrDefault("blinkpercentage");
        model.signalstrength = cursor.getStringOrDefault("signalstrength");
        model.beneficiary_id = cursor.getStringOrDefault("beneficiary_id");
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both "dob" and "`dob`" reach the `dob`
        // case. Any name that matches no case falls through to the IllegalArgumentException.
        String $ = QueryBuilder.quoteIfNeeded(name);
        switch ($) {
            case "`id`": {
                return id;
            }
            case "`volunteerid`": {
                return volunteerid;
            }
            case "`month`": {
                return month;
            }
            case "`data`": {
                return data;
            }
            case "`name`": {
                // The class prefix is needed because the method parameter called name hides the
                // static name field.
                return UsersEnroolList_Local_Table.name;
            }
            case "`gender`": {
                return gender;
            }
            case "`image`": {
                return image;
            }
            case "`isEnrolled`": {
                return isEnrolled;
            }
            case "`isEnrolledLocal`": {
                return isEnrolledLocal;
            }
            case "`pstatus`": {
                return pstatus;
            }
            case "`schoolId`": {
                return schoolId;
            }
            case "`uuid`": {
                return uuid;
            }
            case "`datfile`": {
                return datfile;
            }
            case "`camera_config`": {
                return camera_config;
            }
            case "`dob`": {
                return dob;
            }
            case "`age`": {
                return age;
            }
            case "`pensiontype`": {
                return pensiontype;
            }
            case "`sonof`": {
                return sonof;
            }
            case "`blinkpercentage`": {
                return blinkpercentage;
            }
            case "`signalstrength`": {
                return signalstrength;
            }
            case "`beneficiary_id`": {
                return beneficiary_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this harmless to run against an existing table. month and isEnrolled
        // are INTEGER and every other non-key column is TEXT, which matches the bindLong and
        // bindStringOrNull calls.
        return "CREATE TABLE IF NOT EXISTS `UsersEnroolList_Local`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `volunteerid` TEXT, `month` INTEGER, `data` TEXT, `name` TEXT, `gender` TEXT, `image` TEXT, `isEnrolled` INTEGER, `isEnrolledLocal` TEXT, `pstatus` TEXT, `schoolId` TEXT, `uuid` TEXT, `datfile` TEXT, `camera_config` TEXT, `dob` TEXT, `age` TEXT, `pensiontype` TEXT, `sonof` TEXT, `blinkpercentage` TEXT, `signalstrength` TEXT, `beneficiary_id` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists 20 columns without id, bound by bindToInsertStatement with start 0.
        return "INSERT INTO `UsersEnroolList_Local`(`volunteerid`,`month`,`data`,`name`,`gender`,`image`,`isEnrolled`,`isEnrolledLocal`,`pstatus`,`schoolId`,`uuid`,`datfile`,`camera_config`,`dob`,`age`,`pensiontype`,`sonof`,`blinkpercentage`,`signalstrength`,`beneficiary_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same insert with id included, giving 21 placeholders bound by bindToStatement.
        return "INSERT INTO `UsersEnroolList_Local`(`id`,`volunteerid`,`month`,`data`,`name`,`gender`,`image`,`isEnrolled`,`isEnrolledLocal`,`pstatus`,`schoolId`,`uuid`,`datfile`,`camera_config`,`dob`,`age`,`pensiontype`,`sonof`,`blinkpercentage`,`signalstrength`,`beneficiary_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has 21 SET placeholders plus the WHERE id, which gives the 22 positions bound by
        // bindToUpdateStatement.
        return "UPDATE `UsersEnroolList_Local` SET `id`=?,`volunteerid`=?,`month`=?,`data`=?,`name`=?,`gender`=?,`image`=?,`isEnrolled`=?,`isEnrolledLocal`=?,`pstatus`=?,`schoolId`=?,`uuid`=?,`datfile`=?,`camera_config`=?,`dob`=?,`age`=?,`pensiontype`=?,`sonof`=?,`blinkpercentage`=?,`signalstrength`=?,`beneficiary_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UsersEnroolList_Local` WHERE `id`=?";
    }

    @Override
    public final ModelSaver<UsersEnroolList_Local> createSingleModelSaver() {
        // AutoIncrementModelSaver is the saver that works with the id-less insert and with
        // updateAutoIncrement, so that a saved model gets its new id back.
        return new AutoIncrementModelSaver<>();
    }
}
