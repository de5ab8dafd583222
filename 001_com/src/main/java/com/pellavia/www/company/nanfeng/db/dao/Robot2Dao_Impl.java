/*
 * Carries out the robot chat table's insert and query on the Room database. insert binds a
 * Robot2Entity into a prepared INSERT OR ABORT inside a transaction. getAll binds the user id,
 * runs the query and maps each cursor row back to a Robot2Entity, releasing the cursor and
 * statement afterwards.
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

import com.pellavia.www.company.nanfeng.db.model.Robot2Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Robot2Dao as Room 2.6 generates it.
 */
public final class Robot2Dao_Impl implements Robot2Dao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused for every insert.
   */
  private final EntityInsertionAdapter<Robot2Entity> __insertionAdapterOfRobot2Entity;

  public Robot2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRobot2Entity = new EntityInsertionAdapter<Robot2Entity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint clash makes the insert throw rather than overwrite the
        // existing row; nullif binds NULL in place of an id of 0.
        return "INSERT OR ABORT INTO `table_robot` (`id`,`message`,`icon`,`time`,`type`,`uid`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Robot2Entity entity) {
        // Bind order follows the column list: id, message, icon, time, type, uid. A missing
        // message or icon is stored as NULL.
        statement.bindLong(1, entity.id);
        if (entity.message == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.message);
        }
        if (entity.icon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.icon);
        }
        statement.bindLong(4, entity.time);
        statement.bindLong(5, entity.type);
        statement.bindLong(6, entity.uid);
      }
    };
  }

  @Override
  public void insert(final Robot2Entity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRobot2Entity.insert(entity);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the row back and
      // the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Robot2Entity> getAll(final int uid) {
    // One placeholder, filled with uid; rows come back with the earliest time first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_robot WHERE uid = ? ORDER BY time", 1);
    _statement.bindLong(1, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<Robot2Entity> _result = new ArrayList<Robot2Entity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Robot2Entity _item = new Robot2Entity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.message = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
        _item.icon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
        // time is read with getLong because it is the only long field; the other numbers fit in an
        // int.
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so the pooled query object can be reused even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
