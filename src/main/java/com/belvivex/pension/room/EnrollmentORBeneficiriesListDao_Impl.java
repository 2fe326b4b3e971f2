/*
 * Stores and reads rows of the EnrollmentORBeneficiriesListLocalTB table through a Room database,
 * implementing the EnrollmentORBeneficiriesListDao contract. Writes go through objects built once
 * in the constructor: an insertion adapter that maps every entity property to one of 37 columns,
 * and six reusable statements for a full delete and five narrow updates. Each write takes its
 * statement, opens a transaction, binds arguments, executes, marks success, then ends the
 * transaction and hands the statement back. The two reads run a pooled query, look up all column
 * positions once, then copy every row into a new entity and return the list.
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
 * Holds no state of its own beyond the database and the prepared-statement holders, so one
 * instance can be shared. Column names, placeholder counts and bind positions here must stay in
 * step with the entity and table; a column added to the entity needs an edit in the insert column
 * list, its bind index, and the mapping loop of both read methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnrollmentORBeneficiriesListDao_Impl implements EnrollmentORBeneficiriesListDao {
  // Database every method runs against; it supplies the transactions, the statement compilation
  // and the cursors used below.
  private final RoomDatabase __db;

  // Builds and binds the single-row insert; its insert call compiles the statement, binds the
  // entity and executes it.
  private final EntityInsertionAdapter<EnrollmentORBeneficiriesListLocalTB> __insertionAdapterOfEnrollmentORBeneficiriesListLocalTB;

  // Reusable statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEnrollmentORBeneficiries;

  // Reusable statement that writes six enrollment and capture columns for the row matching a uuid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecord;

  // Reusable statement that writes only is_enrolled for the row matching a uuid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBenficiaryRecord;

  // Reusable statement that writes is_verified and last_verified_date for the row matching a uuid.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePayment;

  // Reusable statement that writes feedtype_options for rows matching a beneficiary_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedTypeOptions;

  // Reusable statement that writes image, dat_file, variable3 and last_verified_date for the row
  // matching a uuid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeStamp;

  // Only wires up SQL text and bind logic; nothing touches the database until a DAO method runs,
  // because SharedSQLiteStatement compiles its query on first acquire.
  public EnrollmentORBeneficiriesListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose query text and bind method together define the insert; the two must
    // agree on column order and on the count of 37.
    this.__insertionAdapterOfEnrollmentORBeneficiriesListLocalTB = new EntityInsertionAdapter<EnrollmentORBeneficiriesListLocalTB>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as an existing primary key, throw and
        // undo the statement instead of replacing the row. The first placeholder is wrapped in
        // nullif(?, 0), so an id of 0 is stored as NULL, letting SQLite choose the key when id is
        // an integer primary key, while any other id such as 7 is kept as given.
        return "INSERT OR ABORT INTO `EnrollmentORBeneficiriesListLocalTB`(`id`,`beneficiary_id`,`name`,`pension_type`,`pensioner_mobile`,`pension_type_id`,`feedtype_options`,`dob`,`uuid`,`activity_status`,`display_amount`,`pension_id`,`blink_percentage`,`is_enrolled`,`is_enrolled_local`,`enrollment_comments`,`image`,`dat_file`,`transaction_amount`,`age`,`camera_config`,`signalstrength`,`gaurdian`,`is_verified`,`last_verified_date`,`verified_by`,`duplicate_verified`,`is_verified_byme`,`variable1`,`variable2`,`variable3`,`variable4`,`variable5`,`new_liveness_enabled`,`frame_count_threshold`,`old_liveness_threshold`,`new_liveness_threshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnrollmentORBeneficiriesListLocalTB value) {
        // Positions run 1 to 37 in the same order as the column list above; shifting one binding
        // without the matching column would write values into the wrong fields. The id is bound as
        // a number with no null check because its getter gives a primitive.
        stmt.bindLong(1, value.getId());
        // Each string property follows the same pattern: a null getter result becomes SQL NULL,
        // otherwise the text is bound as is, so an empty string stays an empty string and is not
        // turned into NULL.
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
        // is_enrolled is read through a primitive getter, so it always has a numeric value and is
        // bound as a long rather than with a null check.
        stmt.bindLong(14, value.getIs_enrolled());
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
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read methods turn it back with a nonzero test.
        final int _tmp = value.isNew_liveness_enabled() ? 1 : 0;
        stmt.bindLong(34, _tmp);
        // frame_count_threshold is another primitive, bound directly as a number.
        stmt.bindLong(35, value.getFrame_count_threshold());
        if (value.getOld_liveness_threshold() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getOld_liveness_threshold());
        }
        if (value.getNew_liveness_threshold() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNew_liveness_threshold());
        }
      }
    };
    // No WHERE clause, so executing this removes every row in the table.
    this.__preparedStmtOfDeleteEnrollmentORBeneficiries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EnrollmentORBeneficiriesListLocalTB";
        return _query;
      }
    };
    // Seven placeholders: the first six are the SET values in order, the seventh is the uuid used
    // to pick the row.
    this.__preparedStmtOfUpdateRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTB SET is_enrolled = ?,is_enrolled_local = ?,image = ?,dat_file = ?,camera_config = ?,signalstrength = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Two placeholders: the new is_enrolled value, then the uuid of the row to change.
    this.__preparedStmtOfUpdateBenficiaryRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTB SET is_enrolled = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Three placeholders: is_verified, last_verified_date, then the uuid key.
    this.__preparedStmtOfUpdatePayment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTB SET is_verified = ?,last_verified_date = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Unlike the other updates, this one keys on beneficiary_id, so every row sharing that id gets
    // the same value.
    this.__preparedStmtOfUpdateFeedTypeOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTB SET feedtype_options = ? WHERE beneficiary_id = ?";
        return _query;
      }
    };
    // Five placeholders: image, dat_file, variable3, last_verified_date, then the uuid key;
    // callers' argument order is remapped to this order in updateTimeStamp.
    this.__preparedStmtOfUpdateTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EnrollmentORBeneficiriesListLocalTB SET image = ?,dat_file = ?,variable3 = ?,last_verified_date = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  // Runs the insert inside its own transaction; if the adapter throws, success is never marked and
  // ending the transaction rolls the insert back before the exception propagates.
  @Override
  public void insertEnrollmentORBeneficiries(EnrollmentORBeneficiriesListLocalTB entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnrollmentORBeneficiriesListLocalTB.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means the connection is never left inside an open
      // transaction, whether the insert succeeded or failed.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEnrollmentORBeneficiries() {
    // Acquiring before the transaction and releasing after it keeps one compiled statement in
    // reuse across calls; every write method below follows this same order.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEnrollmentORBeneficiries.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded, so callers cannot tell an empty
      // table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction so the statement is handed back only after the write is
      // committed or rolled back.
      __preparedStmtOfDeleteEnrollmentORBeneficiries.release(_stmt);
    }
  }

  // Sets is_enrolled, is_enrolled_local, image, dat_file, camera_config and signalstrength on the
  // row whose uuid equals uuID; no row changes if that uuid is absent.
  @Override
  public void updateRecord(String enrollStatus, String enrollStatusLocal, String imagePath,
      String datPath, String cameraPath, String signalPath, String uuID) {
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecord.acquire();
    __db.beginTransaction();
    try {
      // Bind positions are assigned explicitly and match the SET order in the query; a null
      // argument writes SQL NULL into its column.
      int _argIndex = 1;
      if (enrollStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, enrollStatus);
      }
      _argIndex = 2;
      if (enrollStatusLocal == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, enrollStatusLocal);
      }
      _argIndex = 3;
      if (imagePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imagePath);
      }
      _argIndex = 4;
      if (datPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, datPath);
      }
      _argIndex = 5;
      if (cameraPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cameraPath);
      }
      _argIndex = 6;
      if (signalPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signalPath);
      }
      _argIndex = 7;
      // A null key binds NULL, and uuid = NULL is never true in SQL, so a null uuID updates no
      // rows rather than all of them.
      if (uuID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuID);
      }
      // The affected-row count is ignored, so a call that matched nothing finishes silently like a
      // successful one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecord.release(_stmt);
    }
  }

  // Despite its name, beneficiaryId is compared against the uuid column, because the statement's
  // WHERE clause keys on uuid.
  @Override
  public void updateBenficiaryRecord(String isEnrolled, String beneficiaryId) {
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBenficiaryRecord.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // isEnrolled is bound as text even though the entity's is_enrolled is an int and the insert
      // binds it as a number.
      if (isEnrolled == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, isEnrolled);
      }
      // Second position is the WHERE key; binding null here matches no row.
      _argIndex = 2;
      if (beneficiaryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, beneficiaryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBenficiaryRecord.release(_stmt);
    }
  }

  // Writes status into is_verified and verDate into last_verified_date for the row whose uuid
  // equals the third argument.
  @Override
  public void updatePayment(String status, String verDate, String beneficiaryId) {
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePayment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (verDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, verDate);
      }
      // The third argument fills the uuid key; a null value matches no row and the call changes
      // nothing.
      _argIndex = 3;
      if (beneficiaryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, beneficiaryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePayment.release(_stmt);
    }
  }

  // Sets feedtype_options on every row whose beneficiary_id matches; if several rows share that
  // id, all of them change.
  @Override
  public void updateFeedTypeOptions(String feedTypeOptions, String beneficiaryId) {
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedTypeOptions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (feedTypeOptions == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, feedTypeOptions);
      }
      // A null beneficiaryId binds NULL, which equals nothing in SQL, so no rows are updated.
      _argIndex = 2;
      if (beneficiaryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, beneficiaryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedTypeOptions.release(_stmt);
    }
  }

  // The argument order differs from the statement's placeholder order: verDate comes last in the
  // signature but is bound fourth, and beneficiaryId is bound last as the uuid key. Tracing
  // updateTimeStamp("a.jpg", "a.dat", "t", "U1", "d") gives image = a.jpg, dat_file = a.dat,
  // variable3 = t, last_verified_date = d, for the row whose uuid is U1.
  @Override
  public void updateTimeStamp(String imagePath, String datPath, String timeStamp, String beneficiaryId,
      String verDate) {
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeStamp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (imagePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imagePath);
      }
      _argIndex = 2;
      if (datPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, datPath);
      }
      // timeStamp goes into the variable3 column.
      _argIndex = 3;
      if (timeStamp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, timeStamp);
      }
      // verDate is bound before beneficiaryId to follow the query text, not the parameter list.
      _argIndex = 4;
      if (verDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, verDate);
      }
      // The fifth position is the WHERE uuid key; a null key matches no row.
      _argIndex = 5;
      if (beneficiaryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, beneficiaryId);
      }
      // As in the other updates, the row count is dropped, and a commit happens even when no row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeStamp.release(_stmt);
    }
  }

  // Returns every row as a new entity list; an empty table gives an empty list, not null.
  @Override
  public List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiries() {
    final String _sql = "SELECT * FROM EnrollmentORBeneficiriesListLocalTB";
    // Pooled query holder with zero bound arguments; it is returned to the pool in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read is not wrapped in a transaction, so it sees the table as committed at the moment
    // the query runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop, so each row is read by index.
      // getColumnIndexOrThrow raises an exception if the table lacks any of these columns, for
      // example when the schema and this code drift apart.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeneficiaryId = _cursor.getColumnIndexOrThrow("beneficiary_id");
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
      final int _cursorIndexOfNewLivenessEnabled = _cursor.getColumnIndexOrThrow("new_liveness_enabled");
      final int _cursorIndexOfFrameCountThreshold = _cursor.getColumnIndexOrThrow("frame_count_threshold");
      final int _cursorIndexOfOldLivenessThreshold = _cursor.getColumnIndexOrThrow("old_liveness_threshold");
      final int _cursorIndexOfNewLivenessThreshold = _cursor.getColumnIndexOrThrow("new_liveness_threshold");
      // The initial capacity comes from the cursor's row count, so the list does not need to grow
      // while filling.
      final List<EnrollmentORBeneficiriesListLocalTB> _result = new ArrayList<EnrollmentORBeneficiriesListLocalTB>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so every row is
      // visited exactly once.
      while(_cursor.moveToNext()) {
        final EnrollmentORBeneficiriesListLocalTB _item;
        _item = new EnrollmentORBeneficiriesListLocalTB();
        final int _tmpId;
        // id and is_enrolled are read as ints; text columns are read with getString, which yields
        // null for a SQL NULL value, matching the null checks used when writing.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBeneficiary_id;
        _tmpBeneficiary_id = _cursor.getString(_cursorIndexOfBeneficiaryId);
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
        final int _tmpIs_enrolled;
        _tmpIs_enrolled = _cursor.getInt(_cursorIndexOfIsEnrolled);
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
        final boolean _tmpNew_liveness_enabled;
        final int _tmp;
        // Reverses the 1/0 encoding used on insert: 0 gives false and any other stored integer,
        // such as 1 or 2, gives true.
        _tmp = _cursor.getInt(_cursorIndexOfNewLivenessEnabled);
        _tmpNew_liveness_enabled = _tmp != 0;
        _item.setNew_liveness_enabled(_tmpNew_liveness_enabled);
        final int _tmpFrame_count_threshold;
        _tmpFrame_count_threshold = _cursor.getInt(_cursorIndexOfFrameCountThreshold);
        _item.setFrame_count_threshold(_tmpFrame_count_threshold);
        final String _tmpOld_liveness_threshold;
        _tmpOld_liveness_threshold = _cursor.getString(_cursorIndexOfOldLivenessThreshold);
        _item.setOld_liveness_threshold(_tmpOld_liveness_threshold);
        final String _tmpNew_liveness_threshold;
        _tmpNew_liveness_threshold = _cursor.getString(_cursorIndexOfNewLivenessThreshold);
        _item.setNew_liveness_threshold(_tmpNew_liveness_threshold);
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block, so the cursor and query holder are
      // released on this path too.
      return _result;
    } finally {
      // The cursor is closed before the query holder is released; both run even if reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite its name, this returns only the rows whose variable4 equals pensionerId, mapped in
  // exactly the same way as getAllEnrollmentORBeneficiries.
  @Override
  public List<EnrollmentORBeneficiriesListLocalTB> getAllEnrollmentORBeneficiriesNotID(
      String pensionerId) {
    // Equality filter on variable4 with one placeholder; rows whose variable4 is NULL are never
    // returned, whatever argument is passed.
    final String _sql = "SELECT * FROM EnrollmentORBeneficiriesListLocalTB where variable4 =?";
    // The second argument declares one bindable argument, which must match the single placeholder
    // in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pensionerId binds NULL, and variable4 = NULL is never true, so the result is an empty
    // list.
    if (pensionerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pensionerId);
    }
    // Query runs outside any transaction, like the unfiltered read above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookup as the unfiltered read; keep both in sync when columns change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeneficiaryId = _cursor.getColumnIndexOrThrow("beneficiary_id");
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
      final int _cursorIndexOfNewLivenessEnabled = _cursor.getColumnIndexOrThrow("new_liveness_enabled");
      final int _cursorIndexOfFrameCountThreshold = _cursor.getColumnIndexOrThrow("frame_count_threshold");
      final int _cursorIndexOfOldLivenessThreshold = _cursor.getColumnIndexOrThrow("old_liveness_threshold");
      final int _cursorIndexOfNewLivenessThreshold = _cursor.getColumnIndexOrThrow("new_liveness_threshold");
      // The list holds only the matching rows; no match yields an empty list.
      final List<EnrollmentORBeneficiriesListLocalTB> _result = new ArrayList<EnrollmentORBeneficiriesListLocalTB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnrollmentORBeneficiriesListLocalTB _item;
        _item = new EnrollmentORBeneficiriesListLocalTB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBeneficiary_id;
        _tmpBeneficiary_id = _cursor.getString(_cursorIndexOfBeneficiaryId);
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
        final int _tmpIs_enrolled;
        _tmpIs_enrolled = _cursor.getInt(_cursorIndexOfIsEnrolled);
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
        final boolean _tmpNew_liveness_enabled;
        final int _tmp;
        // Same 1/0 to boolean conversion as the unfiltered read: nonzero means enabled.
        _tmp = _cursor.getInt(_cursorIndexOfNewLivenessEnabled);
        _tmpNew_liveness_enabled = _tmp != 0;
        _item.setNew_liveness_enabled(_tmpNew_liveness_enabled);
        final int _tmpFrame_count_threshold;
        _tmpFrame_count_threshold = _cursor.getInt(_cursorIndexOfFrameCountThreshold);
        _item.setFrame_count_threshold(_tmpFrame_count_threshold);
        final String _tmpOld_liveness_threshold;
        _tmpOld_liveness_threshold = _cursor.getString(_cursorIndexOfOldLivenessThreshold);
        _item.setOld_liveness_threshold(_tmpOld_liveness_threshold);
        final String _tmpNew_liveness_threshold;
        _tmpNew_liveness_threshold = _cursor.getString(_cursorIndexOfNewLivenessThreshold);
        _item.setNew_liveness_threshold(_tmpNew_liveness_threshold);
        _result.add(_item);
      }
      // Each call builds fresh entity objects, so changing them does not alter the stored rows
      // until one of the write methods is called.
      return _result;
    } finally {
      // Cleanup mirrors the unfiltered read: the cursor is closed and the pooled query holder
      // released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
