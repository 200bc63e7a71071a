/*
 * Stores and reads photo rows through Room for the PhotoDao interface. Both insert methods share
 * one INSERT OR REPLACE adapter and run inside a transaction on the database given to the
 * constructor. countByAlbum returns a Single that counts matching rows once per subscription.
 * getPhotosByAlbum returns a Flowable that re-queries whenever the invalidation tracker reports a
 * change to the `photo` table, and it maps each row into a PhotoEntity by looking up columns by
 * name.
 */
package Sai2D.Girly.wallpaper.data.db.dao;

import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PhotoDao_Impl implements PhotoDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insert and insertAll, so both methods use the same
   * statement.
   */
  private final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;

  public PhotoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses the same id rule as the favorite table: an id of 0 becomes NULL through nullif and
        // gets a fresh AUTOINCREMENT value, while an existing id such as 12 replaces row 12
        // entirely.
        return "INSERT OR REPLACE INTO `photo`(`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PhotoEntity value) {
        // Parameter indices follow the column order of the INSERT, with id at index 1 and thumb at
        // index 6.
        stmt.bindLong(1, value.getId());
        // A null field is bound as NULL and then fails the column's NOT NULL constraint, so the
        // insert does not go through.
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
    new EntityDeletionOrUpdateAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photo` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PhotoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `photo` SET `id` = ?,`photo_id` = ?,`album` = ?,`created` = ?,`path` = ?,`thumb` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PhotoEntity value) {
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
  }

  @Override
  public void insertAll(final Iterable<? extends PhotoEntity> photoEntities) {
    // The whole batch commits or rolls back together; one failing row discards every row in the
    // call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEntity.insert(photoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PhotoEntity photoEntity) {
    // A single insert still gets its own transaction, so a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEntity.insert(photoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> countByAlbum(final String album) {
    // COUNT(*) without GROUP BY yields exactly one row, so an album with no photos gives 0 rather
    // than an empty result.
    final String _sql = "SELECT COUNT(*) FROM photo WHERE album = ?";
    // The album is bound at call time, and every subscription to the returned Single re-runs the
    // query with that same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // The single row's first column holds the count, which is read as an int and boxed into
          // the returned Integer.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage-collected, because
        // repeated subscriptions reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PhotoEntity>> getPhotosByAlbum(final String album) {
    // Matches album exactly; a null album is bound as NULL and matches no rows.
    final String _sql = "SELECT * FROM photo WHERE album = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    // Invalidation is tracked per table, not per album: an insert into album A makes every active
    // getPhotosByAlbum subscriber re-query, including one watching album B.
    return RxRoom.createFlowable(__db, false, new String[] {"photo"}, new Callable<List<PhotoEntity>>() {
      @Override
      public List<PhotoEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
        try {
          // Indices are resolved by column name once per query, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumb = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          // Capacity comes from the cursor's row count, so the list holds no spare slots and stays
          // empty when the album has no photos.
          final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoEntity _item;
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
            // The argument order must match PhotoEntity's constructor: id, photo_id, album,
            // created, path, thumb.
            _item = new PhotoEntity(_tmpId,_tmpPhoto_id,_tmpAlbum,_tmpCreated,_tmpPath,_tmpThumb);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so that it is released even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
