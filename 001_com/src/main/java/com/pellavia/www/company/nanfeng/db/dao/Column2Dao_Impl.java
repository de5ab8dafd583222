/*
 * Runs the column table's SQL on the Room database. Inserts bind an entity through one reusable
 * insertion adapter inside a transaction, and deletes use a shared compiled statement. Every query
 * binds its arguments and hands the statement to queryList, which maps the cursor into
 * Column2Entity objects. Single-row lookups then take the first element of that list, or null.
 */
package com.pellavia.www.company.nanfeng.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Column2Dao as Room 2.6 generates it: field type maps to channelType, group to channelGroup.
 */
public final class Column2Dao_Impl implements Column2Dao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused by insert and insertAll; it binds an entity's fields into the
   * 14 placeholders of the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<Column2Entity> __insertionAdapterOfColumn2Entity;

  /**
   * One compiled DELETE reused across calls; every acquire has to be paired with a release so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Column2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfColumn2Entity = new EntityInsertionAdapter<Column2Entity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) is what makes an id of 0 count as no id: NULL is bound in its place.
        return "INSERT OR REPLACE INTO `table_column` (`id`,`channelId`,`channelName`,`channelType`,`url`,`category`,`parenId`,`channelGroup`,`catId`,`isNew`,`isTop`,`other1`,`other2`,`other3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Column2Entity entity) {
        // Bind positions follow the column list in createQuery, from 1 id to 14 other3, so adding
        // or moving a column means renumbering every bind after it.
        statement.bindLong(1, entity.id);
        bindString(statement, 2, entity.channelId);
        bindString(statement, 3, entity.channelName);
        statement.bindLong(4, entity.type);
        bindString(statement, 5, entity.url);
        bindString(statement, 6, entity.category);
        bindString(statement, 7, entity.parenId);
        statement.bindLong(8, entity.group);
        statement.bindLong(9, entity.catId);
        statement.bindLong(10, entity.isNew);
        statement.bindLong(11, entity.isTop);
        bindString(statement, 12, entity.other1);
        bindString(statement, 13, entity.other2);
        bindString(statement, 14, entity.other3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_column WHERE channelGroup = ?";
      }
    };
  }

  /**
   * Null strings are bound as SQL NULL because the platform's bindString rejects null.
   */
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final Column2Entity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfColumn2Entity.insert(entity);
      // This line is reached only if the insert did not throw; otherwise endTransaction in finally
      // rolls the write back and the exception goes to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Column2Entity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any row fails none of them are kept.
      __insertionAdapterOfColumn2Entity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final int group) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, after
    // endTransaction, so it goes back for reuse whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, group);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Column2Entity> getAll(final int group) {
    // The second argument reserves the number of placeholders and must equal the count of ? in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_column WHERE channelGroup = ? ORDER BY id", 1);
    _statement.bindLong(1, group);
    return queryList(_statement);
  }

  @Override
  public Column2Entity getByType(final int channelType, final int channelGroup) {
    // Two placeholders, type first and then group, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_column WHERE channelType = ? AND channelGroup = ? ORDER BY id LIMIT 1", 2);
    _statement.bindLong(1, channelType);
    _statement.bindLong(2, channelGroup);
    return first(queryList(_statement));
  }

  @Override
  public Column2Entity getById(final String channelId, final int channelGroup) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_column WHERE channelId = ? AND channelGroup = ? ORDER BY id LIMIT 1", 2);
    // A null channelId binds NULL, and channelId = NULL is never true in SQL, so the lookup then
    // returns null.
    if (channelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, channelId);
    }
    _statement.bindLong(2, channelGroup);
    return first(queryList(_statement));
  }

  @Override
  public Column2Entity getByCityName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_column WHERE channelGroup = -1 AND (channelName LIKE '%' || ? || '%' OR ? LIKE '%' || channelName || '%') ORDER BY id LIMIT 1", 2);
    // The SQL uses name twice, so the same value goes into both placeholders. For example, a row
    // named "Lake" matches the name "Lake County" by the second test, and a row named "Lake
    // County" matches "Lake" by the first. A null name makes both tests NULL, so no row matches
    // and null is returned.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, name);
      }
    }
    return first(queryList(_statement));
  }

  private static Column2Entity first(List<Column2Entity> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * Runs the bound statement and maps every row. It takes over the statement, so the caller must
   * not use it afterwards.
   */
  private List<Column2Entity> queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfParenId = CursorUtil.getColumnIndexOrThrow(_cursor, "parenId");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "channelGroup");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfOther1 = CursorUtil.getColumnIndexOrThrow(_cursor, "other1");
      final int _cursorIndexOfOther2 = CursorUtil.getColumnIndexOrThrow(_cursor, "other2");
      final int _cursorIndexOfOther3 = CursorUtil.getColumnIndexOrThrow(_cursor, "other3");
      final List<Column2Entity> _result = new ArrayList<Column2Entity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Column2Entity _item = new Column2Entity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Text columns are checked with isNull first so that SQL NULL becomes a Java null.
        _item.channelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
        _item.channelName = _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        _item.category = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
        _item.parenId = _cursor.isNull(_cursorIndexOfParenId) ? null : _cursor.getString(_cursorIndexOfParenId);
        _item.group = _cursor.getInt(_cursorIndexOfGroup);
        _item.catId = _cursor.getInt(_cursorIndexOfCatId);
        _item.isNew = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isTop = _cursor.getInt(_cursorIndexOfIsTop);
        _item.other1 = _cursor.isNull(_cursorIndexOfOther1) ? null : _cursor.getString(_cursorIndexOfOther1);
        _item.other2 = _cursor.isNull(_cursorIndexOfOther2) ? null : _cursor.getString(_cursorIndexOfOther2);
        _item.other3 = _cursor.isNull(_cursorIndexOfOther3) ? null : _cursor.getString(_cursorIndexOfOther3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are released in finally, so an exception while mapping leaks neither the cursor nor
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
