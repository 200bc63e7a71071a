/*
 * Reads and deletes favorites: a live stream of all rows, a one-shot list for one album, and
 * deletion by photo id.
 */
package Sai2D.Girly.wallpaper.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import Sai2D.Girly.wallpaper.data.db.entity.FavoriteEntity

@Dao
interface FavoriteDao : BaseDao<FavoriteEntity> {

    /**
     * The Flowable emits again each time the favorites table changes. Because created is text, the
     * order is string order.
     */
    @Query("SELECT * FROM favorites ORDER BY created DESC")
    fun getAllFavorites(): Flowable<List<FavoriteEntity>>

    @Query("SELECT * FROM favorites WHERE album = :album ORDER BY created DESC")
    fun getFavoritesByAlbum(album: String): Single<List<FavoriteEntity>>

    /**
     * Ids are generated, so photoId can repeat. This removes every matching row.
     */
    @Query("DELETE FROM favorites WHERE photoId = :photoId")
    fun deleteByPhotoId(photoId: String)
}
