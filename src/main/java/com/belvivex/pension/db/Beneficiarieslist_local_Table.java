package com.belvivex.pension.db;

import android.content.ContentValues;

import unnamed.a50;
import unnamed.b60;
import unnamed.b90;
import unnamed.dd;
import unnamed.fk;
import unnamed.gd;
import unnamed.id_2;
import unnamed.n3;
import unnamed.o10;
import unnamed.px;
import unnamed.ux;
import unnamed.yo;

/**
 * Maps Beneficiarieslist_local to the `Beneficiarieslist_local` table. Columns appear in the same
 * order in the field list, ALL_COLUMN_PROPERTIES, every SQL string and every bind method. Adding
 * or moving a column means changing all of them together.
 */
public final class Beneficiarieslist_local_Table extends px<Beneficiarieslist_local> {
    /**
     * Primary Key Autoincrementing.
     */
    public static final a50<Integer> id =
            new a50<>(Beneficiarieslist_local.class, "id");
    /**
     * Every column except id and month is a String stored as TEXT, including amount,
     * blink_percentage and the is_* flags.
     */
    public static final a50<String> uuid =
            new a50<>(Beneficiarieslist_local.class, "uuid");
    public static final a50<Integer> month =
            new a50<>(Beneficiarieslist_local.class, "month");
    public static final a50<String> beneficiary_id =
            new a50<>(Beneficiarieslist_local.class, "beneficiary_id");
    public static final a50<String> name =
            new a50<>(Beneficiarieslist_local.class, "name");
    public static final a50<String> pension_type =
            new a50<>(Beneficiarieslist_local.class, "pension_type");
    public static final a50<String> pension_type_id =
            new a50<>(Beneficiarieslist_local.class, "pension_type_id");
    public static final a50<String> is_enrolled =
            new a50<>(Beneficiarieslist_local.class, "is_enrolled");
    public static final a50<String> image =
            new a50<>(Beneficiarieslist_local.class, "image");
    public static final a50<String> is_verified =
            new a50<>(Beneficiarieslist_local.class, "is_verified");
    public static final a50<String> is_verified_byme =
            new a50<>(Beneficiarieslist_local.class, "is_verified_byme");
    public static final a50<String> date =
            new a50<>(Beneficiarieslist_local.class, "date");
    public static final a50<String> coordinator_id =
            new a50<>(Beneficiarieslist_local.class, "coordinator_id");
    public static final a50<String> village_id =
            new a50<>(Beneficiarieslist_local.class, "village_id");
    public static final a50<String> verified_date =
            new a50<>(Beneficiarieslist_local.class, "verified_date");
    public static final a50<String> blink_percentage =
            new a50<>(Beneficiarieslist_local.class, "blink_percentage");
    public static final a50<String> pension_id =
            new a50<>(Beneficiarieslist_local.class, "pension_id");
    public static final a50<String> amount =
            new a50<>(Beneficiarieslist_local.class, "amount");
    public static final a50<String> verifiedby =
            new a50<>(Beneficiarieslist_local.class, "verifiedby");
    public static final a50<String> dat_file =
            new a50<>(Beneficiarieslist_local.class, "dat_file");

