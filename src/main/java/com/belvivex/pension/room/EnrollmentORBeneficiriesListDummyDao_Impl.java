/*
 * Stores and reads EnrollmentORBeneficiriesListLocalTBDummy rows in a single SQLite table through
 * the Room library, implementing the EnrollmentORBeneficiriesListDummyDao interface. The
 * constructor prepares one insert adapter and five reusable write statements, all bound to the
 * RoomDatabase passed in. Each write method acquires its statement, binds its arguments, runs it
 * inside a transaction and hands the statement back in a finally block. The three read methods
 * fill a pooled query, bind any arguments, walk a cursor and copy all 33 columns into a new entity
 * per row. They return a list that is empty, never null, when nothing matches. Updates find rows
 * by uuid, except feedtype_options, which is matched by beneficiary_id.
 */
package com.belvivex.pension.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no row state of its own; its only fields are the database handle and the prepared
 * statements, so one instance can serve every call made against the same database.
 */
public final class EnrollmentORBeneficiriesListDummyDao_Impl implements EnrollmentORBeneficiriesListDummyDao {
  /**
   * Database used to open transactions and run the read queries; every adapter and shared
   * statement below is also created against it, so they all work on the same connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the code that binds one entity's 33 values to it.
   * insertEnrollmentORBeneficiries is its only user.
   */
  private final EntityInsertionAdapter<EnrollmentORBeneficiriesListLocalTBDummy> __insertionAdapterOfEnrollmentORBeneficiriesListLocalTBDummy;

