/*
 * Implements HelpLineNumbersDao against a RoomDatabase, using SQL statements created once in the
 * constructor. One is an insertion adapter that binds each HelpLineNumbers field to one
 * placeholder; the other is a shared DELETE statement. Both writes run inside a transaction that
 * commits only if setTransactionSuccessful is reached, so an exception leaves the table unchanged.
 * The read runs a plain SELECT and copies each cursor row into a new HelpLineNumbers, mapping SQL
 * NULL to null. Statements and cursors are acquired for each call and released in finally blocks,
 * so each one is released even when a call throws.
 */
package com.belvivex.pension.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HelpLineNumbersDao_Impl implements HelpLineNumbersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HelpLineNumbers> __insertionAdapterOfHelpLineNumbers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHelpLineNumbers;

  public HelpLineNumbersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelpLineNumbers = new EntityInsertionAdapter<HelpLineNumbers>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was never set is not
        // written with the literal key 0, while a nonzero id is stored as given. With OR ABORT, a
        // constraint violation aborts the statement and raises an exception.
        return "INSERT OR ABORT INTO `HelpLineNumbers`(`id`,`number`,`variable1`,`variable2`,`variable3`,`variable4`,`variable5`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HelpLineNumbers entity) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery. Each
        // nullable string below binds NULL explicitly rather than passing null to bindString.
        statement.bindLong(1, entity.getId());
        if (entity.getNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNumber());
        }
        if (entity.getVariable1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVariable1());
        }
        if (entity.getVariable2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVariable2());
        }
        if (entity.getVariable3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVariable3());
        }
        if (entity.getVariable4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVariable4());
        }
        if (entity.getVariable5() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVariable5());
        }
      }
    };
    this.__preparedStmtOfDeleteHelpLineNumbers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM HelpLineNumbers";
        return _query;
      }
    };
  }

  @Override
  public void deleteHelpLineNumbers() {
    // acquire hands out the shared compiled statement. The release in the finally block returns it
    // for the next call, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHelpLineNumbers.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back. The count of removed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHelpLineNumbers.release(_stmt);
    }
  }

  @Override
  public void insertHNumber(final HelpLineNumbers helpLineNumbers) {
    __db.beginTransaction();
    try {
      // The row id assigned by the insert is not returned or written back, so the passed object
      // keeps the id it had, for example 0.
      __insertionAdapterOfHelpLineNumbers.insert(helpLineNumbers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HelpLineNumbers> getAllHNumbers() {
    final String _sql = "SELECT * FROM HelpLineNumbers";
    // The query has no placeholders, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these seven
      // columns fails before any row is read.
      final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _columnIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _columnIndexOfVariable1 = _cursor.getColumnIndexOrThrow("variable1");
      final int _columnIndexOfVariable2 = _cursor.getColumnIndexOrThrow("variable2");
      final int _columnIndexOfVariable3 = _cursor.getColumnIndexOrThrow("variable3");
      final int _columnIndexOfVariable4 = _cursor.getColumnIndexOrThrow("variable4");
      final int _columnIndexOfVariable5 = _cursor.getColumnIndexOrThrow("variable5");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<HelpLineNumbers> _result = new ArrayList<HelpLineNumbers>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HelpLineNumbers _item;
        _item = new HelpLineNumbers();
        final int _tmpId;
        _tmpId = _cursor.getInt(_columnIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNumber;
        // The NULL check keeps a missing value as null rather than reading it as a string.
        if (_cursor.isNull(_columnIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_columnIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpVariable1;
        if (_cursor.isNull(_columnIndexOfVariable1)) {
          _tmpVariable1 = null;
        } else {
          _tmpVariable1 = _cursor.getString(_columnIndexOfVariable1);
        }
        _item.setVariable1(_tmpVariable1);
        final String _tmpVariable2;
        if (_cursor.isNull(_columnIndexOfVariable2)) {
          _tmpVariable2 = null;
        } else {
          _tmpVariable2 = _cursor.getString(_columnIndexOfVariable2);
        }
        _item.setVariable2(_tmpVariable2);
        final String _tmpVariable3;
        if (_cursor.isNull(_columnIndexOfVariable3)) {
          _tmpVariable3 = null;
        } else {
          _tmpVariable3 = _cursor.getString(_columnIndexOfVariable3);
        }
        _item.setVariable3(_tmpVariable3);
        final String _tmpVariable4;
        if (_cursor.isNull(_columnIndexOfVariable4)) {
          _tmpVariable4 = null;
        } else {
          _tmpVariable4 = _cursor.getString(_columnIndexOfVariable4);
        }
        _item.setVariable4(_tmpVariable4);
        final String _tmpVariable5;
        if (_cursor.isNull(_columnIndexOfVariable5)) {
          _tmpVariable5 = null;
        } else {
          _tmpVariable5 = _cursor.getString(_columnIndexOfVariable5);
        }
        _item.setVariable5(_tmpVariable5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
