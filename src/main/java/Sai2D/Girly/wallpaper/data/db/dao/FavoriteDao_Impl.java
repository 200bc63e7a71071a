/*
 * Stores and reads favorite rows through Room for the FavoriteDao interface. Writes go through
 * either a shared insert adapter or a reusable delete statement, and each write runs in its own
 * transaction on the database passed to the constructor. getFavoritesByAlbum returns a Single that
 * queries once per subscription. getAllFavorites returns a Flowable that re-queries whenever the
 * invalidation tracker reports a change to the `favorite` table. Both reads map each cursor row to
 * a FavoriteEntity by looking up column indices by name.
 */
package Sai2D.Girly.wallpaper.data.db.dao;

import Sai2D.Girly.wallpaper.data.db.entity.FavoriteEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Shared by every adapter and statement below; all transactions and queries in this class run on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Created once here and reused by both insert and insertAll, so its statement is shared across
   * calls.
   */
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  /**
   * A single shared DELETE statement that is handed out by acquire and must be returned by release
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhotoId;

  public FavoriteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; a
        // non-zero id such as 7 targets row 7, and OR REPLACE overwrites that row if it already
        // exists.
        return "INSERT OR REPLACE INTO `favorite`(`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteEntity value) {
        // Parameter indices follow the column order of the INSERT: 1 id, 2 photo_id, 3 album, 4
        // created, 5 path, 6 thumb.
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL; because every text column is NOT NULL with no
        // default, such a row makes the insert fail with a constraint error.
        if (value.getPhotoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoId());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbum());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumb());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favorite` SET `id` = ?,`photo_id` = ?,`album` = ?,`created` = ?,`path` = ?,`thumb` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FavoriteEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getPhotoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoId());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbum());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumb());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByPhotoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on photo_id rather than id, so every favorite row carrying that photo_id is
        // removed, including duplicates.
        final String _query = "DELETE FROM favorite WHERE photo_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Iterable<? extends FavoriteEntity> favoriteEntities) {
    // One transaction covers the whole iterable: if any row fails, endTransaction runs without the
    // success mark and none of the rows are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPhotoId(final String photoId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block after the
    // transaction ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhotoId.acquire();
    // A null photoId is bound as NULL, and because `photo_id = NULL` is never true in SQL, nothing
    // is deleted in that case.
    if (photoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, photoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPhotoId.release(_stmt);
    }
  }

  @Override
  public Single<List<FavoriteEntity>> getFavoritesByAlbum(final String photo_id) {
    // Filters by photo_id, so the list holds every favorite saved under that single photo id and
    // may be empty.
    final String _sql = "SELECT * FROM favorite WHERE photo_id = ?";
    // The query is built and bound at call time; the Single captures it, and each subscription
    // runs it again with the same argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (photo_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photo_id);
    }
    // fromCallable defers the query until subscription and runs it on the subscriber's scheduler;
    // unlike the Flowable below, it does not emit again after later writes.
    return Single.fromCallable(new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up by name once per query, so the mapping does not depend on
          // column order; a missing column throws.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumb = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          // The list is sized from the row count, so 3 matching rows give a 3-slot list, and it
          // stays empty when nothing matches.
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhoto_id;
            _tmpPhoto_id = _cursor.getString(_cursorIndexOfPhotoId);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            // The argument order (id, photo_id, album, created, path, thumb) must match
            // FavoriteEntity's constructor.
            _item = new FavoriteEntity(_tmpId,_tmpPhoto_id,_tmpAlbum,_tmpCreated,_tmpPath,_tmpThumb);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that the cursor is released even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, because every
        // subscription reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FavoriteEntity>> getAllFavorites() {
    // Has no filter, so every favorite row is emitted.
    final String _sql = "SELECT * FROM favorite ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array ties this Flowable to the invalidation tracker: any committed write to
    // `favorite`, including insert or deleteByPhotoId in this class, triggers a fresh query and a
    // new list emission.
    return RxRoom.createFlowable(__db, false, new String[] {"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumb = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhoto_id;
            _tmpPhoto_id = _cursor.getString(_cursorIndexOfPhotoId);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            _item = new FavoriteEntity(_tmpId,_tmpPhoto_id,_tmpAlbum,_tmpCreated,_tmpPath,_tmpThumb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final FavoriteEntity favoriteEntity) {
    // The single-row counterpart of insertAll, with the same replace-by-id rule that comes from
    // the insert adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