    /**
     * Each case is a backtick-quoted column name, so the value returned by b60.p has to match one
     * of them exactly. Any other name, including a column of another table, throws
     * IllegalArgumentException.
     */
    @Override
    public final a50 getProperty(String columnName) {
        columnName = b60.p(columnName);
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
     * This must stay below the field declarations. Static fields initialise in source order, so if
     * it were moved above them the array would hold nulls.
     */
    public static final yo[] ALL_COLUMN_PROPERTIES = new yo[]{id, uuid, month, beneficiary_id, name, pension_type, pension_type_id, is_enrolled, image, is_verified, is_verified_byme, date, coordinator_id, village_id, verified_date, blink_percentage, pension_id, amount, verifiedby, dat_file};

    public Beneficiarieslist_local_Table(dd database) {
        super(database);
    }

    @Override
    public final yo[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return ("`Beneficiarieslist_local`");
    }

    /**
     * model.id is an int, so a model that has never been saved reports 0 here.
     */
    @Override
    public final Number getAutoIncrementingId(Beneficiarieslist_local model) {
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

    /**
     * Rows are matched on id alone, so two models with the same id target the same row whatever
     * their other fields hold.
     */
    @Override
    public final o10 getPrimaryConditionClause(Beneficiarieslist_local model) {
        o10 clause = o10.w();
        clause.u(id.b(model.id));
        return clause;
    }

    /**
     * This leaves out id so that the database assigns it. bindToInsertStatement fills the 19
     * placeholders with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Beneficiarieslist_local`(`uuid`,`month`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`verified_date`,`blink_percentage`,`pension_id`,`amount`,`verifiedby`,`dat_file`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * This includes id, giving 20 placeholders. bindToStatement puts id in position 1 and shifts
     * every other column up by one.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Beneficiarieslist_local`(`id`,`uuid`,`month`,`beneficiary_id`,`name`,`pension_type`,`pension_type_id`,`is_enrolled`,`image`,`is_verified`,`is_verified_byme`,`date`,`coordinator_id`,`village_id`,`verified_date`,`blink_percentage`,`pension_id`,`amount`,`verifiedby`,`dat_file`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions are 1-based and offset by start. With start 0, uuid is 1 and dat_file is 19. With
     * start 1, uuid is 2 and dat_file is 20. Apart from id, month is the only field bound through
     * o, matching its INTEGER column.
     */
    @Override
    public final void bindToInsertStatement(gd statement, Beneficiarieslist_local model, int start) {
        statement.s(1 + start, model.uuid);
        statement.o(2 + start, model.month);
        statement.s(3 + start, model.beneficiary_id);
        statement.s(4 + start, model.name);
        statement.s(5 + start, model.pension_type);
        statement.s(6 + start, model.pension_type_id);
        statement.s(7 + start, model.is_enrolled);
        statement.s(8 + start, model.image);
        statement.s(9 + start, model.is_verified);
        statement.s(10 + start, model.is_verified_byme);
        statement.s(11 + start, model.date);
        statement.s(12 + start, model.coordinator_id);
        statement.s(13 + start, model.village_id);
        statement.s(14 + start, model.verified_date);
        statement.s(15 + start, model.blink_percentage);
        statement.s(16 + start, model.pension_id);
        statement.s(17 + start, model.amount);
        statement.s(18 + start, model.verifiedby);
        statement.s(19 + start, model.getDat_file());
    }

    @Override
    public final void bindToStatement(gd statement, Beneficiarieslist_local model) {
        // id takes position 1, so the remaining columns begin at 1 + 1.
        statement.o(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Beneficiarieslist_local model) {
        // The only difference from bindToInsertValues is this id entry. The keys carry the same
        // backticks as the SQL column names.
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

    /**
     * Narrowed with intValue because model.id is an int, so a value above Integer.MAX_VALUE would
     * wrap.
     */
    @Override
    public final void updateAutoIncrement(Beneficiarieslist_local model, Number id) {
        model.id = id.intValue();
    }

    @Override
    public final void loadFromCursor(fk cursor, Beneficiarieslist_local model) {
        // Columns are read by name, so their order in the cursor does not matter. dat_file is set
        // through setDat_file here and read back through getDat_file when binding.
        model.id = cursor.f("id");
        model.uuid = cursor.s("uuid");
        model.month = cursor.f("month");
        model.beneficiary_id = cursor.s("beneficiary_id");
        model.name = cursor.s("name");
        model.pension_type = cursor.s("pension_type");
        model.pension_type_id = cursor.s("pension_type_id");
        model.is_enrolled = cursor.s("is_enrolled");
        model.image = cursor.s("image");
        model.is_verified = cursor.s("is_verified");
        model.is_verified_byme = cursor.s("is_verified_byme");
        model.date = cursor.s("date");
        model.coordinator_id = cursor.s("coordinator_id");
        model.village_id = cursor.s("village_id");
        model.verified_date = cursor.s("verified_date");
        model.blink_percentage = cursor.s("blink_percentage");
        model.pension_id = cursor.s("pension_id");
        model.amount = cursor.s("amount");
        model.verifiedby = cursor.s("verifiedby");
        model.setDat_file(cursor.s("dat_file"));
    }

    @Override
    public final ux<Beneficiarieslist_local> createSingleModelSaver() {
        return new n3<Beneficiarieslist_local>();
    }

    @Override
    public final boolean exists(Beneficiarieslist_local model, id_2 wrapper) {
        // An id of 0 or below, as on a model that was never saved, returns false without running a
        // query.
        return model.id > 0 && b90.d().b(Beneficiarieslist_local.class).s(getPrimaryConditionClause(model)).e(wrapper);
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op when the table already exists. It also means columns
        // are never added to an existing table.
        return "CREATE TABLE IF NOT EXISTS `Beneficiarieslist_local`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `month` INTEGER, `beneficiary_id` TEXT, `name` TEXT, `pension_type` TEXT, `pension_type_id` TEXT, `is_enrolled` TEXT, `image` TEXT, `is_verified` TEXT, `is_verified_byme` TEXT, `date` TEXT, `coordinator_id` TEXT, `village_id` TEXT, `verified_date` TEXT, `blink_percentage` TEXT, `pension_id` TEXT, `amount` TEXT, `verifiedby` TEXT, `dat_file` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are 21 placeholders. The first 20 are the SET values, id included, and the last
        // one is the WHERE key.
        return "UPDATE `Beneficiarieslist_local` SET `id`=?,`uuid`=?,`month`=?,`beneficiary_id`=?,`name`=?,`pension_type`=?,`pension_type_id`=?,`is_enrolled`=?,`image`=?,`is_verified`=?,`is_verified_byme`=?,`date`=?,`coordinator_id`=?,`village_id`=?,`verified_date`=?,`blink_percentage`=?,`pension_id`=?,`amount`=?,`verifiedby`=?,`dat_file`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Beneficiarieslist_local` WHERE `id`=?";
    }

    /**
     * model.id goes into both position 1 and position 21. The SET therefore writes back the same
     * key that the WHERE matched, and the row keeps its id.
     */
    @Override
    public final void bindToUpdateStatement(gd statement, Beneficiarieslist_local model) {
        statement.o(1, model.id);
        statement.s(2, model.uuid);
        statement.o(3, model.month);
        statement.s(4, model.beneficiary_id);
        statement.s(5, model.name);
        statement.s(6, model.pension_type);
        statement.s(7, model.pension_type_id);
        statement.s(8, model.is_enrolled);
        statement.s(9, model.image);
        statement.s(10, model.is_verified);
        statement.s(11, model.is_verified_byme);
        statement.s(12, model.date);
        statement.s(13, model.coordinator_id);
        statement.s(14, model.village_id);
        statement.s(15, model.verified_date);
        statement.s(16, model.blink_percentage);
        statement.s(17, model.pension_id);
        statement.s(18, model.amount);
        statement.s(19, model.verifiedby);
        statement.s(20, model.getDat_file());
        statement.o(21, model.id);
    }

    /**
     * Fills the single placeholder of the delete query with model.id.
     */
    @Override
    public final void bindToDeleteStatement(gd statement, Beneficiarieslist_local model) {
        statement.o(1, model.id);
    }

    @Override
    public final Beneficiarieslist_local newInstance() {
        return new Beneficiarieslist_local();
    }
}
