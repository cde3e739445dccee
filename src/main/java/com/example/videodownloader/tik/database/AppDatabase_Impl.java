/*
 * Implements the abstract database for Room by creating and checking two tables, MyDataTypeVideo
 * and MyDataTypeMp3, registering them for change tracking and lazily building one instance of each
 * DAO. Room calls createOpenHelper when the database is built. Its callback creates the tables on
 * first open, and after a migration validateMigration compares the live schema with the expected
 * one. The DAO fields are shared across threads, so each getter uses double-checked locking.
 */
package com.example.videodownloader.tik.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.videodownloader.tik.database.dao.Mp3Dao;
import com.example.videodownloader.tik.database.dao.Mp3DaoImpl;
import com.example.videodownloader.tik.database.dao.VideoDao;
import com.example.videodownloader.tik.database.dao.VideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile is required by the double-checked locking in videoDao; without it, another thread
   * could see a partly built DAO.
   */
  private volatile VideoDao _videoDao;

  private volatile Mp3Dao _mp3Dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching AppDatabase. Room checks the two hash strings
    // after the delegate against room_master_table to detect a schema that changed without a
    // version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column sets must match validateMigration exactly: id is an autoincrementing
        // integer key, and every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDataTypeVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `video_share_url` TEXT, `video_thumb_url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDataTypeMp3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `sound_share_url` TEXT)");
        // room_master_table keeps a single row, id 42, holding the identity hash that later opens
        // compare against, and INSERT OR REPLACE keeps it at one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"32b508833e19e319cbde9b76c17fba4c\")");
      }

      // Only the two data tables are dropped, not room_master_table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MyDataTypeVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `MyDataTypeMp3`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle and starts the invalidation tracker on it before the user
        // callbacks run, so those callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected description of each table and throws IllegalStateException if the one
      // read from the file differs in any column, type, nullability, key position, foreign key or
      // index.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMyDataTypeVideo = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, notNull and primary key position: id is NOT NULL and is
        // key column 1, while 0 means the column is not part of the key.
        _columnsMyDataTypeVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyDataTypeVideo.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
        _columnsMyDataTypeVideo.put("video_share_url", new TableInfo.Column("video_share_url", "TEXT", false, 0));
        _columnsMyDataTypeVideo.put("video_thumb_url", new TableInfo.Column("video_thumb_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDataTypeVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDataTypeVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDataTypeVideo = new TableInfo("MyDataTypeVideo", _columnsMyDataTypeVideo, _foreignKeysMyDataTypeVideo, _indicesMyDataTypeVideo);
        final TableInfo _existingMyDataTypeVideo = TableInfo.read(_db, "MyDataTypeVideo");
        // For example, a migration that left out video_thumb_url would make the column maps differ
        // and stop the open here.
        if (! _infoMyDataTypeVideo.equals(_existingMyDataTypeVideo)) {
          throw new IllegalStateException("Migration didn't properly handle MyDataTypeVideo(com.rqrapps.videodownloader.tiktok.video.database.table.MyDataTypeVideo).\n"
                  + " Expected:\n" + _infoMyDataTypeVideo + "\n"
                  + " Found:\n" + _existingMyDataTypeVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsMyDataTypeMp3 = new HashMap<String, TableInfo.Column>(3);
        _columnsMyDataTypeMp3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyDataTypeMp3.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
        _columnsMyDataTypeMp3.put("sound_share_url", new TableInfo.Column("sound_share_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDataTypeMp3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDataTypeMp3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDataTypeMp3 = new TableInfo("MyDataTypeMp3", _columnsMyDataTypeMp3, _foreignKeysMyDataTypeMp3, _indicesMyDataTypeMp3);
        final TableInfo _existingMyDataTypeMp3 = TableInfo.read(_db, "MyDataTypeMp3");
        if (! _infoMyDataTypeMp3.equals(_existingMyDataTypeMp3)) {
          throw new IllegalStateException("Migration didn't properly handle MyDataTypeMp3(com.rqrapps.videodownloader.tiktok.video.database.table.MyDataTypeMp3).\n"
                  + " Expected:\n" + _infoMyDataTypeMp3 + "\n"
                  + " Found:\n" + _existingMyDataTypeMp3);
        }
      }
    }, "32b508833e19e319cbde9b76c17fba4c", "2043ce588dcf7d34e34f9e3b4f6c88e4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the actual SQLite helper, and Room uses the returned
    // helper for its connections.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers register against these two table names, and a write to either table marks it
    // invalidated and notifies them.
    return new InvalidationTracker(this, "MyDataTypeVideo","MyDataTypeMp3");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyDataTypeVideo`");
      _db.execSQL("DELETE FROM `MyDataTypeMp3`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves changes into the main file, and
      // VACUUM, which SQLite allows only outside a transaction, compacts it. Both run even if a
      // delete failed, since they sit in finally.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    // This fast path takes no lock once the DAO exists. The second null check inside synchronized
    // stops two threads that both saw null from each building one.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDaoImpl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public Mp3Dao mp3Dao() {
    if (_mp3Dao != null) {
      return _mp3Dao;
    } else {
      synchronized(this) {
        if(_mp3Dao == null) {
          _mp3Dao = new Mp3DaoImpl(this);
        }
        return _mp3Dao;
      }
    }
  }
}
