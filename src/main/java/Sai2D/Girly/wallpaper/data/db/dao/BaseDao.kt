/*
 * Supplies the insert methods that both entity DAOs inherit.
 */
package Sai2D.Girly.wallpaper.data.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<in T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T)

    /**
     * Uses the default strategy, so a key conflict throws.
     */
    @Insert
    fun insertAll(items: Iterable<T>)
}
