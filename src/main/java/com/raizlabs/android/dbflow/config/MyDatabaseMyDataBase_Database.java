/*
 * Describes MyDatabase to DBFlow: its name, version, migration and the adapters for its four local
 * tables. The constructor registers each table adapter on the given holder, so FlowManager can
 * look up the database for any of these model classes. The name and version below must match what
 * FlowManager.init is configured with and the file on disk, which is "MyDataBase.db" in the
 * attendance table test.
 */
package com.raizlabs.android.dbflow.config;

import com.belvivex.pension.db.Beneficiarieslist_local_Table;
import com.belvivex.pension.db.MyDatabase;
import com.belvivex.pension.db.UsersEnroolList_Local_Table;
import com.belvivex.pension.db.UsersNotdonelist_local_Table;
import com.belvivex.pension.db.Users_Attendance_Local_Table;

/**
 * Written by hand for this project, in the form DBFlow's annotation processor generates for
 * MyDatabase (no processor runs in this build): its four tables and its migration.
 */
public final class MyDatabaseMyDataBase_Database extends DatabaseDefinition {
  public MyDatabaseMyDataBase_Database(DatabaseHolder holder) {
    // Registered under version 3, the same number getDatabaseVersion returns, so Migration1 is
    // tied to an upgrade that reaches version 3.
    addMigration(3, new MyDatabase.Migration1());
    addModelAdapter(new Beneficiarieslist_local_Table(this), holder);
    addModelAdapter(new UsersEnroolList_Local_Table(this), holder);
    addModelAdapter(new UsersNotdonelist_local_Table(this), holder);
    addModelAdapter(new Users_Attendance_Local_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MyDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number without adding a migration for the new version leaves existing installs
    // without schema changes for it.
    return 3;
  }

  @Override
  public final String getDatabaseName() {
    // Must equal the databaseName passed to DatabaseConfig at init; SQLite stores it as
    // "MyDataBase.db".
    return "MyDataBase";
  }
}