  /**
   * Reusable statement that empties the whole table. Only one caller may hold it between acquire
   * and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEnrollmentORBeneficiries;

  /**
   * Reusable UPDATE that rewrites six enrollment columns for rows matching a uuid. It is used by
   * updateRecord.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecord;

  /**
   * Reusable UPDATE that sets is_verified and last_verified_date for rows matching a uuid. It is
   * used by updatePayment.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePayment;

  /**
   * Reusable UPDATE of feedtype_options, keyed by beneficiary_id rather than uuid. It is used by
   * updateFeedTypeOptions.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedTypeOptions;

  /**
   * Reusable UPDATE that writes only variable3 for rows matching a uuid. It is used by
   * updateTimestamp, and its value is what getDatTimeStamp later filters on.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  /**
   * Only builds the adapter and statement objects; none of the SQL runs here. Each createQuery
   * string is compiled when its statement is used.
   */
  public EnrollmentORBeneficiriesListDummyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnrollmentORBeneficiriesListLocalTBDummy = new EntityInsertionAdapter<EnrollmentORBeneficiriesListLocalTBDummy>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 33 placeholders must stay in the same order as the bind indexes
        // below; adding a column means changing both. nullif(?, 0) stores NULL instead of 0 for
        // the id, so id 0 becomes NULL and id 5 stays 5; for an integer primary key column SQLite
        // then picks the key itself. OR ABORT makes a constraint conflict throw, which leaves the
        // surrounding transaction unmarked so it rolls back.
        return "INSERT OR ABORT INTO `EnrollmentORBeneficiriesListLocalTBDummy`(`id`,`beneficiary_id`,`name`,`pension_type`,`pensioner_mobile`,`pension_type_id`,`feedtype_options`,`dob`,`uuid`,`activity_status`,`display_amount`,`pension_id`,`blink_percentage`,`is_enrolled`,`is_enrolled_local`,`enrollment_comments`,`image`,`dat_file`,`transaction_amount`,`age`,`camera_config`,`signalstrength`,`gaurdian`,`is_verified`,`last_verified_date`,`verified_by`,`duplicate_verified`,`is_verified_byme`,`variable1`,`variable2`,`variable3`,`variable4`,`variable5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          EnrollmentORBeneficiriesListLocalTBDummy value) {
        // The id is a primitive, so it is bound directly with no null branch; a zero here is what
        // nullif in the query turns into NULL.
        stmt.bindLong(1, value.getId());
        // bindString needs a non-null value, so every nullable String field goes through bindNull
        // when it is null. This keeps NULL in the column rather than failing the bind. The same
        // pattern repeats for indexes 2 through 33.
        if (value.getBeneficiary_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeneficiary_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPension_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPension_type());
        }
        if (value.getPensioner_mobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPensioner_mobile());
        }
        if (value.getPension_type_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPension_type_id());
        }
        // feedtype_options is written here on insert and changed afterwards only through
        // updateFeedTypeOptions, which matches on beneficiary_id at index 2 of this same row.
        if (value.getFeedtype_options() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeedtype_options());
        }
        if (value.getDob() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDob());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
        if (value.getActivity_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivity_status());
        }
        if (value.getDisplay_amount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplay_amount());
        }
        if (value.getPension_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPension_id());
        }
        if (value.getBlink_percentage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBlink_percentage());
        }
        if (value.getIs_enrolled() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIs_enrolled());
        }
        if (value.getIs_enrolled_local() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIs_enrolled_local());
        }
        if (value.getEnrollment_comments() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEnrollment_comments());
        }
        // image and dat_file, together with is_enrolled, is_enrolled_local, camera_config and
        // signalstrength, are the six columns that updateRecord rewrites later by uuid.
        if (value.getImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImage());
        }
        if (value.getDat_file() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDat_file());
        }
        if (value.getTransaction_amount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTransaction_amount());
        }
        if (value.getAge() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAge());
        }
        if (value.getCamera_config() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCamera_config());
        }
        if (value.getSignalstrength() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSignalstrength());
        }
        if (value.getGaurdian() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGaurdian());
        }
        // is_verified and last_verified_date, at indexes 24 and 25, are the pair that
        // updatePayment overwrites.
        if (value.getIs_verified() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIs_verified());
        }
        if (value.getLast_verified_date() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLast_verified_date());
        }
        if (value.getVerified_by() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVerified_by());
        }
        if (value.getDuplicate_verified() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDuplicate_verified());
        }
        if (value.getIs_verified_byme() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIs_verified_byme());
        }
        if (value.getVariable1() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVariable1());
        }
        if (value.getVariable2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVariable2());
        }
        // variable3 at index 31 is the column set by updateTimestamp and matched by
        // getDatTimeStamp, so a value inserted here already takes part in that lookup.
        if (value.getVariable3() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVariable3());
        }
        if (value.getVariable4() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVariable4());
        }
        if (value.getVariable5() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVariable5());
        }
      }
    };
    // No WHERE clause, so executing it removes every row in the table, not just rows for one
    // beneficiary.
    this.__preparedStmtOfDeleteEnrollmentORBeneficiries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EnrollmentORBeneficiriesListLocalTBDummy";
        return _query;
      }
    };
    // The order of the placeholders fixes the argument order in updateRecord: six SET values
    // first, then uuid as the seventh. Every row with that uuid is changed, not only the first.
    this.__preparedStmtOfUpdateRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTBDummy SET is_enrolled = ?,is_enrolled_local = ?,image = ?,dat_file = ?,camera_config = ?,signalstrength = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Three placeholders: is_verified, last_verified_date, then uuid. The order must match the
    // indexes bound in updatePayment.
    this.__preparedStmtOfUpdatePayment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTBDummy SET is_verified = ?,last_verified_date = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Matches on beneficiary_id, so every row sharing that id receives the same feedtype_options
    // value.
    this.__preparedStmtOfUpdateFeedTypeOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTBDummy SET feedtype_options = ? WHERE beneficiary_id = ?";
        return _query;
      }
    };
    // Writes a single column, variable3, chosen by uuid.
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTBDummy SET variable3 = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity as a single transaction. If the adapter throws, for example on an ABORT
   * conflict, the exception reaches the caller and nothing is kept.
   */
  @Override
  public void insertEnrollmentORBeneficiries(
      EnrollmentORBeneficiriesListLocalTBDummy enrollorbenelocal) {
    // setTransactionSuccessful is reached only if the insert returns normally. endTransaction in
    // the finally block therefore commits on success and rolls back on any exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnrollmentORBeneficiriesListLocalTBDummy.insert(enrollorbenelocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction. Calling it on an empty table simply deletes zero rows.
   */
  @Override
  public void deleteEnrollmentORBeneficiries() {
    // The shared statement is acquired before the transaction opens, and it is released only after
    // the transaction ends, so no other caller can rebind it mid-execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEnrollmentORBeneficiries.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded; callers cannot tell how many rows were
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the pooled statement is
      // always handed back even when the delete throws.
      __preparedStmtOfDeleteEnrollmentORBeneficiries.release(_stmt);
    }
  }

  /**
   * Rewrites six columns on every row whose uuid equals the last argument. For example,
   * updateRecord("1", "1", img, dat, cfg, sig, "u1") changes all rows with uuid "u1". If no row
   * has that uuid, nothing changes and no error is raised.
   */
  @Override
  public void updateRecord(String is_enrolled, String is_enrolled_local, String image,
      String dat_file, String camera_config, String signalstrength, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecord.acquire();
    __db.beginTransaction();
    try {
      // Indexes run 1 to 7 in the same order as the SET list and WHERE clause of the shared
      // UPDATE. Reordering parameters here without changing the SQL would write values into the
      // wrong columns.
      int _argIndex = 1;
      if (is_enrolled == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, is_enrolled);
      }
      _argIndex = 2;
      if (is_enrolled_local == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, is_enrolled_local);
      }
      _argIndex = 3;
      if (image == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, image);
      }
      _argIndex = 4;
      if (dat_file == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, dat_file);
      }
      _argIndex = 5;
      if (camera_config == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, camera_config);
      }
      _argIndex = 6;
      if (signalstrength == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signalstrength);
      }
      // A null uuid binds NULL, and in SQL the comparison uuid = NULL is never true, so the update
      // then touches no rows.
      _argIndex = 7;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // The statement runs only after all seven values are bound. The transaction is marked
      // successful only if it returns without throwing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecord.release(_stmt);
    }
  }

  /**
   * Sets is_verified and last_verified_date on all rows with the given uuid, in one transaction.
   * It uses the same acquire, bind, execute and release sequence as updateRecord.
   */
  @Override
  public void updatePayment(String is_verified, String last_verified_date, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePayment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (is_verified == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, is_verified);
      }
      _argIndex = 2;
      if (last_verified_date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, last_verified_date);
      }
      // uuid is bound last because it fills the WHERE placeholder that follows the two SET
      // placeholders. A null uuid matches no row.
      _argIndex = 3;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // The number of updated rows is not returned; zero matches and many matches look the same to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePayment.release(_stmt);
    }
  }

  /**
   * Changes feedtype_options for every row with the given beneficiary_id. A null beneficiary_id
   * binds NULL and therefore updates nothing.
   */
  @Override
  public void updateFeedTypeOptions(String feedtype_options, String beneficiary_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedTypeOptions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (feedtype_options == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, feedtype_options);
      }
      _argIndex = 2;
      if (beneficiary_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, beneficiary_id);
      }
      // This write is committed on its own, separate from any other update; callers that need
      // several updates applied together must arrange that themselves.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedTypeOptions.release(_stmt);
    }
  }

  /**
   * Stores the value of the parameter named variables into column variable3 for rows with the
   * given uuid. This is the value that getDatTimeStamp later compares against.
   */
  @Override
  public void updateTimestamp(String variables, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null value clears variable3 to NULL for the matching rows. After that, getDatTimeStamp
      // cannot find those rows, since equality with NULL never holds.
      if (variables == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, variables);
      }
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, the same order every write method
      // uses.
      __db.endTransaction();
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  /**
   * Reads the whole table with no filter and no transaction, returning one new entity per row in
   * cursor order. An empty table yields an empty list.
   */
  @Override
  public List<EnrollmentORBeneficiriesListLocalTBDummy> getAllEnrollmentORBeneficiries() {
    final String _sql = "SELECT * FROM EnrollmentORBeneficiriesListLocalTBDummy";
    // Takes a pooled query object sized for zero bind arguments. It must be released in the
    // finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread, and the cursor stays open until the finally block
    // closes it.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, by name, before the loop. getColumnIndexOrThrow fails
      // here with an exception if any expected column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeneficiary_id = _cursor.getColumnIndexOrThrow("beneficiary_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPensionType = _cursor.getColumnIndexOrThrow("pension_type");
      final int _cursorIndexOfPensionerMobile = _cursor.getColumnIndexOrThrow("pensioner_mobile");
      final int _cursorIndexOfPensionTypeId = _cursor.getColumnIndexOrThrow("pension_type_id");
      final int _cursorIndexOfFeedtypeOptions = _cursor.getColumnIndexOrThrow("feedtype_options");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfActivityStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfDisplayAmount = _cursor.getColumnIndexOrThrow("display_amount");
      final int _cursorIndexOfPensionId = _cursor.getColumnIndexOrThrow("pension_id");
      final int _cursorIndexOfBlinkPercentage = _cursor.getColumnIndexOrThrow("blink_percentage");
      final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("is_enrolled");
      final int _cursorIndexOfIsEnrolledLocal = _cursor.getColumnIndexOrThrow("is_enrolled_local");
      final int _cursorIndexOfEnrollmentComments = _cursor.getColumnIndexOrThrow("enrollment_comments");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("dat_file");
      final int _cursorIndexOfTransactionAmount = _cursor.getColumnIndexOrThrow("transaction_amount");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCameraConfig = _cursor.getColumnIndexOrThrow("camera_config");
      final int _cursorIndexOfSignalstrength = _cursor.getColumnIndexOrThrow("signalstrength");
      final int _cursorIndexOfGaurdian = _cursor.getColumnIndexOrThrow("gaurdian");
      final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("is_verified");
      final int _cursorIndexOfLastVerifiedDate = _cursor.getColumnIndexOrThrow("last_verified_date");
      final int _cursorIndexOfVerifiedBy = _cursor.getColumnIndexOrThrow("verified_by");
      final int _cursorIndexOfDuplicateVerified = _cursor.getColumnIndexOrThrow("duplicate_verified");
      final int _cursorIndexOfIsVerifiedByme = _cursor.getColumnIndexOrThrow("is_verified_byme");
      final int _cursorIndexOfVariable1 = _cursor.getColumnIndexOrThrow("variable1");
      final int _cursorIndexOfVariable2 = _cursor.getColumnIndexOrThrow("variable2");
      final int _cursorIndexOfVariable3 = _cursor.getColumnIndexOrThrow("variable3");
      final int _cursorIndexOfVariable4 = _cursor.getColumnIndexOrThrow("variable4");
      final int _cursorIndexOfVariable5 = _cursor.getColumnIndexOrThrow("variable5");
      // The list is presized to the cursor's row count, so adding one item per row does not need
      // to grow the backing array.
      final List<EnrollmentORBeneficiriesListLocalTBDummy> _result = new ArrayList<EnrollmentORBeneficiriesListLocalTBDummy>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so the body runs
      // once per result row and not at all for an empty result.
      while(_cursor.moveToNext()) {
        final EnrollmentORBeneficiriesListLocalTBDummy _item;
        // A fresh entity per row means the returned objects share no state; changing one does not
        // affect the others or the database.
        _item = new EnrollmentORBeneficiriesListLocalTBDummy();
        final int _tmpId;
        // id is the only column read as an int; all other columns are read as String to match the
        // entity's setters.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBeneficiary_id;
        // Each remaining column is copied with getString and passed straight to its setter,
        // without conversion or trimming.
        _tmpBeneficiary_id = _cursor.getString(_cursorIndexOfBeneficiary_id);
        _item.setBeneficiary_id(_tmpBeneficiary_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPension_type;
        _tmpPension_type = _cursor.getString(_cursorIndexOfPensionType);
        _item.setPension_type(_tmpPension_type);
        final String _tmpPensioner_mobile;
        _tmpPensioner_mobile = _cursor.getString(_cursorIndexOfPensionerMobile);
        _item.setPensioner_mobile(_tmpPensioner_mobile);
        final String _tmpPension_type_id;
        _tmpPension_type_id = _cursor.getString(_cursorIndexOfPensionTypeId);
        _item.setPension_type_id(_tmpPension_type_id);
        final String _tmpFeedtype_options;
        _tmpFeedtype_options = _cursor.getString(_cursorIndexOfFeedtypeOptions);
        _item.setFeedtype_options(_tmpFeedtype_options);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpActivity_status;
        _tmpActivity_status = _cursor.getString(_cursorIndexOfActivityStatus);
        _item.setActivity_status(_tmpActivity_status);
        final String _tmpDisplay_amount;
        _tmpDisplay_amount = _cursor.getString(_cursorIndexOfDisplayAmount);
        _item.setDisplay_amount(_tmpDisplay_amount);
        final String _tmpPension_id;
        _tmpPension_id = _cursor.getString(_cursorIndexOfPensionId);
        _item.setPension_id(_tmpPension_id);
        final String _tmpBlink_percentage;
        _tmpBlink_percentage = _cursor.getString(_cursorIndexOfBlinkPercentage);
        _item.setBlink_percentage(_tmpBlink_percentage);
        final String _tmpIs_enrolled;
        _tmpIs_enrolled = _cursor.getString(_cursorIndexOfIsEnrolled);
        _item.setIs_enrolled(_tmpIs_enrolled);
        final String _tmpIs_enrolled_local;
        _tmpIs_enrolled_local = _cursor.getString(_cursorIndexOfIsEnrolledLocal);
        _item.setIs_enrolled_local(_tmpIs_enrolled_local);
        final String _tmpEnrollment_comments;
        _tmpEnrollment_comments = _cursor.getString(_cursorIndexOfEnrollmentComments);
        _item.setEnrollment_comments(_tmpEnrollment_comments);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpDat_file;
        _tmpDat_file = _cursor.getString(_cursorIndexOfDatFile);
        _item.setDat_file(_tmpDat_file);
        final String _tmpTransaction_amount;
        _tmpTransaction_amount = _cursor.getString(_cursorIndexOfTransactionAmount);
        _item.setTransaction_amount(_tmpTransaction_amount);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpCamera_config;
        _tmpCamera_config = _cursor.getString(_cursorIndexOfCameraConfig);
        _item.setCamera_config(_tmpCamera_config);
        final String _tmpSignalstrength;
        _tmpSignalstrength = _cursor.getString(_cursorIndexOfSignalstrength);
        _item.setSignalstrength(_tmpSignalstrength);
        final String _tmpGaurdian;
        _tmpGaurdian = _cursor.getString(_cursorIndexOfGaurdian);
        _item.setGaurdian(_tmpGaurdian);
        final String _tmpIs_verified;
        _tmpIs_verified = _cursor.getString(_cursorIndexOfIsVerified);
        _item.setIs_verified(_tmpIs_verified);
        final String _tmpLast_verified_date;
        _tmpLast_verified_date = _cursor.getString(_cursorIndexOfLastVerifiedDate);
        _item.setLast_verified_date(_tmpLast_verified_date);
        final String _tmpVerified_by;
        _tmpVerified_by = _cursor.getString(_cursorIndexOfVerifiedBy);
        _item.setVerified_by(_tmpVerified_by);
        final String _tmpDuplicate_verified;
        _tmpDuplicate_verified = _cursor.getString(_cursorIndexOfDuplicateVerified);
        _item.setDuplicate_verified(_tmpDuplicate_verified);
        final String _tmpIs_verified_byme;
        _tmpIs_verified_byme = _cursor.getString(_cursorIndexOfIsVerifiedByme);
        _item.setIs_verified_byme(_tmpIs_verified_byme);
        final String _tmpVariable1;
        _tmpVariable1 = _cursor.getString(_cursorIndexOfVariable1);
        _item.setVariable1(_tmpVariable1);
        final String _tmpVariable2;
        _tmpVariable2 = _cursor.getString(_cursorIndexOfVariable2);
        _item.setVariable2(_tmpVariable2);
        final String _tmpVariable3;
        _tmpVariable3 = _cursor.getString(_cursorIndexOfVariable3);
        _item.setVariable3(_tmpVariable3);
        final String _tmpVariable4;
        _tmpVariable4 = _cursor.getString(_cursorIndexOfVariable4);
        _item.setVariable4(_tmpVariable4);
        final String _tmpVariable5;
        _tmpVariable5 = _cursor.getString(_cursorIndexOfVariable5);
        _item.setVariable5(_tmpVariable5);
        // Items are appended in cursor order; there is no ORDER BY, so the SQL gives no guaranteed
        // order.
        _result.add(_item);
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both run even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose variable3 and uuid both equal the arguments, or an empty list if none
   * do. For example, arguments "t1" and "u1" match only rows with variable3 "t1" and uuid "u1".
   */
  @Override
  public List<EnrollmentORBeneficiriesListLocalTBDummy> getDatTimeStamp(String variable3,
      String uuid) {
    // Both conditions must hold. A row with the right uuid but a different variable3 is left out,
    // which is how this lookup differs from checkDatTimeStamp.
    final String _sql = "SELECT * FROM EnrollmentORBeneficiriesListLocalTBDummy WHERE variable3 = ? and uuid= ?";
    // The pooled query is sized for two arguments, matching the two placeholders; arguments are
    // bound before the query runs, outside any transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null variable3 binds NULL, and variable3 = NULL is never true, so a null argument always
    // produces an empty list.
    if (variable3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variable3);
    }
    _argIndex = 2;
    // The same NULL rule applies to uuid: passing null here also produces an empty list.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Executes with the bound arguments. The cursor holds only the rows that pass both filters.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column lookup by name works the same way as in getAllEnrollmentORBeneficiries, so a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeneficiary_id = _cursor.getColumnIndexOrThrow("beneficiary_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPensionType = _cursor.getColumnIndexOrThrow("pension_type");
      final int _cursorIndexOfPensionerMobile = _cursor.getColumnIndexOrThrow("pensioner_mobile");
      final int _cursorIndexOfPensionTypeId = _cursor.getColumnIndexOrThrow("pension_type_id");
      final int _cursorIndexOfFeedtypeOptions = _cursor.getColumnIndexOrThrow("feedtype_options");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfActivityStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfDisplayAmount = _cursor.getColumnIndexOrThrow("display_amount");
      final int _cursorIndexOfPensionId = _cursor.getColumnIndexOrThrow("pension_id");
      final int _cursorIndexOfBlinkPercentage = _cursor.getColumnIndexOrThrow("blink_percentage");
      final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("is_enrolled");
      final int _cursorIndexOfIsEnrolledLocal = _cursor.getColumnIndexOrThrow("is_enrolled_local");
      final int _cursorIndexOfEnrollmentComments = _cursor.getColumnIndexOrThrow("enrollment_comments");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("dat_file");
      final int _cursorIndexOfTransactionAmount = _cursor.getColumnIndexOrThrow("transaction_amount");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCameraConfig = _cursor.getColumnIndexOrThrow("camera_config");
      final int _cursorIndexOfSignalstrength = _cursor.getColumnIndexOrThrow("signalstrength");
      final int _cursorIndexOfGaurdian = _cursor.getColumnIndexOrThrow("gaurdian");
      final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("is_verified");
      final int _cursorIndexOfLastVerifiedDate = _cursor.getColumnIndexOrThrow("last_verified_date");
      final int _cursorIndexOfVerifiedBy = _cursor.getColumnIndexOrThrow("verified_by");
      final int _cursorIndexOfDuplicateVerified = _cursor.getColumnIndexOrThrow("duplicate_verified");
      final int _cursorIndexOfIsVerifiedByme = _cursor.getColumnIndexOrThrow("is_verified_byme");
      final int _cursorIndexOfVariable1 = _cursor.getColumnIndexOrThrow("variable1");
      final int _cursorIndexOfVariable2 = _cursor.getColumnIndexOrThrow("variable2");
      final int _cursorIndexOfVariable3 = _cursor.getColumnIndexOrThrow("variable3");
      final int _cursorIndexOfVariable4 = _cursor.getColumnIndexOrThrow("variable4");
      final int _cursorIndexOfVariable5 = _cursor.getColumnIndexOrThrow("variable5");
      // The capacity equals the number of matching rows, which may be zero.
      final List<EnrollmentORBeneficiriesListLocalTBDummy> _result = new ArrayList<EnrollmentORBeneficiriesListLocalTBDummy>(_cursor.getCount());
      // Each matching row becomes one entity; duplicates are kept, since nothing here removes
      // them.
      while(_cursor.moveToNext()) {
        final EnrollmentORBeneficiriesListLocalTBDummy _item;
        _item = new EnrollmentORBeneficiriesListLocalTBDummy();
        final int _tmpId;
        // id is read as an int into the primitive setter, exactly as in the full-table read.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBeneficiary_id;
        _tmpBeneficiary_id = _cursor.getString(_cursorIndexOfBeneficiary_id);
        _item.setBeneficiary_id(_tmpBeneficiary_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPension_type;
        _tmpPension_type = _cursor.getString(_cursorIndexOfPensionType);
        _item.setPension_type(_tmpPension_type);
        final String _tmpPensioner_mobile;
        _tmpPensioner_mobile = _cursor.getString(_cursorIndexOfPensionerMobile);
        _item.setPensioner_mobile(_tmpPensioner_mobile);
        final String _tmpPension_type_id;
        _tmpPension_type_id = _cursor.getString(_cursorIndexOfPensionTypeId);
        _item.setPension_type_id(_tmpPension_type_id);
        final String _tmpFeedtype_options;
        _tmpFeedtype_options = _cursor.getString(_cursorIndexOfFeedtypeOptions);
        _item.setFeedtype_options(_tmpFeedtype_options);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpActivity_status;
        _tmpActivity_status = _cursor.getString(_cursorIndexOfActivityStatus);
        _item.setActivity_status(_tmpActivity_status);
        final String _tmpDisplay_amount;
        _tmpDisplay_amount = _cursor.getString(_cursorIndexOfDisplayAmount);
        _item.setDisplay_amount(_tmpDisplay_amount);
        final String _tmpPension_id;
        _tmpPension_id = _cursor.getString(_cursorIndexOfPensionId);
        _item.setPension_id(_tmpPension_id);
        final String _tmpBlink_percentage;
        _tmpBlink_percentage = _cursor.getString(_cursorIndexOfBlinkPercentage);
        _item.setBlink_percentage(_tmpBlink_percentage);
        final String _tmpIs_enrolled;
        _tmpIs_enrolled = _cursor.getString(_cursorIndexOfIsEnrolled);
        _item.setIs_enrolled(_tmpIs_enrolled);
        final String _tmpIs_enrolled_local;
        _tmpIs_enrolled_local = _cursor.getString(_cursorIndexOfIsEnrolledLocal);
        _item.setIs_enrolled_local(_tmpIs_enrolled_local);
        final String _tmpEnrollment_comments;
        _tmpEnrollment_comments = _cursor.getString(_cursorIndexOfEnrollmentComments);
        _item.setEnrollment_comments(_tmpEnrollment_comments);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpDat_file;
        _tmpDat_file = _cursor.getString(_cursorIndexOfDatFile);
        _item.setDat_file(_tmpDat_file);
        final String _tmpTransaction_amount;
        _tmpTransaction_amount = _cursor.getString(_cursorIndexOfTransactionAmount);
        _item.setTransaction_amount(_tmpTransaction_amount);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpCamera_config;
        _tmpCamera_config = _cursor.getString(_cursorIndexOfCameraConfig);
        _item.setCamera_config(_tmpCamera_config);
        final String _tmpSignalstrength;
        _tmpSignalstrength = _cursor.getString(_cursorIndexOfSignalstrength);
        _item.setSignalstrength(_tmpSignalstrength);
        final String _tmpGaurdian;
        _tmpGaurdian = _cursor.getString(_cursorIndexOfGaurdian);
        _item.setGaurdian(_tmpGaurdian);
        final String _tmpIs_verified;
        _tmpIs_verified = _cursor.getString(_cursorIndexOfIsVerified);
        _item.setIs_verified(_tmpIs_verified);
        final String _tmpLast_verified_date;
        _tmpLast_verified_date = _cursor.getString(_cursorIndexOfLastVerifiedDate);
        _item.setLast_verified_date(_tmpLast_verified_date);
        final String _tmpVerified_by;
        _tmpVerified_by = _cursor.getString(_cursorIndexOfVerifiedBy);
        _item.setVerified_by(_tmpVerified_by);
        final String _tmpDuplicate_verified;
        _tmpDuplicate_verified = _cursor.getString(_cursorIndexOfDuplicateVerified);
        _item.setDuplicate_verified(_tmpDuplicate_verified);
        final String _tmpIs_verified_byme;
        _tmpIs_verified_byme = _cursor.getString(_cursorIndexOfIsVerifiedByme);
        _item.setIs_verified_byme(_tmpIs_verified_byme);
        final String _tmpVariable1;
        _tmpVariable1 = _cursor.getString(_cursorIndexOfVariable1);
        _item.setVariable1(_tmpVariable1);
        final String _tmpVariable2;
        _tmpVariable2 = _cursor.getString(_cursorIndexOfVariable2);
        _item.setVariable2(_tmpVariable2);
        final String _tmpVariable3;
        _tmpVariable3 = _cursor.getString(_cursorIndexOfVariable3);
        // Every returned item has variable3 equal to the argument, because the WHERE clause
        // guarantees it.
        _item.setVariable3(_tmpVariable3);
        final String _tmpVariable4;
        _tmpVariable4 = _cursor.getString(_cursorIndexOfVariable4);
        _item.setVariable4(_tmpVariable4);
        final String _tmpVariable5;
        _tmpVariable5 = _cursor.getString(_cursorIndexOfVariable5);
        _item.setVariable5(_tmpVariable5);
        _result.add(_item);
      }
      // An empty list, not null, is returned when no row matches both values.
      return _result;
    } finally {
      // Cleanup is the same as for the other reads: the cursor is closed, then the query object is
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows with the given uuid, whatever their variable3. An empty list means no row
   * with that uuid exists, and a null uuid always gives an empty list.
   */
  @Override
  public List<EnrollmentORBeneficiriesListLocalTBDummy> checkDatTimeStamp(String uuid) {
    // Unlike getDatTimeStamp, only uuid is compared; several rows can come back if the table holds
    // the uuid more than once.
    final String _sql = "SELECT * FROM EnrollmentORBeneficiriesListLocalTBDummy WHERE uuid= ?";
    // The pooled query is sized for the single uuid argument bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL binding here gives an empty result because uuid = NULL never matches.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The query runs without a transaction, so rows committed by another write may or may not be
    // visible depending on when that write finishes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name before iterating; if a column is missing, the
      // exception is thrown here and the finally block still cleans up.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeneficiary_id = _cursor.getColumnIndexOrThrow("beneficiary_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPensionType = _cursor.getColumnIndexOrThrow("pension_type");
      final int _cursorIndexOfPensionerMobile = _cursor.getColumnIndexOrThrow("pensioner_mobile");
      final int _cursorIndexOfPensionTypeId = _cursor.getColumnIndexOrThrow("pension_type_id");
      final int _cursorIndexOfFeedtypeOptions = _cursor.getColumnIndexOrThrow("feedtype_options");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfActivityStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfDisplayAmount = _cursor.getColumnIndexOrThrow("display_amount");
      final int _cursorIndexOfPensionId = _cursor.getColumnIndexOrThrow("pension_id");
      final int _cursorIndexOfBlinkPercentage = _cursor.getColumnIndexOrThrow("blink_percentage");
      final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("is_enrolled");
      final int _cursorIndexOfIsEnrolledLocal = _cursor.getColumnIndexOrThrow("is_enrolled_local");
      final int _cursorIndexOfEnrollmentComments = _cursor.getColumnIndexOrThrow("enrollment_comments");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("dat_file");
      final int _cursorIndexOfTransactionAmount = _cursor.getColumnIndexOrThrow("transaction_amount");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfCameraConfig = _cursor.getColumnIndexOrThrow("camera_config");
      final int _cursorIndexOfSignalstrength = _cursor.getColumnIndexOrThrow("signalstrength");
      final int _cursorIndexOfGaurdian = _cursor.getColumnIndexOrThrow("gaurdian");
      final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("is_verified");
      final int _cursorIndexOfLastVerifiedDate = _cursor.getColumnIndexOrThrow("last_verified_date");
      final int _cursorIndexOfVerifiedBy = _cursor.getColumnIndexOrThrow("verified_by");
      final int _cursorIndexOfDuplicateVerified = _cursor.getColumnIndexOrThrow("duplicate_verified");
      final int _cursorIndexOfIsVerifiedByme = _cursor.getColumnIndexOrThrow("is_verified_byme");
      final int _cursorIndexOfVariable1 = _cursor.getColumnIndexOrThrow("variable1");
      final int _cursorIndexOfVariable2 = _cursor.getColumnIndexOrThrow("variable2");
      final int _cursorIndexOfVariable3 = _cursor.getColumnIndexOrThrow("variable3");
      final int _cursorIndexOfVariable4 = _cursor.getColumnIndexOrThrow("variable4");
      final int _cursorIndexOfVariable5 = _cursor.getColumnIndexOrThrow("variable5");
      // Presized to the number of rows with this uuid, often zero or one in practice but not
      // limited by this code.
      final List<EnrollmentORBeneficiriesListLocalTBDummy> _result = new ArrayList<EnrollmentORBeneficiriesListLocalTBDummy>(_cursor.getCount());
      // One entity is built for each row the cursor yields, copying all 33 columns.
      while(_cursor.moveToNext()) {
        final EnrollmentORBeneficiriesListLocalTBDummy _item;
        _item = new EnrollmentORBeneficiriesListLocalTBDummy();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBeneficiary_id;
        _tmpBeneficiary_id = _cursor.getString(_cursorIndexOfBeneficiary_id);
        _item.setBeneficiary_id(_tmpBeneficiary_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPension_type;
        _tmpPension_type = _cursor.getString(_cursorIndexOfPensionType);
        _item.setPension_type(_tmpPension_type);
        final String _tmpPensioner_mobile;
        _tmpPensioner_mobile = _cursor.getString(_cursorIndexOfPensionerMobile);
        _item.setPensioner_mobile(_tmpPensioner_mobile);
        final String _tmpPension_type_id;
        _tmpPension_type_id = _cursor.getString(_cursorIndexOfPensionTypeId);
        _item.setPension_type_id(_tmpPension_type_id);
        final String _tmpFeedtype_options;
        _tmpFeedtype_options = _cursor.getString(_cursorIndexOfFeedtypeOptions);
        _item.setFeedtype_options(_tmpFeedtype_options);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpActivity_status;
        _tmpActivity_status = _cursor.getString(_cursorIndexOfActivityStatus);
        _item.setActivity_status(_tmpActivity_status);
        final String _tmpDisplay_amount;
        _tmpDisplay_amount = _cursor.getString(_cursorIndexOfDisplayAmount);
        _item.setDisplay_amount(_tmpDisplay_amount);
        final String _tmpPension_id;
        _tmpPension_id = _cursor.getString(_cursorIndexOfPensionId);
        _item.setPension_id(_tmpPension_id);
        final String _tmpBlink_percentage;
        _tmpBlink_percentage = _cursor.getString(_cursorIndexOfBlinkPercentage);
        _item.setBlink_percentage(_tmpBlink_percentage);
        final String _tmpIs_enrolled;
        _tmpIs_enrolled = _cursor.getString(_cursorIndexOfIsEnrolled);
        _item.setIs_enrolled(_tmpIs_enrolled);
        final String _tmpIs_enrolled_local;
        _tmpIs_enrolled_local = _cursor.getString(_cursorIndexOfIsEnrolledLocal);
        _item.setIs_enrolled_local(_tmpIs_enrolled_local);
        final String _tmpEnrollment_comments;
        _tmpEnrollment_comments = _cursor.getString(_cursorIndexOfEnrollmentComments);
        _item.setEnrollment_comments(_tmpEnrollment_comments);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpDat_file;
        _tmpDat_file = _cursor.getString(_cursorIndexOfDatFile);
        _item.setDat_file(_tmpDat_file);
        final String _tmpTransaction_amount;
        _tmpTransaction_amount = _cursor.getString(_cursorIndexOfTransactionAmount);
        _item.setTransaction_amount(_tmpTransaction_amount);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpCamera_config;
        _tmpCamera_config = _cursor.getString(_cursorIndexOfCameraConfig);
        _item.setCamera_config(_tmpCamera_config);
        final String _tmpSignalstrength;
        _tmpSignalstrength = _cursor.getString(_cursorIndexOfSignalstrength);
        _item.setSignalstrength(_tmpSignalstrength);
        final String _tmpGaurdian;
        _tmpGaurdian = _cursor.getString(_cursorIndexOfGaurdian);
        _item.setGaurdian(_tmpGaurdian);
        final String _tmpIs_verified;
        _tmpIs_verified = _cursor.getString(_cursorIndexOfIsVerified);
        _item.setIs_verified(_tmpIs_verified);
        final String _tmpLast_verified_date;
        _tmpLast_verified_date = _cursor.getString(_cursorIndexOfLastVerifiedDate);
        _item.setLast_verified_date(_tmpLast_verified_date);
        final String _tmpVerified_by;
        _tmpVerified_by = _cursor.getString(_cursorIndexOfVerifiedBy);
        _item.setVerified_by(_tmpVerified_by);
        final String _tmpDuplicate_verified;
        _tmpDuplicate_verified = _cursor.getString(_cursorIndexOfDuplicateVerified);
        _item.setDuplicate_verified(_tmpDuplicate_verified);
        final String _tmpIs_verified_byme;
        _tmpIs_verified_byme = _cursor.getString(_cursorIndexOfIsVerifiedByme);
        _item.setIs_verified_byme(_tmpIs_verified_byme);
        final String _tmpVariable1;
        _tmpVariable1 = _cursor.getString(_cursorIndexOfVariable1);
        _item.setVariable1(_tmpVariable1);
        final String _tmpVariable2;
        _tmpVariable2 = _cursor.getString(_cursorIndexOfVariable2);
        _item.setVariable2(_tmpVariable2);
        final String _tmpVariable3;
        _tmpVariable3 = _cursor.getString(_cursorIndexOfVariable3);
        _item.setVariable3(_tmpVariable3);
        final String _tmpVariable4;
        _tmpVariable4 = _cursor.getString(_cursorIndexOfVariable4);
        _item.setVariable4(_tmpVariable4);
        final String _tmpVariable5;
        _tmpVariable5 = _cursor.getString(_cursorIndexOfVariable5);
        _item.setVariable5(_tmpVariable5);
        // Rows are added in whatever order SQLite returns them, as there is no ORDER BY.
        _result.add(_item);
      }
      // Callers can check isEmpty on this list to see whether the uuid is present; the method
      // never returns null.
      return _result;
    } finally {
      // Closing the cursor first and then releasing the statement matches the other two read
      // methods; both steps also run when an exception escapes the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
