/*
 * Names the three tables and hands out one DAO per table through abstract getters that Room
 * implements.
 */
package com.belvivex.pension.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database, schema version 3. No annotation processor runs: AppDatabase_Impl is
 * the generated implementation kept from the build, and Room finds it by name.
 */
@Database(entities = {HelpLineNumbers.class, EnrollmentORBeneficiriesListLocalTB.class,
        EnrollmentORBeneficiriesListLocalTBDummy.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {

    // Changing any entity's columns requires raising the version and registering a migration where
    // the database is built.
    public abstract EnrollmentORBeneficiriesListDao EnrollBenefyDao();

    public abstract EnrollmentORBeneficiriesListDummyDao EnrollBenefyDummyDao();

    public abstract HelpLineNumbersDao HNumbersDao();
}
