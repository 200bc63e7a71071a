/*
 * Reads photos for one album, either as a live newest-first list or as a one-shot row count.
 */
package Sai2D.Girly.wallpaper.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity

@Dao
interface PhotoDao : BaseDao<PhotoEntity> {

    /**
     * The query re-runs on every change to photos. Sorting on the text created column gives string
     * order.
     */
    @Query("SELECT * FROM photos WHERE album = :album ORDER BY created DESC")
    fun getPhotosByAlbum(album: String): Flowable<List<PhotoEntity>>

    /**
     * Emits the count once and then completes.
     */
    @Query("SELECT COUNT(*) FROM photos WHERE album = :album")
    fun countByAlbum(album: String): Single<Int>
}
