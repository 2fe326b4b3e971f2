/*
 * Room's generated implementation of AppDatabase, covering three tables: HelpLineNumbers,
 * EnrollmentORBeneficiriesListLocalTB and its Dummy twin. It builds the open helper whose callback
 * creates, drops and checks the schema at version 3, and it lists the tables for the invalidation
 * tracker. It hands out one lazily built DAO per interface and can empty all three tables in a
 * single transaction. The callback's onOpen stores the opened database and starts invalidation
 * tracking, which the DAO implementations rely on. Any change to a table must be made identically
 * in createAllTables, dropAllTables, validateMigration, clearAllTables and
 * createInvalidationTracker.
 */
package com.belvivex.pension.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The only state added to the base class is the three cached DAO fields. Each is filled at most
 * once and then shared by every caller for the life of this database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The volatile fields are required by the double-checked getters below. Without volatile, a
   * thread reading outside the lock could see a non-null reference to a DAO whose constructor had
   * not finished.
   */
  private volatile HelpLineNumbersDao _helpLineNumbersDao;

  private volatile EnrollmentORBeneficiriesListDao _enrollmentORBeneficiriesListDao;

  private volatile EnrollmentORBeneficiriesListDummyDao _enrollmentORBeneficiriesListDummyDao;

  /**
   * Double-checked lazy creation. The first, unlocked null test keeps later calls cheap. The
   * second test inside the lock stops two racing threads from each building an instance. All three
   * getters lock on this, so building one DAO briefly holds up the first call to the others.
   */
  @Override
  public EnrollmentORBeneficiriesListDao EnrollBenefyDao() {
    if (_enrollmentORBeneficiriesListDao != null) {
      return _enrollmentORBeneficiriesListDao;
    } else {
      synchronized(this) {
        if(_enrollmentORBeneficiriesListDao == null) {
          _enrollmentORBeneficiriesListDao = new EnrollmentORBeneficiriesListDao_Impl(this);
        }
        return _enrollmentORBeneficiriesListDao;
      }
    }
  }

  /**
   * Same double-checked pattern as EnrollBenefyDao, here for the Dummy table's DAO.
   */
  @Override
  public EnrollmentORBeneficiriesListDummyDao EnrollBenefyDummyDao() {
    if (_enrollmentORBeneficiriesListDummyDao != null) {
      return _enrollmentORBeneficiriesListDummyDao;
    } else {
      synchronized(this) {
        if(_enrollmentORBeneficiriesListDummyDao == null) {
          _enrollmentORBeneficiriesListDummyDao = new EnrollmentORBeneficiriesListDummyDao_Impl(this);
        }
        return _enrollmentORBeneficiriesListDummyDao;
      }
    }
  }

  /**
   * Same double-checked pattern, for the HelpLineNumbers DAO.
   */
  @Override
  public HelpLineNumbersDao HNumbersDao() {
    if (_helpLineNumbersDao != null) {
      return _helpLineNumbersDao;
    } else {
      synchronized(this) {
        if(_helpLineNumbersDao == null) {
          _helpLineNumbersDao = new HelpLineNumbersDao_Impl(this);
        }
        return _helpLineNumbersDao;
      }
    }
  }

  /**
   * Empties all three tables but keeps the schema and room_master_table. The three DELETEs share
   * one transaction, so either all tables end up empty or, if one statement throws, none change.
   * DELETE does not reset the AUTOINCREMENT counters: if the highest id used was 57, the next
   * insert still gets 58.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HelpLineNumbers`");
      _db.execSQL("DELETE FROM `EnrollmentORBeneficiriesListLocalTB`");
      _db.execSQL("DELETE FROM `EnrollmentORBeneficiriesListLocalTBDummy`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise. The finally
      // block makes this happen even when a DELETE throws.
      super.endTransaction();
      // The checkpoint copies write-ahead-log pages into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // These names must match the table names used in the DAO queries, or observers of those
    // queries get no change notices. A new table must be added here too.
    return new InvalidationTracker(this, "HelpLineNumbers","EnrollmentORBeneficiriesListLocalTB","EnrollmentORBeneficiriesListLocalTBDummy");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version number, 3, is the schema version. It must be raised together with a
    // migration whenever the schema changes. RoomOpenHelper uses the two hash strings passed after
    // the delegate to check the stored schema on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Tables are created only on a fresh database, and IF NOT EXISTS keeps a repeated call
        // from failing. In every table, id is the autoincrement key, so an entity with id 0 gets
        // the next free key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HelpLineNumbers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `variable1` TEXT, `variable2` TEXT, `variable3` TEXT, `variable4` TEXT, `variable5` TEXT)");
        // Thirty-seven columns. is_enrolled, new_liveness_enabled and frame_count_threshold are
        // NOT NULL, so storing a null in them raises a constraint error. Every other column
        // accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnrollmentORBeneficiriesListLocalTB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beneficiary_id` TEXT, `name` TEXT, `pension_type` TEXT, `pensioner_mobile` TEXT, `pension_type_id` TEXT, `feedtype_options` TEXT, `dob` TEXT, `uuid` TEXT, `activity_status` TEXT, `display_amount` TEXT, `pension_id` TEXT, `blink_percentage` TEXT, `is_enrolled` INTEGER NOT NULL, `is_enrolled_local` TEXT, `enrollment_comments` TEXT, `image` TEXT, `dat_file` TEXT, `transaction_amount` TEXT, `age` TEXT, `camera_config` TEXT, `signalstrength` TEXT, `gaurdian` TEXT, `is_verified` TEXT, `last_verified_date` TEXT, `verified_by` TEXT, `duplicate_verified` TEXT, `is_verified_byme` TEXT, `variable1` TEXT, `variable2` TEXT, `variable3` TEXT, `variable4` TEXT, `variable5` TEXT, `new_liveness_enabled` INTEGER NOT NULL, `frame_count_threshold` INTEGER NOT NULL, `old_liveness_threshold` TEXT, `new_liveness_threshold` TEXT)");
        // Thirty-three columns: the main table's columns without the four liveness and frame
        // columns. Here is_enrolled is nullable TEXT, not NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnrollmentORBeneficiriesListLocalTBDummy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beneficiary_id` TEXT, `name` TEXT, `pension_type` TEXT, `pensioner_mobile` TEXT, `pension_type_id` TEXT, `feedtype_options` TEXT, `dob` TEXT, `uuid` TEXT, `activity_status` TEXT, `display_amount` TEXT, `pension_id` TEXT, `blink_percentage` TEXT, `is_enrolled` TEXT, `is_enrolled_local` TEXT, `enrollment_comments` TEXT, `image` TEXT, `dat_file` TEXT, `transaction_amount` TEXT, `age` TEXT, `camera_config` TEXT, `signalstrength` TEXT, `gaurdian` TEXT, `is_verified` TEXT, `last_verified_date` TEXT, `verified_by` TEXT, `duplicate_verified` TEXT, `is_verified_byme` TEXT, `variable1` TEXT, `variable2` TEXT, `variable3` TEXT, `variable4` TEXT, `variable5` TEXT)");
        // room_master_table stores the identity hash that is compared with the expected hash each
        // time the database opens. A mismatch stops the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a10d5df111d24b669002efd19028969d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. room_master_table is not dropped here, and
        // createAllTables later overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `HelpLineNumbers`");
        _db.execSQL("DROP TABLE IF EXISTS `EnrollmentORBeneficiriesListLocalTB`");
        _db.execSQL("DROP TABLE IF EXISTS `EnrollmentORBeneficiriesListLocalTBDummy`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added. Each one runs only after the tables above exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before tracker setup and before user callbacks. That way, any
        // callback that queries through this database already finds it open.
        mDatabase = _db;
        // Sets up the tracking that lets the invalidation tracker tell observers which of the
        // three tables changed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 7 equals the column count in the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsHelpLineNumbers = new HashMap<String, TableInfo.Column>(7);
        // The arguments are the column name, type affinity, notNull, and primary-key position.
        // Position 1 marks id as the single key column; 0 on every other column means it is not
        // part of the key.
        _columnsHelpLineNumbers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHelpLineNumbers.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsHelpLineNumbers.put("variable1", new TableInfo.Column("variable1", "TEXT", false, 0));
        _columnsHelpLineNumbers.put("variable2", new TableInfo.Column("variable2", "TEXT", false, 0));
        _columnsHelpLineNumbers.put("variable3", new TableInfo.Column("variable3", "TEXT", false, 0));
        _columnsHelpLineNumbers.put("variable4", new TableInfo.Column("variable4", "TEXT", false, 0));
        _columnsHelpLineNumbers.put("variable5", new TableInfo.Column("variable5", "TEXT", false, 0));
        // Empty sets state that none of the three tables has foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpLineNumbers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpLineNumbers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpLineNumbers = new TableInfo("HelpLineNumbers", _columnsHelpLineNumbers, _foreignKeysHelpLineNumbers, _indicesHelpLineNumbers);
        // This reads the columns, foreign keys and indices actually present in the file, and the
        // result is compared with the expected TableInfo just built.
        final TableInfo _existingHelpLineNumbers = TableInfo.read(_db, "HelpLineNumbers");
        if (! _infoHelpLineNumbers.equals(_existingHelpLineNumbers)) {
          throw new IllegalStateException("Migration didn't properly handle HelpLineNumbers(com.belvivex.pension.room.HelpLineNumbers).\n"
                  + " Expected:\n" + _infoHelpLineNumbers + "\n"
                  + " Found:\n" + _existingHelpLineNumbers);
        }
        // The capacity of 37 matches the thirty-seven columns created for this table.
        final HashMap<String, TableInfo.Column> _columnsEnrollmentORBeneficiriesListLocalTB = new HashMap<String, TableInfo.Column>(37);
        _columnsEnrollmentORBeneficiriesListLocalTB.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("beneficiary_id", new TableInfo.Column("beneficiary_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("pension_type", new TableInfo.Column("pension_type", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("pensioner_mobile", new TableInfo.Column("pensioner_mobile", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("pension_type_id", new TableInfo.Column("pension_type_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("feedtype_options", new TableInfo.Column("feedtype_options", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("activity_status", new TableInfo.Column("activity_status", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("display_amount", new TableInfo.Column("display_amount", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("pension_id", new TableInfo.Column("pension_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("blink_percentage", new TableInfo.Column("blink_percentage", "TEXT", false, 0));
        // is_enrolled is expected as INTEGER with notNull true. A migration that left it as
        // nullable TEXT, as in the Dummy table, would fail the equality check below.
        _columnsEnrollmentORBeneficiriesListLocalTB.put("is_enrolled", new TableInfo.Column("is_enrolled", "INTEGER", true, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("is_enrolled_local", new TableInfo.Column("is_enrolled_local", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("enrollment_comments", new TableInfo.Column("enrollment_comments", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("dat_file", new TableInfo.Column("dat_file", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("transaction_amount", new TableInfo.Column("transaction_amount", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("camera_config", new TableInfo.Column("camera_config", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("signalstrength", new TableInfo.Column("signalstrength", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("gaurdian", new TableInfo.Column("gaurdian", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("is_verified", new TableInfo.Column("is_verified", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("last_verified_date", new TableInfo.Column("last_verified_date", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("verified_by", new TableInfo.Column("verified_by", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("duplicate_verified", new TableInfo.Column("duplicate_verified", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("is_verified_byme", new TableInfo.Column("is_verified_byme", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("variable1", new TableInfo.Column("variable1", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("variable2", new TableInfo.Column("variable2", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("variable3", new TableInfo.Column("variable3", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("variable4", new TableInfo.Column("variable4", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("variable5", new TableInfo.Column("variable5", "TEXT", false, 0));
        // The four liveness and frame columns exist only in the main table. Two of them are NOT
        // NULL, so any migration that adds them needs a default value for rows that already exist.
        _columnsEnrollmentORBeneficiriesListLocalTB.put("new_liveness_enabled", new TableInfo.Column("new_liveness_enabled", "INTEGER", true, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("frame_count_threshold", new TableInfo.Column("frame_count_threshold", "INTEGER", true, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("old_liveness_threshold", new TableInfo.Column("old_liveness_threshold", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTB.put("new_liveness_threshold", new TableInfo.Column("new_liveness_threshold", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnrollmentORBeneficiriesListLocalTB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnrollmentORBeneficiriesListLocalTB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnrollmentORBeneficiriesListLocalTB = new TableInfo("EnrollmentORBeneficiriesListLocalTB", _columnsEnrollmentORBeneficiriesListLocalTB, _foreignKeysEnrollmentORBeneficiriesListLocalTB, _indicesEnrollmentORBeneficiriesListLocalTB);
        final TableInfo _existingEnrollmentORBeneficiriesListLocalTB = TableInfo.read(_db, "EnrollmentORBeneficiriesListLocalTB");
        if (! _infoEnrollmentORBeneficiriesListLocalTB.equals(_existingEnrollmentORBeneficiriesListLocalTB)) {
          throw new IllegalStateException("Migration didn't properly handle EnrollmentORBeneficiriesListLocalTB(com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTB).\n"
                  + " Expected:\n" + _infoEnrollmentORBeneficiriesListLocalTB + "\n"
                  + " Found:\n" + _existingEnrollmentORBeneficiriesListLocalTB);
        }
        // The capacity of 33 matches this table's column count.
        final HashMap<String, TableInfo.Column> _columnsEnrollmentORBeneficiriesListLocalTBDummy = new HashMap<String, TableInfo.Column>(33);
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("beneficiary_id", new TableInfo.Column("beneficiary_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("pension_type", new TableInfo.Column("pension_type", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("pensioner_mobile", new TableInfo.Column("pensioner_mobile", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("pension_type_id", new TableInfo.Column("pension_type_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("feedtype_options", new TableInfo.Column("feedtype_options", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("activity_status", new TableInfo.Column("activity_status", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("display_amount", new TableInfo.Column("display_amount", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("pension_id", new TableInfo.Column("pension_id", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("blink_percentage", new TableInfo.Column("blink_percentage", "TEXT", false, 0));
        // Unlike the main table, is_enrolled here is nullable TEXT. The two entity classes
        // therefore cannot share one set of column types.
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("is_enrolled", new TableInfo.Column("is_enrolled", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("is_enrolled_local", new TableInfo.Column("is_enrolled_local", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("enrollment_comments", new TableInfo.Column("enrollment_comments", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("dat_file", new TableInfo.Column("dat_file", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("transaction_amount", new TableInfo.Column("transaction_amount", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("age", new TableInfo.Column("age", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("camera_config", new TableInfo.Column("camera_config", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("signalstrength", new TableInfo.Column("signalstrength", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("gaurdian", new TableInfo.Column("gaurdian", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("is_verified", new TableInfo.Column("is_verified", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("last_verified_date", new TableInfo.Column("last_verified_date", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("verified_by", new TableInfo.Column("verified_by", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("duplicate_verified", new TableInfo.Column("duplicate_verified", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("is_verified_byme", new TableInfo.Column("is_verified_byme", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("variable1", new TableInfo.Column("variable1", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("variable2", new TableInfo.Column("variable2", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("variable3", new TableInfo.Column("variable3", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("variable4", new TableInfo.Column("variable4", "TEXT", false, 0));
        _columnsEnrollmentORBeneficiriesListLocalTBDummy.put("variable5", new TableInfo.Column("variable5", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnrollmentORBeneficiriesListLocalTBDummy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnrollmentORBeneficiriesListLocalTBDummy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnrollmentORBeneficiriesListLocalTBDummy = new TableInfo("EnrollmentORBeneficiriesListLocalTBDummy", _columnsEnrollmentORBeneficiriesListLocalTBDummy, _foreignKeysEnrollmentORBeneficiriesListLocalTBDummy, _indicesEnrollmentORBeneficiriesListLocalTBDummy);
        final TableInfo _existingEnrollmentORBeneficiriesListLocalTBDummy = TableInfo.read(_db, "EnrollmentORBeneficiriesListLocalTBDummy");
        if (! _infoEnrollmentORBeneficiriesListLocalTBDummy.equals(_existingEnrollmentORBeneficiriesListLocalTBDummy)) {
          throw new IllegalStateException("Migration didn't properly handle EnrollmentORBeneficiriesListLocalTBDummy(com.belvivex.pension.room.EnrollmentORBeneficiriesListLocalTBDummy).\n"
                  + " Expected:\n" + _infoEnrollmentORBeneficiriesListLocalTBDummy + "\n"
                  + " Found:\n" + _existingEnrollmentORBeneficiriesListLocalTBDummy);
        }
      }
    }, "a10d5df111d24b669002efd19028969d", "588ff8d6d19a75990bfc37acee571a2f");
    // The file name comes from the builder's configuration. A null name gives an in-memory
    // database that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper is built. The callback above
    // is attached to it, so schema creation and checks run on the first open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
