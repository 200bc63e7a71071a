/*
 * Declares the Room database for the photos and favorites tables and exposes one DAO per table,
 * with Room generating the implementation.
 */
package Sai2D.Girly.wallpaper.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import Sai2D.Girly.wallpaper.data.db.dao.FavoriteDao
import Sai2D.Girly.wallpaper.data.db.dao.PhotoDao
import Sai2D.Girly.wallpaper.data.db.entity.FavoriteEntity
import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity

/**
 * With exportSchema false no schema file is written, and any entity change requires raising the
 * version.
 */
@Database(
    entities = [PhotoEntity::class, FavoriteEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun photoDao(): PhotoDao
    abstract fun favoriteDao(): FavoriteDao
}
