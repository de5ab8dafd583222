/*
 * Carries out the column-class table's SQL. insertAll writes the whole list in one transaction
 * through a reusable INSERT OR REPLACE adapter. getAll reads every row in id order and maps id,
 * catId and catName back into Subscribe2Sub objects.
 */
package com.pellavia.www.company.nanfeng.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribe2Dao as Room 2.6 generates it (data is not a column).
 */
public final class Subscribe2Dao_Impl implements Subscribe2Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subscribe2Sub> __insertionAdapterOfSubscribe2Sub;

  public Subscribe2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscribe2Sub = new EntityInsertionAdapter<Subscribe2Sub>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif binds NULL for an id of 0, and OR REPLACE swaps out any existing row that clashes
        // with a unique key.
        return "INSERT OR REPLACE INTO `table_column_class` (`id`,`catId`,`catName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Subscribe2Sub entity) {
        // Placeholders in column order: 1 id, 2 catId, 3 catName; a null catName is stored as
        // NULL.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.catId);
        if (entity.catName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.catName);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Subscribe2Sub> subs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows commit together, or none do if one throws.
      __insertionAdapterOfSubscribe2Sub.insert(subs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Subscribe2Sub> getAll() {
    // Zero placeholders, because the query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_column_class ORDER BY id", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catName");
      final List<Subscribe2Sub> _result = new ArrayList<Subscribe2Sub>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Subscribe2Sub _item = new Subscribe2Sub();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.catId = _cursor.getInt(_cursorIndexOfCatId);
        _item.catName = _cursor.isNull(_cursorIndexOfCatName) ? null : _cursor.getString(_cursorIndexOfCatName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
