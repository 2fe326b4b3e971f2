/*
 * Moves the database from schema version 2 to 3 by adding four columns to the
 * EnrollmentORBeneficiriesListLocalTB table. SQLite requires a non-null default when adding a NOT
 * NULL column, so the two INTEGER columns get DEFAULT 0. The TEXT columns stay nullable, so
 * existing rows get NULL there.
 */
package com.belvivex.pension.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrateColumn2_3 extends Migration {
    public MigrateColumn2_3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE EnrollmentORBeneficiriesListLocalTB ADD COLUMN new_liveness_enabled INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE EnrollmentORBeneficiriesListLocalTB ADD COLUMN frame_count_threshold INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE EnrollmentORBeneficiriesListLocalTB ADD COLUMN old_liveness_threshold TEXT");
        db.execSQL("ALTER TABLE EnrollmentORBeneficiriesListLocalTB ADD COLUMN new_liveness_threshold TEXT");
    }
}
