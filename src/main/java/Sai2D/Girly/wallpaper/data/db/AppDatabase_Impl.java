/*
 * Defines the SQLite schema for two tables, `photo` and `favorite`, which share the same
 * six-column layout, and connects it to Room's open-helper lifecycle. createOpenHelper passes a
 * RoomOpenHelper delegate to the SQLite helper factory, so table creation, schema checks after
 * migration and open callbacks all go through that delegate. createInvalidationTracker names both
 * tables, so DAO Flowables re-query when either table changes. Each DAO accessor lazily builds one
 * instance that shares this database object, and clearAllTables empties both tables together.
 */
package Sai2D.Girly.wallpaper.data.db;

import Sai2D.Girly.wallpaper.data.db.dao.FavoriteDao;
import Sai2D.Girly.wallpaper.data.db.dao.FavoriteDao_Impl;
import Sai2D.Girly.wallpaper.data.db.dao.PhotoDao;
import Sai2D.Girly.wallpaper.data.db.dao.PhotoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked null check in photoDao sees a fully published instance written
   * by another thread.
   */
  private volatile PhotoDao _photoDao;

  private volatile FavoriteDao _favoriteDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate, and RoomOpenHelper checks the two hash strings at the
    // end against the stored identity hash to detect a schema that differs from this code.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Both tables use AUTOINCREMENT ids and NOT NULL text columns; this layout must match the
        // columns declared in validateMigration, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in a single row keyed 42; the value must equal the first
        // hash string given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623b925b453249f9d2574282e515f613')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped here; room_master_table is not touched by this
        // method.
        _db.execSQL("DROP TABLE IF EXISTS `photo`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
      }

      @Override
      protected void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The callback list may be null, meaning no listeners are registered, in which case the
        // loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The connection is stored and invalidation tracking is initialised before user callbacks
        // run, so a callback that queries through a DAO finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration step is applied.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a NOT NULL flag and a primary-key position; `id` is
        // position 1 and every other column is 0, meaning it is not part of the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPhoto = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsPhoto.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoto.put("photo_id", new androidx.room.util.TableInfo.Column("photo_id", "TEXT", true, 0));
        _columnsPhoto.put("album", new androidx.room.util.TableInfo.Column("album", "TEXT", true, 0));
        _columnsPhoto.put("created", new androidx.room.util.TableInfo.Column("created", "TEXT", true, 0));
        _columnsPhoto.put("path", new androidx.room.util.TableInfo.Column("path", "TEXT", true, 0));
        _columnsPhoto.put("thumb", new androidx.room.util.TableInfo.Column("thumb", "TEXT", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPhoto = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPhoto = new androidx.room.util.TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final androidx.room.util.TableInfo _existingPhoto = androidx.room.util.TableInfo.read(_db, "photo");
        // TableInfo equality compares columns, foreign keys and indices; for example, a migration
        // that leaves `thumb` nullable produces a differing column, and this throws with both
        // descriptions.
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle photo(Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // The favorite table is held to the same six-column expectation as photo.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavorite = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsFavorite.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavorite.put("photo_id", new androidx.room.util.TableInfo.Column("photo_id", "TEXT", true, 0));
        _columnsFavorite.put("album", new androidx.room.util.TableInfo.Column("album", "TEXT", true, 0));
        _columnsFavorite.put("created", new androidx.room.util.TableInfo.Column("created", "TEXT", true, 0));
        _columnsFavorite.put("path", new androidx.room.util.TableInfo.Column("path", "TEXT", true, 0));
        _columnsFavorite.put("thumb", new androidx.room.util.TableInfo.Column("thumb", "TEXT", true, 0));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFavorite = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFavorite = new androidx.room.util.TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final androidx.room.util.TableInfo _existingFavorite = androidx.room.util.TableInfo.read(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle favorite(Sai2D.Girly.wallpaper.data.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
      }
    }, "623b925b453249f9d2574282e515f613", "1d2c9a076bc7547b6e916ee16b38b003");
    // The SQLite helper gets the database name from Room's configuration and the RoomOpenHelper as
    // its callback, so create, upgrade and open events reach the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo","favorite");
  }

  // Empties both tables in a single transaction.
  @Override
  public void clearAllTables() {
    // Blocking writes are refused on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; if either fails, setTransactionSuccessful is skipped
      // and endTransaction rolls back, leaving both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `photo`");
      _db.execSQL("DELETE FROM `favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PhotoDao photoDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the check
    // is repeated inside the lock so that two racing threads still create only one PhotoDao_Impl.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDao_Impl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Uses the same lazy single-instance pattern as photoDao, guarded by the same monitor on this
    // database object.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
