/*
 * Implements the Room database for three tables: table_column, table_column_class and table_robot.
 * createOpenHelper builds a RoomOpenHelper delegate at schema version 1. That delegate creates the
 * tables and the room_master_table identity row, drops them on destructive migration, and on open
 * checks each table's live schema against the expected columns. The DAO getters build each DAO on
 * first use with double-checked locking and keep it for later calls. clearAllTables empties all
 * three tables in one transaction, then checkpoints the WAL and vacuums.
 */
package com.pellavia.www.company.nanfeng.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pellavia.www.company.nanfeng.db.dao.Column2Dao;
import com.pellavia.www.company.nanfeng.db.dao.Column2Dao_Impl;
import com.pellavia.www.company.nanfeng.db.dao.Robot2Dao;
import com.pellavia.www.company.nanfeng.db.dao.Robot2Dao_Impl;
import com.pellavia.www.company.nanfeng.db.dao.Subscribe2Dao;
import com.pellavia.www.company.nanfeng.db.dao.Subscribe2Dao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked first read in the getter see a fully built DAO that another thread
   * published.
   */
  private volatile Column2Dao _column2Dao;

  private volatile Subscribe2Dao _subscribe2Dao;

  private volatile Robot2Dao _robot2Dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version Room compares with the stored version to decide whether a
    // migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the expected TableInfo in
        // onValidateSchema, or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_column` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `channelName` TEXT, `channelType` INTEGER NOT NULL, `url` TEXT, `category` TEXT, `parenId` TEXT, `channelGroup` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `other1` TEXT, `other2` TEXT, `other3` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_column_class` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catId` INTEGER NOT NULL, `catName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_robot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `icon` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `uid` INTEGER NOT NULL)");
        // Room compares the hash stored in this table with the identity hash passed to
        // RoomOpenHelper, so it can detect a schema change even when the version has not changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21a97e58cb461ef3954d64b55a2c825c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three app tables are dropped; room_master_table stays. Registered callbacks are
        // then told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `table_column`");
        _db.execSQL("DROP TABLE IF EXISTS `table_column_class`");
        _db.execSQL("DROP TABLE IF EXISTS `table_robot`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in the order they were registered.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so both can
        // already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers before any migration runs on this database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 14 matches the column count. Only id has primary-key position 1; every
        // other column has 0. The notNull flag is true exactly for the NOT NULL columns in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTableColumn = new HashMap<String, TableInfo.Column>(14);
        _columnsTableColumn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("channelType", new TableInfo.Column("channelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("parenId", new TableInfo.Column("parenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("channelGroup", new TableInfo.Column("channelGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("other1", new TableInfo.Column("other1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("other2", new TableInfo.Column("other2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumn.put("other3", new TableInfo.Column("other3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableColumn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableColumn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableColumn = new TableInfo("table_column", _columnsTableColumn, _foreignKeysTableColumn, _indicesTableColumn);
        // TableInfo.read reads the live schema. The first table that differs returns a failure
        // with the expected and found text, and the tables after it are not checked.
        final TableInfo _existingTableColumn = TableInfo.read(_db, "table_column");
        if (! _infoTableColumn.equals(_existingTableColumn)) {
          return new RoomOpenHelper.ValidationResult(false, "table_column(com.pellavia.www.company.nanfeng.db.model.Column2Entity).\n"
                  + " Expected:\n" + _infoTableColumn + "\n"
                  + " Found:\n" + _existingTableColumn);
        }
        final HashMap<String, TableInfo.Column> _columnsTableColumnClass = new HashMap<String, TableInfo.Column>(3);
        _columnsTableColumnClass.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumnClass.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableColumnClass.put("catName", new TableInfo.Column("catName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableColumnClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableColumnClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableColumnClass = new TableInfo("table_column_class", _columnsTableColumnClass, _foreignKeysTableColumnClass, _indicesTableColumnClass);
        final TableInfo _existingTableColumnClass = TableInfo.read(_db, "table_column_class");
        if (! _infoTableColumnClass.equals(_existingTableColumnClass)) {
          return new RoomOpenHelper.ValidationResult(false, "table_column_class(com.pellavia.www.company.nanfeng.db.model.Subscribe2Sub).\n"
                  + " Expected:\n" + _infoTableColumnClass + "\n"
                  + " Found:\n" + _existingTableColumnClass);
        }
        final HashMap<String, TableInfo.Column> _columnsTableRobot = new HashMap<String, TableInfo.Column>(6);
        _columnsTableRobot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRobot.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRobot.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRobot.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRobot.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRobot.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRobot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRobot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRobot = new TableInfo("table_robot", _columnsTableRobot, _foreignKeysTableRobot, _indicesTableRobot);
        final TableInfo _existingTableRobot = TableInfo.read(_db, "table_robot");
        if (! _infoTableRobot.equals(_existingTableRobot)) {
          return new RoomOpenHelper.ValidationResult(false, "table_robot(com.pellavia.www.company.nanfeng.db.model.Robot2Entity).\n"
                  + " Expected:\n" + _infoTableRobot + "\n"
                  + " Found:\n" + _existingTableRobot);
        }
        // A true result is reached only when all three tables match their expected info.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21a97e58cb461ef3954d64b55a2c825c", "beb94961e16438f7b477f657eac431b6");
    // Uses the configured database name and the callback above; the configured factory creates the
    // helper that is returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the three tables named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_column","table_column_class","table_robot");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_column`");
      _db.execSQL("DELETE FROM `table_column_class`");
      _db.execSQL("DELETE FROM `table_robot`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, to copy WAL content into the main database
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Column2Dao getColumn2Dao() {
    // Double-checked locking: if two threads both see null, the second one finds the DAO already
    // set inside the lock and returns that same instance.
    if (_column2Dao != null) {
      return _column2Dao;
    } else {
      synchronized(this) {
        if(_column2Dao == null) {
          _column2Dao = new Column2Dao_Impl(this);
        }
        return _column2Dao;
      }
    }
  }

  @Override
  public Subscribe2Dao getSubscribe2Dao() {
    // Same lazy, locked creation as getColumn2Dao, so each call returns one shared instance.
    if (_subscribe2Dao != null) {
      return _subscribe2Dao;
    } else {
      synchronized(this) {
        if(_subscribe2Dao == null) {
          _subscribe2Dao = new Subscribe2Dao_Impl(this);
        }
        return _subscribe2Dao;
      }
    }
  }

  @Override
  public Robot2Dao getRobot2Dao() {
    // Same pattern again: the first call creates Robot2Dao_Impl under the lock, and later calls
    // return it without locking.
    if (_robot2Dao != null) {
      return _robot2Dao;
    } else {
      synchronized(this) {
        if(_robot2Dao == null) {
          _robot2Dao = new Robot2Dao_Impl(this);
        }
        return _robot2Dao;
      }
    }
  }
}
